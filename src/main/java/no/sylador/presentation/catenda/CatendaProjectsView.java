package no.sylador.presentation.catenda;

import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

import no.sylador.core.mvp.MvpView;
import no.sylador.util.plugins.PaginationManagerPlugin;

/**
 * The view exposes its list items and pagination plugin, so the list state is kept in the view.
 */
public interface CatendaProjectsView extends MvpView {

  /**
   * Shows or hides the refresh indicator
   */
  void setRefreshing(boolean loading);

  /**
   * Returns the items shown in the list
   */
  List<IFlexible<?>> getItems();

  /**
   * Returns the plugin that handles the pagination
   */
  PaginationManagerPlugin getPlugin();
}
