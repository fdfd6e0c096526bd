/*
 * Hosts the preview screen for a single project document. A presenter drives it through the view
 * interface, and the activity turns those calls into toolbar state, a bottom sheet, dialogs and
 * one content fragment at a time in document_preview_fragment_container (gallery, PDF, form, image
 * or video). User input flows the other way: menu items, the long-press action sheet, dialog
 * buttons, move and confirmation callbacks and activity results are each forwarded to a presenter
 * method. Permission flags set by the presenter are read only when the action sheet is built,
 * while isFavorite and canOpenActionMenu rebuild the toolbar menu as soon as they change.
 * openGallery must run before hideLoading or showDetails, since both use the lateinit
 * swipeGallery.
 */
package no.sylador.presentation.project_documents.document_preview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.transition.TransitionManager
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_document_preview.*
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.commitFragment
import no.sylador.core.extensions.dpToPx
import no.sylador.core.extensions.filteredClicks
import no.sylador.core.extensions.getTintedDrawable
import no.sylador.core.extensions.resolveTintedAttrDrawable
import no.sylador.core.extensions.setEnabled
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.extensions.visible
import no.sylador.core.extensions.visibleOrGone
import no.sylador.core.extensions.wrapWithTheme
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.core.simple.SimpleFragment
import no.sylador.domain.repository.documents.model.DocumentNodeDetails
import no.sylador.domain.repository.issues.model.issue.IssueCategory
import no.sylador.presentation.complete_confirmation_dialog.Accept
import no.sylador.presentation.complete_confirmation_dialog.Action
import no.sylador.presentation.complete_confirmation_dialog.CompleteConfirmationDialogBundle
import no.sylador.presentation.complete_confirmation_dialog.CompleteConfirmationDialogFragment
import no.sylador.presentation.complete_confirmation_dialog.CompleteConfirmationListener
import no.sylador.presentation.complete_confirmation_dialog.Reject
import no.sylador.presentation.edit_text.EditTextBundle
import no.sylador.presentation.edit_text.EditTextType
import no.sylador.presentation.gallery.ImagesGalleryFragmentView
import no.sylador.presentation.gallery.fragment.SwipeGalleryBundle
import no.sylador.presentation.gallery.fragment.SwipeGalleryFragment
import no.sylador.presentation.gallery.fragment.SwipeGalleryModel
import no.sylador.presentation.project_documents.document_preview.form_preview_fragment.FormPreviewFragment
import no.sylador.presentation.project_documents.document_preview.form_preview_fragment.FormPreviewToggle
import no.sylador.presentation.project_documents.document_preview.form_preview_fragment.WebViewBundle
import no.sylador.presentation.project_documents.document_preview.pdf_preview_fragment.PdfPreviewFragment
import no.sylador.presentation.project_documents.document_preview.simple_image_preview_fragment.SimpleImagePreviewFragment
import no.sylador.presentation.project_documents.document_preview.simple_image_preview_fragment.SimplePreviewBundle
import no.sylador.presentation.project_documents.document_preview.video_viewer.VideoViewerBundle
import no.sylador.presentation.project_documents.document_preview.video_viewer.VideoViewerFragment
import no.sylador.presentation.project_documents.move_document_node_dialog_fragment.MoveDocumentNodeBundle
import no.sylador.presentation.project_documents.move_document_node_dialog_fragment.MoveDocumentNodeCallback
import no.sylador.presentation.project_documents.move_document_node_dialog_fragment.MoveDocumentNodeDialogFragment
import pl.elrono.bottomsheetactionmenu.BottomSheetActionMenu
import pl.elrono.bottomsheetactionmenu.addAction
import pl.elrono.bottomsheetactionmenu.applyIf
import pl.elrono.bottomsheetactionmenu.getActionAt
import pl.elrono.bottomsheetactionmenu.setCancelableOnTouchOutside
import pl.elrono.bottomsheetactionmenu.setOnActionSelectedListener
import java.io.Serializable

/**
 * Implements the screen's view contract plus the move, form toggle, gallery, message and
 * complete-confirmation callbacks, so the dialogs and fragments it opens report back to this
 * activity, which then hands the outcome to the presenter.
 */
class DocumentPreviewActivity :
        MvpAppCompatActivity<DocumentPreviewView, DocumentPreviewBundle, DocumentPreviewPresenter>(),
        DocumentPreviewView,
        MoveDocumentNodeCallback,
        FormPreviewToggle,
        ImagesGalleryFragmentView,
        DocumentPreviewMessages,
        CompleteConfirmationListener {

    override val layoutResId: Int = R.layout.activity_document_preview

    /**
     * Stream of clicks on the advanced viewer button. The safe call makes it null when the layout
     * has no such view, and lazy defers the lookup to first access, after the layout has been set.
     */
    override val soldeBexButtonClicks: Observable<Unit>? by lazy { document_advanced_viewer_button?.filteredClicks() }

    /**
     * Built once on first use, so the tint is resolved when the activity already has a context and
     * the same drawable is reused on every menu refresh.
     */
    private val favoriteIconInactiveDrawable by lazy {
        getTintedDrawable(this, R.drawable.document_preview_favorite_icon_inactive,
                R.color.drawable_main_icon_tint)
    }
    private val favoriteIconActiveDrawable by lazy {
        getTintedDrawable(this, R.drawable.document_preview_favorite_icon_active,
                R.color.drawable_main_icon_tint)
    }

    /**
     * Assigned in onCreate from the bottom sheet view; onResume relies on it being set, which
     * holds because onCreate runs before onResume.
     */
    private lateinit var bottomSheetBehaviour: BottomSheetBehavior<NestedScrollView>
    /**
     * Set only by openGallery; hideLoading and showDetails read it and throw if no gallery has
     * been opened yet.
     */
    private lateinit var swipeGallery: SwipeGalleryFragment

    /**
     * Each change calls invalidateOptionsMenu, so onPrepareOptionsMenu runs again and swaps the
     * favorite icon between the two drawables above.
     */
    override var isFavorite: Boolean = false
        set(value) {
            field = value
            invalidateOptionsMenu()
        }

    /**
     * Also invalidates the menu, because onPrepareOptionsMenu shows or hides the more item from
     * this flag.
     */
    override var canOpenActionMenu: Boolean = false
        set(value) {
            field = value
            invalidateOptionsMenu()
        }

    /**
     * These permission flags trigger no refresh; showActionMenu reads them each time it builds the
     * sheet, so a change applies the next time the sheet opens.
     */
    override var canUpdateDocument: Boolean = false
    override var canRenameDocument: Boolean = false
    override var canDeleteDocument: Boolean = false
    override var canMakeAvailableOffline: Boolean = false
    override var canMakeNotAvailableOffline: Boolean = false
    override var canDownloadDocument: Boolean = false
    override var canCreateIssue: Boolean = false
    override var canMoveDocument: Boolean = false
    /**
     * Nothing in this class assigns it, so the share action is added to every action sheet opened
     * from here.
     */
    var canShareDocument: Boolean = true
        private set

    /**
     * Wires the presenter and other dependencies into this activity from a Dagger component built
     * on the app-wide core component.
     */
    override fun inject() {
        DaggerDocumentPreviewComponent.newBuilder()
                .setCoreComponent(App.appComponent)
                .build()
                .inject(this)
    }

    /**
     * The swipe-to-refresh layout serves only as a loading spinner: it is enabled while loading
     * and disabled afterwards, so the user cannot start a pull gesture when nothing is loading.
     */
    override fun setLoadingVisible(boolean: Boolean) {
        document_preview_swipe_refresh_layout.apply {
            isEnabled = boolean
            isRefreshing = boolean
        }
    }

    /**
     * Picks the active or inactive cloud icon attribute and resolves it with a tint; if the image
     * view has no context the drawable is null and the image is cleared.
     */
    override fun setOfflineEnabled(isExternal: Boolean) {
        val icon = if (isExternal) R.attr.mode_toggle_icon_cloud_active
        else R.attr.mode_toggle_icon_cloud_inactive
        val drawable = content_document_preview_image_view.context?.resolveTintedAttrDrawable(
                icon,
                R.color.mode_toggle_icon_tint
        )
        content_document_preview_image_view.setImageDrawable(drawable)
    }

    /**
     * The count is formatted into the button's label string each time the presenter reports a new
     * value.
     */
    override fun setRelatedIssuesCount(count: Int) {
        document_preview_bottom_sheet_show_related_issues_button.text =
                getString(R.string.document_preview_related_issues_count, count)
    }

    override fun setEdit(e: Boolean) {
    }

    override fun setRelatedIssuesButtonVisible(value: Boolean) {
        document_preview_bottom_sheet_show_related_issues_button.visibleOrGone(value)
    }

    override fun setVersionsButtonVisible(value: Boolean) {
        document_preview_versions_button.visibleOrGone(value)
    }

    override fun setFileName(title: String) {
        supportActionBar?.title = title
    }

    /**
     * The model binds itself to the bottom sheet view and also receives this activity, so wiring
     * the sheet's contents is left to the model.
     */
    override fun setBottomSheet(bottomSheetModel: BottomSheetModel) {
        bottomSheetModel.bind(document_preview_bottom_sheet, this)
    }

    /**
     * Called on configuration change so the sheet is shown only in portrait.
     */
    fun setBottomSheetVisible(value: Boolean) {
        document_preview_bottom_sheet.visibleOrGone(value)
    }

    /**
     * Each call creates a new gallery fragment for the preview container without a back-stack
     * entry, so back does not return to an earlier preview. The new instance also becomes the one
     * hideLoading and showDetails talk to.
     */
    override fun openGallery(bundle: SwipeGalleryBundle) {
        swipeGallery = SwipeGalleryFragment()
        swipeGallery.setSerializableArgument(bundle)
        (swipeGallery).commitFragment(R.id.document_preview_fragment_container, supportFragmentManager, addToBackStack = false)
    }

    override fun openMoveDialog(bundle: MoveDocumentNodeBundle) {
        MoveDocumentNodeDialogFragment.show(this, bundle)
    }

    override fun onCancel(dialog: CompleteConfirmationDialogFragment) {
        super.onCancel(dialog)
    }

    /**
     * After a successful move the presenter reloads with true and the user gets a snackbar
     * confirming the move.
     */
    override fun onMoveConfirmed(dialog: MoveDocumentNodeDialogFragment) {
        super.onMoveConfirmed(dialog)
        presenter.requestRefresh(true)
        alerts.showSnackbar(getString(R.string.fragment_documents_document_has_been_moved_massage))
    }

    override fun onMoveCancelled(dialog: MoveDocumentNodeDialogFragment) {
        super.onMoveCancelled(dialog)
    }

    /**
     * Asks the current gallery to store its position; throws if openGallery has not run yet.
     */
    override fun hideLoading() {
        swipeGallery.saveCurrentPosition()
    }

    /**
     * Forwards to the presenter as a document reload with true.
     */
    override fun clearModel() {
        presenter.reloadDocument(true)
    }

    /**
     * Starts a delayed ChangeBounds transition on content_layout, so layout changes made right
     * after this call are animated instead of jumping.
     */
    override fun beginContentTransition() {
        TransitionManager.beginDelayedTransition(content_layout, androidx.transition.ChangeBounds())
    }

    /**
     * Returns whichever fragment currently occupies the preview container, or null if none has
     * been committed.
     */
    override fun getCurrentFragment(): Fragment? =
            supportFragmentManager.findFragmentById(R.id.document_preview_fragment_container)

    /**
     * Shows the unsupported-file placeholder with the viewer type formatted into its text and
     * makes the download button start a download; the lint suppression covers the format call on
     * that string.
     */
    @SuppressLint("StringFormatInvalid")
    override fun setUnsupportedType(viewerType: String) {
        content_document_preview_unsupported_file_placeholder_container.visible()
        content_document_preview_unsupported_file_placeholder_text.text =
                getString(R.string.content_document_preview_unsupported_file_placeholder_text, viewerType)
        content_document_preview_unsupported_file_download_button.setOnClickListener {
            presenter.startDownloadingDocument()
        }
    }

    /**
     * Only relabels the placeholder download button; it does not close the screen.
     */
    override fun finishView() {
        content_document_preview_unsupported_file_download_button.setText(R.string.document_preview_pdf_download_button)
    }

    /**
     * Every preview method here, like openGallery, commits a new fragment into the same container
     * without a back-stack entry, so only the latest preview is kept.
     */
    override fun showPdfPreview(bundle: Serializable) {
        (PdfPreviewFragment().setSerializableArgument(bundle)).commitFragment(R.id.document_preview_fragment_container, supportFragmentManager, addToBackStack = false)
    }

    override fun showFormPreview(bundle: WebViewBundle) {
        (FormPreviewFragment().setSerializableArgument(bundle)).commitFragment(R.id.document_preview_fragment_container, supportFragmentManager, addToBackStack = false)
    }

    /**
     * The image fragment receives url, key and the offline flag together in one bundle.
     */
    override fun showImagePreview(url: String, key: String, offlineModePreview: Boolean) {
        (SimpleImagePreviewFragment().setSerializableArgument(
                SimplePreviewBundle(url, key, offlineModePreview))).commitFragment(R.id.document_preview_fragment_container, supportFragmentManager, addToBackStack = false)
    }

    /**
     * A null comment is passed on as an empty string, so the editor always starts with text,
     * possibly empty.
     */
    override fun onCommentEditClicked(currentComment: String?) {
        goToEditComment(EditTextBundle(currentComment.orEmpty(), EditTextType.DOCUMENT_COMMENT))
    }

    /**
     * Passes the details, which may be null, on to the gallery; requires openGallery to have run.
     */
    override fun showDetails(document: DocumentNodeDetails?) {
        swipeGallery.updateDocumentItem(document)
    }

    /**
     * The video bundle is built from the url and the offline flag.
     */
    override fun showVideoPreview(url: String, key: String, offlineModePreview: Boolean) {
        val fragment: SimpleFragment<VideoViewerBundle> = VideoViewerFragment()
        fragment.setSerializableArgument(VideoViewerBundle(url, offlineModePreview))
        (fragment).commitFragment(R.id.document_preview_fragment_container, supportFragmentManager, addToBackStack = false)
    }

    /**
     * The dialog title puts the current name in quotes after the title string, and the same name
     * prefills the input field.
     */
    override fun showRenameDialog(title: String) {
        val dialogTitle = "${getString(R.string.document_rename_dialog_title)} \"$title\""
        MaterialDialog.Builder(wrapWithTheme(this)).apply {
            title(dialogTitle)
            positiveText(R.string.document_rename_dialog_positive)
            negativeText(R.string.document_rename_dialog_negative)
            // inputRange shows the 1 to 255 character limit with an error colour;
            // alwaysCallInputCallback makes the callback below run on every edit, so the button
            // state follows the text.
            inputRange(1, 255, R.color.red_error)
            inputType(1)
            alwaysCallInputCallback()
            // the positive button is enabled only for a non-blank name of at most 255 characters
            input(null, title, false, MaterialDialog.InputCallback { dialog, input ->
                dialog.getActionButton(DialogAction.POSITIVE).isEnabled =
                        input.toString().isNotBlank() && input.length <= 255
            })
            // The presenter receives whatever text is in the field at the moment positive is
            // tapped.
            onPositive(MaterialDialog.SingleButtonCallback { dialog, _ ->
                presenter.updateText(dialog.inputEditText?.text.toString())
            })
            show()
        }
    }

    /**
     * Calls the base onBackPressed directly, closing the screen without going through the override
     * below, which would otherwise hand control to the presenter.
     */
    override fun dismissDialog() {
        super.onBackPressed()
    }

    /**
     * Both submittal dialogs require a comment. The action object (Accept here, Reject below)
     * travels inside the bundle and comes back in onConfirm, which is how the two dialogs are told
     * apart.
     */
    override fun onAcceptSubmittalClicked(submittalId: String?) {
        showCompleteConfirmationDialog(CompleteConfirmationDialogBundle(
                title = getString(R.string.x_issue_document_accept_document_dialog_title),
                subtitle = getString(R.string.x_issue_document_reject_document_required),
                positiveActionText = getString(R.string.x_issue_document_accept_document_dialog_positive_button_text),
                negativeActionText = getString(R.string.x_issue_document_reject_document_dialog_negative_button_text),
                isCommentMandatory = true,
                action = Accept()
        ))
    }

    override fun onRejectSubmittalClicked(submittalId: String?) {
        showCompleteConfirmationDialog(CompleteConfirmationDialogBundle(
                title = getString(R.string.x_issue_document_reject_document_dialog_title),
                subtitle = getString(R.string.x_issue_document_reject_document_required),
                positiveActionText = getString(R.string.x_issue_document_reject_document_dialog_positive_button_text),
                negativeActionText = getString(R.string.x_issue_document_reject_document_dialog_negative_button_text),
                isCommentMandatory = true,
                action = Reject()
        ))
    }

    /**
     * Move errors are shown through the shared error handler after the base callback has run.
     */
    override fun onMoveFailed(dialog: MoveDocumentNodeDialogFragment, throwable: Throwable) {
        super.onMoveFailed(dialog, throwable)
        alerts.handleError(throwable)
    }

    /**
     * Chooses the presenter call by the action subtype that was put into the bundle; a null or any
     * other action does nothing. The comment is passed through as entered.
     */
    override fun onConfirm(dialog: CompleteConfirmationDialogFragment, comment: String, action: Action?,
                           issueCategories: List<IssueCategory>?) {
        super.onConfirm(dialog, comment, action, issueCategories)
        when (action) {
            is Reject -> presenter.rejectSubmittal(comment)
            is Accept -> presenter.acceptSubmittal(comment)
            else -> Unit
        }
    }

    /**
     * Forwards the user's download choice to the presenter.
     */
    override fun setPreviewVisible(shouldDownload: Boolean) {
        presenter.onDownloadConfirmed(shouldDownload)
    }

    /**
     * Each gallery change is forwarded so the presenter can track the selected item.
     */
    override fun showModel(swipeGalleryModel: SwipeGalleryModel) {
        presenter.onSwipeGalleryChanged(swipeGalleryModel)
    }

    /**
     * Calls result with true or false from the matching button and then dismisses. A cancel by
     * back or outside touch has no listener here, so result is not called in that case.
     */
    override fun showConfirmationDialog(result: (Boolean) -> Unit) {
        AlertDialog.Builder(this, R.style.Theme_Dialog).apply {
            setTitle(getString(R.string.document_download_dialog_title))
            setMessage(getString(R.string.document_download_dialog_message))
            setPositiveButton(getString(R.string.document_download_dialog_positive)) { dialog, _ ->
                result(true)
                dialog.dismiss()
            }
            setNegativeButton(getString(R.string.document_download_dialog_negative)) { dialog, _ ->
                result(false)
                dialog.dismiss()
            }
            show()
        }
    }

    /**
     * oldRevision chooses between two dialogs. In both, the remove action is wrapped in setEnabled
     * with canRemoveDocument, and a cancel button is always added.
     */
    override fun showRemoveDocumentConfirmationDialog(canRemoveDocument: Boolean, canRemoveRevision: Boolean,
                                                      oldRevision: Boolean) {
        if (oldRevision) {
            AlertDialog.Builder(this, R.style.Theme_Dialog)
                    .setMessage(getString(R.string.document_remove_old_revision_confirmation_dialog_message))
                    .setEnabled(canRemoveDocument) {
                        setPositiveButton(getString(R.string.document_remove_old_revision_confirmation_dialog_remove)) {
                            dialog, _ ->
                            presenter.loadDocumentFromRemote()
                            dialog.dismiss()
                        }
                    }
                    .setNegativeButton(getString(R.string.document_remove_confirmation_dialog_cancel)) {
                        dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
        } else {
            // For a current revision there are up to three buttons: remove document tied to
            // canRemoveDocument, remove revision tied to canRemoveRevision (which calls
            // loadDocumentWithId), and a neutral cancel.
            AlertDialog.Builder(this, R.style.Theme_Dialog)
                    .setMessage(getString(R.string.document_remove_confirmation_dialog_message))
                    .setEnabled(canRemoveDocument) {
                        setPositiveButton(getString(R.string.document_remove_confirmation_dialog_remove_document)) {
                            dialog, _ ->
                            presenter.loadDocumentFromRemote()
                            dialog.dismiss()
                        }
                    }
                    .setEnabled(canRemoveRevision) {
                        setNegativeButton(getString(R.string.document_remove_confirmation_dialog_remove_revision)) {
                            dialog, _ ->
                            presenter.loadDocumentWithId()
                            dialog.dismiss()
                        }
                    }
                    .setNeutralButton(getString(R.string.document_remove_confirmation_dialog_cancel)) {
                        dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
        }
    }

    /**
     * Only RESULT_OK results are handled. Request code 107 hands the returned data URI, possibly
     * null, to createIssueFromSnippet; 108 reads a Serializable under KEY_EDIT_COMMENT_RESULT and
     * updates the comment. Any other code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            107 -> presenter.createIssueFromSnippet(data?.data)
            108 -> {
                // The safe cast turns a missing extra or a non-String value into null, which skips
                // the update.
                val comment = data?.extras?.getSerializable("KEY_EDIT_COMMENT_RESULT") as? String
                if (comment != null) {
                    presenter?.updateComment(comment)
                }
            }
        }
    }

    /**
     * Back never closes the activity directly; the presenter decides how to finish and with what
     * result.
     */
    override fun onBackPressed() {
        presenter.finishWithPreviewResult()
    }

    /**
     * Shows the bottom sheet in portrait and hides it for landscape or any other orientation
     * value.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setBottomSheetVisible(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
    }

    /**
     * Sets up the toolbar, collapses the bottom sheet and attaches the click handlers. The long
     * press on fragment_container opens the action sheet without checking canOpenActionMenu,
     * unlike the toolbar item.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbarWithUpNavigation(document_preview_toolbar)
        bottomSheetBehaviour = BottomSheetBehavior.from(document_preview_bottom_sheet)
        bottomSheetBehaviour.state = BottomSheetBehavior.STATE_COLLAPSED
        document_preview_bottom_sheet_show_related_issues_button.setOnClickListener {
            presenter.openRelatedIssues()
        }
        document_preview_versions_button.setOnClickListener {
            requestVersions()
        }
        fragment_container.setOnLongClickListener {
            showActionMenu()
            true
        }
    }

    /**
     * Only inflates the menu; visibility and icons are set in onPrepareOptionsMenu, which runs
     * again after each invalidateOptionsMenu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_document_preview, menu)
        return true
    }

    /**
     * Up navigation takes the same path as back. The more item is reported as handled even when
     * canOpenActionMenu is false, so no other handler receives it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                presenter.finishWithPreviewResult()
                true
            }
            R.id.action_favorite -> {
                toggleFavorite()
                true
            }
            R.id.action_more -> {
                if (canOpenActionMenu) {
                    showActionMenu()
                }
                true
            }
            else -> false
        }
    }

    /**
     * Reapplies menu state from the flags each time the menu is invalidated; when menu is null
     * nothing is changed.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.action_more)?.isVisible = canOpenActionMenu
        val favoriteItem = menu?.findItem(R.id.action_favorite)
        if (isFavorite) {
            favoriteItem?.icon = favoriteIconActiveDrawable
        } else {
            favoriteItem?.icon = favoriteIconInactiveDrawable
        }
        return true
    }

    /**
     * Peek height is recomputed on every resume from the current orientation, so it follows
     * rotations that happened while the screen was paused.
     */
    override fun onResume() {
        super.onResume()
        // the bottom sheet keeps no peek height in landscape
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            bottomSheetBehaviour.peekHeight = 0.dpToPx().toInt()
        } else {
            // Portrait and any other non-landscape orientation get a peek height of 88 dp,
            // converted to pixels and truncated to Int.
            bottomSheetBehaviour.peekHeight = 88.dpToPx().toInt()
        }
    }

    private fun requestVersions() {
        presenter.openDocumentVersions()
    }

    /**
     * Flips the local flag first, which redraws the icon at once, then calls setFavoriteStatus
     * when the new state is favorite and toggleFavorite otherwise.
     */
    private fun toggleFavorite() {
        isFavorite = !isFavorite
        when (isFavorite) {
            true -> presenter.setFavoriteStatus()
            else -> presenter.toggleFavorite()
        }
    }

    private fun showCompleteConfirmationDialog(bundle: CompleteConfirmationDialogBundle) {
        CompleteConfirmationDialogFragment.show(this, bundle)
    }

    /**
     * Builds a new sheet on each call, with actions in a fixed order, so positions depend on which
     * flags are set: with only download and share enabled, download sits at position 0 and share
     * at position 1.
     */
    fun showActionMenu() {
        val sheet = BottomSheetActionMenu<ActionId>()
        sheet.setCancelableOnTouchOutside(true)
        // each action is added only when its flag allows it
        val menu = sheet
                .let {
                    it.applyIf(canUpdateDocument) { val actions: BottomSheetActionMenu<ActionId> = this
                        actions.addAction(ActionId.UPDATE_DOCUMENT, getTintedDrawable(this@DocumentPreviewActivity,
                                R.drawable.ic_refresh_outline_24,
                                R.color.drawable_dark_main_tint), this@DocumentPreviewActivity.getString(R.string.update_document))
                        actions
                    }
                }
                .let {
                    it.applyIf(canDownloadDocument) { val actions: BottomSheetActionMenu<ActionId> = this
                        actions.addAction(ActionId.DOWNLOAD_DOCUMENT, getTintedDrawable(this@DocumentPreviewActivity,
                                R.drawable.outline_file_download_black_24,
                                R.color.drawable_dark_main_tint), this@DocumentPreviewActivity.getString(R.string.action_download))
                        actions
                    }
                }
                .let {
                    it.applyIf(canShareDocument) { val actions: BottomSheetActionMenu<ActionId> = this
                        actions.addAction(ActionId.SHARE_DOCUMENT, getTintedDrawable(this@DocumentPreviewActivity,
                                com.soldebex.pdf.tools.R.drawable.ic_share_white,
                                R.color.drawable_dark_main_tint), this@DocumentPreviewActivity.getString(R.string.action_file_share))
                        actions
                    }
                }
                .let {
                    it.applyIf(canMakeAvailableOffline) { val actions: BottomSheetActionMenu<ActionId> = this
                        actions.addAction(ActionId.MAKE_AVAILABLE_OFFLINE, getTintedDrawable(this@DocumentPreviewActivity,
                                R.drawable.ic_cloud_white_24dp,
                                R.color.drawable_dark_main_tint), this@DocumentPreviewActivity.getString(R.string.action_make_available_offline))
                        actions
                    }
                }
                .let {
                    it.applyIf(canMakeNotAvailableOffline) { val actions: BottomSheetActionMenu<ActionId> = this
                        actions.addAction(ActionId.MAKE_NOT_AVAILABLE_OFFLINE, getTintedDrawable(this@DocumentPreviewActivity,
                                R.drawable.ic_cloud_white_24dp,
                                R.color.drawable_offline_active_tint), this@DocumentPreviewActivity.getString(R.string.action_available_offline))
                        actions
                    }
                }
                .let {
                    it.applyIf(canCreateIssue) { val actions: BottomSheetActionMenu<ActionId> = this
                        actions.addAction(ActionId.NEW_ISSUE, getTintedDrawable(this@DocumentPreviewActivity,
                                R.drawable.ic_new_issue,
                                R.color.drawable_dark_main_tint), this@DocumentPreviewActivity.getString(R.string.menu_action_new_issue))
                        actions
                    }
                }
                .let {
                    it.applyIf(canRenameDocument) { val actions: BottomSheetActionMenu<ActionId> = this
                        actions.addAction(ActionId.RENAME_DOCUMENT, getTintedDrawable(this@DocumentPreviewActivity,
                                R.drawable.ic_edit_24dp,
                                R.color.drawable_dark_main_tint), this@DocumentPreviewActivity.getString(R.string.documents_list_action_rename))
                        actions
                    }
                }
                .let {
                    it.applyIf(canMoveDocument) { val actions: BottomSheetActionMenu<ActionId> = this
                        actions.addAction(ActionId.MOVE_DOCUMENT, getTintedDrawable(this@DocumentPreviewActivity,
                                R.drawable.ic_move_folder,
                                R.color.drawable_dark_main_tint), this@DocumentPreviewActivity.getString(R.string.documents_list_action_move))
                        actions
                    }
                }
                .let {
                    it.applyIf(canDeleteDocument) { val actions: BottomSheetActionMenu<ActionId> = this
                        actions.addAction(ActionId.DELETE_DOCUMENT, getTintedDrawable(this@DocumentPreviewActivity,
                                com.soldebex.pdf.tools.R.drawable.ic_delete_white_24dp,
                                R.color.drawable_dark_main_tint), this@DocumentPreviewActivity.getString(R.string.menu_action_remove))
                        actions
                    }
                }
        // The listener maps the tapped position back to its ActionId through getActionAt, so the
        // mapping holds for whatever subset of actions was added; the sheet is dismissed after any
        // selection.
        menu.setOnActionSelectedListener { position: Int -> val actions: BottomSheetActionMenu<ActionId> = this
            when (actions.getActionAt(position).id as ActionId) {
                ActionId.UPDATE_DOCUMENT -> presenter.openDocumentDetailsAction()
                ActionId.MAKE_AVAILABLE_OFFLINE -> presenter.startMakingAvailableOffline()
                ActionId.MAKE_NOT_AVAILABLE_OFFLINE -> presenter.makeNotAvailableOffline()
                ActionId.DOWNLOAD_DOCUMENT -> presenter.startDownloadingDocument()
                ActionId.SHARE_DOCUMENT -> presenter.shareDocument()
                ActionId.NEW_ISSUE -> presenter.startCreatingNewIssue()
                ActionId.RENAME_DOCUMENT -> presenter.showDocumentName()
                ActionId.MOVE_DOCUMENT -> presenter.moveDocument()
                ActionId.DELETE_DOCUMENT -> presenter.updatePermissionsUi()
                else -> {
                }
            }
            actions.dismissAllowingStateLoss()
        }
        // Shown through the activity's fragment manager under a fixed tag.
        menu.show(supportFragmentManager, "ActionMenuBottomSheetDialog")
    }
}
