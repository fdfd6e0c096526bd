/*
 * Describes the document versions screen for its presenter: a pagination plugin plus the
 * list-state setters of FlexibleListView. Those four setters are implemented here by calling
 * FlexibleListViewHelper with the view itself, so an implementing class gets them without
 * overriding.
 */
package no.sylador.presentation.project_documents.document_versions

import no.sylador.core.mvp.MvpView
import no.sylador.util.FlexibleListView
import no.sylador.util.FlexibleListView.FlexibleListViewHelper
import no.sylador.util.plugins.PaginationManagerPlugin

/**
 * The versions of one document as a paged list; the list states are drawn as list items.
 */
interface DocumentVersionsView : MvpView, FlexibleListView {
    fun getPlugins(): PaginationManagerPlugin

    /**
     * Loading uses the helper's default variant; the other three call the helper's like-named
     * methods.
     */
    override fun setLoadingVisibility(visible: Boolean) = FlexibleListViewHelper.setLoadingVisibilityDefault(this, visible)
    override fun setNoMoreLoadVisibility(visible: Boolean) = FlexibleListViewHelper.setNoMoreLoadVisibility(this, visible)
    override fun setNothingFoundVisibility(visible: Boolean) = FlexibleListViewHelper.setNothingFoundVisibility(this, visible)
    override fun setProgressItemVisibility(visible: Boolean) = FlexibleListViewHelper.setProgressItemVisibility(this, visible)
}
