/*
 * Shows a bar with the selected image count plus delete and download actions for a FlexibleAdapter
 * list. The owner sets the adapter and callbacks, calls start to show the bar, and calls
 * toggleImageSelection on each tap. On an action click the injected presenter acts first, then the
 * listener reports the action and resets the bar. Reset hides the bar, clears the adapter
 * selection and fires the finish callback.
 */
package no.sylador.presentation.project_checklists.checklist_item_details.selected_images_bar_widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView

import com.hannesdorfmann.mosby3.mvp.layout.MvpLinearLayout

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

import javax.inject.Inject

import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.visibleOrGone
import no.sylador.domain.service.downloader.ResourceFileRequestImage
import no.sylador.util.flexible_adapter.item.image_item.ImageItem

class SelectedImagesBarWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MvpLinearLayout<SelectedImagesBarWidgetView, SelectedImagesBarWidgetPresenter>(
    context,
    attrs,
    defStyleAttr
), SelectedImagesBarWidgetView {

    /**
     * Filled in injectDependencies, and createPresenter returns it, so injection must run in init
     * before the presenter is created.
     */
    @Inject
    lateinit var injectedPresenter: SelectedImagesBarWidgetPresenter
    var adapter: FlexibleAdapter<IFlexible<*>>? = null
    /**
     * The setter rewrites the title from a plurals resource; for example, 3 picks the form for 3
     * and formats 3 into it.
     */
    var selectedImagesCount: Int = 0
            set(value) {
                field = value
                val view = findViewById<AppCompatTextView>(R.id.selected_images_bar_widget_title)
                with(context.resources) {
                    // plural "selected items" title
                    view.text = getQuantityString(
                        R.plurals.checklists_selected_images,
                        value,
                        value
                    )
                }
            }
    /**
     * Replaced whole by each setListener call. While it is null, a click reaches only the
     * presenter and the bar is not reset.
     */
    private var actionListener: SelectedImagesActions? = null
    var isStarted: Boolean = false

    private fun setVisible(value: Boolean) {
        this.visibleOrGone(value)
    }

    init {
        LinearLayout.inflate(context, R.layout.view_selected_images_bar_widget, this)
        if (!isInEditMode) injectDependencies()
        setVisible(false)
        setDeleteActionVisible(false)
        findViewById<ImageView>(R.id.selected_images_bar_widget_delete_action).setOnClickListener {
            presenter?.clear()
            actionListener?.onActionSelected(SelectImagesActionId.DELETE)
        }
        findViewById<ImageView>(R.id.selected_images_bar_widget_download_action).setOnClickListener {
            // The selection is read before the listener runs, because the listener's reset clears
            // it. Entries without a file key are dropped; for example, positions 0 and 2, where
            // only 0 has key k, give one request for (projectId, k).
            presenter?.cancelRequests(
                adapter?.selectedPositions.orEmpty()
                    .map { adapter?.getItem(it, ImageItem::class.java) }
                    .map { it?.model?.fileImage?.key?.let { key -> it.model.projectId to key } }
                    .filterNotNull()
                    .map { (projectId, key) -> ResourceFileRequestImage(projectId, key) }
            )
            actionListener?.onActionSelected(SelectImagesActionId.DOWNLOAD)
        }
    }

    override fun createPresenter() = injectedPresenter

    /**
     * Ends a selection session so that start works again; onHidden fires last, after the selection
     * and count are cleared.
     */
    fun reset() {
        setVisible(false)
        isStarted = false
        // 0 = idle selection mode
        adapter?.mode = 0
        adapter?.clearSelection()
        selectedImagesCount = 0
        actionListener?.onHidden()
    }

    fun injectDependencies() {
        SelectedImagesBarWidgetComponentImpl.builder()
            .appComponent(App.appComponent)
            .build()
            .inject(this)
    }

    fun start() {
        if (!isStarted) {
            setVisible(true)
            isStarted = true
            actionListener?.onShown()
        }
    }

    /**
     * Does not call start. For example, with one image selected, toggling it gives 0, so reset
     * hides the bar and fires finish; with three selected, toggling one sets the title to 2.
     */
    fun toggleImageSelection(position: Int) {
        adapter?.toggleSelection(position)
        val selectedImagesCount = adapter?.selectedItemCount ?: 0
        if (selectedImagesCount == 0) {
            reset()
            adapter?.mode = 0
        } else this.selectedImagesCount = selectedImagesCount
    }

    override fun setListener(
        onActionClick: (SelectImagesActionId) -> Unit,
        start: () -> Unit,
        finish: () -> Unit
    ) {
        this.actionListener = object : SelectedImagesActions {
            override fun onActionSelected(actionId: SelectImagesActionId) {
                onActionClick(actionId)
                reset()
            }

            override fun onShown() = start()
            override fun onHidden() = finish()
        }
    }

    /**
     * Each of these replaces the whole listener and leaves the other two callbacks at their empty
     * defaults, so only the last one called counts; use setListener to set several.
     */
    fun setOnActionClickListener(onActionClick: (SelectImagesActionId) -> Unit) =
        setListener(onActionClick = onActionClick)

    fun setOnFinishListener(finish: () -> Unit) = setListener(finish = finish)

    fun setOnStartListener(start: () -> Unit) = setListener(start = start)

    fun setDeleteActionVisible(visible: Boolean) {
        findViewById<ImageView>(R.id.selected_images_bar_widget_delete_action).visibleOrGone(
            visible
        )
    }

    fun setDownloadActionVisible(visible: Boolean) {
        findViewById<ImageView>(R.id.selected_images_bar_widget_download_action).visibleOrGone(
            visible
        )
    }
}
