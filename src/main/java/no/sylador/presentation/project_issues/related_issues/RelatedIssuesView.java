/*
 * View contract for related issues: list behaviour plus access to the pagination plugin.
 */
package no.sylador.presentation.project_issues.related_issues;

import no.sylador.core.mvp.MvpView;
import no.sylador.util.FlexibleListView;
import no.sylador.util.plugins.PaginationManagerPlugin;

public interface RelatedIssuesView extends MvpView, FlexibleListView {

    PaginationManagerPlugin getPlugins();
}
