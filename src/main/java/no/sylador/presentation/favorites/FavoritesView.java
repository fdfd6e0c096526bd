/*
 * Display operations for the favorites screen: toggles for the refreshing, empty, error and
 * syncing states and for edit mode, plus access to pagination plugins.
 */
package no.sylador.presentation.favorites;

import no.sylador.core.mvp.MvpView;
import no.sylador.util.plugins.PaginationManagerPlugin;

public interface FavoritesView extends MvpView {

    void setRefreshing(boolean refreshing);

    void setEmptyVisible(boolean visible);

    void setErrorVisible(boolean visible);

    void setSyncing(boolean syncing);

    PaginationManagerPlugin getPlugins();

    void setEditMode(boolean editMode);
}
