/*
 * Shows one issue's chat as a bottom-anchored list of entries with a text input, '@' member and
 * '#' tag autocompletion, an attachment action sheet and per-entry popup menus, and passes user
 * actions to IssueChatPresenter. The presenter drives the screen through the IssueChatView
 * methods, and most of them only toggle a view or store a flag. Several of those flags are read
 * back only when invalidateOptionsMenu leads to onPrepareOptionsMenu. The presenter's input
 * streams come from RxBinding on the input field, the two floating buttons and the list's scroll
 * events, plus a PublishSubject that a layout listener feeds with keyboard visibility. Results
 * from launched screens come back through onActivityResult, are unpacked by request code and
 * extras key, and are handed to the presenter.
 */
package no.sylador.presentation.project_issues.issue_chat

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.recyclerview.scrollEvents
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.otaliastudios.autocomplete.Autocomplete
import com.otaliastudios.autocomplete.AutocompleteCallback
import com.otaliastudios.autocomplete.CharPolicy
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.util.regex.Pattern
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_issue_chat.*
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.*
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.domain.repository.change_requests.model.ChangeRequestStatus
import no.sylador.domain.repository.change_requests.model.forChangeRequests
import no.sylador.domain.repository.checklists.model.ChecklistStatus
import no.sylador.domain.repository.files.model.FileResourceType
import no.sylador.domain.repository.issues.model.entry.EntryType
import no.sylador.domain.repository.issues.model.issue.IssueCategory
import no.sylador.domain.repository.project_members.model.MembersForResourceType
import no.sylador.domain.service.issue_chat_service.model.IssueChatEntry
import no.sylador.domain.service.issue_chat_service.model.IssueChatEntryStatus
import no.sylador.presentation.autocomplete.AutocompletePresenterFactory
import no.sylador.presentation.autocomplete.MembersAutocompleteRecyclerViewPresenter
import no.sylador.presentation.autocomplete.TagsAutocompleteRecyclerViewPresenter
import no.sylador.presentation.change_request.change_request_details.ChangeRequestDetailsResult
import no.sylador.presentation.change_request.create_change_request.CreateChangeRequestResult
import no.sylador.presentation.complete_confirmation_dialog.Action
import no.sylador.presentation.complete_confirmation_dialog.CompleteConfirmationDialogBundle
import no.sylador.presentation.complete_confirmation_dialog.CompleteConfirmationDialogFragment
import no.sylador.presentation.complete_confirmation_dialog.CompleteConfirmationListener
import no.sylador.presentation.create_blobs.CreateBlobsResult
import no.sylador.presentation.project_checklists.checklist_item_details.ChecklistItemDetailsBundle
import no.sylador.presentation.project_documents.document_browser.DocumentPickerResult
import no.sylador.presentation.project_documents.document_preview.DocumentPreviewResult
import no.sylador.presentation.project_issues.issue_category.EditIssueCategoryBundle
import no.sylador.presentation.project_issues.issue_chat.adapter.IssueChatEntryItem
import no.sylador.presentation.project_issues.issue_chat.model.TasksHeaderStatus
import no.sylador.presentation.project_issues.issue_chat.read_by.ReadByBundle
import no.sylador.presentation.project_issues.issue_chat.read_by.ReadByDialogFragment
import no.sylador.presentation.project_issues.issue_details.IssueDetailsResult
import no.sylador.presentation.project_issues.issue_details.IssueMembersBundle
import no.sylador.presentation.project_members.ViewMode
import no.sylador.presentation.task.create_task.CreateTaskResult
import no.sylador.presentation.task.tasks.TasksResult
import no.sylador.util.flexible.AdapterItemClickListener
import no.sylador.util.flexible_adapter.item.StatefulItem
import pl.elrono.bottomsheetactionmenu.BottomSheetActionMenu
import pl.elrono.bottomsheetactionmenu.addAction
import pl.elrono.bottomsheetactionmenu.applyIf
import pl.elrono.bottomsheetactionmenu.getActionAt
import pl.elrono.bottomsheetactionmenu.setCancelableOnTouchOutside
import pl.elrono.bottomsheetactionmenu.setOnActionSelectedListener

/**
 * Acts as the MVP view for IssueChatPresenter. It also takes list clicks as
 * AdapterItemClickListener, the confirmation dialog's result as CompleteConfirmationListener, and
 * picks from the autocomplete popup as AutocompleteCallback<String>.
 */
class IssueChatActivity :
    MvpAppCompatActivity<IssueChatView, IssueChatBundle, IssueChatPresenter>(),
    IssueChatView, AdapterItemClickListener, CompleteConfirmationListener,
    AutocompleteCallback<String> {

    override val layoutResId: Int? = R.layout.activity_issue_chat
    override fun inject() = DaggerIssueChatActivityInjector.builder()
        .appComponent(App.appComponent)
        .build()
        .inject(this)

    /**
     * The presenter gets the comment, the chosen categories and the action before the listener's
     * default handling in super runs.
     */
    override fun onConfirm(
        dialog: CompleteConfirmationDialogFragment,
        comment: String,
        action: Action?,
        issueCategories: List<IssueCategory>?
    ) {
        presenter.completeIssue(comment, issueCategories, action)
        super.onConfirm(dialog, comment, action, issueCategories)
    }

    /**
     * Factory for the two autocomplete presenters. openUrl creates the members presenter and
     * showMessage creates the tags presenter.
     */
    @Inject
    lateinit var autocompleteManager: AutocompletePresenterFactory
    /**
     * Set only by showMessage and disposed in onDestroy, so showMessage must have run before the
     * activity is destroyed.
     */
    private lateinit var tagsAutocompletePresenter: TagsAutocompleteRecyclerViewPresenter
    /**
     * Set only by openUrl and disposed in onDestroy, so openUrl must have run before the activity
     * is destroyed.
     */
    private lateinit var membersAutocompletePresenter: MembersAutocompleteRecyclerViewPresenter
    /**
     * Kept so onDestroy can unregister the exact listener instance that onCreate added to the root
     * view's tree observer.
     */
    private lateinit var toggleKeyboardListener: OnGlobalLayoutListener
    /**
     * Written by setTyping and read through isSendingEntry to show or hide the take-photo menu
     * item.
     */
    private var isSendingEntryValue = false
    private var readOnly = false
    /**
     * Only stored and read back through getSetupAttachments and setSetupAttachments; nothing on
     * this screen acts on it.
     */
    private var setupAttachments = false
    /**
     * Written by setSendEnabled and read through isSwipeEnabled, where true disables the refresh
     * menu item.
     */
    private var imageActionEnabled: Boolean = false
    /**
     * Favorite flag, set by setFavorite. It picks the star icon, decides add or remove on a star
     * tap, and goes into the result on back.
     */
    private var menuEnabled: Boolean = false
    /**
     * Written by setMenuGridFavorite and read through isIssuePrivate to show the
     * send-photo-message menu item.
     */
    private var tasksEnabled: Boolean = false
    /**
     * Written by setMenuEnabled. When it is false, setFabVisible fades the send button to half
     * opacity.
     */
    private var completeEnabled: Boolean = false
    /**
     * Both stars use the same tint and are built lazily on first use, which happens in
     * onPrepareOptionsMenu, after the activity has resources.
     */
    private val favoriteIconInactiveDrawable by lazy {
        getTintedDrawable(R.drawable.ic_star, R.color.gray_medium)
    }
    private val favoriteIconActiveDrawable by lazy {
        getTintedDrawable(R.drawable.ic_star_fill, R.color.gray_medium)
    }
    private var adapter = FlexibleAdapter<IFlexible<*>>(listOf())
    /**
     * stackFromEnd fills the list from the bottom, so a short conversation sits against the input
     * the way a chat does.
     */
    private var layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false).apply {
        stackFromEnd = true
    }
    /**
     * Carries keyboard-visible events from KeyboardVisibilityListener. As a PublishSubject it
     * gives only later events to each subscriber and replays nothing.
     */
    private val sendEntrySubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Upper bound on input length that observeScroll checks; read from resources on first use.
     */
    private val issueEntryMaxLength: Int by lazy {
        resources.getInteger(R.integer.max_issue_entry_length)
    }
    private val enabledAlpha = 1F
    private val disabledAlpha = 0.5F
    private val animationDuration = 150L

    /**
     * Binds the upload progress widget to this entry as an ENTRY resource under its issue, so the
     * widget follows that entry's upload.
     */
    override fun showAlert(issueEntryId: String, issueId: String) {
        view_issue_chat_upload_queue_progress_widget.bindResource(issueEntryId, issueId, FileResourceType.ENTRY)
    }

    override fun showMenuActions(
        canAddChangeRequest: Boolean, canAddTask: Boolean, canEditIssueCategory: Boolean,
        canNotifyMembers: Boolean, canEditMembers: Boolean
    ) {
        // Holds the attachment actions, keyed by IssueChatActionId. Gallery, image documents and
        // project documents are always added, in that order. The later actions are appended in a
        // fixed order only when their flag is true.
        val menu = BottomSheetActionMenu<IssueChatActionId>()
        menu.setCancelableOnTouchOutside(true)
        menu.addAction(
            IssueChatActionId.GALLERY,
            getTintedDrawable(R.drawable.ic_images, R.color.issues_action_icon),
            getString(R.string.media_picker_single_image)
        )
        menu.addAction(
            IssueChatActionId.IMAGE_DOCUMENTS,
            getTintedDrawable(R.drawable.ic_document_images, R.color.issues_action_icon),
            getString(R.string.media_picker_multiple_images)
        )
        menu.addAction(
            IssueChatActionId.PROJECT_DOCUMENTS,
            getTintedDrawable(R.drawable.ic_document, R.color.issues_action_icon),
            getString(R.string.media_picker_project_documents)
        )
        // Optional actions are only added when their condition holds
        val actionMenu = (
            (
                (
                    (
                        menu.applyIf(canAddChangeRequest) { val actions = this
                            actions.addAction(
                                IssueChatActionId.CHANGE_REQUEST,
                                this@IssueChatActivity.getTintedDrawable(R.drawable.ic_change_request, R.color.issues_action_icon),
                                this@IssueChatActivity.getString(R.string.media_picker_change_request)
                            )
                            actions
                        }).applyIf(
                        canEditMembers
                    ) { val actions = this
                        actions.addAction(
                            IssueChatActionId.EDIT_MEMBERS,
                            this@IssueChatActivity.getTintedDrawable(R.drawable.ic_members, R.color.issues_action_icon),
                            this@IssueChatActivity.getString(R.string.media_picker_member)
                        )
                        actions
                    }).applyIf(
                    canNotifyMembers
                ) { val actions = this
                    actions.addAction(
                        IssueChatActionId.NOTIFY_MEMBER,
                        this@IssueChatActivity.getTintedDrawable(R.drawable.ic_notify_member, R.color.issues_action_icon),
                        this@IssueChatActivity.getString(R.string.media_picker_notify)
                    )
                    actions
                }).applyIf(
                canAddTask
            ) { val actions = this
                actions.addAction(
                    IssueChatActionId.CREATE_TASK,
                    this@IssueChatActivity.getTintedDrawable(R.drawable.ic_task, R.color.issues_action_icon),
                    this@IssueChatActivity.getString(R.string.media_picker_task)
                )
                actions
            }).applyIf(
            canEditIssueCategory
        ) { val actions = this
            actions.addAction(
                IssueChatActionId.EDIT_CATEGORIES,
                this@IssueChatActivity.getTintedDrawable(R.drawable.ic_change_request_category, R.color.issues_action_icon),
                this@IssueChatActivity.getString(R.string.media_picker_category)
            )
            actions
        }
        // The position is the index among the actions that were actually added, so getActionAt
        // turns it back into an id no matter which optional actions were skipped. For example,
        // with only canAddTask true, position 3 resolves to CREATE_TASK.
        actionMenu.setOnActionSelectedListener { position -> val actions = this
            when (actions.getActionAt(position).id) {
                IssueChatActionId.GALLERY -> presenter.openGallery()
                IssueChatActionId.IMAGE_DOCUMENTS -> presenter.openImageDocuments(null)
                IssueChatActionId.PROJECT_DOCUMENTS -> presenter.openProjectDocuments()
                IssueChatActionId.CHANGE_REQUEST -> presenter.createChangeRequest()
                IssueChatActionId.EDIT_MEMBERS -> presenter.editMembers()
                IssueChatActionId.NOTIFY_MEMBER -> presenter.notifyMembers()
                IssueChatActionId.CREATE_TASK -> presenter.createTask()
                IssueChatActionId.EDIT_CATEGORIES -> presenter.editCategories()
                else -> actions.dismissAllowingStateLoss()
            }
            // Every selection closes the sheet after its presenter call.
            actions.dismissAllowingStateLoss()
        }
        actionMenu.show(supportFragmentManager, "ActionMenuBottomSheetDialog")
    }

    /**
     * Empties the input, then scrolls to the last row. With 10 rows it scrolls to position 9 at
     * offset 0, so the newest entry shows.
     */
    override fun clearInput() {
        view_issue_chat_input_edit_text?.setText(null)
        layoutManager.scrollToPositionWithOffset(adapter.itemCount - 1, 0)
    }

    /**
     * Redraws the menu so the take-photo item follows the new value.
     */
    override fun setTyping(value: Boolean) {
        isSendingEntryValue = value
        invalidateOptionsMenu()
    }

    /**
     * On show, when completeEnabled is false, the button also animates to half opacity at full
     * scale. Any running animation is cancelled first so it cannot override the new target.
     */
    override fun setFabVisible(value: Boolean) {
        if (value) {
            view_issue_chat_input_send_entry_fab?.show()
            if (!isCompleteEnabled()) {
                view_issue_chat_input_send_entry_fab.animate().cancel()
                view_issue_chat_input_send_entry_fab
                    .animate()
                    .setDuration(animationDuration)
                    .alpha(disabledAlpha)
                    .scaleX(1F)
                    .scaleY(1F)
                    .setInterpolator(androidx.interpolator.view.animation.LinearOutSlowInInterpolator())
                    .start()
            }
        } else {
            view_issue_chat_input_send_entry_fab?.hide()
        }
    }

    /**
     * A plain dialog whose only button uses the shared dismiss listener.
     */
    override fun showNoContent() {
        AlertDialog.Builder(this, R.style.AppTheme_AlertDialog)
            .setTitle(getString(R.string.issue_chat_no_content_title))
            .setMessage(getString(R.string.issue_chat_no_content_message))
            .setPositiveButton(getString(R.string.dismiss), DISMISS_CLICK_LISTENER)
            .show()
    }

    override fun openReadBy(readByBundle: ReadByBundle) {
        ReadByDialogFragment.show(this, readByBundle)
    }

    /**
     * Maps the tapped child view of an entry row to a presenter call. It returns false only when
     * the row has no entry; every other tap counts as handled, including taps on ids not listed.
     */
    override fun onItemPostClick(view: View, position: Int, item: IFlexible<RecyclerView.ViewHolder>?): Boolean {
        val entry = (item as IssueChatEntryItem).model.entry ?: return false
        when (view.id) {
            // The four grid image views stand for images 0 to 3 of the entry, in order.
            R.id.issue_chat_entry_image_grid_image_one -> presenter.openEntryImage(entry, 0)
            R.id.issue_chat_entry_image_grid_image_two -> presenter.openEntryImage(entry, 1)
            R.id.issue_chat_entry_image_grid_image_three -> presenter.openEntryImage(entry, 2)
            R.id.issue_chat_entry_image_grid_image_four -> presenter.openEntryImage(entry, 3)

            R.id.attachment_preview -> presenter.openAttachment(entry)
            R.id.entry_attachment_preview -> presenter.openEntryAttachment(entry)

            R.id.entry_menu_view_checklist_item -> presenter.openChecklistItem(entry)
            R.id.entry_menu_view_task -> presenter.openTask(entry)

            R.id.view_issue_entry_author_popup_menu -> showEntryMenu(view, entry, position)
            R.id.view_issue_entry_read_by_text_view -> presenter.runOnView(IssueChatPresenter.ShowReadBy(entry))
        }
        return true
    }

    /**
     * A tapped mention that is a valid e-mail address opens an e-mail intent; any other mention
     * goes to the presenter. The event is always reported as handled.
     */
    override fun onItemQueryClick(view: View, position: Int, query: String?): Boolean {
        if (view.id == R.id.mentions_item_title) {
            if (query.isValidEmail()) startEmailIntent(query) else presenter.onMentionClick(query)
        }
        return true
    }

    /**
     * Plain row taps are not consumed; only child views go through onItemPostClick.
     */
    override fun onItemClick(view: View, position: Int): Boolean {
        return false
    }

    override fun onPopupItemClicked(text: Editable?, value: String?): Boolean {
        // Selected e-mail mentions lose their leading '@' and are reported to the presenter
        fun openIntents(value: String) {
            val pattern: Pattern = Pattern.compile("(@[A-z0-9._%+-]+@[A-z0-9.-]+\\.[A-z]{2,}+)")
            val matcher = pattern.matcher(value)
            while (matcher.find()) {
                val s = matcher.start(0)
                val e = matcher.end(0)
                // The address is read from after the '@' before that '@' is deleted, because
                // deleting first would shift the text under these offsets.
                presenter.addMentionedEmail(text?.subSequence(s + 1, e)?.toString())
                text?.delete(s, s + 1)
            }
        }

        // No open query range means there is nothing to replace, so the pick is not handled.
        val range = CharPolicy.getQueryRange(text) ?: return false
        val from = range[0]
        val until = range[1]

        text?.replace(from, until, value)
        // The span starts one character before the query so that the trigger character is greyed
        // together with the inserted value.
        text?.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(baseContext, R.color.gray_medium)),
            from - 1,
            from + (value?.length).orZero(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        openIntents(text.toString())
        return true
    }

    private fun getInactiveDrawable(): Drawable? {
        return favoriteIconInactiveDrawable
    }

    /**
     * Sets up '@' member autocompletion on the input, scoped to this project and issue as an ISSUE
     * resource. Picks come back through onPopupItemClicked because this activity is passed as the
     * callback.
     */
    override fun openUrl(projectId: String, issueId: String) {
        membersAutocompletePresenter = autocompleteManager.createMembersPresenter(this).apply {
            this.projectId = projectId
            resourceId = issueId
            resourceType = MembersForResourceType.ISSUE
            // Starts the presenter's handling of query changes; onDestroy disposes what it holds.
            registerQueryChanges()
        }
        val backgroundDrawable = ColorDrawable(Color.WHITE)
        Autocomplete.on<String>(view_issue_chat_input_edit_text)
            .with(CharPolicy('@'))
            .with(membersAutocompletePresenter)
            .with(backgroundDrawable)
            .with(this)
            .build()
    }

    /**
     * Shows or hides the add-attachment button; setAttachmentsVisible and setActionsVisible both
     * route here.
     */
    override fun setCompleteEnabled(value: Boolean) {
        if (value) {
            view_issue_chat_input_add_attachment_fab?.show()
        } else {
            view_issue_chat_input_add_attachment_fab?.hide()
        }
    }

    /**
     * Emits the input text once, as it is when called; later edits are not emitted.
     */
    override fun observeTextChanges(): Observable<String> {
        return Observable.just(view_issue_chat_input_edit_text.text.toString())
    }

    /**
     * On each scroll event of the list, emits true when the first visible row is 0 or 1 and the
     * adapter has rows. For example, first visible 1 with 20 rows gives true, and first visible 5
     * gives false.
     */
    override fun observeSendClicks(): Observable<Boolean> {
        return issue_chat_recycler?.scrollEvents().orEmptyObservable()
            .map { layoutManager.findFirstVisibleItemPosition() <= 1 && adapter.itemCount > 0 }
    }

    /**
     * Sets up '#' tag autocompletion on the same input, scoped to the project. It shares
     * onPopupItemClicked with the member autocompletion.
     */
    override fun showMessage(projectId: String) {
        this.tagsAutocompletePresenter = autocompleteManager.createTagsPresenter(this).apply {
            this.projectId = projectId
            registerQueryChanges()
        }

        val backgroundDrawable = ColorDrawable(Color.WHITE)
        Autocomplete.on<String>(view_issue_chat_input_edit_text)
            .with(CharPolicy('#'))
            .with(tagsAutocompletePresenter)
            .with(backgroundDrawable)
            .with(this)
            .build()
    }

    override fun showTitle(value: String) {
        toolbar.title = value
    }

    /**
     * Shows a plural message built from the open task count. Confirming calls onOpenTasksConfirmed
     * and closes the dialog; cancelling only closes it.
     */
    override fun scrollToPosition(openTasksCount: Int) {
        val title = resources.getQuantityString(
            R.plurals.issue_chat_open_tasks_alert,
            openTasksCount,
            openTasksCount
        )
        AlertDialog.Builder(this, R.style.AppTheme_AlertDialog)
            .setMessage(title)
            .setPositiveButton(
                getString(R.string.issue_chat_tasks_button),
                {
                        dialog, _ ->
                    presenter.onOpenTasksConfirmed()
                    dialog.dismiss()
                }
            )
            .setNegativeButton(getString(R.string.issues_chat_open_tasks_cancel), CANCEL_DISMISS_CLICK_LISTENER)
            .show()
    }

    /**
     * Shows or hides the upload progress widget. The widget's upload-finished listener in onCreate
     * hides it again.
     */
    override fun setRefreshing(value: Boolean) {
        view_issue_chat_upload_queue_progress_widget.setVisible(value)
    }

    override fun setSwipeRefreshing(value: Boolean) {
        issue_chat_swipe_to_refresh.isRefreshing = value
    }

    override fun openCompleteConfirmation(bundle: CompleteConfirmationDialogBundle) {
        CompleteConfirmationDialogFragment.show(this, bundle)
    }

    override fun setSubtitle(value: String) {
        issue_chat_overlay_info.text = value
    }

    /**
     * Returns the favorite flag set by setFavorite.
     */
    fun isMenuEnabled(): Boolean {
        return menuEnabled
    }

    /**
     * The toolbar is made the up-navigating app bar, and tapping it opens the issue details.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbarWithUpNavigation(toolbar)
        toolbar.setOnClickListener { presenter.openIssueDetails() }

        adapter.mItemClickListener = this
        issue_chat_recycler.adapter = adapter
        issue_chat_recycler.layoutManager = layoutManager

        // Pull-to-refresh is disabled for the user but starts in the refreshing state. The spinner
        // is moved 88 dp down. Only setSwipeRefreshing changes the spinner after this.
        with(issue_chat_swipe_to_refresh) {
            isEnabled = false
            setProgressViewOffset(false, 0, 88.dpToPx().toInt())
            isRefreshing = true
        }

        issue_chat_change_request_button.setOnClickListener { presenter.openChangeRequest() }
        issue_chat_tasks_button.setOnClickListener { presenter.openTasks() }
        view_issue_chat_camera.setOnClickListener {
            presenter.openCamera()
        }
        // Registers the keyboard detector on the root view; onDestroy removes this same instance.
        toggleKeyboardListener = KeyboardVisibilityListener(root_view, this)
            .apply { root_view.viewTreeObserver.addOnGlobalLayoutListener(this) }
        view_issue_chat_upload_queue_progress_widget.setUploadQueueProgressWidgetOnClickListener {
            presenter.openUploadQueue()
        }
        // When an upload ends, the row is looked up by the new resource id first, then by the old
        // one, so an entry whose id changed during upload is still found. The presenter gets the
        // row's global position; it is not called if neither id matches.
        view_issue_chat_upload_queue_progress_widget.setUploadQueueProgressWidgetUploadingFinishListener { resourceId, oldResourceId ->
            setRefreshing(false)
            val item = (adapter.currentItems)
                .filterIsInstance<IssueChatEntryItem>()
                .find { item -> item.model.entry?.id == resourceId }
                ?: (adapter.currentItems)
                    .filterIsInstance<IssueChatEntryItem>()
                    .find { item -> item.model.entry?.id == oldResourceId }

            if (item != null) {
                presenter.onUploadFinished(adapter.getGlobalPositionOf(item), item, resourceId)
            }
        }
    }

    private fun getCategoryDrawable(): Drawable? {
        return favoriteIconActiveDrawable
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_issue_chat, menu)
        return true
    }

    /**
     * Re-run on every invalidateOptionsMenu(). take_photo follows setTyping, send_photo_message
     * follows setMenuGridFavorite, the refresh animation follows setSendEnabled, and the star
     * follows setFavorite.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val favoriteItem = menu.findItem(R.id.menu_issue_chat_favorite)
        // A favorite shows the filled star; otherwise the outline star is used.
        if (isMenuEnabled()) {
            favoriteItem?.icon = getCategoryDrawable()
        } else {
            favoriteItem?.icon = getInactiveDrawable()
        }
        menu.findItem(R.id.menu_issue_chat_take_photo)?.isVisible = isSendingEntry()
        menu.findItem(R.id.menu_issue_chat_send_photo_message)?.isVisible = isIssuePrivate()
        menu.findItem(R.id.menu_issue_chat_refresh)?.let { refreshItem ->
            if (isSwipeEnabled()) {
                refreshItem.disable()
            } else {
                refreshItem.enable()
            }
        }
        return true
    }

    /**
     * Both lateinit presenters are read here, so destroying the activity before openUrl and
     * showMessage have run would throw. The layout listener is removed so the view tree no longer
     * holds this activity.
     */
    override fun onDestroy() {
        tagsAutocompletePresenter.disposeSubscriptions()
        membersAutocompletePresenter.disposeSubscriptions()
        root_view.viewTreeObserver.removeOnGlobalLayoutListener(toggleKeyboardListener)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The fade transition is set before onBackPressed, which sends the issue id and
            // favorite flag back as the result before finishing.
            android.R.id.home -> {
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                onBackPressed()
            }
            R.id.menu_issue_chat_favorite -> {
                // setFavorite must run first, because the branch below reads the flipped flag to
                // choose between adding and removing the favorite.
                setFavorite(!isMenuEnabled())
                if (isMenuEnabled()) {
                    presenter.addToFavorites()
                } else {
                    presenter.removeFromFavorites()
                }
            }
            R.id.menu_issue_chat_refresh ->
                presenter.requestRefresh(true)

            R.id.menu_issue_chat_create_issue_entry ->
                presenter.createIssueEntry()
            R.id.menu_issue_chat_send_photo_message ->
                presenter.sendPhotoMessage()
            R.id.menu_issue_chat_take_photo ->
                presenter.takePhoto()
            else ->
                return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Stores the flag that setFabVisible reads, enables or disables the send button, and fades it
     * to opacity 1 or 0.5 over 150 ms.
     */
    override fun setMenuEnabled(value: Boolean) {
        completeEnabled = value
        view_issue_chat_input_send_entry_fab?.setEnabled(value)

        if (value) {
            animateSendButton(animationDuration, enabledAlpha)
        } else {
            animateSendButton(animationDuration, disabledAlpha)
        }
    }

    /**
     * Cancelling first makes the new fade start from the current opacity, instead of racing an
     * earlier animation toward the other target.
     */
    private fun animateSendButton(duration: Long, alpha: Float) {
        val fabView = view_issue_chat_input_send_entry_fab
        fabView.animate().cancel()
        fabView
            .animate()
            .setDuration(duration)
            .alpha(alpha)
            .setInterpolator(androidx.interpolator.view.animation.LinearOutSlowInInterpolator())
            .start()
    }

    fun isIssuePrivate(): Boolean {
        return tasksEnabled
    }

    fun isSendingEntry(): Boolean {
        return isSendingEntryValue
    }

    fun isCompleteEnabled(): Boolean {
        return completeEnabled
    }

    /**
     * Builds the entry's popup menu, where each item is both enabled and visible only when it
     * applies. Copy needs a TEXT entry, retry a FAILED status, remove and edit the entry's own
     * permissions, and history both view permission and existing history. The ids are captured up
     * front for the delete call.
     */
    fun showEntryMenu(view: View, entry: IssueChatEntry, position: Int) {
        val projectId = entry.projectId
        val issueId = entry.issueId
        val entryId = entry.id

        val copyEnabled = entry.entryType == EntryType.TEXT
        val removeEnabled = entry.canRemove
        val retryEnabled = entry.status == IssueChatEntryStatus.FAILED
        val editEnabled = entry.canEdit
        val historyEnabled = entry.canViewHistoryLog && entry.hasHistory
        PopupMenu(this, view, Gravity.CENTER).apply {
            menuInflater.inflate(R.menu.popup_entry_menu, this.menu)
            this.menu.findItem(R.id.entry_menu_remove).apply {
                isEnabled = removeEnabled
                isVisible = removeEnabled
            }
            this.menu.findItem(R.id.entry_menu_copy).apply {
                isEnabled = copyEnabled
                isVisible = copyEnabled
            }
            this.menu.findItem(R.id.entry_menu_retry).apply {
                isEnabled = retryEnabled
                isVisible = retryEnabled
            }
            this.menu.findItem(R.id.entry_menu_edit).apply {
                isEnabled = editEnabled
                isVisible = editEnabled
            }
            this.menu.findItem(R.id.entry_menu_history).apply {
                isEnabled = historyEnabled
                isVisible = historyEnabled
            }
            // Every click is reported as handled, whichever item was picked.
            setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.entry_menu_remove -> {
                        presenter.deleteEntry(
                            projectId,
                            issueId,
                            entryId,
                            position
                        )
                    }
                    R.id.entry_menu_copy -> copyEntryText(entry)
                    // position is the row's adapter position, among all the adapter's rows.
                    R.id.entry_menu_retry -> moveToItemAt(position)
                    R.id.entry_menu_edit -> presenter.editEntry(entry)
                    R.id.entry_menu_history -> presenter.showEntryHistory(entry)
                    else -> false
                }
                true
            }
            show()
        }
    }

    /**
     * Entries without a message copy nothing. The message serves as both the clip label and its
     * text.
     */
    private fun copyEntryText(entry: IssueChatEntry) {
        val text: String = entry.entryMessage ?: return
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as? ClipboardManager
        val clip = ClipData.newPlainText(entry.entryMessage, text)
        clipboard?.setPrimaryClip(clip)
    }

    /**
     * Takes the row at this position from the adapter's current items and asks the presenter to
     * resend it. The cast assumes that row is an entry item.
     */
    private fun moveToItemAt(position: Int) {
        val item = adapter.currentItems
            .get(position) as IssueChatEntryItem

        presenter.retryEntry(item)
    }

    override fun onBackPressed() {
        finishWithResult(
            "KEY_ISSUE_CHAT_RESULT",
            IssueChatResultBundle(
                presenter.bundle.issueId,
                isMenuEnabled()
            )
        )
        super.onBackPressed()
    }

    /**
     * Shows or hides the whole input container; setReadOnly passes the inverse of its flag here.
     */
    override fun setSwipeEnabled(value: Boolean) {
        if (value) {
            view_issue_chat_input_container?.run { visible() }
        } else {
            view_issue_chat_input_container?.run { gone() }
        }
    }

    /**
     * Asks for a menu redraw and stores the flag, which onPrepareOptionsMenu reads to choose the
     * star icon.
     */
    override fun setFavorite(value: Boolean) {
        invalidateOptionsMenu()
        menuEnabled = value
    }

    /**
     * A read-only chat hides the input.
     */
    override fun setReadOnly(value: Boolean) {
        readOnly = value
        setSwipeEnabled(!value)
    }

    override fun isReadOnly(): Boolean = readOnly

    override fun getSetupAttachments(): Boolean = setupAttachments

    override fun setSetupAttachments(value: Boolean) {
        setupAttachments = value
    }

    /**
     * Only a true value does anything: it asks the presenter for a refresh. The screen stays open
     * either way.
     */
    override fun closeAndRefresh(refresh: Boolean) {
        if (refresh) presenter.requestRefresh(true)
    }

    override fun hideEmptyState() {
        issue_chat_overlay_info.gone()
    }

    /**
     * issue_chat_overlay_info is shared: setSubtitle and setLoading also set its text and
     * visibility, and the last call wins.
     */
    override fun showEmptyState() {
        issue_chat_overlay_info.text = getString(R.string.issue_chat_no_content_title)
        issue_chat_overlay_info.visible()
    }

    override fun setAttachmentsVisible(value: Boolean) {
        setCompleteEnabled(value)
    }

    /**
     * The chat is busy while this is set; the pull-to-refresh spinner shows it.
     */
    override fun setEditable(value: Boolean) {
        setSwipeRefreshing(value)
    }

    /**
     * Uses the same pull-to-refresh spinner as setEditable.
     */
    override fun showLoading(value: Boolean) {
        setSwipeRefreshing(value)
    }

    override fun showChangeRequestStatus(status: ChangeRequestStatus) {
        setupChangeRequestHeader(status)
    }

    /**
     * Returns the same subject as observeSubmitClicks, so both streams carry the
     * keyboard-visibility events.
     */
    override fun observeToggleChanges(): Observable<Boolean> = sendEntrySubject

    /**
     * Emits taps on the add-attachment button through observeBackClicks.
     */
    override fun observeAttachClicks(): Observable<Unit> = observeBackClicks()

    override fun finishScreen() {
        finish()
    }

    /**
     * Of these flags, only the attachment flag is passed on, to the add-attachment button.
     */
    override fun setActionsVisible(
        attachment: Boolean,
        complete: Boolean,
        changeCategory: Boolean,
        changeAttendants: Boolean,
        issueChangeRequestFeature: Boolean
    ) {
        setAttachmentsVisible(attachment)
    }

    /**
     * A fresh non-null payload is passed with the item at that position.
     */
    override fun replaceItem(position: Int, item: IssueChatEntryItem) {
        adapter.updateItem(position, item, Any())
    }

    override fun updateTasksHeader(
        openTasksCount: Int,
        totalTasksCount: Int,
        tasksHeaderStatus: TasksHeaderStatus
    ) {
        // Example: 3 open of 5 total gives "3/5" followed by the label string. The tasks button
        // and the header are then shown.
        val title = "$openTasksCount/$totalTasksCount ${getString(R.string.issue_chat_tasks_label)}"

        with(issue_chat_tasks_subtitle) {
            text = title
        }
        issue_chat_tasks_button.visible()
        issue_chat_header.visible()
    }

    /**
     * Finds the first entry row that matches the predicate, replaces it with function's result at
     * the row's global position, and passes the payload. Nothing happens when no row matches.
     */
    override fun updateItem(
        predicate: (IssueChatEntryItem) -> Boolean,
        payload: IssueChatEntryItem.Payload,
        function: (IssueChatEntryItem) -> IssueChatEntryItem
    ) {
        val entryItem = adapter.currentItems
            .filterIsInstance<IssueChatEntryItem>()
            .firstOrNull { item ->
                predicate(item)
            }
        if (entryItem != null) {
            adapter.updateItem(adapter.getGlobalPositionOf(entryItem), function(entryItem), payload)
        }
    }

    /**
     * Appends the item to the adapter and then returns its index in the current items, or -1 if it
     * is not found there.
     */
    override fun indexOfItem(item: IssueChatEntryItem): Int {
        adapter.addItem(item)
        return adapter.currentItems.indexOf(item)
    }

    override fun showPendingStatusError() {
        alerts.showSnackbar(getString(R.string.issues_chat_pending_status_error))
    }

    /**
     * Logs the status only when a Timber tree is planted. UNKNOWN and DELETED hide the button and
     * divider but leave the header as it was. Any other status shows its text, the button, the
     * divider and the header.
     */
    override fun setupChangeRequestHeader(status: ChangeRequestStatus) {
        if (timber.log.Timber.treeCount() > 0) {
            timber.log.Timber.d("setupChangeRequestHeader status: $status")
        }
        when (status) {
            ChangeRequestStatus.UNKNOWN, ChangeRequestStatus.DELETED -> {
                issue_chat_change_request_button.gone()
                divider.gone()
            }
            else -> {
                with(issue_chat_change_request_subtitle) {
                    text = status.forChangeRequests(this@IssueChatActivity)
                }
                issue_chat_change_request_button.visible()
                divider.visible()
                issue_chat_header.visible()
            }
        }
    }

    /**
     * Redraws the menu so the refresh item follows this value; true disables it.
     */
    override fun setSendEnabled(value: Boolean) {
        imageActionEnabled = value
        invalidateOptionsMenu()
    }

    override fun setLoading(value: Boolean) {
        if (value) {
            issue_chat_overlay_info.visible()
        } else {
            issue_chat_overlay_info.gone()
        }
    }

    /**
     * Emits, for the current text and each change, whether the text is not blank and no longer
     * than the max length. For example, "ok" gives true and "   " gives false.
     */
    override fun observeScroll(): Observable<Boolean> {
        return view_issue_chat_input_edit_text?.textChanges().orEmptyObservable()
            .map { text ->
                text.length <= getMaxLength()
                        && !text.isBlank()
            }
    }

    /**
     * Taps on the add-attachment button; observeAttachClicks returns the same stream.
     */
    override fun observeBackClicks(): Observable<Unit> {
        return view_issue_chat_input_add_attachment_fab?.clicks().orEmptyObservable()
    }

    /**
     * Redraws the menu so the send-photo-message item follows this value.
     */
    override fun setMenuGridFavorite(value: Boolean) {
        tasksEnabled = value
        invalidateOptionsMenu()
    }

    /**
     * Does anything only when a checklist item id is given: it wires the button to that item's
     * details, shows the status text and shows the button. Without an id the button is left
     * untouched.
     */
    override fun showChecklist(
        projectId: String,
        checklistItemId: String?,
        checklistId: String?,
        checklistItemName: String?,
        status: ChecklistStatus?
    ) {
        if (checklistItemId != null) {
            issue_chat_linked_checklist_button.setOnClickListener {
                goToChecklistItemDetails(
                    ChecklistItemDetailsBundle(
                        projectId,
                        checklistId,
                        checklistItemId,
                        checklistItemName
                    )
                )
            }
            issue_chat_linked_checklist_status.text = status?.localize(resources)
            issue_chat_linked_checklist_button.visible()
        }
    }

    private fun getMaxLength(): Int {
        return issueEntryMaxLength
    }

    fun isSwipeEnabled(): Boolean {
        return imageActionEnabled
    }

    /**
     * Clearing before updateDataSet makes the new list replace all rows, including any
     * END_OF_CONVERSATION item added by showEmptyStateOnce.
     */
    override fun showItems(items: List<IssueChatEntryItem>) {
        adapter.clear()
        adapter.updateDataSet(items)
    }

    /**
     * After inserting at the position, the whole list is redrawn.
     */
    override fun addItems(position: Int, items: List<IssueChatEntryItem>) {
        adapter.addItems(position, items)
        adapter.notifyDataSetChanged()
    }

    /**
     * Does nothing when the adapter has no item at the position.
     */
    override fun updateItemAt(position: Int, payload: IssueChatEntryItem.Payload) {
        adapter.getItem(position)?.let { item ->
            adapter.updateItem(position, item, payload)
        }
    }

    override fun updateItemPayload(item: IssueChatEntryItem, payload: IssueChatEntryItem.Payload) {
        with(adapter) {
            // Targets the row that holds the given item.
            updateItem(getGlobalPositionOf(item), item, payload)
        }
    }

    /**
     * Removes by adapter position; showEntryMenu passes the row's position to the presenter for
     * delete.
     */
    override fun removeItem(position: Int) {
        adapter.removeItem(position)
    }

    /**
     * Taps on the send button.
     */
    override fun observeSubmit(): Observable<Unit> {
        return view_issue_chat_input_send_entry_fab?.clicks().orEmptyObservable()
    }

    override fun showAddEntryError() {
        alerts.showSnackbar(getString(R.string.issues_chat_add_entry_error))
    }

    override fun onPopupVisibilityChanged(shown: Boolean) {
    }

    /**
     * The latch makes sure the END_OF_CONVERSATION row is inserted at the top at most once for
     * this activity instance. A later showItems clears it and does not add it again.
     */
    override fun showEmptyStateOnce() {
        if (!menuEnabledLatch) {
            menuEnabledLatch = true
            with(adapter) {
                addItem(
                    0, StatefulItem().apply {
                        status = StatefulItem.ProgressItemStatus.END_OF_CONVERSATION
                    }
                )
            }
        }
    }

    private var menuEnabledLatch = false

    override fun hideKeyboard() {
        hideSoftInput()
    }

    /**
     * Ignores any result that is not RESULT_OK. Each request code reads its result from its own
     * extras key; a missing or mismatched value casts to null, and several branches still pass
     * that null to the presenter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        val extras: Bundle? = data?.extras
        when (requestCode) {
            99 -> {
                val imageUri = data?.data
                presenter.onGalleryResult(imageUri)
            }
            1188 -> {
                val result = extras?.getSerializable("KEY_DOCUMENT_PICKER_RESULT") as? DocumentPickerResult
                presenter.onDocumentPickerResult(result)
            }
            145 -> {
                val result = extras?.getSerializable("KEY_ISSUE_CATEGORIES_RESULT") as? EditIssueCategoryBundle
                presenter.onIssueCategoriesResult(result)
            }
            // Reads the same key as the previous branch, but hands the categories to the open
            // confirmation dialog, found by its tag. If that dialog is gone, the result is
            // dropped.
            147 -> {
                val result: EditIssueCategoryBundle? =
                    extras?.getSerializable("KEY_ISSUE_CATEGORIES_RESULT") as? EditIssueCategoryBundle
                val confirmationDialog =
                    supportFragmentManager.findFragmentByTag(CompleteConfirmationDialogFragment.TAG) as? CompleteConfirmationDialogFragment
                confirmationDialog?.setIssueCategories(result?.categories)
            }
            105 -> {
                val result = extras?.getSerializable("KEY_CREATE_CHANGE_REQUEST_RESULT") as? CreateChangeRequestResult
                presenter.onCreateChangeRequestResult(result)
            }
            138 -> {
                val result = extras?.getSerializable("KEY_CREATE_TASK_RESULT") as? CreateTaskResult
                presenter.onCreateTaskResult(result)
            }
            107 -> {
                val fileUri = data?.data
                presenter.onFileResult(fileUri)
            }
            // Only a non-null result shows the upload widget and sends the blobs, together with
            // the text currently in the input.
            148 -> {
                val result = extras?.getSerializable("KEY_CREATE_BLOBS_RESULT") as? CreateBlobsResult
                if (result != null) {
                    setRefreshing(true)
                    presenter.sendBlobs(result, view_issue_chat_input_edit_text.text.toString())
                }
            }
            103 -> {
                val result = extras?.getSerializable("KEY_CHANGE_REQUEST_DETAILS_RESULT") as? ChangeRequestDetailsResult
                presenter.onChangeRequestDetailsResult(result)
            }
            119 -> {
                val result = extras?.getSerializable("KEY_DOCUMENT_PREVIEW_RESULT") as? DocumentPreviewResult
                presenter.onDocumentPreviewResult(result)
            }
            1081 -> {
                val result = extras?.getSerializable("KEY_EDIT_ISSUE_ENTRY_RESULT") as? String
                if (result != null)
                    presenter.onEntryEdited(result)
            }
            102 -> {
                val result = extras?.getSerializable("KEY_CAMERA_RESULT") as? File
                presenter.onCameraResult(result)
            }
            141 -> {
                val result = extras?.getSerializable("KEY_TASKS_RESULT") as? TasksResult
                presenter.onOpenTasksResult(result)
            }
            146 -> {
                val result = extras?.getSerializable("KEY_ISSUE_DETAILS_RESULT") as? IssueDetailsResult
                if (result != null)
                    presenter.onIssueDetailsResult(result)
            }
            // Reads the same key as the other tasks branch but calls a different presenter method.
            142 -> {
                val result = extras?.getSerializable("KEY_TASKS_RESULT") as? TasksResult
                presenter.onTasksResult(result)
            }
            // Routes by the members result's view mode. A null result or any other mode is
            // ignored.
            128 -> {
                val result = extras?.getSerializable("KEY_PROJECT_MEMBERS_RESULT") as? IssueMembersBundle
                if (result?.viewMode == ViewMode.NOTIFY) {
                    presenter.onNotifyMembersResult(result)
                } else if (result?.viewMode == ViewMode.EDIT) {
                    presenter.onEditMembersResult(result)
                }
            }
        }
    }

    override fun observeSubmitClicks(): Observable<Boolean> {
        return sendEntrySubject
    }

    override fun showAccessDeniedError() {
        alerts.showSnackbar(getString(R.string.issues_chat_access_denied))
    }

    /**
     * Shows a confirm dialog, not a snackbar. With other users the message includes their count;
     * otherwise it names only the first user. Cancelling the dialog counts as declining, the same
     * as the negative button.
     */
    override fun showSnackbar(firstUserDisplayName: String, otherUsersCount: Int) {
        val title = getString(R.string.issues_chat_notify_title)
        val message = if (otherUsersCount > 0) {
            getString(
                R.string.issue_chat_show_members_message_others,
                firstUserDisplayName,
                otherUsersCount.toString()
            )
        } else {
            getString(R.string.issue_chat_show_members_message_no_others, firstUserDisplayName)
        }
        val positiveButton = getString(R.string.issues_chat_notify_positive)
        val negativeButton = getString(R.string.issues_chat_notify_negative)
        AlertDialog.Builder(this, R.style.AppTheme_AlertDialog)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButton) { _, _ -> presenter.onNotifyMembersConfirmed() }
            .setNegativeButton(negativeButton) { _, _ -> presenter.onNotifyMembersDeclined() }
            .setOnCancelListener { presenter.onNotifyMembersDeclined() }
            .show()
    }

    /**
     * Only closes the dialog. It is stateless, so the companion object keeps a single shared
     * instance.
     */
    private class DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, position: Int) {
            dialogInterface.dismiss()
        }
    }

    private class CancelDismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, position: Int) {
            dialogInterface.dismiss()
        }
    }

    /**
     * Decides whether the soft keyboard is shown from how much of the root view lies below the
     * visible window frame, and emits the answer on every global layout.
     */
    private class KeyboardVisibilityListener(
        private val view: View,
        private val activity: IssueChatActivity
    ) : OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Skipped until the view has been measured, so it never sends a result based on zero
            // size.
            if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                val r = Rect()
                with(view) {
                    getWindowVisibleDisplayFrame(r)
                    val screenHeight = rootView.height
                    // Example: root height 2000 and frame bottom 1200 give 800, which is more than
                    // 300, so it reports true. A frame bottom of 1900 gives 100, so it reports
                    // false.
                    val keypadHeight = screenHeight - r.bottom
                    // The keyboard counts as shown once it covers more than 15% of the screen
                    val isShown = keypadHeight > screenHeight * 0.15
                    activity.sendEntrySubject.onNext(isShown)
                }
            }
        }
    }

    /**
     * Shared dialog listeners used by showNoContent and by scrollToPosition's cancel button.
     */
    companion object {
        private val DISMISS_CLICK_LISTENER = DismissClickListener()
        private val CANCEL_DISMISS_CLICK_LISTENER = CancelDismissClickListener()
    }
}
