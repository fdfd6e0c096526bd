/*
 * Shows a swipe-to-refresh, paginated list of annotations and returns the tapped one to whoever
 * started it. One FlexibleAdapter is shared by the RecyclerView set up in onCreate and the
 * pagination plugin, while reloads go through presenter.requestRefresh. A tap puts the row's model
 * into the launching intent and finishes with RESULT_OK.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotations

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.annotation.Keep
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.util.flexible.PaginatedListView
import no.sylador.util.plugins.PaginationManagerPlugin
import no.sylador.util.plugins.PaginationManagerPluginImpl

@Keep
class AnnotationsActivity : MvpAppCompatActivity<AnnotationsView, AnnotationsBundle, AnnotationsPresenter>(),
    AnnotationsView, FlexibleAdapter.OnItemClickListener, PaginatedListView {

    @get:LayoutRes
    override val layoutResId: Int?
        get() = R.layout.activity_annotations

    /**
     * Created empty; the same instance is attached to the RecyclerView in onCreate and handed to
     * the pagination plugin.
     */
    private val adapter = FlexibleAdapter<IFlexible<*>>(emptyList())
    /**
     * Lazy because it looks up views, so the first access must come after the layout is inflated.
     */
    override val paginationManagerPlugin: PaginationManagerPlugin by lazy {
        PaginationManagerPluginImpl(
            adapter,
            findViewById(R.id.annotations_recycler_view),
            refreshLayout = findViewById(R.id.annotations_swipe_to_refresh)
        )
    }

    override fun inject() {
        AnnotationsComponent.builder()
            .appComponent(App.appComponent)
            .build()
            .inject(this)
    }

    override fun setRefreshing(value: Boolean) {
        findViewById<SwipeRefreshLayout>(R.id.annotations_swipe_to_refresh).isRefreshing = value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setupToolbarWithUpNavigation(toolbar)

        // The pull distance comes from the swipeRefreshTriggerValue dimension, truncated to whole
        // pixels.
        findViewById<SwipeRefreshLayout>(R.id.annotations_swipe_to_refresh).let { refresher ->
            refresher.setDistanceToTriggerSync(refresher.resources.getDimension(R.dimen.swipeRefreshTriggerValue).toInt())
            refresher.setOnRefreshListener {
                presenter.requestRefresh(true)
            }
        }

        findViewById<RecyclerView>(R.id.annotations_recycler_view).let { recyclerView ->
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(this)
            adapter.mItemClickListener = this
        }
    }

    /**
     * A position with no row, or a row that isn't an AnnotationItem, falls through the elvis to a
     * generic error; the click is always reported as consumed.
     */
    override fun onItemClick(view: View, position: Int): Boolean {
        (adapter.currentItems.getOrNull(position) as? AnnotationItem)?.let { annotationItem: AnnotationItem ->
            finishWithSelection(annotationItem.model)
        } ?: alerts.handleError(null)
        return true
    }

    /**
     * Every item is reported handled, even ones other than home, which do nothing.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any return from request code 1337 reloads the list, whatever its resultCode.
        if (requestCode == 1337) {
            presenter.requestRefresh(true)
        }
    }

    /**
     * The result is the launching intent itself, so its original extras go back too; the caller
     * reads the model under KEY_ANNOTATIONS_RESULT.
     */
    fun finishWithSelection(selectedItemModel: AnnotationItemModel) {
        Bundle().apply {
            putSerializable("KEY_ANNOTATIONS_RESULT", selectedItemModel)

            intent.putExtras(this)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
