/*
 * Shows a paged, pull-to-refresh list of related issues and forwards user actions to
 * RelatedIssuesPresenter. One FlexibleAdapter instance is shared by the RecyclerView and by the
 * pagination plugin, which also gets the recycler and the swipe layout. The loading, end-of-list,
 * empty and progress states are delegated to FlexibleListView helpers. Swipes, returned results
 * and taps become presenter calls, and back and up navigation are handled only by the presenter.
 */
package no.sylador.presentation.project_issues.related_issues

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

import kotlinx.android.synthetic.main.activity_related_issues.*

import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.util.flexible_adapter.item.generic_document_item.DocumentVersionItem
import no.sylador.util.flexible_adapter.item.generic_document_item.RelatedIssueItemModel
import no.sylador.util.plugins.PaginationManagerPlugin
import no.sylador.util.plugins.PaginationManagerPluginImpl
import no.sylador.util.FlexibleListView

class RelatedIssuesActivity : MvpAppCompatActivity<RelatedIssuesView, RelatedIssuesBundle, RelatedIssuesPresenter>(), RelatedIssuesView, FlexibleAdapter.OnItemClickListener{

    override val layoutResId: Int? = R.layout.activity_related_issues

    /**
     * Lazy, so the recycler and swipe layout are looked up on first use, after the layout is set,
     * rather than at construction, when the activity has no content view yet.
     */
    private val paginationManagerPlugin: PaginationManagerPlugin by lazy {
        PaginationManagerPluginImpl(
            adapter,
            related_issues_recycler,
            refreshLayout = related_issues_swipe_to_refresh
        )
    }

    /**
     * Starts with a null item list; items arrive later through the adapter that getAdapter hands
     * out.
     */
    private val adapter = FlexibleAdapter<IFlexible<*>>(null)

    override fun getAdapter(): FlexibleAdapter<IFlexible<*>> = adapter

    override fun getPlugins(): PaginationManagerPlugin = paginationManagerPlugin

    override fun setLoadingVisibility(visible: Boolean) =
        FlexibleListView.FlexibleListViewHelper.setLoadingVisibilityDefault(this, visible)

    override fun setNoMoreLoadVisibility(visible: Boolean) =
        FlexibleListView.FlexibleListViewHelper.setNoMoreLoadVisibility(this, visible)

    override fun setNothingFoundVisibility(visible: Boolean) =
        FlexibleListView.FlexibleListViewHelper.setNothingFoundVisibility(this, visible)

    override fun setProgressItemVisibility(visible: Boolean) =
        FlexibleListView.FlexibleListViewHelper.setProgressItemVisibility(this, visible)

    override fun inject() {
        RelatedIssuesInjectorImpl.builder()
            .setComponent(App.appComponent)
            .build()
            .inject(this)
    }

    /**
     * Any returning result, whatever its request or result code, forces a refresh.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter?.requestRefresh(true)
    }

    /**
     * super is not called, so leaving the screen is up to the presenter.
     */
    override fun onBackPressed() {
        presenter?.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbarWithUpNavigation(toolbar)

        adapter.apply {
            // Header items are shown as soon as the adapter is set up.
            setDisplayHeadersAtStartUp(true)
            mItemClickListener = this@RelatedIssuesActivity
        }
        related_issues_recycler.apply {
            layoutManager = LinearLayoutManager(this@RelatedIssuesActivity, RecyclerView.VERTICAL, false)
            adapter = this@RelatedIssuesActivity.adapter
        }
        // A swipe requests the same refresh that a returned activity result does.
        related_issues_swipe_to_refresh.setOnRefreshListener { presenter?.requestRefresh(true) }
    }

    override fun onItemClick(view: View?, position: Int): Boolean {
        // Only a DocumentVersionItem holding a RelatedIssueItemModel opens a chat; other rows, or
        // a failed cast, do nothing.
        val item = adapter.getItem(position) as? DocumentVersionItem
        val itemModel = item?.model as? RelatedIssueItemModel
        if (itemModel != null) presenter?.openIssueChat(itemModel)
        // The click counts as consumed even when nothing happened.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up navigation cancels through the presenter, and every menu item is reported as handled.
        if (item.itemId == android.R.id.home) presenter?.onCancel()
        return true
    }
}
