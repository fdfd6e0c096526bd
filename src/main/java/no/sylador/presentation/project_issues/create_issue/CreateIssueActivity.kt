/*
 * Shows the form for creating an issue and connects its widgets to a presenter that holds the form
 * state and does the work. The presenter updates the screen through the CreateIssueView overrides.
 * Clicks, text edits and switch toggles are sent back to the presenter as method calls or Rx
 * observables. Each result from a launched screen arrives in onActivityResult, where its request
 * code selects the extra to read before the value is passed to the presenter. A private flag set
 * by setContentVisible controls the accept menu item in two places: when the menu is prepared and
 * when the item is clicked.
 */
package no.sylador.presentation.project_issues.create_issue

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import com.jakewharton.rxbinding2.widget.RxTextView
import timber.log.Timber
import io.reactivex.Observable
import java.io.File
import kotlinx.android.synthetic.main.activity_edit_issue.*
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.disable
import no.sylador.core.extensions.enable
import no.sylador.core.extensions.getTintedDrawable
import no.sylador.core.extensions.gone
import no.sylador.core.extensions.hideSoftInput
import no.sylador.core.extensions.loadImage
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.extensions.visible
import no.sylador.core.extensions.visibleOrGone
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.presentation.change_request.create_change_request.CreateChangeRequestResult
import no.sylador.presentation.project_documents.document_browser.DocumentPickerResult
import no.sylador.presentation.project_documents.document_browser.DocumentPickerResultType
import no.sylador.presentation.project_issues.issue_category.EditIssueCategoryBundle
import no.sylador.presentation.project_issues.issue_details.IssueMembersBundle
import pl.elrono.bottomsheetactionmenu.BottomSheetActionMenu
import pl.elrono.bottomsheetactionmenu.addAction
import pl.elrono.bottomsheetactionmenu.getActionAt
import pl.elrono.bottomsheetactionmenu.setCancelableOnTouchOutside
import pl.elrono.bottomsheetactionmenu.setOnActionSelectedListener

class CreateIssueActivity() : MvpAppCompatActivity<CreateIssueView, CreateIssueBundle, CreateIssuePresenter>(),
    CreateIssueView {

    /**
     * Builds a Dagger component from the application-wide App.appComponent and injects this
     * activity into it.
     */
    override fun inject() {
        DaggerCreateIssueComponent.builder()
            .appComponent(App.appComponent)
            .build()
            .inject(this)
    }

    override val layoutResId: Int? = R.layout.activity_edit_issue

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbarWithUpNavigation(toolbar)
        // The string resource is parsed as HTML, so any markup in it appears as styled text.
        issue_attachment.text = Html.fromHtml(getString(R.string.edit_issue_attachment_title))
        setupClickListeners()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results that are not RESULT_OK are dropped for every request code, so the presenter only
        // receives completed picks.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            99 -> {
                // A missing intent or missing data Uri reaches the presenter as null.
                val galleryResultUri = data?.data
                presenter.handleGalleryResult(galleryResultUri)

            }
            102 -> {
                // The safe cast turns a missing extra, or one that is not a File, into null
                // instead of throwing.
                val cameraResult = data?.extras?.getSerializable("KEY_CAMERA_RESULT") as? File
                // The path is read from the file's URI, so a File at /a/b.jpg gives "/a/b.jpg". A
                // null file gives a null path.
                val path: String? = cameraResult?.toURI()?.path

                presenter.goToCreateAttachmentWithPath(path)

            }
            105 -> {
                val changeRequestResult =
                    data?.extras?.getSerializable("KEY_CREATE_CHANGE_REQUEST_RESULT") as? CreateChangeRequestResult
                presenter.handleChangeRequestResult(changeRequestResult)


            }
            120 -> {
                // Reads the same KEY_CAMERA_RESULT extra as the 102 branch, but passes the File
                // itself instead of its path.
                val createAttachmentResult = data?.extras?.getSerializable("KEY_CAMERA_RESULT") as? File
                presenter.goToCreateAttachmentWithFile(createAttachmentResult)
            }
            1188 -> {
                val result = data?.extras?.getSerializable("KEY_DOCUMENT_PICKER_RESULT")
                        as? DocumentPickerResult
                // Only an aborted pick is ignored; a missing result is still passed on
                if (result?.resultType != DocumentPickerResultType.ABORTED) {
                    presenter.showPickedDocument(result)
                }
            }
            107 -> {
                val uri: Uri? = data?.data
                presenter.onImageSelected(uri)
            }

            128 -> {
                // Each branch unpacks its own Serializable extra and passes null when the extra is
                // absent or has another type.
                val issueMembersBundle = data?.extras?.getSerializable("KEY_PROJECT_MEMBERS_RESULT") as? IssueMembersBundle
                presenter.handleIssueMembersResult(issueMembersBundle)
            }
            145 -> {
                val issueCategoryBundle = data?.extras?.getSerializable("KEY_ISSUE_CATEGORIES_RESULT") as? EditIssueCategoryBundle
                presenter.handleEditIssueCategoryResult(issueCategoryBundle)
            }
        }
    }

    private fun setupClickListeners() {
        issue_add_change_request_button.setOnClickListener {
            presenter.goToCreateChangeRequest()
        }
        // Clears the presenter's change request and then resets the views directly. This undoes
        // what showDocument shows: the remove button and cost are hidden, and the label goes back
        // to its default.
        issue_remove_change_request_button.setOnClickListener {
            presenter.clearChangeRequest()
            issue_remove_change_request_button.gone()
            issue_add_change_request_button.visible()

            issue_change_request_cost.gone()
            issue_change_request.text = getString(R.string.edit_issue_change_request_label)
        }

        issue_add_attachment_button.setOnClickListener {
            showMenuActions()
        }
        // Undoes what showImage shows, after the presenter has dropped its attachments.
        issue_remove_attachment_button.setOnClickListener {
            presenter.clearAttachments()
            issue_attachment_preview_container?.gone()
            issue_remove_attachment_button?.gone()
            issue_add_attachment_button.visible()
        }
        issue_edit_members_button.setOnClickListener {
            presenter.goToProjectMembers()
        }
        issue_categories_edit_category.setOnClickListener {
            presenter.goToEditIssueCategories()
        }
    }

    override fun setEditable(value: Boolean) {
        // The log call is guarded so nothing is logged when no Timber tree is planted.
        if (Timber.treeCount() > 0) {
            Timber.d("setEditable value: $value")
        }
        // In editable mode the member-edit button and the visibility container are shown.
        // Otherwise both are hidden.
        if (value) {
            issue_edit_members_button.visible()
            issue_visibility_container.visible()
            return
        }
        issue_edit_members_button.gone()
        issue_visibility_container.gone()
    }

    override fun showSubtitle(members: String?) {
        // A null value shows a hint and hides the edit button. Unlike the non-null branch, this
        // one leaves the members view's own visibility unchanged.
        if (members == null) {
            issue_project_members.text = getString(R.string.issues_hint_select_members)
            issue_edit_members_button.gone()
        } else {
            issue_project_members.text = members
            issue_edit_members_button.visible()
            issue_project_members.visible()
        }
    }

    override fun showDocument(text: String?, changeRequestTitle: String?) {
        // A null text returns without changing anything, so a change request that is already shown
        // stays visible.
        text?.let {
            issue_change_request_cost.text = it
            // Falls back to a generic label when the change request has no title.
            issue_change_request.text = changeRequestTitle ?: getString(R.string.edit_issue_change_request_added)
            issue_change_request_cost.visible()
            issue_remove_change_request_button.visible()
            issue_add_change_request_button.gone()
        }
    }

    override fun showImage(uri: Uri?) {
        // Swaps the add button for the remove button before loading. The placeholder stays in
        // place until the load succeeds. Both callbacks only log.
        issue_remove_attachment_button.visible()
        issue_add_attachment_button.gone()
        issue_attachment_preview_container.visible()
        issue_attachment_preview.visible()

        issue_attachment_preview.loadImage(
            target = uri,
            placeholder = R.drawable.ic_attachment,
            onSuccess = {
                if (Timber.treeCount() > 0) {
                    Timber.e("showImage success $uri")
                }
            },
            onError = {
                if (Timber.treeCount() > 0) {
                    Timber.e("showImage error $uri")
                }
            }
        )
    }

    override fun setDescription(value: String?) {
        // INVISIBLE keeps the view's space in the layout when the description is null or empty,
        // unlike gone().
        issue_attachment_description.visibility =
            if (value.isNullOrEmpty())
                View.INVISIBLE
            else
                View.VISIBLE
        issue_attachment_description.text = value
    }

    override fun setLoading(value: Boolean) {
        if (value) {
            issue_change_request_container.visible()
        } else {
            issue_change_request_container.gone()
        }
    }

    override fun descriptionChanges(): Observable<String> {
        // If the edit text is null, let yields null and orEmptyObservable handles that case.
        // RxBinding's textChanges emits the current text first and then every edit, mapped here
        // from CharSequence to String.
        return issue_description_edit_text?.let { RxTextView.textChanges(it) }.orEmptyObservable().map { it.toString() }
    }

    override fun titleChanges(): Observable<String> {
        return issue_short_title_edit_text?.let { RxTextView.textChanges(it) }.orEmptyObservable().map { it.toString() }
    }

    /**
     * Written only by setContentVisible. Read by onPrepareOptionsMenu and by the accept click
     * handler.
     */
    private var submitEnabled: Boolean = false
    fun isSubmitEnabled(): Boolean = submitEnabled
    override fun setContentVisible(value: Boolean) {
        submitEnabled = value
        // Makes the system run onPrepareOptionsMenu again, which applies the new flag to the
        // accept item.
        invalidateOptionsMenu()
    }

    override fun setSaveEnabled(value: Boolean) {
        if (value) {
            loader.visible()
        } else {
            loader.gone()
        }
    }

    override fun validityChanges(): Observable<Boolean> {
        // Emits the switch's current checked state on subscription and then every toggle.
        return RxCompoundButton.checkedChanges(issue_visibility_switch)
    }

    override fun showError(categories: String) {
        issue_categories.text = categories
        // A blank string hides the text view rather than showing empty text.
        issue_categories.visibleOrGone(categories.isNotBlank())
    }

    override fun showTitle(message: String) {
        alerts.showSnackbar(message, -1)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.basic_action_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                hideSoftInput()
                onBackPressed()
            }
            R.id.action_accept -> {
                // The flag is checked here as well as in onPrepareOptionsMenu. When it is false,
                // the click is reported as not handled.
                if (!isSubmitEnabled()) return false
                // Only the description, read from the edit text at click time, is passed. The
                // keyboard is hidden after submitting.
                presenter.submitIssue(issue_description_edit_text.text.toString())
                hideSoftInput()
            }
            else -> return true
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // findItem returns null if the inflated menu has no accept item, so the enable and disable
        // calls use safe calls.
        val acceptItem = menu?.findItem(R.id.action_accept)
        if (isSubmitEnabled()) {
            acceptItem?.enable()
        } else {
            acceptItem?.disable()
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including each return from a screen launched for a result, not
        // only the first.
        presenter.bindListeners()
    }

    fun showMenuActions() {
        supportFragmentManager.run {
            // A new sheet is built on every call. The three actions are listed in the order
            // camera, gallery, project documents.
            val actionMenuSheetDialog = BottomSheetActionMenu<CreateIssueActionId>()
            actionMenuSheetDialog.run {
                setCancelableOnTouchOutside(true)
                addAction(
                    CreateIssueActionId.CAMERA,
                    getTintedDrawable(R.drawable.ic_camera_alt_white_24dp, R.color.colorOnBackground),
                    this@CreateIssueActivity.getString(R.string.media_picker_camera)
                )
                addAction(
                    CreateIssueActionId.GALLERY,
                    getTintedDrawable(R.drawable.ic_image_24px, R.color.colorOnBackground),
                    this@CreateIssueActivity.getString(R.string.media_picker_gallery)
                )
                addAction(
                    CreateIssueActionId.PROJECT_DOCUMENTS,
                    getTintedDrawable(R.drawable.ic_project_documents, R.color.colorOnBackground),
                    this@CreateIssueActivity.getString(R.string.media_picker_project_documents)
                )
                setOnActionSelectedListener { i ->
                    val actionId = getActionAt(i).id
                    when (actionId) {
                        CreateIssueActionId.GALLERY -> presenter.startGallery()
                        CreateIssueActionId.CAMERA -> presenter.goToCamera()
                        CreateIssueActionId.PROJECT_DOCUMENTS ->
                            presenter.goToDocumentPicker()
                    }
                    // The sheet closes after any selection. dismissAllowingStateLoss avoids the
                    // exception a normal dismiss throws once the activity's state has been saved.
                    dismissAllowingStateLoss()
                }
            }
            // Here this is the supportFragmentManager received from run, and the tag names the
            // sheet's fragment.
            actionMenuSheetDialog.show(this, "ActionMenuBottomSheetDialog")
        }
    }
}
