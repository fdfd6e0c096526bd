/*
 * Lets the user edit one task while a presenter drives the screen through EditTaskView. The
 * activity exposes click and text streams (the observe* members) for the presenter to subscribe
 * to, and setters for it to call to fill the form, switch controls and open dialogs. The widget
 * that each member touches is given by its body, which may not match its name. The canSave field
 * is shared state: setSaveButtonEnabled writes it, onPrepareOptionsMenu reads it to enable Save,
 * and onBackPressed reads it to choose between asking the presenter and leaving at once. Results
 * from launched screens come back through onActivityResult and go to the presenter by request
 * code, while images go through a pagination plugin over a three-column grid.
 */
package no.sylador.presentation.task.edit_task

import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import com.jakewharton.rxbinding3.widget.textChanges
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.Observable
import java.io.File
import kotlinx.android.synthetic.main.activity_edit_task.*
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.filteredClicks
import no.sylador.core.extensions.hideSoftInput
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.extensions.visibleOrGone
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.domain.repository.issues.model.issue.IssueStatus
import no.sylador.domain.repository.tasks.model.ChecklistItemResourceData
import no.sylador.domain.repository.tasks.model.FormInstanceResourceData
import no.sylador.domain.repository.tasks.model.IssueResourceData
import no.sylador.domain.repository.tasks.model.Task
import no.sylador.domain.repository.tasks.model.TaskStatus
import no.sylador.presentation.assignee_picker.AssigneePickerResult
import no.sylador.presentation.gallery.ImagesGalleryResult
import no.sylador.presentation.project_documents.document_browser.DocumentPickerResult
import no.sylador.presentation.project_documents.document_preview.image_preview.ImagePreviewResult
import no.sylador.presentation.task.DueDateHintType
import no.sylador.util.flexible_adapter.item.image_item.ImageItem
import no.sylador.util.plugins.PaginationManagerPlugin
import no.sylador.util.plugins.PaginationManagerPluginImpl
import org.joda.time.DateTime

/**
 * Edits one task: title, due date (with today / tomorrow shortcuts), assignee, its images and
 * related documents, and opens the resource the task belongs to. The streams of EditTaskView are
 * bound to the buttons that start what the presenter does with each of them.
 */
class EditTaskActivity : MvpAppCompatActivity<EditTaskView, EditTaskBundle, EditTaskPresenter>(),
    EditTaskView,
    FlexibleAdapter.OnItemClickListener {

    /**
     * Holds the task images. getAdapter also exposes it, and imagesPlugin wraps it; all inserts go
     * through imagesPlugin.
     */
    private val imagesAdapter = FlexibleAdapter<IFlexible<*>>(null)

    /**
     * Built lazily because it reads task_images_recycler_view, so it must not be touched before
     * the layout is in place.
     */
    private val imagesPlugin: PaginationManagerPlugin by lazy {
        PaginationManagerPluginImpl(imagesAdapter, task_images_recycler_view)
    }

    /**
     * Mirrors whether Save is enabled. It starts false, so the menu item starts disabled and back
     * leaves without asking until the presenter enables saving.
     */
    private var canSave = false

    override val layoutResId: Int? = R.layout.activity_edit_task

    override fun inject() {
        DaggerEditTaskActivityInjector.builder()
            .setComponent(App.appComponent)
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbarWithUpNavigation(toolbar)
        imagesAdapter.mItemClickListener = this
        // Three images per row.
        task_images_recycler_view.layoutManager = GridLayoutManager(this, 3)
        task_images_recycler_view.adapter = imagesAdapter
        task_details_chat_button.setOnClickListener { presenter.openComments() }
        // The custom date button goes through the presenter instead of opening a picker directly.
        task_details_due_date_custom.setOnClickListener { presenter.onDatePickerRequested() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_edit_task, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // If the menu has no such item, nothing happens; otherwise Save follows canSave, which
        // invalidateOptionsMenu re-applies.
        menu.findItem(R.id.action_save_task)?.isEnabled = canSave
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.action_save_task -> {
                // The keyboard is closed before the save starts.
                hideSoftInput()
                presenter.saveTask()
            }
            R.id.action_upload_queue -> presenter.openUploadQueue()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onBackPressed() {
        // With a savable edit pending, back goes to the presenter instead of closing; otherwise
        // the screen finishes with a canceled result at once.
        if (canSave) presenter.onDiscardRequested() else finishWithCanceledResult()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are processed. Each branch reads its own extras key and casts it
        // with as?, so a missing or wrongly typed extra reaches the presenter as null.
        if (resultCode != RESULT_OK) return
        val extras = data?.extras
        when (requestCode) {
            140 -> presenter.onAssigneePicked(extras?.getSerializable("KEY_ASSIGNEE_PICKER_RESULT") as? AssigneePickerResult)
            1188 -> presenter.linkDocument(extras?.getSerializable("KEY_DOCUMENT_PICKER_RESULT") as? DocumentPickerResult)
            120 -> presenter.onImagePreviewResult(extras?.getSerializable("KEY_IMAGE_PREVIEW_RESULT") as? ImagePreviewResult)
            1200 -> presenter.onGalleryResult(extras?.getSerializable("KEY_SWIPE_GALLERY_RESULT") as? ImagesGalleryResult)
            // The File extra becomes a file Uri; if it is missing, the presenter is not called at
            // all, unlike the branches above, which pass null.
            102 -> (extras?.getSerializable("KEY_CAMERA_RESULT") as? File)?.let { presenter.onPhotoTaken(Uri.fromFile(it)) }
            // These hand over the whole Intent rather than one extra, and data may be null here.
            98, 99 -> presenter.handlePickedIntent(data)
            // These codes only reload the screen; any code not listed is ignored.
            107, 116, 118 -> presenter.requestRefresh(true)
        }
    }

    override fun onItemClick(view: View?, position: Int): Boolean {
        // The position is passed along with the item; a non-ImageItem at that position arrives as
        // null.
        presenter.openSwipeGallery(position, imagesAdapter.getItem(position) as? ImageItem)
        return true
    }

    //region STREAMS
    override fun observeTextChanges(): Observable<String> = task_details_title_edit_text.textChanges().map { it.toString() }

    /** Opens the task's project. */
    override fun observeDocumentClicks(): Observable<Unit> = task_details_project_info_button.filteredClicks()

    /**
     * showDatePicker performs a click on this same field.
     */
    override fun observeDateClicks(): Observable<Unit> = task_details_due_date_edit_text.filteredClicks()

    /** Opens the issue, checkpoint or form the task belongs to. */
    override fun observeIssueClicks(): Observable<Unit> = task_details_related_resource_container.filteredClicks()

    /** Clears the due date. */
    override fun observeDeleteClicks(): Observable<Unit> = task_details_due_date_delete_button.filteredClicks()

    /** Opens the assignee picker. */
    override fun observeRemoveClicks(): Observable<Unit> = task_details_assignee_button.filteredClicks()

    /**
     * The today and tomorrow shortcuts merge into one stream, and each click is mapped to its
     * DueDateHintType.
     */
    override fun observeDueDateHint(): Observable<DueDateHintType> = Observable.merge(
        task_details_due_date_today.filteredClicks().map { DueDateHintType.TODAY },
        task_details_due_date_tommorow.filteredClicks().map { DueDateHintType.TOMORROW }
    )

    /** Picks images from the gallery. */
    override fun observeAttachClicks(): Observable<Unit> = task_details_gallery_button.filteredClicks()

    /** Takes a photo. */
    override fun observeBackClicks(): Observable<Unit> = task_details_camera_button.filteredClicks()

    /** Takes a photo. */
    override fun observeStatusClicks(): Observable<Unit> = task_details_take_photo_fab.filteredClicks()

    /** Adds related documents (or offers to create the related folder first). */
    override fun observeCancelClicks(): Observable<Unit> = task_details_related_documents_add_button.filteredClicks()

    /** Browses the related documents folder. */
    override fun observeSaveClicks(): Observable<Unit> = task_details_related_documents_button.filteredClicks()
    //endregion

    //region TASK
    override fun setTask(task: Task) {
        // A task without resource data hides the related-resource row, so observeIssueClicks can
        // only fire for tasks that have one.
        task_details_related_resource_container.visibleOrGone(task.resource?.resourceData != null)
        // Uses the folder's title when a folder exists, else the default label.
        task_details_related_documents_button.text = task.relatedDocumentsFolder?.title
            ?: getString(R.string.edit_task_related_documents)
    }

    override fun setEditTaskEnabled(enabled: Boolean) {
        task_details_title_edit_text.isEnabled = enabled
        task_details_assignee_button.isEnabled = enabled
        task_details_due_date_edit_text.isEnabled = enabled
        task_details_due_date_today.isEnabled = enabled
        task_details_due_date_tommorow.isEnabled = enabled
        task_details_due_date_custom.isEnabled = enabled
    }

    override fun setStatus(status: TaskStatus?) {
        // Shows the enum constant's name; a null status empties the field.
        task_details_status.text = status?.name ?: ""
    }

    override fun setResourceName(name: String) {
        task_details_project.text = name
    }

    override fun setDescription(description: String) {
        // Calls setText only when the text differs. When the presenter echoes back the current
        // text, this avoids resetting the cursor and re-emitting the same value through
        // observeTextChanges.
        if (task_details_title_edit_text.text.toString() != description) task_details_title_edit_text.setText(description)
    }

    override fun showDialogTitle(title: String) {
        task_details_comment.text = title
    }

    /** Called when the task has no comment: the comment row is hidden. */
    override fun showDiscardDialog() {
        task_details_comment.visibleOrGone(false)
    }

    override fun setHint(hint: String) {
        task_details_assignee.text = hint
    }

    override fun setAssigneeLabel(label: String) {
        task_details_assignee_label.text = label
    }

    override fun setAssignedBy(assignedBy: String?) {
        task_details_assigned_by.text = assignedBy ?: ""
        // Null or blank hides the row, and the text is cleared so no earlier name lingers.
        task_details_assigned_by.visibleOrGone(!assignedBy.isNullOrBlank())
    }

    override fun showAssignee(result: AssigneePickerResult) {
        // Without a chosen user or a display name, the previous text stays.
        result.chosenUser?.displayName?.let { task_details_assignee.text = it }
    }

    override fun clearAssignee() {
        task_details_assignee.text = getString(R.string.task_choose_assignee)
    }

    override fun showDueDate(title: String) {
        task_details_due_date_edit_text.setText(title)
    }

    override fun setDueDateVisible(visible: Boolean) {
        task_details_due_date_delete_button.visibleOrGone(visible)
        // Hiding the delete button also empties the date field, so a date never shows without its
        // delete button.
        if (!visible) task_details_due_date_edit_text.setText("")
    }

    override fun showDueDateHint(hint: String) {
        task_details_due_date_hint.text = hint
        // A blank hint hides the hint row.
        task_details_due_date_hint.visibleOrGone(hint.isNotBlank())
    }

    /** The kind of resource the task belongs to (issue, checkpoint, form). */
    override fun showToast(message: String) {
        task_details_related_resource_label.text = message
    }

    override fun showTitle(title: String) {
        task_details_related_resource_title.text = title
    }

    override fun showIssueThumbnail(url: String?, key: String?, status: IssueStatus?) {
        task_details_related_resource_status.text = status?.name ?: ""
    }

    /**
     * Toggles the related resource's status text.
     */
    override fun setDeleteVisible(visible: Boolean) = task_details_related_resource_status.visibleOrGone(visible)

    override fun setSaveEnabled(enabled: Boolean) {
        // Switches whether the related-resource row reacts to taps; the Save menu item is handled
        // by setSaveButtonEnabled.
        task_details_related_resource_container.isEnabled = enabled
    }

    /**
     * Both must hold: a valid but unchanged task gives false, so Save stays disabled and back
     * leaves without a prompt.
     */
    override fun updateSaveButton(isValid: Boolean, hasChanges: Boolean) = setSaveButtonEnabled(isValid && hasChanges)

    override fun setSaveButtonEnabled(enabled: Boolean) {
        canSave = enabled
        // Makes onPrepareOptionsMenu run again, so the menu item matches canSave.
        invalidateOptionsMenu()
    }

    override fun setEditable(editable: Boolean) = task_details_busy.visibleOrGone(editable)

    override fun showDateRangePicker(callback: (DateTime) -> Unit, selectedDate: DateTime, dueDate: DateTime) {
        // DatePicker months are zero-based and Joda's are one-based: choosing March yields month
        // 2, passed on as 3. The time is fixed at 23:59 of the chosen day, and the dialog opens on
        // selectedDate with the same minus-one shift.
        DatePickerDialog(this, { _, year, month, day ->
            callback(DateTime(year, month + 1, day, 23, 59))
        }, selectedDate.year, selectedDate.monthOfYear - 1, selectedDate.dayOfMonth).apply {
            // Days before dueDate's day cannot be picked. Taking the start of the day keeps
            // dueDate's own day selectable even when its time is later that day.
            datePicker.minDate = dueDate.withTimeAtStartOfDay().millis
        }.show()
    }

    override fun showDatePicker() {
        task_details_due_date_edit_text.performClick()
    }

    override fun showDiscardPrompt() {
        // Discarding finishes with a canceled result; keep editing only closes the dialog.
        AlertDialog.Builder(this)
            .setMessage(R.string.edit_task_discard_message)
            .setPositiveButton(R.string.edit_task_discard) { _, _ -> finishWithCanceledResult() }
            .setNegativeButton(R.string.edit_task_keep_editing, null)
            .show()
    }

    /** No related documents folder yet: offers to create it. */
    override fun dismiss() {
        // OK asks the presenter to create the folder; cancel does nothing.
        AlertDialog.Builder(this)
            .setMessage(R.string.edit_task_create_related_folder_message)
            .setPositiveButton(android.R.string.ok) { _, _ -> presenter.createRelatedFolder() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun showRelatedDocumentsSheet() {
        // Item order matters: index 0 opens the document picker, and any other index opens create
        // documents.
        AlertDialog.Builder(this)
            .setItems(arrayOf(getString(R.string.edit_task_link_document), getString(R.string.edit_task_create_documents))) { _, which ->
                if (which == 0) presenter.openDocumentPicker() else presenter.openCreateDocuments()
            }
            .show()
    }

    override fun showError(error: Throwable?) {
        // A null error gets the generic message; anything else goes through the error handler.
        if (error == null) alerts.showSomethingWentWrong() else alerts.handleError(error)
    }

    override fun showError(title: String?) {
        // A null title shows nothing.
        title?.let { alerts.showSnackbar(it) }
    }

    override fun showMessage(error: String) = alerts.showSnackbar(error)

    override fun showMessageRes(messageRes: Int) = alerts.showSnackbar(getString(messageRes))

    override fun showUnsupportedExtensions(extensions: String) = alerts.showFormatsNotSupportedSnackbar(extensions)

    /**
     * Once an upload starts, the presenter reloads the uploading images of that resource.
     */
    override fun showUploadStarted(resourceId: String) = presenter.loadUploadingImages(resourceId)

    /**
     * Each navigation object is built from the project id and the resource data, then run against
     * this activity.
     */
    override fun goToIssue(projectId: String, data: IssueResourceData) = GoToIssueChat(projectId, data).run(this)

    override fun goToChecklistItem(projectId: String, data: ChecklistItemResourceData) =
        GoToChecklistItemDetails(projectId, data).run(this)

    override fun goToFormInstance(projectId: String, data: FormInstanceResourceData) = GoToFormViewer(projectId, data).run(this)

    override fun goToImageUpload(file: File) = GoToCreateAttachment(file).run(this)
    //endregion

    //region IMAGES
    override fun getAdapter(): FlexibleAdapter<IFlexible<*>> = imagesAdapter

    override fun getPlugins(): PaginationManagerPlugin = imagesPlugin

    /**
     * replaceItems replaces the whole list after a reload, and appendImages adds a page at the
     * end.
     */
    override fun showImages(images: List<IFlexible<*>>) = imagesPlugin.replaceItems(images)

    override fun appendImages(images: List<IFlexible<*>>) = imagesPlugin.addItems(images)

    /**
     * Each item is inserted at its own index, so two images land at positions 0 and 1, ahead of
     * the images already there.
     */
    override fun addImages(images: List<IFlexible<*>>) = images.forEachIndexed { index, item -> imagesPlugin.addItem(item, index) }

    override fun refreshImages() = presenter.requestRefresh(true)

    override fun setImagesLoading(isLoading: Boolean) = task_details_images_progress.visibleOrGone(isLoading)

    override fun hideProgress() = task_details_images_progress.visibleOrGone(false)

    /** Whether images may be added. */
    override fun setTitleEnabled(enabled: Boolean) {
        task_details_gallery_button.visibleOrGone(enabled)
        task_details_camera_button.visibleOrGone(enabled)
    }

    override fun setCheckboxChecked(checked: Boolean) {
        // The FAB uses its animated show and hide rather than a visibility change.
        if (checked) task_details_take_photo_fab.show() else task_details_take_photo_fab.hide()
    }

    /**
     * Pagination loading reuses the images progress indicator.
     */
    override fun setLoadingVisibility(visible: Boolean) = setImagesLoading(visible)

    /**
     * This screen shows no pagination footer states.
     */
    override fun setNoMoreLoadVisibility(visible: Boolean) = Unit

    override fun setNothingFoundVisibility(visible: Boolean) = Unit

    override fun setProgressItemVisibility(visible: Boolean) = Unit
    //endregion

    //region CONTRACT MEMBERS THIS SCREEN DOES NOT SHOW
    override fun showIssueSelection(text: String, title: String, status: IssueStatus) = Unit
    override fun showDocumentName(name: String) = Unit
    override fun setDocumentsVisible(visible: Boolean) = Unit
    override fun setDocumentsCount(count: Int) = Unit
    override fun setCompleteEnabled(enabled: Boolean) = Unit
    override fun setAssigneeVisible(visible: Boolean) = Unit
    /**
     * Drives task_details_busy, as setEditable does.
     */
    override fun setProgressVisible(visible: Boolean) = task_details_busy.visibleOrGone(visible)
    /**
     * The flag is inverted: read-only disables the same controls that setEditTaskEnabled toggles.
     */
    override fun setReadOnly(readOnly: Boolean) = setEditTaskEnabled(!readOnly)
    override fun setStatusVisible(visible: Boolean) = task_details_status.visibleOrGone(visible)
    override fun setTitle7(title: String) {
        // Sets the activity's title.
        this.title = title
    }
    override fun setLoading(isLoading: Boolean) = Unit
    /**
     * Closes through finishNormally, while back and discard use finishWithCanceledResult.
     */
    override fun close() = finishNormally()
    //endregion
}
