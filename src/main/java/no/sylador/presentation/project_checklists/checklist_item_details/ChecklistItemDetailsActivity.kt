/*
 * Shows one checklist item and sends the user's actions to ChecklistItemDetailsPresenter, which
 * calls the render methods back with what to show. Button clicks reach the presenter as
 * Observables built with filteredClicks. Menu items, activity results, image taps and dialog
 * buttons call presenter methods directly. A few fields keep what the presenter last pushed
 * (permissions, status, favorite flags, costs), because the options menu, the status picker and
 * the cost dialogs are built later from them. One FlexibleAdapter holds the images and is shared
 * by the grid, the selection bar widget and the pagination plugin. Contract members with no view
 * here return streams that never emit, or do nothing.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.SelectableAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.Observable
import java.io.File
import kotlinx.android.synthetic.main.activity_checklist_item_details.*
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.filteredClicks
import no.sylador.core.extensions.hideSoftInput
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.extensions.visibleOrGone
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.domain.repository.checklists.model.ChecklistItemDetails
import no.sylador.domain.repository.checklists.model.ChecklistItemDetailsPermissionsBundle
import no.sylador.domain.repository.checklists.model.ChecklistStatus
import no.sylador.domain.repository.checklists.model.ChecklistTimeTrackModel
import no.sylador.domain.repository.checklists.model.RelatedDocumentsFolder
import no.sylador.domain.repository.model.SimpleUser
import no.sylador.presentation.assignee_picker.AssigneePickerResult
import no.sylador.presentation.edit_text.EditTextBundle
import no.sylador.presentation.edit_text.EditTextType
import no.sylador.presentation.gallery.ImagesGalleryResult
import no.sylador.presentation.project_checklists.checklist_item_details.selected_images_bar_widget.SelectImagesActionId
import no.sylador.presentation.project_checklists.move_checklist_node.MoveChecklistNodeBundle
import no.sylador.presentation.project_checklists.move_checklist_node.MoveChecklistNodeFragment
import no.sylador.presentation.project_documents.document_browser.DocumentPickerResult
import no.sylador.presentation.project_documents.document_preview.image_preview.ImagePreviewResult
import no.sylador.presentation.project_issues.issues.IssuesPickerResult
import no.sylador.presentation.project_issues.related_issues.RelatedIssuesResult
import no.sylador.util.costinput.CostDialog
import no.sylador.util.flexible_adapter.item.image_item.ImageItem
import no.sylador.util.plugins.PaginationManagerPlugin
import no.sylador.util.plugins.PaginationManagerPluginImpl
import no.sylador.util.timepicker.TimePickerDialog2
import org.joda.time.DateTime

/**
 * One checklist item (checkpoint): status, texts, dates, estimation, costs, related issues, tasks
 * and documents, and its images with the selection bar. Everything it shows comes from
 * ChecklistItemDetailsPresenter; the results of the screens it opens go back to the presenter.
 */
class ChecklistItemDetailsActivity :
    MvpAppCompatActivity<ChecklistItemDetailsView, ChecklistItemDetailsBundle, ChecklistItemDetailsPresenter>(),
    ChecklistItemDetailsView,
    FlexibleAdapter.OnItemClickListener,
    FlexibleAdapter.OnItemLongClickListener {

    /**
     * Starts with no items. The grid, the selection bar and the pagination plugin all work on this
     * same instance, so a selection or removal made through one is seen by the others.
     */
    private val imagesAdapter = FlexibleAdapter<IFlexible<*>>(null)

    /**
     * Built on first use rather than at construction, because it reads the images recycler view
     * from the layout.
     */
    private val imagesPlugin: PaginationManagerPlugin by lazy {
        PaginationManagerPluginImpl(imagesAdapter, checklist_item_details_images_recycler_view)
    }

    /**
     * Stays null until setPermissions runs. While it is null, every permission-gated menu item is
     * hidden and availableStatuses returns an empty list.
     */
    private var permissions: ChecklistItemDetailsPermissionsBundle? = null
    /**
     * The last value pushed by setStatus, read by availableStatuses. UNKNOWN allows no
     * transitions.
     */
    private var status: ChecklistStatus = ChecklistStatus.UNKNOWN
    /**
     * The two favorite flags are read together in onPrepareOptionsMenu: add shows only when
     * favorites are visible and the item is not a favorite, remove only when it is.
     */
    private var isFavorite = false
    private var favoritesVisible = false
    /**
     * The costs are kept only to prefill the cost dialogs. A null cost opens the dialog at 0.0.
     */
    private var plannedCost: Double? = null
    private var actualCost: Double? = null
    private var relatedDocumentsFolder: RelatedDocumentsFolder? = null

    override val layoutResId: Int? = R.layout.activity_checklist_item_details

    override fun inject() {
        // Builds the screen's Dagger component on top of the application component and injects
        // this activity.
        DaggerChecklistItemDetailsComponent.builder()
                .appComponent(App.appComponent)
                .build()
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbarWithUpNavigation(toolbar)

        // The adapter calls these listener fields directly, so taps and long presses on grid items
        // arrive at onItemClick and onItemLongClick below.
        imagesAdapter.mItemClickListener = this
        imagesAdapter.mItemLongClickListener = this
        // Three images per row.
        checklist_item_details_images_recycler_view.layoutManager = GridLayoutManager(this, 3)
        checklist_item_details_images_recycler_view.adapter = imagesAdapter

        // Given the grid's own adapter, so onImagesAction can read the chosen images from
        // imagesAdapter.selectedPositions.
        checklist_item_details_selected_images_bar_widget.adapter = imagesAdapter
        // The start and finish callbacks tell the presenter when multi-selection begins and ends.
        // Action buttons are routed to onImagesAction.
        checklist_item_details_selected_images_bar_widget.setListener(
                onActionClick = { actionId -> onImagesAction(actionId) },
                start = { presenter.onImagesSelectionStarted() },
                finish = { presenter.onImagesSelectionFinished() }
        )
        // Download is offered to everyone. Whether delete shows is decided later, in
        // setPermissions.
        checklist_item_details_selected_images_bar_widget.setDownloadActionVisible(true)

        // The spinner started by pulling down is stopped by setBusy(false) or
        // setLoadingVisible(false).
        checklist_item_details_swipe_to_refresh.setOnRefreshListener { presenter.requestRefresh(true) }
    }

    //region MENU
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Every item is inflated; onPrepareOptionsMenu then hides the ones that do not apply.
        menuInflater.inflate(R.menu.menu_checklist_item_details, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Visibility is worked out from the cached fields each time the menu is prepared, which
        // happens again after invalidateOptionsMenu in setPermissions, setFavorite and
        // setFavoritesVisible. Example: favoritesVisible true and isFavorite false shows add and
        // hides remove. With no permissions yet, edit name, edit SFI, move and delete are all
        // hidden. findItem is null-safe, so a menu without one of these ids is simply skipped.
        val bundle = permissions
        menu.findItem(R.id.action_add_to_favorites)?.isVisible = favoritesVisible && !isFavorite
        menu.findItem(R.id.action_remove_from_favorites)?.isVisible = favoritesVisible && isFavorite
        menu.findItem(R.id.action_edit_node_name)?.isVisible = bundle?.canEditName ?: false
        menu.findItem(R.id.action_edit_node_sfi)?.isVisible = bundle?.canEditSfi ?: false
        menu.findItem(R.id.action_move)?.isVisible = bundle?.canEditParent ?: false
        menu.findItem(R.id.action_confirm_delete_node)?.isVisible = bundle?.canArchive ?: false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Each handled id returns true. Unknown ids go to the superclass, whose return value is
        // passed back instead.
        when (item.itemId) {
            // Up navigation goes through the presenter like the back button, so the presenter
            // decides how the screen finishes.
            android.R.id.home -> presenter.finishScreen()
            R.id.action_add_to_favorites -> presenter.markFavorite()
            R.id.action_remove_from_favorites -> presenter.unmarkFavorite()
            R.id.action_edit_node_name -> presenter.handleEditChecklistNodeName()
            R.id.action_edit_node_sfi -> presenter.handleEditChecklistNodeSfi()
            R.id.action_move -> presenter.moveChecklistNode()
            R.id.action_confirm_delete_node -> presenter.handleDeleteChecklistNode()
            R.id.action_upload_queue -> presenter.openUploadQueue()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * super is not called, so the activity only closes when the presenter finishes it.
     */
    override fun onBackPressed() = presenter.finishScreen()
    //endregion

    //region RESULTS
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK is dropped here, including those from the screens that
        // would otherwise trigger a refresh.
        if (resultCode != RESULT_OK) return
        val extras = data?.extras
        // Each request code reads its own extra key. A missing extra, or one of the wrong type,
        // becomes null through as? and is passed to the presenter as null.
        when (requestCode) {
            140 -> presenter.handleAssigneePicked(extras?.getSerializable("KEY_ASSIGNEE_PICKER_RESULT") as? AssigneePickerResult)
            1188 -> presenter.handleDocumentPicked(extras?.getSerializable("KEY_DOCUMENT_PICKER_RESULT") as? DocumentPickerResult)
            144 -> presenter.onIssuePicked(extras?.getSerializable("KEY_ISSUES_PICKER_RESULT") as? IssuesPickerResult)
            127 -> presenter.handleRelatedIssuesResult(extras?.getSerializable("KEY_RELATED_ISSUES_RESULT") as? RelatedIssuesResult)
            1200 -> presenter.handleGalleryResult(extras?.getSerializable("KEY_SWIPE_GALLERY_RESULT") as? ImagesGalleryResult)
            120 -> presenter.handleImagePreviewResult(extras?.getSerializable("KEY_IMAGE_PREVIEW_RESULT") as? ImagePreviewResult)
            102 -> (extras?.getSerializable("KEY_CAMERA_RESULT") as? File)?.let { presenter.handleUri(Uri.fromFile(it)) }
            // These two codes hand the whole Intent to the presenter, which reads the picked files
            // from it.
            98, 99 -> presenter.handleIntentFiles(data)
            107 -> presenter.handleUri(data?.data)
            // An absent text reaches the presenter as an empty string, never as null. The same
            // applies to the description and relevant URL below.
            108 -> presenter.updateComment(extras?.getString("KEY_EDIT_COMMENT_RESULT") ?: "")
            1080 -> presenter.updateDescription(extras?.getString("KEY_EDIT_DESCRIPTION_RESULT") ?: "")
            153 -> presenter.updateRelevantUrl(extras?.getString("KEY_EDIT_RELEVANT_URL_RESULT") ?: "")
            // Screens that may have changed counters or documents of this item
            116, 118, 124, 138, 141, 143, 1234, 1235 -> presenter.requestRefresh(true)
        }
    }
    //endregion

    //region IMAGES
    override fun onItemClick(view: View?, position: Int): Boolean {
        // In multi-selection mode a tap toggles the image. Otherwise it opens the swipe gallery at
        // that position, passing null when the row is not an ImageItem. Returning true marks the
        // click as handled.
        if (imagesAdapter.mode == SelectableAdapter.Mode.MULTI) {
            checklist_item_details_selected_images_bar_widget.toggleImageSelection(position)
        } else {
            presenter.openSwipeGallery(position, imagesAdapter.getItem(position) as? ImageItem)
        }
        return true
    }

    override fun onItemLongClick(position: Int) {
        // Only image rows can start a selection. The mode is set to MULTI before the bar starts,
        // so taps that follow toggle instead of opening the gallery. The long-pressed image
        // becomes the first one selected.
        if (imagesAdapter.getItem(position) !is ImageItem) return
        imagesAdapter.mode = SelectableAdapter.Mode.MULTI
        checklist_item_details_selected_images_bar_widget.start()
        checklist_item_details_selected_images_bar_widget.toggleImageSelection(position)
    }

    private fun onImagesAction(actionId: SelectImagesActionId) {
        // Each selected image's file key is sent as ImagePreviewResult(true, key), the same call
        // the image preview result takes in onActivityResult. Rows that are not images, or have no
        // key, are skipped by mapNotNull. Other action ids are not acted on here.
        if (actionId == SelectImagesActionId.DELETE) {
            imagesAdapter.selectedPositions
                    .mapNotNull { (imagesAdapter.getItem(it) as? ImageItem)?.model?.fileImage?.key }
                    .forEach { key -> presenter.handleImagePreviewResult(ImagePreviewResult(true, key)) }
        }
    }

    /**
     * The adapter and plugin handed out here are the same instances the grid uses.
     */
    override fun getAdapter(): FlexibleAdapter<IFlexible<*>> = imagesAdapter

    override fun getPluginRegistry(): PaginationManagerPlugin = imagesPlugin

    /**
     * Loading is shown with the swipe-refresh spinner.
     */
    override fun setLoadingVisibility(visible: Boolean) = setLoadingVisible(visible)

    /**
     * The image list has no no-more, nothing-found or progress rows, so these three calls do
     * nothing.
     */
    override fun setNoMoreLoadVisibility(visible: Boolean) = Unit

    override fun setNothingFoundVisibility(visible: Boolean) = Unit

    override fun setProgressItemVisibility(visible: Boolean) = Unit

    override fun setImagesSectionVisible(visible: Boolean) = checklist_item_details_images_section_container.visibleOrGone(visible)

    /**
     * The gallery and camera buttons are hidden or shown with visibleOrGone, while the take-photo
     * button uses its own show and hide.
     */
    override fun setAddImagesVisible(visible: Boolean) {
        checklist_item_details_gallery_button.visibleOrGone(visible)
        checklist_item_details_camera_button.visibleOrGone(visible)
        if (visible) checklist_item_details_take_photo_fab.show() else checklist_item_details_take_photo_fab.hide()
    }

    /**
     * Only the enabled state changes here; visibility is set in setAddImagesVisible.
     */
    override fun setImagesEnabled(enabled: Boolean) {
        checklist_item_details_gallery_button.isEnabled = enabled
        checklist_item_details_camera_button.isEnabled = enabled
    }

    override fun clearImagesSelection() = checklist_item_details_selected_images_bar_widget.reset()

    /**
     * Same effect as clearImagesSelection: the selection bar is reset.
     */
    override fun clearSelection() = clearImagesSelection()

    override fun addUploadingImages(items: List<IFlexible<*>>) {
        // The section is made visible first, so new uploads appear even when it was hidden because
        // there were no images.
        setImagesSectionVisible(true)
        imagesPlugin.addItems(items)
    }

    override fun replaceAttachments(items: List<IFlexible<*>>) {
        // Uploading images (from the local blobs) go first, then the images the server has
        imagesPlugin.getCurrentItems().filterIsInstance<ImageItem>()
                .filter { it.model.isLoaderVisible || it.model.filePath != null }
                .forEach { imagesAdapter.removeItem(imagesAdapter.getGlobalPositionOf(it)) }
        // The new items are inserted at indices 0 to n-1, ahead of whatever stayed. Example:
        // current [uploading U, server S], items [A, B]. U is removed, leaving [S]; A goes in at 0
        // and B at 1, giving [A, B, S].
        items.forEachIndexed { index, item -> imagesPlugin.addItem(item, index) }
    }

    override fun scrollToImages() {
        // Posted, so the scroll runs after pending layout, when the container's top reflects the
        // current content.
        checklist_item_details_scroll_view.post {
            checklist_item_details_scroll_view.smoothScrollTo(0, checklist_item_details_images_section_container.top)
        }
    }

    override fun setFileName(name: String) {
        checklist_item_details_file_name.text = name
    }

    override fun setAddNoteVisibility(visible: Boolean) = checklist_item_details_file_name.visibleOrGone(visible)

    override fun showFormatUnsupported(extensions: List<String>, extensionsText: String) {
        // An empty list shows nothing, one extension shows the singular message and more show the
        // plural one.
        when {
            extensions.size == 1 -> alerts.showFormatNotSupportedSnackbar(extensionsText)
            extensions.size > 1 -> alerts.showFormatsNotSupportedSnackbar(extensionsText)
        }
    }
    //endregion

    //region CLICK STREAMS
    override fun getFabClicks(): Observable<Unit> = checklist_item_details_take_photo_fab.filteredClicks()
    /**
     * Each getter wraps one view's clicks with filteredClicks. A view that is hidden or disabled
     * by the render methods produces no clicks.
     */
    override fun getStatusButtonClicks(): Observable<Unit> = checklist_item_details_status_button.filteredClicks()
    override fun getAddCommentButtonClicks(): Observable<Unit> = checklist_item_details_add_comment_button.filteredClicks()
    override fun getEditCommentButtonClicks(): Observable<Unit> = checklist_item_details_edit_comment_button.filteredClicks()
    override fun getRemoveCommentButtonClicks(): Observable<Unit> = checklist_item_details_remove_comment_button.filteredClicks()
    override fun getCommentsSectionClicks(): Observable<Unit> = checklist_item_details_comments_section_label.filteredClicks()
    override fun getAddDescriptionButtonClicks(): Observable<Unit> = checklist_item_details_add_description_button.filteredClicks()
    override fun getEditDescriptionButtonClicks(): Observable<Unit> = checklist_item_details_edit_description_button.filteredClicks()
    override fun getRemoveDescriptionButtonClicks(): Observable<Unit> = checklist_item_details_remove_description_button.filteredClicks()
    override fun getGalleryButtonClicks(): Observable<Unit> = checklist_item_details_gallery_button.filteredClicks()
    override fun getCameraButtonClicks(): Observable<Unit> = checklist_item_details_camera_button.filteredClicks()
    override fun getAssigneeButtonClicks(): Observable<Unit> = checklist_item_details_assignee_button.filteredClicks()
    override fun getDueDateClicks(): Observable<Unit> = checklist_item_details_due_date.filteredClicks()
    override fun getDueDateDeleteButtonClicks(): Observable<Unit> = checklist_item_details_due_date_delete_button.filteredClicks()
    override fun getStartDateClicks(): Observable<Unit> = checklist_item_details_start_date.filteredClicks()
    override fun getStartDateDeleteButtonClicks(): Observable<Unit> = checklist_item_details_start_date_delete_button.filteredClicks()
    override fun getRelatedIssuesShowButtonClicks(): Observable<Unit> = checklist_item_details_related_issues_info.filteredClicks()
    override fun getRelatedIssuesAddButtonClicks(): Observable<Unit> = checklist_item_details_related_issues_add_button.filteredClicks()
    override fun getRelatedTasksShowButtonClicks(): Observable<Unit> = checklist_item_details_related_tasks_info.filteredClicks()
    override fun getRelatedTasksAddButtonClicks(): Observable<Unit> = checklist_item_details_related_tasks_add_button.filteredClicks()
    override fun getRelatedDocumentAddButtonClicks(): Observable<Unit> = checklist_item_details_related_documents_add_button.filteredClicks()
    override fun getRelatedDocumentsShowButtonClicks(): Observable<Unit> = checklist_item_details_related_documents_info.filteredClicks()
    override fun getAddTimeTrackClicks(): Observable<Unit> = checklist_item_details_add_time_track_button.filteredClicks()
    override fun getTimeTrackViewClicks(): Observable<Unit> = checklist_item_details_total_spent_time_label.filteredClicks()
    override fun getEstimationTimeSetSpentTimeClicks(): Observable<Unit> = checklist_item_details_set_total_spent_time_button.filteredClicks()
    override fun getEstimationTimeEditSpentTimeClicks(): Observable<Unit> = checklist_item_details_edit_spent_time_button.filteredClicks()
    override fun getEstimationTimeRemoveSpentTimeClicks(): Observable<Unit> = checklist_item_details_remove_spent_time_button.filteredClicks()
    override fun getEstimationTimeSetPlannedTimeClicks(): Observable<Unit> = checklist_item_details_set_planned_time_button.filteredClicks()
    override fun getEstimationTimeEditPlannedTimeClicks(): Observable<Unit> = checklist_item_details_edit_planned_time_button.filteredClicks()
    override fun getEstimationTimeRemovePlannedTimeClicks(): Observable<Unit> = checklist_item_details_remove_planned_time_button.filteredClicks()
    override fun getProgressEditClicks(): Observable<Unit> = checklist_item_details_edit_progress_button.filteredClicks()
    override fun getPlannedCostEditClicks(): Observable<Unit> = checklist_item_details_edit_planned_cost_button.filteredClicks()
    override fun getActualCostEditClicks(): Observable<Unit> = checklist_item_details_edit_actual_cost_button.filteredClicks()
    override fun getRelevantUrlClicks(): Observable<Unit> = checklist_item_details_relevant_url.filteredClicks()
    override fun getRelevantUrlAddClicks(): Observable<Unit> = checklist_item_details_add_relevant_url_button.filteredClicks()
    override fun getRelevantUrlEditClicks(): Observable<Unit> = checklist_item_details_edit_relevant_url_button.filteredClicks()
    override fun getRelevantUrlRemoveClicks(): Observable<Unit> = checklist_item_details_remove_relevant_url_button.filteredClicks()
    //endregion

    //region RENDERING
    override fun setBusy(busy: Boolean) {
        // true shows the busy overlay but does not start the spinner. false both hides the overlay
        // and stops any pull-to-refresh spinner.
        checklist_item_details_busy.visibleOrGone(busy)
        if (!busy) checklist_item_details_swipe_to_refresh.isRefreshing = false
    }

    override fun setLoadingVisible(visible: Boolean) {
        // The swipe-refresh spinner doubles as the loading indicator for setLoadingVisibility,
        // setRefreshing and showLoading.
        checklist_item_details_swipe_to_refresh.isRefreshing = visible
    }

    override fun setToolbarTitle(title: String) {
        this.title = title
    }

    override fun setToolbarSubtitle(subtitle: String) {
        supportActionBar?.subtitle = subtitle
    }

    override fun setStatus(checklistStatus: ChecklistStatus) {
        // The status button's enabled state is recomputed only in setPermissions and
        // setStatusEnabled. After a status change the button keeps the state it had until one of
        // those runs.
        status = checklistStatus
        checklist_item_details_status_text.text = checklistStatus.localize(resources)
    }

    override fun setPermissions(permissions: ChecklistItemDetailsPermissionsBundle) {
        // Cached first, because availableStatuses on the next line reads it. The button is enabled
        // only when the cached status has at least one allowed transition.
        this.permissions = permissions
        checklist_item_details_status_button.isEnabled = availableStatuses().isNotEmpty()
        checklist_item_details_assignee_button.isEnabled = permissions.canChangeAssignee
        checklist_item_details_edit_progress_button.visibleOrGone(permissions.canChangeProgress)
        checklist_item_details_progress_label.visibleOrGone(permissions.canViewProgress)
        checklist_item_details_progress.visibleOrGone(permissions.canViewProgress)
        checklist_item_details_progress_text.visibleOrGone(permissions.canViewProgress)
        checklist_item_details_edit_planned_cost_button.visibleOrGone(permissions.canEditPlannedCostValue)
        checklist_item_details_edit_actual_cost_button.visibleOrGone(permissions.canEditActualCostValue)
        checklist_item_details_related_issues_add_button.visibleOrGone(permissions.canAssignIssue)
        checklist_item_details_related_tasks_add_button.visibleOrGone(permissions.canAssignTasks)
        checklist_item_details_related_documents_add_button.visibleOrGone(permissions.canAddFile)
        // Who may add images may also delete them from the selection bar
        checklist_item_details_selected_images_bar_widget.setDeleteActionVisible(permissions.canAddImage)
        // The add buttons are disabled rather than hidden. Their visibility follows the text,
        // which setRelevantUrlText, setDescription and setCommentText decide.
        checklist_item_details_add_relevant_url_button.isEnabled = permissions.canEditRelevantURL
        checklist_item_details_edit_relevant_url_button.visibleOrGone(permissions.canEditRelevantURL)
        checklist_item_details_remove_relevant_url_button.visibleOrGone(permissions.canEditRelevantURL)
        checklist_item_details_add_description_button.isEnabled = permissions.canEditDescription
        checklist_item_details_edit_description_button.visibleOrGone(permissions.canEditDescription)
        checklist_item_details_remove_description_button.visibleOrGone(permissions.canEditDescription)
        checklist_item_details_add_comment_button.isEnabled = permissions.canEditComment
        checklist_item_details_edit_comment_button.visibleOrGone(permissions.canEditComment)
        checklist_item_details_remove_comment_button.visibleOrGone(permissions.canEditComment)
        // Re-runs onPrepareOptionsMenu so the edit, move and delete items follow the new
        // permissions.
        invalidateOptionsMenu()
    }

    override fun setCompletedInfoText(text: String) {
        checklist_item_details_completed_by.text = text
        // Blank text hides the line.
        checklist_item_details_completed_by.visibleOrGone(text.isNotBlank())
    }

    override fun setVerifiedInfoText(text: String) {
        checklist_item_details_verified_by.text = text
        checklist_item_details_verified_by.visibleOrGone(text.isNotBlank())
    }

    override fun setContentVisible(visible: Boolean) = checklist_item_details_content.visibleOrGone(visible)

    override fun setEmptyStateVisible(visible: Boolean) = checklist_item_details_empty_state.visibleOrGone(visible)

    override fun showUser(user: SimpleUser?) {
        // No user shows the no-assignee placeholder.
        checklist_item_details_assignee_name.text = user?.displayName ?: getString(R.string.checklist_item_details_no_assignee)
    }

    override fun setDescription(text: String?) {
        // Example: null or blank text hides the description and the edit and remove buttons and
        // shows add. Text "x" with canEditDescription true shows the description with edit and
        // remove, and hides add. While permissions are still null, null == true is false, so edit
        // and remove stay hidden.
        checklist_item_details_description.text = text ?: ""
        checklist_item_details_description.visibleOrGone(!text.isNullOrBlank())
        checklist_item_details_add_description_button.visibleOrGone(text.isNullOrBlank())
        checklist_item_details_edit_description_button.visibleOrGone(!text.isNullOrBlank() && permissions?.canEditDescription == true)
        checklist_item_details_remove_description_button.visibleOrGone(!text.isNullOrBlank() && permissions?.canEditDescription == true)
    }

    override fun setCommentText(text: String?) {
        // Follows the same rules as setDescription, gated on canEditComment.
        checklist_item_details_comment.text = text ?: ""
        checklist_item_details_comment.visibleOrGone(!text.isNullOrBlank())
        checklist_item_details_add_comment_button.visibleOrGone(text.isNullOrBlank())
        checklist_item_details_edit_comment_button.visibleOrGone(!text.isNullOrBlank() && permissions?.canEditComment == true)
        checklist_item_details_remove_comment_button.visibleOrGone(!text.isNullOrBlank() && permissions?.canEditComment == true)
    }

    override fun setStartDateButtonText(text: String) {
        checklist_item_details_start_date.text = text
    }

    override fun setStartDateVisible(visible: Boolean) {
        // The label and the date button are shown or hidden together.
        checklist_item_details_start_date_label.visibleOrGone(visible)
        checklist_item_details_start_date.visibleOrGone(visible)
    }

    override fun setStartDateDeleteVisible(visible: Boolean) = checklist_item_details_start_date_delete_button.visibleOrGone(visible)

    override fun setStartDateEnabled(enabled: Boolean) {
        checklist_item_details_start_date.isEnabled = enabled
    }

    override fun setDueDateButtonText(text: String) {
        checklist_item_details_due_date.text = text
    }

    override fun setDueDateVisible(visible: Boolean) {
        checklist_item_details_due_date_label.visibleOrGone(visible)
        checklist_item_details_due_date.visibleOrGone(visible)
    }

    override fun setDueDateDeleteVisible(visible: Boolean) = checklist_item_details_due_date_delete_button.visibleOrGone(visible)

    override fun setDueDateEnabled(enabled: Boolean) {
        checklist_item_details_due_date.isEnabled = enabled
    }

    override fun setRelevantUrlText(text: String) {
        // A blank URL hides the link and shows add. Whether add can be pressed was set in
        // setPermissions.
        checklist_item_details_relevant_url.text = text
        checklist_item_details_relevant_url.visibleOrGone(text.isNotBlank())
        checklist_item_details_add_relevant_url_button.visibleOrGone(text.isBlank())
    }

    override fun setIssueCount(count: Int) {
        // count picks the plural form and also fills the placeholder. Example: 1 gives the
        // singular text with "1".
        checklist_item_details_related_issues_info.text = resources.getQuantityString(R.plurals.checklist_item_details_related_issues, count, count)
    }

    override fun setRelatedTasks(details: ChecklistItemDetails) {
        // A null count is shown as 0.
        val count = details.relatedTasksCount ?: 0
        checklist_item_details_related_tasks_info.text = resources.getQuantityString(R.plurals.checklist_item_details_related_tasks, count, count)
        // Visibility comes from the details' own permissions bundle, not the cached one. A null
        // bundle hides the tasks label and info.
        val canView = details.permissionsBundle?.canViewRelatedTasks ?: false
        checklist_item_details_related_tasks_label.visibleOrGone(canView)
        checklist_item_details_related_tasks_info.visibleOrGone(canView)
    }

    override fun setRelatedDocumentsFolder(folder: RelatedDocumentsFolder?) {
        relatedDocumentsFolder = folder
        // With no folder, the info shows the no-related-documents text.
        checklist_item_details_related_documents_info.text = folder?.title ?: getString(R.string.checklist_item_details_no_related_documents)
    }

    override fun setCommentsSection(details: ChecklistItemDetails) {
        // The comments section is shown only for an item that has an id.
        checklist_item_details_comments_section_label.visibleOrGone(details.id != null)
    }

    override fun setTimeTrackVisible(visible: Boolean) {
        checklist_item_details_add_time_track_button.visibleOrGone(visible)
        checklist_item_details_total_spent_time_label.visibleOrGone(visible)
        checklist_item_details_total_spent_time_hours.visibleOrGone(visible)
    }

    override fun applyTimeTrack(timeTrack: ChecklistTimeTrackModel?) {
        // A null track, or null text, clears the spent hours. The planned hours, though, keep
        // their current text when hoursPlannedText is null.
        checklist_item_details_total_spent_time_hours.text = timeTrack?.hoursSpentText ?: ""
        checklist_item_details_planned_time_hours.text = timeTrack?.hoursPlannedText ?: checklist_item_details_planned_time_hours.text
    }

    override fun setPlannedTimeVisible(visible: Boolean) {
        checklist_item_details_planned_time_label.visibleOrGone(visible)
        checklist_item_details_planned_time_hours.visibleOrGone(visible)
    }

    override fun setSpentTimeVisible(visible: Boolean) {
        checklist_item_details_spent_time_label.visibleOrGone(visible)
        checklist_item_details_spent_time_hours.visibleOrGone(visible)
    }

    override fun setSetPlannedTimeVisible(visible: Boolean) = checklist_item_details_set_planned_time_button.visibleOrGone(visible)

    override fun setEditPlannedTimeVisible(visible: Boolean) {
        // Edit and remove always appear together.
        checklist_item_details_edit_planned_time_button.visibleOrGone(visible)
        checklist_item_details_remove_planned_time_button.visibleOrGone(visible)
    }

    override fun setSetSpentTimeVisible(visible: Boolean) = checklist_item_details_set_total_spent_time_button.visibleOrGone(visible)

    override fun setEditSpentTimeVisible(visible: Boolean) {
        checklist_item_details_edit_spent_time_button.visibleOrGone(visible)
        checklist_item_details_remove_spent_time_button.visibleOrGone(visible)
    }

    override fun setPlannedTimeText(text: String) {
        checklist_item_details_planned_time_hours.text = text
    }

    override fun setSpentTimeText(text: String) {
        checklist_item_details_spent_time_hours.text = text
    }

    override fun setProgressValue(progress: Int) {
        checklist_item_details_progress.progress = progress
        // The percentage text is formatted from the string resource, with progress as its
        // argument.
        checklist_item_details_progress_text.text = getString(R.string.checklist_item_details_progress_value, progress)
    }

    override fun setPlannedCostCurrency(currencyCode: String) {
        checklist_item_details_planned_cost_label.text = getString(R.string.checklist_item_details_planned_cost, currencyCode)
    }

    override fun setPlannedCost(value: Double?) {
        // Cached for showPlannedCostDialog. A null value shows empty text; any other value is
        // formatted by presenter.formatAmount.
        plannedCost = value
        checklist_item_details_planned_cost_value.text = value?.let { presenter.formatAmount(it) } ?: ""
    }

    override fun setPlannedCostVisible(visible: Boolean) {
        // The label follows only the permission; the value needs both visible and the permission.
        // Example: visible false and canView true shows the label but not the value. With no
        // permissions yet, both are hidden.
        val canView = permissions?.canViewPlannedCostValue ?: false
        checklist_item_details_planned_cost_label.visibleOrGone(canView)
        checklist_item_details_planned_cost_value.visibleOrGone(visible && canView)
    }

    override fun setActualCostCurrency(currencyCode: String) {
        checklist_item_details_actual_cost_label.text = getString(R.string.checklist_item_details_actual_cost, currencyCode)
    }

    override fun setActualCost(value: Double?) {
        actualCost = value
        checklist_item_details_actual_cost_value.text = value?.let { presenter.formatAmount(it) } ?: ""
    }

    override fun setActualCostVisible(visible: Boolean) {
        val canView = permissions?.canViewActualCostValue ?: false
        checklist_item_details_actual_cost_label.visibleOrGone(canView)
        checklist_item_details_actual_cost_value.visibleOrGone(visible && canView)
    }

    override fun setFavorite(b: Boolean) {
        // Both favorite setters re-prepare the menu so the add and remove items swap.
        isFavorite = b
        invalidateOptionsMenu()
    }

    override fun setFavoritesVisible(visible: Boolean) {
        favoritesVisible = visible
        invalidateOptionsMenu()
    }

    override fun notifyFavoritesUpdated() = alerts.showAddedToFavoritesMessage()

    override fun notifyRemovedFromFavorites() = alerts.showRemovedFromFavoritesMessage()
    //endregion

    //region PICKERS AND DIALOGS
    /**
     * The statuses the item may move to from its current one, by the same rules as the status
     * pop-up of the checklist items list.
     */
    private fun availableStatuses(): List<ChecklistStatus> {
        // Example: COMPLETE with canOpen false, canReject true, canSetInProgressStatus false and
        // canVerify true gives [INCOMPLETE, IN_PROGRESS, VERIFIED]. The list order is the order
        // the picker shows.
        val bundle = permissions ?: return emptyList()
        return when (status) {
            // takeIf returns null when the permission is false, and listOfNotNull drops it. An
            // item with no granted transitions therefore gets an empty list.
            ChecklistStatus.IRRELEVANT -> listOfNotNull(ChecklistStatus.INCOMPLETE.takeIf { bundle.canEnable })
            ChecklistStatus.INCOMPLETE -> listOfNotNull(
                    ChecklistStatus.IRRELEVANT.takeIf { bundle.canDisable },
                    ChecklistStatus.IN_PROGRESS.takeIf { bundle.canSetInProgressStatus },
                    ChecklistStatus.COMPLETE.takeIf { bundle.canComplete })
            ChecklistStatus.IN_PROGRESS -> listOfNotNull(
                    ChecklistStatus.INCOMPLETE.takeIf { bundle.canOpen || bundle.canReject },
                    ChecklistStatus.COMPLETE.takeIf { bundle.canComplete })
            ChecklistStatus.COMPLETE -> listOfNotNull(
                    ChecklistStatus.INCOMPLETE.takeIf { bundle.canOpen || bundle.canReject },
                    ChecklistStatus.IN_PROGRESS.takeIf { bundle.canSetInProgressStatus || bundle.canReject },
                    ChecklistStatus.VERIFIED.takeIf { bundle.canVerify })
            ChecklistStatus.VERIFIED -> listOfNotNull(ChecklistStatus.COMPLETE.takeIf { bundle.canUnverify })
            ChecklistStatus.UNKNOWN -> emptyList()
        }
    }

    override fun showStatusPicker() {
        // Computed again when the picker opens, from the current cached status. The tapped index
        // maps back into this same list, so the labels and the statuses stay aligned.
        val statuses = availableStatuses()
        if (statuses.isEmpty()) return
        AlertDialog.Builder(this)
                .setTitle(R.string.checklist_item_details_change_status)
                .setItems(statuses.map { it.localize(resources) }.toTypedArray()) { _, which ->
                    presenter.handleStatusChange(statuses[which])
                }
                .setNegativeButton(R.string.dialog_cancel, null)
                .show()
    }

    /**
     * The variants without arguments open the picker at 0 h 0 min.
     */
    override fun showSpentTimePicker() = showSpentTimePicker(0.0, 0.0)

    override fun showSpentTimePicker(hours: Double, minutes: Double) {
        // Fractions are cut off by toInt. Example: hours 1.9 opens at 1. The chosen hours and
        // minutes go to setEstimate, tagged with the estimate type.
        TimePickerDialog2.showTimePicker(this, hours.toInt(), minutes.toInt(), getString(R.string.checklist_item_details_spent_time)) { h, m ->
            presenter.setEstimate(h, m, EstimateTimeType.SPENT_TIME)
        }
    }

    override fun showPlannedTimePicker() = showPlannedTimePicker(0.0, 0.0)

    override fun showPlannedTimePicker(hours: Double, minutes: Double) {
        TimePickerDialog2.showTimePicker(this, hours.toInt(), minutes.toInt(), getString(R.string.checklist_item_details_planned_time)) { h, m ->
            presenter.setEstimate(h, m, EstimateTimeType.PLANNED_TIME)
        }
    }

    override fun showProgressPicker(progress: Int) {
        // The seek bar runs from 0 to 100 and starts at the current progress. Its value is read
        // only on OK; cancel discards it.
        val seekBar = SeekBar(this).apply {
            max = 100
            this.progress = progress
        }
        AlertDialog.Builder(this)
                .setTitle(R.string.checklist_item_details_progress)
                .setView(seekBar)
                .setPositiveButton(R.string.dialog_ok) { _, _ -> presenter.updateProgress(seekBar.progress) }
                .setNegativeButton(R.string.dialog_cancel, null)
                .show()
    }

    override fun showPlannedCostDialog() {
        // Opens prefilled with the cached cost, or 0.0. A null value from the dialog is sent as
        // 0.0. Example: plannedCost null opens at 0.0, and clearing the field sends 0.0.
        CostDialog.showCostDialog(this, getString(R.string.checklist_item_details_planned_cost_title), plannedCost ?: 0.0) { value ->
            presenter.updatePlannedCost(value ?: 0.0)
        }
    }

    override fun showActualCostDialog() {
        CostDialog.showCostDialog(this, getString(R.string.checklist_item_details_actual_cost_title), actualCost ?: 0.0) { value ->
            presenter.updateActualCost(value ?: 0.0)
        }
    }

    override fun showCreateRelatedFolderDialog() {
        // The folder is created only after OK.
        AlertDialog.Builder(this)
                .setMessage(R.string.checklist_item_details_create_related_folder_message)
                .setPositiveButton(R.string.dialog_ok) { _, _ -> presenter.createRelatedFolder() }
                .setNegativeButton(R.string.dialog_cancel, null)
                .show()
    }

    override fun showRelatedIssuesBottomSheet() {
        AlertDialog.Builder(this)
                .setItems(arrayOf(getString(R.string.checklist_item_details_create_issue), getString(R.string.checklist_item_details_pick_issue))) { _, which ->
                    if (which == 0) presenter.openCreateIssue() else presenter.openIssuesPicker()
                }
                .show()
    }

    override fun showRelatedDocumentsBottomSheet() {
        AlertDialog.Builder(this)
                .setItems(arrayOf(getString(R.string.checklist_item_details_link_document), getString(R.string.checklist_item_details_create_documents))) { _, which ->
                    if (which == 0) presenter.openDocumentPicker() else presenter.openCreateDocuments()
                }
                .show()
    }

    override fun showDatePicker(initialDate: DateTime?, minDate: DateTime?, maxDate: DateTime?, callback: (DateTime) -> Unit) {
        // No initial date opens on today.
        val date = initialDate ?: DateTime.now()
        // DatePicker months start at 0 and Joda months at 1, hence the -1 and the +1. Example:
        // March is monthOfYear 3, which the picker shows as 2 and returns as 2, giving DateTime
        // month 3 at midnight in the default zone.
        android.app.DatePickerDialog(this, { _, year, month, day ->
            callback(DateTime(year, month + 1, day, 0, 0))
        }, date.year, date.monthOfYear - 1, date.dayOfMonth).apply {
            // Limits are applied only when given, as epoch millis.
            minDate?.let { datePicker.minDate = it.millis }
            maxDate?.let { datePicker.maxDate = it.millis }
        }.show()
    }

    override fun showTextDialog(title: String, text: String, multiline: Boolean, callback: (String) -> Unit) {
        val input = EditText(this).apply {
            setText(text)
            // Multiline allows line breaks; otherwise the input is single-line with sentence
            // capitals. The callback gets the text only on OK.
            inputType = if (multiline) InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        }
        AlertDialog.Builder(this)
                .setTitle(title)
                .setView(input)
                .setPositiveButton(R.string.dialog_ok) { _, _ -> callback(input.text.toString()) }
                .setNegativeButton(R.string.dialog_cancel, null)
                .show()
    }

    override fun showDeleteDialog(callback: () -> Unit) {
        // The callback runs only on OK; cancel or dismiss does nothing.
        AlertDialog.Builder(this)
                .setMessage(R.string.checklist_item_details_archive_message)
                .setPositiveButton(R.string.dialog_ok) { _, _ -> callback() }
                .setNegativeButton(R.string.dialog_cancel, null)
                .show()
    }

    override fun showConfirmDialog(callback: () -> Unit) {
        // Shown before going on with an issue; the callback runs only on OK.
        AlertDialog.Builder(this)
                .setMessage(R.string.checklist_item_details_issue_already_assigned_message)
                .setPositiveButton(R.string.dialog_ok) { _, _ -> callback() }
                .setNegativeButton(R.string.dialog_cancel, null)
                .show()
    }

    override fun openMoveScreen(bundle: MoveChecklistNodeBundle) = MoveChecklistNodeFragment.start(this, bundle)

    override fun goToAddRelevantUrl() = goToEditRelevantUrl(EditTextBundle("https://", EditTextType.CHECKLIST_RELEVANT_URL))

    /**
     * Opened outside the app through goToWebBrowser.
     */
    override fun openUrl(uri: Uri) = goToWebBrowser(uri.toString())
    //endregion

    //region CONTRACT MEMBERS THIS SCREEN DOES NOT SHOW
    override fun backClicks(): Observable<Unit> = Observable.never()
    /**
     * These streams never emit, so whatever subscribes to them gets no events. Most setters in
     * this group ignore their argument.
     */
    override fun backPressClicks(): Observable<Unit> = Observable.never()
    override fun checkInClicks(): Observable<Unit> = Observable.never()
    override fun deleteConfirmClicks(): Observable<Unit> = Observable.never()
    override fun refreshClicks(): Observable<Unit> = Observable.never()
    override fun retryClicks(): Observable<Unit> = Observable.never()
    override fun signClicks(): Observable<Unit> = Observable.never()
    override fun signatureClicks(): Observable<Unit> = Observable.never()
    override fun sortClicks(): Observable<Unit> = Observable.never()
    override fun statusClicks(): Observable<Unit> = Observable.never()
    override fun submitClicks(): Observable<Unit> = Observable.never()
    override fun trackTimeClicks(): Observable<Unit> = Observable.never()
    override fun verifyClicks(): Observable<Unit> = Observable.never()
    override fun deleteItemClicks(): Observable<Unit> = Observable.never()
    override fun commentClicks(): Observable<Unit> = Observable.never()
    override fun addDocumentClicks(): Observable<Unit> = Observable.never()
    override fun photoAddClicks(): Observable<Unit> = Observable.never()
    override fun photoClicks(): Observable<Unit> = Observable.never()
    override fun linkClicks(): Observable<Unit> = Observable.never()
    override fun shareClicks(): Observable<Unit> = Observable.never()
    override fun moveClicks(): Observable<Unit> = Observable.never()
    override fun editClicks(): Observable<Unit> = Observable.never()
    override fun issueClicks(): Observable<Unit> = Observable.never()
    override fun dateClicks(): Observable<Unit> = Observable.never()
    override fun reopenClicks(): Observable<Unit> = Observable.never()
    override fun checklistStatusClicks(): Observable<Unit> = Observable.never()
    override fun saveClicks(): Observable<Unit> = Observable.never()
    override fun titleClicks(): Observable<Unit> = Observable.never()
    override fun completeClicks(): Observable<Unit> = Observable.never()
    override fun descriptionClicks(): Observable<Unit> = Observable.never()
    override fun issueCountClicks(): Observable<Unit> = Observable.never()
    override fun checklistClicks(): Observable<Unit> = Observable.never()
    override fun closeClicks(): Observable<Unit> = Observable.never()
    override fun documentClicks(): Observable<Unit> = Observable.never()
    override fun noteClicks(): Observable<Unit> = Observable.never()
    override fun assigneeClicks(): Observable<Unit> = Observable.never()
    override fun addIssueClicks(): Observable<Unit> = Observable.never()
    override fun setAddButtonEnabled(enabled: Boolean) = Unit
    override fun setCompleteVisible(visible: Boolean) = Unit
    override fun setCount(integer: Int?) = Unit
    override fun setDateEnabled(enabled: Boolean) = Unit
    override fun setDateVisible(visible: Boolean) = Unit
    override fun setVerified(verified: Boolean) = Unit
    override fun setRefreshEnabled(enabled: Boolean) = Unit
    override fun setActionsVisible(visible: Boolean) = Unit
    override fun setTitleEnabled(enabled: Boolean) = Unit
    override fun setEditable(editable: Boolean) = Unit
    override fun setIrrelevantVisible(visible: Boolean) = Unit
    override fun setIssuesVisible(visible: Boolean) = Unit
    override fun setLocked(locked: Boolean) = Unit
    /**
     * A few contract members forward to this screen's own methods, as setRefreshing, setSubtitle
     * and setTitle2 do.
     */
    override fun setRefreshing(refreshing: Boolean) = setLoadingVisible(refreshing)
    override fun setRequired(required: Boolean) = Unit
    override fun setSubmitEnabled(enabled: Boolean) = Unit
    override fun showKeyboard() = Unit
    override fun setSubmitVisible(visible: Boolean) = Unit
    override fun hideDialog() = Unit
    /**
     * Redraws every row of the image grid.
     */
    override fun refreshList() = imagesAdapter.notifyDataSetChanged()
    override fun setProgressVisible(visible: Boolean) = Unit
    override fun setEstimatedHours(value: Double?) = Unit
    override fun setActualHours(value: Double?) = Unit
    override fun setSelectedIndex(index: Int) = Unit
    override fun closeDialog() = Unit
    override fun setSubtitle(text: String) = setToolbarSubtitle(text)
    override fun setDateText(text: String) = Unit
    override fun setChecked(checked: Boolean) = Unit
    override fun setStatusText(text: String?) = Unit
    override fun setIconRes(res: Int) = Unit
    override fun setDeleteVisible(visible: Boolean) = Unit
    override fun setDeleteEnabled(enabled: Boolean) = Unit
    override fun setFooterVisible(visible: Boolean) = Unit
    override fun setDocumentsVisible(visible: Boolean) = Unit
    override fun setDocumentsEnabled(enabled: Boolean) = Unit
    override fun setCommentVisible(visible: Boolean) = Unit
    override fun setCommentEnabled(enabled: Boolean) = Unit
    override fun setTimeEnabled(enabled: Boolean) = Unit
    override fun setHeaderVisible(visible: Boolean) = Unit
    override fun setFooterText(text: String) = Unit
    override fun setCheckable(checkable: Boolean) = Unit
    override fun setMoveVisible(visible: Boolean) = Unit
    override fun setEditVisible(visible: Boolean) = Unit
    override fun setTimeVisible(visible: Boolean) = Unit
    override fun setIssueEnabled(enabled: Boolean) = Unit
    override fun setSelected(selected: Boolean) = Unit
    override fun setHeaderText(headerText: String) = Unit
    override fun setTitle2(headerText: String) = setToolbarTitle(headerText)
    override fun setMenuVisible(visible: Boolean) = Unit
    override fun hideKeyboard() = hideSoftInput()
    override fun setNote(text: String) = Unit
    override fun setNoteEnabled(enabled: Boolean) = Unit
    override fun showLoading() = setLoadingVisible(true)
    override fun setCompanyName(text: String) = Unit
    /**
     * Writes raw text to the same view showUser fills, so whichever of the two runs last is shown.
     */
    override fun setAssignee(text: String) {
        checklist_item_details_assignee_name.text = text
    }
    override fun setAssigneeVisible(visible: Boolean) = Unit
    override fun setSignatureEnabled(enabled: Boolean) = Unit
    override fun setSignatureVisible(visible: Boolean) = Unit
    override fun showError(text: String?) {
        // Null text shows nothing.
        text?.let { alerts.showSnackbar(it) }
    }
    override fun finishView() = finishNormally()
    override fun setPhotoVisible(visible: Boolean) = Unit
    override fun setPhotoEnabled(enabled: Boolean) = Unit
    override fun setTimeText(text: String) = Unit
    override fun setSaveVisible(visible: Boolean) = Unit
    override fun setSaveEnabled(enabled: Boolean) = Unit
    override fun setErrorVisible(b: Boolean) = Unit
    /**
     * Passes the image Uri to openUrl, so it opens in the browser.
     */
    override fun showImage(uri: Uri) = openUrl(uri)
    override fun setNoteVisible(b: Boolean) = Unit
    override fun setExpanded(b: Boolean) = Unit
    /**
     * Overrides the enabled state worked out in setPermissions until setPermissions runs again.
     */
    override fun setStatusEnabled(b: Boolean) {
        checklist_item_details_status_button.isEnabled = b
    }
    override fun setProgressVisible2(b: Boolean) = Unit
    override fun setHint(invalid: String) = Unit
    override fun setReadOnly(b: Boolean) = Unit
    override fun setCheckedState(b: Boolean) = Unit
    override fun setVisibleState(b: Boolean) = Unit
    override fun setLinkVisible(visible: Boolean) = Unit
    override fun setShareVisible(visible: Boolean) = Unit
    /**
     * Ignored; time estimates go through the time pickers and presenter.setEstimate.
     */
    override fun setEstimateTime(month: Int, day: Int, type: EstimateTimeType) = Unit
    //endregion
}
