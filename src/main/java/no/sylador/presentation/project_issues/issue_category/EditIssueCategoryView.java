/*
 * View contract for the issue-category editor; the presenter pushes the category items to display
 * through showCategories.
 */
package no.sylador.presentation.project_issues.issue_category;

import java.util.List;

import no.sylador.core.mvp.MvpView;
import no.sylador.presentation.project_issues.issue_category.adapter.IssueCategoryItem;

public interface EditIssueCategoryView extends MvpView {
  void showCategories(List<IssueCategoryItem> items);
}
