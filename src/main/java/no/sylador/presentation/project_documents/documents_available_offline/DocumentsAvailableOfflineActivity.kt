/*
 * Shows a project's offline-available documents in a swipe-to-refresh list and passes user actions
 * to its presenter. The presenter drives the screen through the view methods. showDocuments
 * replaces the list, updateDocuments appends a page, setLoading toggles the spinner and
 * setEmptyViewVisible shows the blank template. observeSelectionAt turns scrolling into a stream
 * that tells the presenter when the end of a full list is reached. A preview result that marks a
 * document as removed deletes its row locally.
 */
package no.sylador.presentation.project_documents.documents_available_offline

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding3.recyclerview.scrollEvents
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_documents_available_offline.*
import kotlinx.android.synthetic.main.blank_list_template.view.*
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.getTintedDrawable
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.core.extensions.orZero
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.extensions.visibleOrGone
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.presentation.project_documents.adapter.document_item.DocumentItem
import no.sylador.presentation.project_documents.adapter.document_item.DocumentItemModel
import no.sylador.presentation.project_documents.adapter.document_node_item.DocumentNodeItem
import no.sylador.presentation.project_documents.document_preview.DocumentPreviewResult

class DocumentsAvailableOfflineActivity : MvpAppCompatActivity<DocumentsAvailableOfflineView, DocumentsAvailableOfflineBundle,
        DocumentsAvailableOfflinePresenter>(), DocumentsAvailableOfflineView, FlexibleAdapter.OnItemClickListener {

    /**
     * Starts with no items; rows only arrive through showDocuments and updateDocuments.
     */
    private val adapter = FlexibleAdapter<IFlexible<*>>(null)

    override fun inject() {
        // Fills this activity's injected dependencies from a component built on the app-wide
        // component.
        DocumentsAvailableOfflineComponentImpl.builder()
                .appComponent(App.appComponent)
                .build()
                .inject(this)
    }

    override val layoutResId: Int?
        get() = R.layout.activity_documents_available_offline

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbarWithUpNavigation(toolbar)

        adapter.mItemClickListener = this

        with(documents_available_offline_recycler_view) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // The qualified reference is needed because inside with() a bare adapter would mean
            // the RecyclerView's own property.
            adapter = this@DocumentsAvailableOfflineActivity.adapter
            isNestedScrollingEnabled = true
        }

        // Pull-to-refresh asks the presenter to reload from the first page.
        documents_available_offline_swipe_refresh_layout.setOnRefreshListener {
            presenter.requestRefresh(true)
        }

        // The blank template's icon and texts are set once here; setEmptyViewVisible only toggles
        // its visibility.
        val drawableIcon = getTintedDrawable(this, R.drawable.empty_widget, R.color.colorOnBackground)

        blank_list_template.blank_list_icon.setImageDrawable(drawableIcon)
        blank_list_template.blank_screen_text_first.text = getString(R.string.empty_selected_documents_list_first_text)
        blank_list_template.blank_screen_text_second.text = getString(R.string.empty_selected_documents_list_second_text)
    }

    /**
     * Emits on every scroll event, and the value is true once the last item is visible and the
     * list holds at least limit items. With limit 10 and 10 items, last visible index 9 gives 9 >=
     * 9 and 10 >= 10, so true. With 7 items it stays false. If the recycler view is absent the
     * stream is empty.
     */
    override fun observeSelectionAt(limit: Int): Observable<Boolean> {
        return documents_available_offline_recycler_view?.scrollEvents()
                .orEmptyObservable()
                .map {
                    val layoutManager = documents_available_offline_recycler_view.layoutManager as? LinearLayoutManager
                    val currentIndex = layoutManager?.findLastVisibleItemPosition().orZero()
                    val lastIndex = documents_available_offline_recycler_view.adapter?.itemCount.orZero()

                    currentIndex >= lastIndex - 1 && lastIndex >= limit
                }
    }

    override fun setLoading(value: Boolean) {
        documents_available_offline_swipe_refresh_layout.isRefreshing = value
    }

    override fun setEmptyViewVisible(value: Boolean) {
        blank_list_template.visibleOrGone(value)
    }

    override fun showDocuments(items: List<IFlexible<*>>) {
        with(adapter) {
            clear()
            addItems(0, items)
        }
    }

    /**
     * Appends a further page after the current last item.
     */
    override fun updateDocuments(items: List<IFlexible<*>>) {
        with(adapter) {
            addItems(itemCount, items)
        }
    }

    override fun onItemClick(view: View, position: Int): Boolean {
        // A tap that yields no DocumentItemModel passes null on, which the presenter reports as an
        // error.
        val model = adapter.getItem(position, DocumentItem::class.java)?.model
        presenter.openDocument(model as? DocumentItemModel)
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result for request code 119 is inspected; a removed document is dropped from
        // the list without reloading.
        if (requestCode == 119 && resultCode == Activity.RESULT_OK) {
            val result = data?.extras?.getSerializable("KEY_DOCUMENT_PREVIEW_RESULT") as? DocumentPreviewResult
            val documentId = result?.documentId

            if (documentId != null && result.isRemoved) {
                removeItemByResourceId(documentId)
            }
        }

        // Runs for every result, so the base class still sees other request codes.
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun removeItemByResourceId(resourceId: String) {
        // Takes the last DocumentNodeItem whose documentId matches; if none matches, nothing is
        // removed.
        val adapterIndex = adapter
                .currentItems
                .filterIsInstance(DocumentNodeItem::class.java)
                .withIndex()
                .lastOrNull { it.value.model.documentId == resourceId }
                ?.index

        if (adapterIndex != null) {
            adapter.removeItem(adapterIndex)
        }
    }

    /**
     * Up navigation finishes the screen; any other item returns false, so it is not consumed here.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            finishNormally()
            true
        }
        else -> {
            false
        }
    }
}
