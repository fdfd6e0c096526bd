/*
 * Shows the upload-queue card for one resource and links it to its presenter. Construction
 * inflates the layout and, outside edit mode, injects the presenter that createPresenter returns.
 * A caller binds a resource, and the presenter answers in two ways. setPendingCount caches the
 * count and updates the subtitle. showUploadProgress forwards to the finish listener. Both
 * callbacks are wrapped in adapters held in fields, so setting one again replaces the last.
 */
package no.sylador.presentation.upload_queue.progress_widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import com.hannesdorfmann.mosby3.mvp.layout.MvpLinearLayout
import javax.inject.Inject
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.gone
import no.sylador.core.extensions.visible
import no.sylador.domain.repository.files.model.FileResourceType

@SuppressLint("MissingSuperCall")
class UploadQueueProgressWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MvpLinearLayout<UploadQueueProgressWidgetView, UploadQueueProgressWidgetPresenter>(context, attrs, defStyleAttr),
    UploadQueueProgressWidgetView {

    @Inject
    lateinit var injectedWidgetPresenter: UploadQueueProgressWidgetPresenter

    /**
     * Last count pushed by the presenter, returned by getPendingCount; it stays 0 until the first
     * update.
     */
    private var pendingCount: Int = 0
    private var clickListener: ProgressCallback? = null
    private var uploadingFinishListener: UploadStatusCallback? = null

    init {
        // widget layout resource
        inflate(context, R.layout.view_upload_queue_progress_widget, this)

        // In edit mode nothing is injected, so reading injectedWidgetPresenter would throw for the
        // uninitialized lateinit.
        if (!isInEditMode) injectDependencies()
    }

    private fun injectDependencies() {
        UploadQueueProgressWidgetComponent.newBuilder()
            .setAppComponent(App.appComponent)
            .build()
            .injectMembers(this)
    }

    override fun createPresenter(): UploadQueueProgressWidgetPresenter =
        injectedWidgetPresenter

    override fun showUploadProgress(resourceId: String, oldResourceId: String) {
        // Does nothing until a finish listener is set. CHECKLIST_NODE and TASK bindings pass the
        // same id as both arguments.
        uploadingFinishListener?.notifyChange(resourceId, oldResourceId)
    }

    /**
     * Starts observing the upload queue of the given resource.
     */
    fun bindResource(resourceId: String, parentResourceId: String, resourceType: FileResourceType) {
        presenter.bindResource(resourceId, parentResourceId, resourceType)
    }

    fun setUploadQueueProgressWidgetOnClickListener(listener: () -> Unit) {
        clickListener = ClickListenerAdapter(listener)
        // The click handler reads the field when clicked, so a later call swaps the callback.
        findViewById<CardView>(R.id.upload_queue_progress_widget).setOnClickListener { clickListener?.notifyChange() }
    }

    fun setUploadQueueProgressWidgetUploadingFinishListener(onUploadingFinish: (resourceId: String, oldResourceId: String) -> Unit) {
        uploadingFinishListener = UploadingFinishListenerAdapter(onUploadingFinish)
    }

    fun setVisible(value: Boolean) {
        if (value) visible() else gone()
    }

    fun getPendingCount(): Int = pendingCount

    override fun setPendingCount(pendingCount: Int) {
        // For 3 pending uploads, the subtitle is formatted with 3 as its argument.
        this.pendingCount = pendingCount
        // subtitle string resource with the pending count as argument
        findViewById<AppCompatTextView>(R.id.create_documents_upload_queue_subtitle).text =
            context.getString(R.string.upload_queue_progress_subtitle, pendingCount)
    }
}
