/*
 * Shows the upload queue for one resource as a vertical list, driven by UploadQueuePresenter
 * through the UploadQueueView callbacks. inject builds the dependency component from the app-wide
 * component. onCreate wires the toolbar and the RecyclerView to a single FlexibleAdapter. Each
 * callback from the presenter then replaces that adapter's contents.
 */
package no.sylador.presentation.upload_queue

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import kotlinx.android.synthetic.main.activity_upload_queue.*
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.presentation.upload_queue.adapter.UploadQueueItem
import no.sylador.presentation.upload_queue.adapter.UploadQueueItemModel
import no.sylador.service.upload_queue_notification_service.UploadQueueNotificationService
import no.sylador.util.flexible_adapter.item.DividerItem

class UploadQueueActivity : MvpAppCompatActivity<UploadQueueView, UploadQueueBundle, UploadQueuePresenter>(),
    UploadQueueView {

    /**
     * Shared by every view callback; it starts empty and is only filled from the presenter's
     * results.
     */
    private val adapter = FlexibleAdapter<IFlexible<*>>(null)

    @LayoutRes
    override val layoutResId = R.layout.activity_upload_queue

    override fun inject() {
        UploadQueueComponent.builder()
            .setApplicationComponent(App.appComponent)
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbarWithUpNavigation(toolbar)
        upload_queue_recycler_view.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        upload_queue_recycler_view.adapter = adapter
        upload_queue_recycler_view.isNestedScrollingEnabled = false
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.upload_queue, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            // Calls the notification service's stopUpload with true as its flag, then consumes the
            // menu event.
            R.id.forceUpload -> UploadQueueNotificationService.stopUpload(this, true)
            else -> return false
        }
        return true
    }

    /**
     * This only appends, so the presenter calls showLoadingError first to clear the list before
     * this item is added.
     */
    override fun showEmptyState() {
        adapter.addItem(
            DividerItem()
        )
    }

    /**
     * The list is cleared before updating, so each two-second poll shows only the latest list and
     * never merges with the previous one.
     */
    override fun showUploadQueue(documents: List<UploadQueueItemModel>) {
        adapter.clear()
        adapter.updateDataSet(documents.map { UploadQueueItem(it) })
    }

    override fun showLoadingError() {
        adapter.clear()
    }

}
