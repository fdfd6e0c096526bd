/*
 * Sets the contract between the milestones presenter and its screen. The presenter sets the title,
 * the list and the loading state, and asks the view for status drawables and labels, so those
 * visual resources stay on the view side.
 */
package no.sylador.presentation.project_milestones.milestones;

import android.graphics.drawable.Drawable;

import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

import no.sylador.core.mvp.MvpView;
import no.sylador.domain.repository.milestones.model.MilestoneStatus;

public interface MilestonesView extends MvpView {
  void showTitle(String projectName);
  void showMilestones(List<? extends IFlexible<?>> milestones);
  Drawable getStatusBackground(MilestoneStatus status);
  Drawable getStatusIcon(MilestoneStatus status);
  String getStatusLabel(MilestoneStatus status);
  void setLoading(boolean loading);
}
