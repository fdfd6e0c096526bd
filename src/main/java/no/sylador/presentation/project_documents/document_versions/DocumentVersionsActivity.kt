/*
 * Shows the versions of a document as a list and passes user actions to DocumentVersionsPresenter.
 * The activity owns one FlexibleAdapter. The lazily built pagination plugin, the RecyclerView and
 * the item-click handling all share that adapter. Swipe-to-refresh and every returning activity
 * result ask the presenter to refresh. Taps on version rows pass the row's VersionItemModel to the
 * presenter.
 */
package no.sylador.presentation.project_documents.document_versions

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import kotlinx.android.synthetic.main.activity_document_versions.*
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.util.flexible_adapter.item.generic_document_item.DocumentVersionItem
import no.sylador.util.flexible_adapter.item.generic_document_item.VersionItemModel
import no.sylador.util.plugins.PaginationManagerPlugin
import no.sylador.util.plugins.PaginationManagerPluginImpl

class DocumentVersionsActivity : MvpAppCompatActivity<
        DocumentVersionsView,
        DocumentVersionsBundle,
        DocumentVersionsPresenter
        >(), FlexibleAdapter.OnItemClickListener, DocumentVersionsView {

    // Lazy because it reads the synthetic recycler and refresh views, which are only available
    // once the layout is set. A plain property initializer would run at construction, before that.
    private val paginationManagerPlugin: PaginationManagerPlugin by lazy {
        PaginationManagerPluginImpl(
                getAdapter(),
                document_versions_recycler_view,
                refreshLayout = document_versions_swipe_to_refresh
        )
    }

    // Starts with no items; content arrives later through getAdapter.
    private val flexibleAdapter = FlexibleAdapter<IFlexible<*>>(null)

    override val layoutResId: Int?
        get() = R.layout.activity_document_versions

    override fun inject() {
        // Builds this screen's component on top of App.appComponent and injects this activity into
        // it.
        DocumentVersionsComponentImpl
                .builder()
                .appComponent(App.appComponent)
                .build().inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Ignores the request code, result code and data. Every return asks for a refresh, passing
        // false, whereas the swipe handler passes true.
        presenter?.requestRefresh(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setup toolbar with up navigation
        setupToolbarWithUpNavigation(toolbar)

        // Configure the adapter
        getAdapter().setDisplayHeadersAtStartUp(true)
        // Without this, taps never reach onItemClick.
        getAdapter().mItemClickListener = this

        // Setup recycler view and adapter
        document_versions_recycler_view.layoutManager = LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false
        )
        document_versions_recycler_view.adapter = getAdapter()

        // Handle swipe to refresh
        document_versions_swipe_to_refresh.setOnRefreshListener {
            presenter?.requestRefresh(true)
        }
    }

    override fun onItemClick(view: View?, position: Int): Boolean {
        val item = getAdapter().getItem(position)
        // Only DocumentVersionItem rows whose model is a VersionItemModel reach the presenter;
        // other rows are ignored.
        if (item is DocumentVersionItem) {
            val model = item.model
            if (model is VersionItemModel) {
                presenter?.onVersionClicked(model)
            }
        }

        // Reports the click as handled for every position, including ignored rows.
        return true
    }

    override fun getAdapter(): FlexibleAdapter<IFlexible<*>> {
        return flexibleAdapter
    }

    override fun getPlugins(): PaginationManagerPlugin {
        return paginationManagerPlugin
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Respond to a click on the "Up" arrow button in the app bar
            android.R.id.home -> onBackPressed()
        }

        return true
    }
}
