/*
 * Activity screen that shows one milestone for its presenter: a status badge, title, comment,
 * completed-by text, an image grid and a status floating action button. Every button, menu, dialog
 * and activity result is turned into a presenter call. The presenter pushes state back through the
 * view methods, which mostly toggle visibility and keep the title, completed-by text and status in
 * fields. Two observables feed the presenter: whether the app bar is fully collapsed, and the
 * checked state of the switch. The collapsed flag and isFabVisible together decide when the FAB is
 * re-anchored between the app bar and the bottom corner, and these moves do nothing until
 * setPhotoEnabled(true) has run.
 */
package no.sylador.presentation.project_milestones.milestone_details

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.jakewharton.rxbinding3.material.offsetChanges
import com.jakewharton.rxbinding3.widget.checkedChanges

import eu.davidea.flexibleadapter.FlexibleAdapter

import io.reactivex.Observable

import java.io.File

import kotlinx.android.synthetic.main.activity_milestone_details.*

import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.FloatingActionButtonHiddenChangedListener
import no.sylador.core.extensions.dp
import no.sylador.core.extensions.dpToPx
import no.sylador.core.extensions.getTintedDrawable
import no.sylador.core.extensions.gone
import no.sylador.core.extensions.isVisible
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.extensions.visible
import no.sylador.core.extensions.visibleOrGone
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.domain.repository.issues.model.issue.IssueCategory
import no.sylador.domain.repository.milestones.model.MilestoneStatus
import no.sylador.domain.repository.milestones.model.localize
import no.sylador.domain.repository.model.applyAppBarStyle
import no.sylador.domain.repository.model.applyFabStyle
import no.sylador.domain.repository.model.fromMilestoneStatus
import no.sylador.presentation.complete_confirmation_dialog.Action
import no.sylador.presentation.complete_confirmation_dialog.Complete
import no.sylador.presentation.complete_confirmation_dialog.CompleteConfirmationDialogBundle
import no.sylador.presentation.complete_confirmation_dialog.CompleteConfirmationDialogFragment
import no.sylador.presentation.complete_confirmation_dialog.CompleteConfirmationListener
import no.sylador.presentation.project_documents.document_preview.image_preview.ImagePreviewResult
import no.sylador.util.flexible.GridSpacingDecoration
import no.sylador.util.flexible_adapter.item.image_item.ImageItem
import no.sylador.util.flexible_adapter.item.image_item.ImageItemModel
import pl.elrono.bottomsheetactionmenu.BottomSheetActionMenu
import pl.elrono.bottomsheetactionmenu.addAction
import pl.elrono.bottomsheetactionmenu.getActionAt
import pl.elrono.bottomsheetactionmenu.setCancelableOnTouchOutside
import pl.elrono.bottomsheetactionmenu.setOnActionSelectedListener

/**
 * Acts as its own image-click and confirmation-dialog listener, so grid taps and dialog results
 * arrive here as method calls.
 */
class MilestoneDetailsActivity : MvpAppCompatActivity<MilestoneDetailsView, MilestoneDetailsBundle, MilestoneDetailsPresenter>(),
    MilestoneDetailsView,
    CompleteConfirmationListener,
    FlexibleAdapter.OnItemClickListener {

    /**
     * Mirrors the last setPhotoEnabled value. Both FAB move helpers return early while it is
     * false, so a scroll never brings back a FAB that was hidden.
     */
    private var isFabVisible = false

    /**
     * Kept so the collapsing toolbar can show it once the app bar collapses; it stays empty until
     * showTitle runs.
     */
    private var milestoneTitle: String = ""

    private var completedBy = ""

    /**
     * Last status from showStatusLabel. applyAppBarStyle is called on this field, so it must be
     * assigned before styling.
     */
    private var status = MilestoneStatus.UNKNOWN

    /**
     * Last collapse state acted on. setRefreshing compares against it so the FAB moves and toolbar
     * changes happen only on a transition.
     */
    private var collapsed = false

    /**
     * Starts with no items; showImages, showImageAt, addImage and showEmptyState change its
     * contents.
     */
    private val adapter = FlexibleAdapter<ImageItem>(null)

    fun getMilestoneTitle(): String = milestoneTitle

    fun getCompletedBy(): String = completedBy

    fun getStatus(): MilestoneStatus = status

    override val layoutResId: Int? = R.layout.activity_milestone_details

    /**
     * Builds the screen's component from the application component and injects into this activity.
     */
    override fun inject() {
        MilestoneDetailsComponentImpl
            .newBuilder()
            .setComponent(App.appComponent)
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbarWithUpNavigation(toolbar)
        // The up arrow stays hidden while the app bar is expanded; setRefreshing turns it on after
        // a collapse.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        // The column count comes from a resource and is also passed to the spacing decoration, so
        // the 1 dp gaps line up with the grid.
        val columns = resources.getInteger(R.integer.column_count)
        milestone_details_images_recycler_view.layoutManager = GridLayoutManager(this, columns)
        milestone_details_images_recycler_view.adapter = adapter
        // Nested scrolling is off so the grid scrolls with the surrounding content instead of on
        // its own.
        milestone_details_images_recycler_view.isNestedScrollingEnabled = false
        adapter.mItemClickListener = this

        milestone_details_images_recycler_view.addItemDecoration(
            GridSpacingDecoration(
                columns,
                1.dp
            )
        )

        adapter.mItemClickListener = this

        // The pull distance needed to start a refresh is read from a dimension and truncated to
        // whole pixels.
        milestone_details_swipe_to_refresh.setDistanceToTriggerSync(
            milestone_details_swipe_to_refresh.resources.getDimension(R.dimen.pull_to_refresh_size).toInt()
        )
        // A pull asks the presenter to refresh with true; the spinner is switched off again
        // through setRefreshIndicator.
        milestone_details_swipe_to_refresh.setOnRefreshListener {
            presenter.requestRefresh(true)
        }
        milestone_details_swipe_to_refresh.isEnabled = true

        milestone_details_fab.setOnClickListener {
            presenter.onStatusActionClicked()
        }

        milestone_details_add_comment_button.setOnClickListener {
            presenter.openCommentEditor()
        }

        milestone_details_edit_comment_button.setOnClickListener {
            presenter.onCommentClicked()
        }

        milestone_details_remove_comment_button.setOnClickListener {
            presenter.clearComment()
        }

        milestone_details_add_image_button.setOnClickListener {
            presenter.onAddImageClicked()
        }

        milestone_details_enable_in_project_switch_label.text = getString(R.string.review_gallery_switch_text)
    }

    /**
     * Reports RESULT_OK with an empty intent and finishes without calling super, so the caller
     * sees a normal end even after a plain back press.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    /**
     * Home (the toolbar up arrow) goes through the same back path. Every item is reported as
     * handled, because true is returned whatever the id.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return true
    }

    /**
     * The position comes from the grid adapter, so the presenter receives the item currently at
     * that index.
     */
    override fun onItemClick(view: View?, position: Int): Boolean {
        presenter.openImagePreview(adapter.getItem(position))
        return true
    }

    /**
     * True shows the image info view and false removes it from the layout.
     */
    override fun setDeleteEnabled(value: Boolean) {
        if (value) {
            milestone_details_image_info?.visible()
        } else {
            milestone_details_image_info?.gone()
        }
    }

    /**
     * Controls only the completed-by text.
     */
    override fun setDeleteVisible(value: Boolean) {
        milestone_details_completed_by.visibleOrGone(value)
    }

    /**
     * True dims the content to half opacity and disables the FAB and the add-image button; false
     * restores full opacity and enables both.
     */
    override fun setEditable(value: Boolean) {
        if (value) {
            milestone_details_content_container?.alpha = .5f
            milestone_details_fab?.isEnabled = false
            milestone_details_add_image_button?.isEnabled = false
        } else {
            milestone_details_content_container?.alpha = 1f
            milestone_details_fab?.isEnabled = true
            milestone_details_add_image_button?.isEnabled = true
        }
    }

    /**
     * Sets only the switch's checked state; setSaveVisible and setButtonsEnabled handle the bar's
     * visibility.
     */
    override fun setSaveEnabled(value: Boolean) {
        milestone_details_enable_in_project_switch?.isChecked = value
    }

    /**
     * True shows the add-comment button in place of the comment text; false swaps them back.
     */
    override fun setEditMode(value: Boolean) {
        if (value) {
            milestone_details_add_comment_button?.visible()
            milestone_details_comment?.gone()
        } else {
            milestone_details_add_comment_button?.gone()
            milestone_details_comment?.visible()
        }
    }

    /**
     * Styles the FAB, badge text, badge colors and app bar tint from the status. For INCOMPLETE it
     * also hides the completed-by text, the comment and its label, overriding anything showMessage
     * or showDescription had shown.
     */
    override fun showStatusLabel(value: MilestoneStatus) {
        status = value
        milestone_details_fab?.applyFabStyle(value.fromMilestoneStatus())
        milestone_details_status_badge?.text = value.localize(this)
        milestone_details_status_badge.visible()

        status.fromMilestoneStatus().applyAppBarStyle(this) { color, statusTextRes, statusBackgroundDrawable ->
            milestone_details_status_badge.setTextColor(
                ContextCompat.getColor(
                    this,
                    statusTextRes
                )
            )

            milestone_details_status_badge.background = statusBackgroundDrawable

            val bgColor = ContextCompat.getColor(this, color)
            // SRC_ATOP tints the app bar's existing background drawable with the status color and
            // keeps its shape.
            app_bar.background.setColorFilter(
                bgColor,
                PorterDuff.Mode.SRC_ATOP
            )
        }
        if (value == MilestoneStatus.INCOMPLETE) {
            milestone_details_completed_by.gone()
            milestone_details_comment.gone()
            milestone_details_comment_label?.gone()
        }
    }

    /**
     * Blank text, including text that is only whitespace, hides both the comment and its label.
     */
    override fun showDescription(value: String) {
        if (value.isNotBlank()) {
            milestone_details_comment?.text = value
            milestone_details_comment?.visible()
            milestone_details_comment_label?.visible()
        } else {
            milestone_details_comment?.gone()
            milestone_details_comment_label?.gone()
        }
    }

    /**
     * Acts only when the argument differs from the stored collapsed flag. Example: after false, a
     * true moves the FAB to the bottom corner, shows the up arrow and sets the toolbar title to
     * milestoneTitle. A second true changes nothing, and a later false moves the FAB back and
     * clears the title.
     */
    override fun setRefreshing(isCollapsed: Boolean) {
        if (isCollapsed) {
            if (!collapsed) {
                moveFabAboveSwitchBar()
                collapsed = true
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                collapsing_toolbar_layout.title = milestoneTitle
            }
        } else {
            if (collapsed) {
                moveFabToAppBar()
                collapsed = false
                supportActionBar?.setDisplayHomeAsUpEnabled(false)
                collapsing_toolbar_layout.title = ""
            }
        }
    }

    /**
     * Sets the switch value first, then shows or hides the whole switch bar.
     */
    override fun setButtonsEnabled(showSwitch: Boolean, switchValue: Boolean) {
        milestone_details_enable_in_project_switch.isChecked = switchValue
        if (showSwitch) {
            milestone_details_switch_bar_container.visible()
        } else {
            milestone_details_switch_bar_container.gone()
        }
    }

    /**
     * Shows or hides the comment label and its container together.
     */
    override fun setCompleted(value: Boolean) {
        milestone_details_comment_label.visibleOrGone(value)
        milestone_details_comment_container.visibleOrGone(value)
    }

    /**
     * True shows both the edit and remove comment buttons; false hides both.
     */
    override fun setCameraVisible(value: Boolean) {
        if (value) {
            milestone_details_edit_comment_button?.visible()
            milestone_details_remove_comment_button?.visible()
        } else {
            milestone_details_edit_comment_button?.gone()
            milestone_details_remove_comment_button?.gone()
        }
    }

    /**
     * Toggles only the images label.
     */
    override fun setGalleryVisible(value: Boolean) {
        if (value) {
            milestone_details_images_label?.visible()
        } else {
            milestone_details_images_label?.gone()
        }
    }

    /**
     * Toggles the add-image button and the images label together.
     */
    override fun setImagesVisible(value: Boolean) {
        if (value) {
            milestone_details_add_image_button?.visible()
            milestone_details_images_label?.visible()
        } else {
            milestone_details_add_image_button?.gone()
            milestone_details_images_label?.gone()
        }
    }

    /**
     * Stores the value before changing the FAB, so later collapse and expand moves respect it.
     */
    override fun setPhotoEnabled(value: Boolean) {
        isFabVisible = value
        if (value) {
            milestone_details_fab.visible()
        } else {
            milestone_details_fab.gone()
        }
    }

    /**
     * Replaces the item at index 0 with the new image and passes a fresh payload object, rather
     * than inserting a new item.
     */
    override fun addImage(image: ImageItemModel) {
        adapter.updateItem(0, ImageItem(image),Any())
    }

    /**
     * Inserts at the given index, so later images shift down by one.
     */
    override fun showImageAt(position: Int, image: ImageItemModel) {
        adapter.addItem(position, ImageItem(image))
    }

    /**
     * Replaces the whole grid list.
     */
    override fun showImages(items: List<ImageItem>) {
        adapter.updateDataSet(items)
    }

    /**
     * Shows a bottom sheet with camera and gallery actions. The tapped position is looked up to
     * get the action id, which picks the presenter call. The sheet then dismisses itself with
     * state loss allowed, so a tap after the state is saved does not throw.
     */
    override fun close() {
        val menu = BottomSheetActionMenu<MilestoneDetailsActionId>()
            .setCancelableOnTouchOutside(true)
            .addAction(
                MilestoneDetailsActionId.CAMERA,
                getTintedDrawable(
                    this,
                    R.drawable.ic_camera,
                    R.color.colorIcon
                ),
                getString(R.string.media_picker_camera)
            )
            .addAction(
                MilestoneDetailsActionId.GALLERY,
                getTintedDrawable(
                    this,
                    R.drawable.ic_image,
                    R.color.colorIcon
                ),
                getString(R.string.media_picker_gallery)
            )
            .setOnActionSelectedListener { position ->
                val actionId = getActionAt(position).id

                when (actionId) {
                    MilestoneDetailsActionId.CAMERA -> presenter?.onCameraClicked()
                    MilestoneDetailsActionId.GALLERY -> presenter?.onAddImageClicked()
                }
                dismissAllowingStateLoss()
            }
        menu.show(supportFragmentManager, "ActionMenuBottomSheetDialog")
    }

    /**
     * Delegates to the swipe-refresh spinner.
     */
    override fun showLoading(value: Boolean) {
        setRefreshIndicator(value)
    }

    override fun setStatusVisible(value: Boolean) {
        milestone_details_status_badge.visibleOrGone(value)
    }

    override fun setStatusEnabled(value: Boolean) {
        milestone_details_fab?.isEnabled = value
    }

    override fun setSaveVisible(value: Boolean) {
        milestone_details_switch_bar_container.visibleOrGone(value)
    }

    /**
     * Forwards to the presenter's camera handler.
     */
    override fun openCamera() {
        presenter.onCameraClicked()
    }

    override fun openGallery() {
        presenter.onAddImageClicked()
    }

    override fun setOptionsVisible(value: Boolean) {
        optionsVisible = value
    }

    /**
     * Confirm clears the comment through the presenter; cancel only dismisses.
     */
    override fun showDeleteCommentDialog() {
        AlertDialog.Builder(this, R.style.ProgressDialogStyle)
            .setMessage(getString(R.string.issues_milestone_remove_comment_question))
            .setPositiveButton(getString(R.string.commit)) { dialog, _ ->
                presenter.clearComment()
                dialog.dismiss()
            }
            .setNegativeButton(getString(R.string.cancel), DismissDialogListener)
            .show()
    }

    private var optionsVisible = false

    override fun setRefreshIndicator(value: Boolean) {
        milestone_details_swipe_to_refresh?.isRefreshing = value
    }

    /**
     * Emits true only when the app bar is fully collapsed. With totalScrollRange 300, an offset of
     * -300 gives 0 and true, while -120 gives 180 and false.
     */
    override fun observeCameraClicks(): Observable<Boolean> = app_bar.offsetChanges()
        .map { it + app_bar.totalScrollRange == 0 }

    /**
     * Emits the switch's checked changes. The safe call yields null when the view is absent, and
     * orEmptyObservable covers that case.
     */
    override fun observeGalleryClicks(): Observable<Boolean> = milestone_details_enable_in_project_switch
        ?.checkedChanges()
        .orEmptyObservable()

    /**
     * Removes all images from the grid.
     */
    override fun showEmptyState() {
        adapter.clear()
    }

    /**
     * Stored as well as shown, so setRefreshing can reuse it as the collapsed toolbar title.
     */
    override fun showTitle(value: String) {
        milestoneTitle = value
        milestone_details_title?.text = value
    }

    /**
     * Stores the text as completedBy and shows the view only when that text is not blank.
     */
    override fun showMessage(value: String) {
        completedBy = value
        if (getCompletedBy().isNotBlank()) {
            milestone_details_completed_by?.text = getCompletedBy()
            milestone_details_completed_by?.visible()
        } else {
            milestone_details_completed_by?.gone()
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must choose. Confirm passes newStatus to
     * updateStatus, while cancel calls showLoading on the presenter.
     */
    override fun showStatus(newStatus: MilestoneStatus) {
        val builder = AlertDialog.Builder(this, R.style.ProgressDialogStyle)
        builder.setMessage(getString(R.string.status_label_changed_label))
        builder.setCancelable(false)
        builder.setPositiveButton(getString(R.string.commit)) { dialog, which ->
            presenter?.updateStatus(newStatus = newStatus)
            dialog.dismiss()
        }
        builder.setNegativeButton(getString(R.string.cancel)) { dialog, which ->
            presenter?.showLoading()
            dialog.dismiss()
        }
        builder.show()
    }

    /**
     * Confirm asks the presenter to mark the milestone incomplete; cancel only dismisses.
     */
    override fun hideImages() {
        val builder = AlertDialog.Builder(this, R.style.ProgressDialogStyle)
        builder.setMessage(getString(R.string.action_unmark_milestone))
        builder.setPositiveButton(getString(R.string.commit)) { dialog, which ->
            presenter?.markIncomplete()
            dialog.dismiss()
        }
        builder.setNegativeButton(getString(R.string.cancel), DismissDialogListener)
        builder.show()
    }

    /**
     * Opens the completion dialog with a 255-character comment limit and a Complete action; its
     * confirmation comes back through onConfirm.
     */
    override fun hideProgress() {
        CompleteConfirmationDialogFragment.show(
            this,
            CompleteConfirmationDialogBundle(
                title = getString(R.string.complete_milestone_dialog_title),
                positiveActionText = getString(R.string.complete_milestone_dialog_positive_action_text),
                negativeActionText = getString(R.string.complete_milestone_dialog_negative_action_text),
                commentLength = 255,
                action = Complete()
            )
        )
    }

    /**
     * Only a Complete action completes the milestone, using the entered comment. Other or null
     * actions do nothing beyond the super call, and issue categories are not used here.
     */
    override fun onConfirm(
        dialog: CompleteConfirmationDialogFragment,
        comment: String,
        action: Action?,
        issueCategories: List<IssueCategory>?
    ) {
        super.onConfirm(dialog, comment, action, issueCategories)
        when (action) {
            is Complete -> {
                presenter?.completeMilestone(comment)
            }
            else -> Unit
        }
    }

    override fun onCancel(dialog: CompleteConfirmationDialogFragment) {
        super.onCancel(dialog)
    }

    /**
     * Results other than RESULT_OK are ignored. Each request code maps to one presenter handler,
     * and extras are read with safe casts, so a missing or wrongly typed extra becomes null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                99 -> {
                    presenter.onGalleryResult(data)
                }
                102 -> {
                    // The camera result arrives as a File; only its path is passed on, or null.
                    val file = data?.extras?.getSerializable("KEY_CAMERA_RESULT") as? File
                    presenter.onCameraResult(file?.path)
                }
                108 -> {
                    val result =
                        data?.extras?.getSerializable("KEY_EDIT_COMMENT_RESULT") as? String
                    // The comment update is skipped entirely when the extra is missing.
                    result?.let { presenter?.updateComment(it) }
                }
                120 -> {
                    val result =
                        data?.extras?.getSerializable("KEY_IMAGE_PREVIEW_RESULT") as? ImagePreviewResult
                    // Unlike the comment case, a null preview result is still passed to the
                    // presenter.
                    presenter?.onImagePreviewResult(result)
                }
            }
        }
    }

    //region Keeping track of the FAB state.

    /**
     * Returns whether the FAB is shown.
     */
    fun isFabVisible(): Boolean = isFabVisible

    /**
     * Hides the FAB, anchors it back to its expanded position and shows it again. To be used together
     * with the [moveFabAboveSwitchBar].
     */
    private fun moveFabToAppBar() {
        // No move happens until setPhotoEnabled(true) has recorded the FAB as visible.
        if (!isFabVisible()) {
            return
        }

        // Posted so the change runs later from the message queue. The FAB is hidden first; only in
        // the hide callback is it re-anchored to the app bar, with gravity cleared and a 16 dp
        // bottom margin, and then shown again.
        root_view.post {
            milestone_details_fab.hide(FloatingActionButtonHiddenChangedListener { fab ->
                val layoutParams = fab.layoutParams as? CoordinatorLayout.LayoutParams

                layoutParams?.let {
                    it.anchorId = R.id.app_bar
                    it.gravity = 0
                    it.setMargins(0, 0, 0, 16f.dpToPx().toInt())
                }

                // Reassigning the params makes the view apply the changed anchor and margins.
                fab.layoutParams = layoutParams
                fab.show()
            })
        }
    }

    /**
     * Moves the FAB to the bottom end corner, above the switch bar when it is shown, and shows it.
     * To be used together with the [moveFabToAppBar].
     */
    private fun moveFabAboveSwitchBar() {
        if (!isFabVisible()) {
            return
        }

        // Unlike moveFabToAppBar, this path does not hide the FAB first: its params are changed in
        // place and it is then shown.
        root_view.post {
            val layoutParams = milestone_details_fab?.layoutParams as? CoordinatorLayout.LayoutParams
            val fab = milestone_details_fab

            layoutParams?.let {
                it.gravity = GravityCompat.END or Gravity.BOTTOM

                // When the switch bar is visible, the FAB is anchored to the image grid with a 58
                // dp bottom margin so it sits above the bar; otherwise the anchor is dropped and
                // the margin is 16 dp.
                val switchBar = milestone_details_switch_bar_container
                if (switchBar.isVisible) {
                    it.anchorId = R.id.milestone_details_images_recycler_view
                    it.setMargins(0, 0, 0, 58f.dpToPx().toInt())
                } else {
                    it.anchorId = View.NO_ID
                    it.setMargins(0, 0, 0, 16f.dpToPx().toInt())
                }
            }

            fab.layoutParams = layoutParams
            fab.show()
        }
    }


    /**
     * Cancel handler shared by the delete-comment and unmark dialogs; it only dismisses.
     */
    private object DismissDialogListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
        }
    }

    //endregion
}
