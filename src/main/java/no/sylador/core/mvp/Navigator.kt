/*
 * Gives presenters one place to move between the app's screens, built as default methods on an
 * interface whose only abstract member is the activity they act through. Most screen-opening
 * methods take the same path: build an explicit Intent for a target activity, wrap the given
 * Serializable payload in a Bundle under the key "serializable", and start it either plainly or
 * for a result with a fixed request code. Results travel back through the finish methods, which
 * set RESULT_OK or RESULT_CANCELED and an optional Serializable extra before finishing. A few
 * helpers hand work to other apps: the document picker, the browser, sharing and email. Nearly
 * every call reaches navigatorActivity through a safe call, so while it is null most methods do
 * nothing, while startActivityExcludingOwnApp throws.
 */
package no.sylador.core.mvp

import android.app.Activity
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
import android.content.Intent.FLAG_GRANT_WRITE_URI_PERMISSION
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.core.app.NavUtils
import androidx.fragment.app.FragmentActivity
import timber.log.Timber
import java.io.Serializable
import no.sylador.R
import no.sylador.core.extensions.startActivityWithClearTop
import no.sylador.core.extensions.startActivityWithNoHistory
import no.sylador.core.mvp.bundle.EmptyBundle
import no.sylador.presentation.account_details.account_details_form_fragment.AccountDetailsFormBundle
import no.sylador.presentation.account_details.edit_account_details.EditAccountDetailsActivity
import no.sylador.presentation.account_details.registration_account_details.RegistrationAccountDetailsActivity
import no.sylador.presentation.assignee_picker.AssigneePickerActivity
import no.sylador.presentation.assignee_picker.AssigneePickerBundle
import no.sylador.presentation.authorization.AuthorizationActivity
import no.sylador.presentation.authorization.AuthorizationBundle
import no.sylador.presentation.camera.CameraActivity
import no.sylador.presentation.catenda.CatendaProjectsActivity
import no.sylador.presentation.catenda.CatendaProjectsBundle
import no.sylador.presentation.catenda_viewer.CatendaViewerActivity
import no.sylador.presentation.catenda_viewer.CatendaViewerBundle
import no.sylador.presentation.change_request.change_request_details.ChangeRequestDetailsActivity
import no.sylador.presentation.change_request.change_request_details.ChangeRequestDetailsBundle
import no.sylador.presentation.change_request.change_requests.ChangeRequestsActivity
import no.sylador.presentation.change_request.change_requests.ChangeRequestsBundle
import no.sylador.presentation.change_request.create_change_request.CreateChangeRequestActivity
import no.sylador.presentation.change_request.create_change_request.CreateChangeRequestBundle
import no.sylador.presentation.change_request.summary.SummaryActivity
import no.sylador.presentation.change_request.summary.SummaryBundle
import no.sylador.presentation.create_attachment.CreateAttachmentActivity
import no.sylador.presentation.create_attachment.create_attachment_session_manager.domain.CreateAttachmentBundle
import no.sylador.presentation.create_blobs.CreateBlobsActivity
import no.sylador.presentation.create_blobs.CreateBlobsBundle
import no.sylador.presentation.edit_text.EditTextActivity
import no.sylador.presentation.edit_text.EditTextBundle
import no.sylador.presentation.edit_text.EditTextType
import no.sylador.presentation.favorites.FavoritesActivity
import no.sylador.presentation.favorites.FavoritesBundle
import no.sylador.presentation.file_picker.BackHandlingFilePickerActivity
import no.sylador.presentation.file_picker.BackHandlingFilePickerBundle
import no.sylador.presentation.form_versions.FormRevisionsActivity
import no.sylador.presentation.form_versions.FormRevisionsBundle
import no.sylador.presentation.form_viewer.FormViewerActivity
import no.sylador.presentation.form_viewer.FormViewerBundle
import no.sylador.presentation.forms.FormInstancesActivity
import no.sylador.presentation.forms.FormInstancesBundle
import no.sylador.presentation.forms.FormsActivity
import no.sylador.presentation.forms.FormsBundle
import no.sylador.presentation.gallery.ImagesGalleryActivity
import no.sylador.presentation.gallery.ImagesGalleryBundle
import no.sylador.presentation.generic_web_view.GenericWebViewActivity
import no.sylador.presentation.generic_web_view.GenericWebViewBundle
import no.sylador.presentation.info.InfoActivity
import no.sylador.presentation.info.InfoBundle
import no.sylador.presentation.login.LoginActivity
import no.sylador.presentation.new_password.NewPasswordActivity
import no.sylador.presentation.new_password.NewPasswordBundle
import no.sylador.presentation.password_reset.PasswordResetActivity
import no.sylador.presentation.project_check_in_out.check_in_edit_single.CheckInEditActivity
import no.sylador.presentation.project_check_in_out.check_in_edit_single.CheckInEditActivityBundle
import no.sylador.presentation.project_checklists.checklist_item_details.ChecklistItemDetailsActivity
import no.sylador.presentation.project_checklists.checklist_item_details.ChecklistItemDetailsBundle
import no.sylador.presentation.project_checklists.checklists.ChecklistsActivity
import no.sylador.presentation.project_checklists.checklists.ChecklistsBundle
import no.sylador.presentation.project_checklists.create_checklist_node.CreateChecklistNodeActivity
import no.sylador.presentation.project_checklists.create_checklist_node.CreateChecklistNodeBundle
import no.sylador.presentation.project_details.ProjectActivity
import no.sylador.presentation.project_details.ProjectBundle
import no.sylador.presentation.project_documents.create_documents.CreateDocumentsActivity
import no.sylador.presentation.project_documents.create_documents.CreateDocumentsBundle
import no.sylador.presentation.project_documents.create_folder.CreateFolderActivity
import no.sylador.presentation.project_documents.create_folder.CreateFolderBundle
import no.sylador.presentation.project_documents.create_form.CreateFormActivity
import no.sylador.presentation.project_documents.create_form.CreateFormBundle
import no.sylador.presentation.project_documents.document_browser.DocumentBrowserActivity
import no.sylador.presentation.project_documents.document_browser.DocumentBrowserBundle
import no.sylador.presentation.project_documents.document_preview.DocumentPreviewActivity
import no.sylador.presentation.project_documents.document_preview.DocumentPreviewBundle
import no.sylador.presentation.project_documents.document_preview.document_details.DocumentDetailsActivity
import no.sylador.presentation.project_documents.document_preview.document_details.DocumentDetailsBundle
import no.sylador.presentation.project_documents.document_preview.image_preview.ImagePreviewActivity
import no.sylador.presentation.project_documents.document_preview.image_preview.ImagePreviewBundle
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.SoldeBexPreviewActivity
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.SoldeBexPreviewBundle
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_old.AnnotationActivity
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_old.AnnotationBundle
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotations.AnnotationsActivity
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotations.AnnotationsBundle
import no.sylador.presentation.project_documents.document_versions.DocumentVersionsActivity
import no.sylador.presentation.project_documents.document_versions.DocumentVersionsBundle
import no.sylador.presentation.project_documents.documents_available_offline.DocumentsAvailableOfflineActivity
import no.sylador.presentation.project_documents.documents_available_offline.DocumentsAvailableOfflineBundle
import no.sylador.presentation.project_documents.update_document.UpdateDocumentActivity
import no.sylador.presentation.project_documents.update_document.UpdateDocumentBundle
import no.sylador.presentation.project_info.ProjectInfoActivity
import no.sylador.presentation.project_info.ProjectInfoBundle
import no.sylador.presentation.project_issues.create_issue.CreateIssueActivity
import no.sylador.presentation.project_issues.create_issue.CreateIssueBundle
import no.sylador.presentation.project_issues.issue_category.EditIssueCategoryActivity
import no.sylador.presentation.project_issues.issue_category.EditIssueCategoryBundle
import no.sylador.presentation.project_issues.issue_chat.IssueChatActivity
import no.sylador.presentation.project_issues.issue_chat.IssueChatBundle
import no.sylador.presentation.project_issues.issue_details.IssueDetailsActivity
import no.sylador.presentation.project_issues.issue_details.IssueDetailsBundle
import no.sylador.presentation.project_issues.issue_entry_history.IssueEntryHistoryActivity
import no.sylador.presentation.project_issues.issue_entry_history.IssueEntryHistoryBundle
import no.sylador.presentation.project_issues.issues.IssuesActivity
import no.sylador.presentation.project_issues.issues.IssuesBundle
import no.sylador.presentation.project_issues.related_issues.RelatedIssuesActivity
import no.sylador.presentation.project_issues.related_issues.RelatedIssuesBundle
import no.sylador.presentation.project_members.ProjectMembersActivity
import no.sylador.presentation.project_members.ProjectMembersBundle
import no.sylador.presentation.project_members_invitation.ProjectMembersInvitationActivity
import no.sylador.presentation.project_members_invitation.ProjectMembersInvitationBundle
import no.sylador.presentation.project_members_roles.ProjectMembersRolesActivity
import no.sylador.presentation.project_members_roles.ProjectMembersRolesBundle
import no.sylador.presentation.project_milestones.milestone_details.MilestoneDetailsActivity
import no.sylador.presentation.project_milestones.milestone_details.MilestoneDetailsBundle
import no.sylador.presentation.project_milestones.milestones.MilestonesActivity
import no.sylador.presentation.project_milestones.milestones.MilestonesBundle
import no.sylador.presentation.project_reports.ProjectReportsActivity
import no.sylador.presentation.project_reports.ProjectReportsBundle
import no.sylador.presentation.project_reports.generate_report.GenerateReportActivity
import no.sylador.presentation.project_reports.generate_report.GenerateReportBundle
import no.sylador.presentation.project_reports.preview.ProjectReportPreviewActivity
import no.sylador.presentation.project_reports.preview.ProjectReportPreviewBundle
import no.sylador.presentation.project_settings.ProjectSettingsActivity
import no.sylador.presentation.project_settings.ProjectSettingsBundle
import no.sylador.presentation.projects.project_groups.ProjectGroupsActivity
import no.sylador.presentation.registration.RegistrationActivity
import no.sylador.presentation.registration.RegistrationBundle
import no.sylador.presentation.resource_comments.ResourceCommentsActivity
import no.sylador.presentation.resource_comments.ResourceCommentsBundle
import no.sylador.presentation.settings.SettingsActivity
import no.sylador.presentation.settings.licenses.LicensesActivity
import no.sylador.presentation.settings.notifications.NotificationSettingsActivity
import no.sylador.presentation.splash_screen.SplashScreenActivity
import no.sylador.presentation.task.create_task.CreateTaskActivity
import no.sylador.presentation.task.create_task.CreateTaskBundle
import no.sylador.presentation.task.edit_task.EditTaskActivity
import no.sylador.presentation.task.edit_task.EditTaskBundle
import no.sylador.presentation.task.tasks.TasksActivity
import no.sylador.presentation.task.tasks.TasksBundle
import no.sylador.presentation.time_card.TimeTrackActivity
import no.sylador.presentation.time_card.TimeTrackBundle
import no.sylador.presentation.time_card.time_track_list.TimeTrackListActivity
import no.sylador.presentation.time_card.time_track_list.TimeTrackListBundle
import no.sylador.presentation.unread_items.user_notifications_activity.UserNotificationsActivity
import no.sylador.presentation.unread_items.user_notifications_activity.UserNotificationsBundle
import no.sylador.presentation.upload_queue.UploadQueueActivity
import no.sylador.presentation.upload_queue.UploadQueueBundle

interface Navigator {
    /**
     * The activity that every method acts through; the implementing class owns setting it. While
     * it is null, the safe calls below turn most methods into no-ops.
     * startActivityExcludingOwnApp, and so goToWebBrowser, dereferences it with !! and throws
     * NullPointerException instead.
     */
    var navigatorActivity: FragmentActivity?

    fun back() {
        // Delegates to the activity's own back handling, so any onBackPressed override in that
        // activity runs exactly as it would for a hardware back press.
        navigatorActivity?.onBackPressed()
    }

    fun finishNormally() {
        // Finishes without calling setResult, so a caller that used startActivityForResult
        // receives whatever result was set earlier, or RESULT_CANCELED with no data if none was
        // set.
        navigatorActivity?.finish()
    }

    fun finishWithCanceledResult() {
        // The result has to be set before finish(), because the framework hands it to the caller's
        // onActivityResult when the activity finishes; setting it afterwards would be too late to
        // reach the caller.
        navigatorActivity?.setResult(RESULT_CANCELED)
        navigatorActivity?.finish()
    }

    fun finishWithEmptyResult() {
        // RESULT_OK with no data Intent tells the caller only that the screen completed, without
        // any value to read.
        navigatorActivity?.setResult(RESULT_OK)
        navigatorActivity?.finish()
    }

    /**
     * Returns one value to the caller: it arrives in onActivityResult as an extra under key, to be
     * read back with getSerializableExtra(key). A null result is stored as a null entry, so the
     * key is present but the value read back is null.
     */
    fun finishWithResult(key: String, result: Serializable?) {
        val returnIntent = Intent()
        val bundle = Bundle()
        bundle.putSerializable(key, result)
        returnIntent.putExtras(bundle)
        // The same Intent is attached to RESULT_OK. When navigatorActivity is null, the Intent is
        // built but nothing is set and nothing finishes.
        navigatorActivity?.setResult(RESULT_OK, returnIntent)
        navigatorActivity?.finish()
    }

    /**
     * Navigates Up to the parent activity declared for the current one. The bundle goes under the
     * same "serializable" key that the goTo methods use, so the parent reads it the same way it
     * reads a start payload.
     */
    fun goBackToParentActivity(bundle: Serializable) {
        val parentBundle = Bundle()
        parentBundle.putSerializable("serializable", bundle)
        // parentActivityIntent is null when no parent is declared for this activity; that case
        // falls back to a plain back press below instead of Up navigation.
        val parentIntent = navigatorActivity?.parentActivityIntent
        if (parentIntent != null) {
            parentIntent.putExtras(parentBundle)
            // navigateUpTo brings the parent forward with this Intent and finishes the current
            // activity. Whether the parent gets the extras as a new instance or through
            // onNewIntent depends on its launch mode.
            NavUtils.navigateUpTo(navigatorActivity as Activity, parentIntent)
        } else {
            // Timber.e is called only when Timber.treeCount() is positive; the back press below runs either way.
            if (Timber.treeCount() > 0) {
                Timber.e("goBackToParentActivity must be executed by activity that has parent activity")
            }
            // Without a declared parent the bundle is dropped: only the back press happens, so the
            // previous screen receives no payload.
            navigatorActivity?.onBackPressed()
        }
    }

    fun goBackToProjectActivity() {
        // CLEAR_TOP finishes every activity above an existing ProjectActivity in the task, and
        // SINGLE_TOP lets that instance receive onNewIntent instead of being recreated. No extras
        // are added, so if no instance exists, the new one starts without any "serializable"
        // payload.
        val intent = Intent(navigatorActivity, ProjectActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        navigatorActivity?.startActivity(intent)
    }

    fun goBackToProjectGroups() {
        // Uses the same flag pair as goBackToProjectActivity, aimed at ProjectGroupsActivity.
        // Unlike goToProjectGroups, it builds the Intent here instead of going through the
        // startActivityWithClearTop extension.
        val intent = Intent(navigatorActivity, ProjectGroupsActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        navigatorActivity?.startActivity(intent)
    }

    fun goToAnnotation(bundle: AnnotationBundle) {
        // let captures the activity once as it, so building the Intent and starting it both use
        // the same non-null instance. If navigatorActivity is null, the whole block is skipped and
        // nothing opens.
        navigatorActivity?.let {
            val intent = Intent(it, AnnotationActivity::class.java)
            val payloadBundle = Bundle()
            // The payload travels as one Serializable under the key "serializable", which the
            // target activity looks up. putSerializable only accepts Serializable, so every bundle
            // type passed to these methods must implement it.
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // Request code 11912 comes back to the starting activity's onActivityResult together
            // with resultCode and data. Any handler that matches on this number has to change with
            // it.
            it.startActivityForResult(intent, 11912)
        }
    }

    fun goToAnnotations(bundle: AnnotationsBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, AnnotationsActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // AnnotationsActivity and AnnotationActivity are separate targets with the
            // neighbouring codes 11913 and 11912. A caller that launches both can tell their
            // results apart only by these numbers.
            it.startActivityForResult(intent, 11913)
        }
    }

    fun goToAssigneePicker(bundle: AssigneePickerBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, AssigneePickerActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // Started for a result under code 140, so whatever the picker passes to
            // finishWithResult reaches the caller's onActivityResult with this code.
            it.startActivityForResult(intent, 140)
        }
    }

    fun goToAuthorization(bundle: AuthorizationBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, AuthorizationActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // Code 1101 identifies the authorization result in the caller's handler.
            it.startActivityForResult(intent, 1101)
        }
    }

    /**
     * The EmptyBundle default lets callers omit the argument. An empty payload is still attached
     * under "serializable", so the target's lookup of that key finds a value rather than nothing.
     */
    fun goToCamera(bundle: EmptyBundle = EmptyBundle()) {
        navigatorActivity?.let {
            val intent = Intent(it, CameraActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // Code 102 ties the camera's result to this launch.
            it.startActivityForResult(intent, 102)
        }
    }

    fun goToCatendaProjects(bundle: CatendaProjectsBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, CatendaProjectsActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // CatendaProjectsActivity uses code 154 and CatendaViewerActivity uses 1544; the two
            // are separate values to the result handler despite the shared digits.
            it.startActivityForResult(intent, 154)
        }
    }

    fun goToCatendaViewer(bundle: CatendaViewerBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, CatendaViewerActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            it.startActivityForResult(intent, 1544)
        }
    }

    fun goToChangeRequestDetails(bundle: ChangeRequestDetailsBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, ChangeRequestDetailsActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // Change-request screens use neighbouring codes: details 103, list 104, create 105 and
            // summary 106. A handler may compare any of them, so each one stays distinct.
            it.startActivityForResult(intent, 103)
        }
    }

    fun goToChangeRequests(bundle: ChangeRequestsBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, ChangeRequestsActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            it.startActivityForResult(intent, 104)
        }
    }

    fun goToChecklistItemDetails(bundle: ChecklistItemDetailsBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, ChecklistItemDetailsActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // Checklist item details use 113 and the checklist list uses 114;
            // goToCreateChecklistNode uses 1140, a separate value.
            it.startActivityForResult(intent, 113)
        }
    }

    fun goToChecklists(bundle: ChecklistsBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, ChecklistsActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            it.startActivityForResult(intent, 114)
        }
    }

    fun goToCreateAttachment(bundle: CreateAttachmentBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, CreateAttachmentActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // The attachment screen reports back under code 107.
            it.startActivityForResult(intent, 107)
        }
    }

    fun goToCreateBlobs(bundle: CreateBlobsBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, CreateBlobsActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // Code 148 distinguishes a blob creation result from the other launches handled by the
            // same activity.
            it.startActivityForResult(intent, 148)
        }
    }

    fun goToCreateChangeRequest(bundle: CreateChangeRequestBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, CreateChangeRequestActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            it.startActivityForResult(intent, 105)
        }
    }

    fun goToCreateChecklistNode(bundle: CreateChecklistNodeBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, CreateChecklistNodeActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // Code 1140 for checklist node creation; it is compared as a whole number, so it never
            // collides with 114.
            it.startActivityForResult(intent, 1140)
        }
    }

    fun goToCreateDocuments(bundle: CreateDocumentsBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, CreateDocumentsActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // Document creation results come back under 116 and folder creation under 117.
            it.startActivityForResult(intent, 116)
        }
    }

    fun goToCreateFolder(bundle: CreateFolderBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, CreateFolderActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            it.startActivityForResult(intent, 117)
        }
    }

    fun goToCreateForm(bundle: CreateFormBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, CreateFormActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // Form creation uses code 151.
            it.startActivityForResult(intent, 151)
        }
    }

    fun goToCreateIssue(bundle: CreateIssueBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, CreateIssueActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // Issue creation uses code 124.
            it.startActivityForResult(intent, 124)
        }
    }

    fun goToCreateTask(bundle: CreateTaskBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, CreateTaskActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // Task creation returns under 138, and task editing under 139.
            it.startActivityForResult(intent, 138)
        }
    }

    fun goToDocumentBrowser(bundle: DocumentBrowserBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, DocumentBrowserActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // Browse mode of DocumentBrowserActivity returns under 118.
            it.startActivityForResult(intent, 118)
        }
    }

    fun goToDocumentDetails(bundle: DocumentDetailsBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, DocumentDetailsActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // Document details use code 1199.
            it.startActivityForResult(intent, 1199)
        }
    }

    /**
     * Opens the same DocumentBrowserActivity as goToDocumentBrowser with the same bundle type.
     * Only the request code differs, 1188 versus 118, and that code is the only thing that lets
     * the caller's result handler tell a pick from an ordinary browse.
     */
    fun goToDocumentPicker(bundle: DocumentBrowserBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, DocumentBrowserActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            it.startActivityForResult(intent, 1188)
        }
    }

    fun goToDocumentPreview(bundle: DocumentPreviewBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, DocumentPreviewActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // Document preview uses 119, and image preview uses 120.
            it.startActivityForResult(intent, 119)
        }
    }

    fun goToDocumentVersions(bundle: DocumentVersionsBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, DocumentVersionsActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // Document versions use 121.
            it.startActivityForResult(intent, 121)
        }
    }

    fun goToDocumentsAvailableOffline(bundle: DocumentsAvailableOfflineBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, DocumentsAvailableOfflineActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // Offline documents use 152.
            it.startActivityForResult(intent, 152)
        }
    }

    /**
     * The edit flow opens EditAccountDetailsActivity with code 100. goToRegistrationAccountDetails
     * passes the same bundle type to a different activity with code 101.
     */
    fun goToEditAccountDetails(bundle: AccountDetailsFormBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, EditAccountDetailsActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            it.startActivityForResult(intent, 100)
        }
    }

    fun goToEditCheckIn(bundle: CheckInEditActivityBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, CheckInEditActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // Check-in editing returns under code 15000.
            it.startActivityForResult(intent, 15000)
        }
    }

    /**
     * goToEditComment leaves editTextType as the caller set it, unlike the description,
     * discussion-comment and issue-entry variants, which overwrite it before launching.
     */
    fun goToEditComment(bundle: EditTextBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, EditTextActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // Code 108 marks a comment edit; the other EditTextActivity launches use 1080, 422,
            // 1081 and 153, so the caller routes the returned text by code.
            it.startActivityForResult(intent, 108)
        }
    }

    fun goToEditDescription(bundle: EditTextBundle) {
        // Overwrites the field on the caller's own object before serializing it. Afterwards the
        // caller's bundle holds DESCRIPTION, and any type it had set is lost.
        bundle.editTextType = EditTextType.DESCRIPTION

        navigatorActivity?.let {
            val intent = Intent(it, EditTextActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            it.startActivityForResult(intent, 1080)
        }
    }

    fun goToEditDiscussionComment(bundle: EditTextBundle) {
        // Same mutation as goToEditDescription, with DISCUSSION_COMMENT, and the change stays
        // visible on the caller's object.
        bundle.editTextType = EditTextType.DISCUSSION_COMMENT

        navigatorActivity?.let {
            val intent = Intent(it, EditTextActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // Code 422 for the discussion-comment edit.
            it.startActivityForResult(intent, 422)
        }
    }

    fun goToEditIssueCategories(bundle: EditIssueCategoryBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, EditIssueCategoryActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // Code 145 for the plain category edit.
            it.startActivityForResult(intent, 145)
        }
    }

    /**
     * Same activity and bundle as goToEditIssueCategories; code 147 instead of 145 keeps this
     * call's result apart from that method's result in the handler.
     */
    fun goToEditIssueCategoriesWhileResolvingIssue(bundle: EditIssueCategoryBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, EditIssueCategoryActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            it.startActivityForResult(intent, 147)
        }
    }

    fun goToEditIssueEntry(bundle: EditTextBundle) {
        // Sets ISSUE_ENTRY on the passed bundle before it is serialized; the result returns under
        // 1081.
        bundle.editTextType = EditTextType.ISSUE_ENTRY

        navigatorActivity?.let {
            val intent = Intent(it, EditTextActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            it.startActivityForResult(intent, 1081)
        }
    }

    /**
     * Like goToEditComment, this leaves editTextType untouched; code 153 separates the URL result.
     */
    fun goToEditRelevantUrl(bundle: EditTextBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, EditTextActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            it.startActivityForResult(intent, 153)
        }
    }

    fun goToEditTask(bundle: EditTaskBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, EditTaskActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // Task editing returns under 139.
            it.startActivityForResult(intent, 139)
        }
    }

    fun goToFavorites(bundle: FavoritesBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, FavoritesActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // Uses startActivity rather than startActivityForResult, so nothing reaches the
            // caller's onActivityResult when Favorites closes.
            it.startActivity(intent)
        }
    }

    /**
     * Unlike the other goTo methods, the bundle object itself is not attached. Its four fields are
     * copied into separate extras under literal string keys.
     */
    fun goToFilePicker(bundle: BackHandlingFilePickerBundle) {
        val intent = Intent(navigatorActivity, BackHandlingFilePickerActivity::class.java).apply {
            // This key is the same string as Intent.EXTRA_ALLOW_MULTIPLE.
            putExtra("android.intent.extra.ALLOW_MULTIPLE", bundle.allowMultiple)
            putExtra("nononsense.intent.ALLOW_CREATE_DIR", bundle.allowCreateDir)
            putExtra("nononsense.intent.MODE", bundle.mode)
            putExtra("nononsense.intent.START_PATH", bundle.startPath)
        }
        // The picker's result comes back under code 122.
        navigatorActivity?.startActivityForResult(intent, 122)
    }

    fun goToFormInstances(bundle: FormInstancesBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, FormInstancesActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // Form instances use 421, form versions use 4211 and the form viewer uses 420.
            it.startActivityForResult(intent, 421)
        }
    }

    fun goToFormVersions(bundle: FormRevisionsBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, FormRevisionsActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            it.startActivityForResult(intent, 4211)
        }
    }

    fun goToFormViewer(bundle: FormViewerBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, FormViewerActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            it.startActivityForResult(intent, 420)
        }
    }

    fun goToForms(bundle: FormsBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, FormsActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // Plain start, so no result returns from FormsActivity.
            it.startActivity(intent)
        }
    }

    fun goToGallery() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "image/*"
        navigatorActivity?.startActivityForResult(intent, 99)
    }

    fun goToGalleryWithMultipleSelect() {
        // Multi-select variant. EXTRA_ALLOW_MULTIPLE lets the picker return several URIs, which
        // come through ClipData rather than only getData. EXTRA_LOCAL_ONLY asks for items on the
        // device, and CATEGORY_OPENABLE is not added here.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        // Wrapped in a chooser titled from a string resource. Code 98 sits next to the
        // single-select 99, so the handler can tell whether to expect one URI or several.
        navigatorActivity?.startActivityForResult(Intent.createChooser(intent, this.navigatorActivity?.getString(R.string.generic_select_images_picker_title) ?: ""), 98)
    }

    fun goToGenerateReport(bundle: GenerateReportBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, GenerateReportActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // Report generation returns under 1337.
            it.startActivityForResult(intent, 1337)
        }
    }

    fun goToGenericWebView(bundle: GenericWebViewBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, GenericWebViewActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // Plain start; GenericWebViewActivity returns nothing to the caller.
            it.startActivity(intent)
        }
    }

    fun goToHistoryIssueEntry(bundle: IssueEntryHistoryBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, IssueEntryHistoryActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // Issue entry history uses code 149.
            it.startActivityForResult(intent, 149)
        }
    }

    fun goToImagePreview(bundle: ImagePreviewBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, ImagePreviewActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            it.startActivityForResult(intent, 120)
        }
    }

    fun goToInfo(bundle: InfoBundle) {
        navigatorActivity?.let {
            // Delegates to InfoActivity.start, so that method decides how the Intent is built and
            // whether a result is requested.
            InfoActivity.start(it, bundle)
        }
    }

    fun goToIssueChat(bundle: IssueChatBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, IssueChatActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // Issue chat uses 125 and issue details use 146.
            it.startActivityForResult(intent, 125)
        }
    }

    fun goToIssueDetails(bundle: IssueDetailsBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, IssueDetailsActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            it.startActivityForResult(intent, 146)
        }
    }

    fun goToIssues(bundle: IssuesBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, IssuesActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // The ordinary issue list returns under 126.
            it.startActivityForResult(intent, 126)
        }
    }

    /**
     * Same IssuesActivity and bundle type as goToIssues; code 144 instead of 126 is how the caller
     * recognises a result from the picker launch.
     */
    fun goToIssuesPicker(bundle: IssuesBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, IssuesActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            it.startActivityForResult(intent, 144)
        }
    }

    fun goToLicenses(bundle: EmptyBundle = EmptyBundle()) {
        navigatorActivity?.let {
            val intent = Intent(it, LicensesActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // Licenses use 135, notification settings 136 and settings 134.
            it.startActivityForResult(intent, 135)
        }
    }

    fun goToLogin(bundle: EmptyBundle = EmptyBundle()) {
        navigatorActivity?.let {
            val intent = Intent(it, LoginActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // Login returns under 110 and password reset under 111; new password uses 1111, a
            // separate value.
            it.startActivityForResult(intent, 110)
        }
    }

    fun goToMilestoneDetails(bundle: MilestoneDetailsBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, MilestoneDetailsActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // Milestone details use 129 and the milestone list uses 130.
            it.startActivityForResult(intent, 129)
        }
    }

    fun goToMilestones(bundle: MilestonesBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, MilestonesActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            it.startActivityForResult(intent, 130)
        }
    }

    fun goToNewPassword(bundle: NewPasswordBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, NewPasswordActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            it.startActivityForResult(intent, 1111)
        }
    }

    fun goToNotificationSettings(bundle: EmptyBundle = EmptyBundle()) {
        navigatorActivity?.let {
            val intent = Intent(it, NotificationSettingsActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            it.startActivityForResult(intent, 136)
        }
    }

    fun goToPasswordReset(bundle: EmptyBundle = EmptyBundle()) {
        navigatorActivity?.let {
            val intent = Intent(it, PasswordResetActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            it.startActivityForResult(intent, 111)
        }
    }

    fun goToSoldeBexPreview(bundle: SoldeBexPreviewBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, SoldeBexPreviewActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // The SoldeBex preview uses 11911, next to the annotation codes 11912 and 11913.
            it.startActivityForResult(intent, 11911)
        }
    }

    fun goToProject(bundle: ProjectBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, ProjectActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // Starts a new ProjectActivity for result 115 with no flags, so it stacks on top of
            // the current screen; goBackToProjectActivity later returns to an instance already in
            // the task.
            it.startActivityForResult(intent, 115)
        }
    }

    fun goToProjectGroups(bundle: EmptyBundle = EmptyBundle()) {
        navigatorActivity?.let {
            // Unlike goToProjectGroupsAndKeepHistory, this goes through the
            // startActivityWithClearTop extension and supplies no request code.
            it.startActivityWithClearTop(ProjectGroupsActivity::class)
        }
    }

    fun goToProjectGroupsAndKeepHistory(bundle: EmptyBundle = EmptyBundle()) {
        navigatorActivity?.let {
            val intent = Intent(it, ProjectGroupsActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // Adds no intent flags, so the activities below stay in place, and asks for a result
            // under 132.
            it.startActivityForResult(intent, 132)
        }
    }

    fun goToProjectInfo(bundle: ProjectInfoBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, ProjectInfoActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // Plain start; ProjectInfoActivity returns nothing.
            it.startActivity(intent)
        }
    }

    fun goToProjectMembers(bundle: ProjectMembersBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, ProjectMembersActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // Project members use 128, invitations 1280 and roles 1281.
            it.startActivityForResult(intent, 128)
        }
    }

    fun goToProjectMembersInvitationActivity(bundle: ProjectMembersInvitationBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, ProjectMembersInvitationActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            it.startActivityForResult(intent, 1280)
        }
    }

    fun goToProjectMembersRolesActivity(bundle: ProjectMembersRolesBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, ProjectMembersRolesActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            it.startActivityForResult(intent, 1281)
        }
    }

    fun goToProjectReportPreview(bundle: ProjectReportPreviewBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, ProjectReportPreviewActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // Plain start for the report preview, and the same holds for goToProjectReports below.
            it.startActivity(intent)
        }
    }

    fun goToProjectReports(bundle: ProjectReportsBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, ProjectReportsActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            it.startActivity(intent)
        }
    }

    fun goToProjectSettings(bundle: ProjectSettingsBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, ProjectSettingsActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // Project settings return under 131.
            it.startActivityForResult(intent, 131)
        }
    }

    fun goToRegistration(bundle: RegistrationBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, RegistrationActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // Registration uses 133 and the registration account-details form uses 101.
            it.startActivityForResult(intent, 133)
        }
    }

    /**
     * The default AccountDetailsFormBundle() builds a fresh bundle on each call that omits the
     * argument, so no state is shared between launches.
     */
    fun goToRegistrationAccountDetails(bundle: AccountDetailsFormBundle = AccountDetailsFormBundle()) {
        navigatorActivity?.let {
            val intent = Intent(it, RegistrationAccountDetailsActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            it.startActivityForResult(intent, 101)
        }
    }

    fun goToRegistrationWithNoHistory(bundle: RegistrationBundle) {
        navigatorActivity?.let {
            // Passes the bundle straight to the startActivityWithNoHistory extension instead of
            // building the "serializable" extra here; that extension decides how the payload is
            // attached.
            it.startActivityWithNoHistory(RegistrationActivity::class, bundle)
        }
    }

    fun goToRelatedIssues(bundle: RelatedIssuesBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, RelatedIssuesActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            it.startActivityForResult(intent, 127)
        }
    }

    fun goToResourceComments(bundle: ResourceCommentsBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, ResourceCommentsActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // Plain start; resource comments send no result back.
            it.startActivity(intent)
        }
    }

    fun goToSettings(bundle: EmptyBundle = EmptyBundle()) {
        navigatorActivity?.let {
            val intent = Intent(it, SettingsActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            it.startActivityForResult(intent, 134)
        }
    }

    fun goToSplash() {
        navigatorActivity?.let {
            // Goes through the clear-top extension with only the activity class, so no payload
            // travels to the splash screen.
            it.startActivityWithClearTop(SplashScreenActivity::class)
        }
    }

    fun goToSummary(bundle: SummaryBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, SummaryActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // The summary returns under code 106.
            it.startActivityForResult(intent, 106)
        }
    }

    fun goToSwipeGallery(bundle: ImagesGalleryBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, ImagesGalleryActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // The swipe gallery uses 1200.
            it.startActivityForResult(intent, 1200)
        }
    }

    fun goToTasks(bundle: TasksBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, TasksActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // The ordinary task list returns under 141.
            it.startActivityForResult(intent, 141)
        }
    }

    /**
     * Same TasksActivity and bundle type as goToTasks; code 142 instead of 141 marks this launch
     * in the result handler.
     */
    fun goToTasksWithAutomaticallySelectedTask(bundle: TasksBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, TasksActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            it.startActivityForResult(intent, 142)
        }
    }

    fun goToTimeTrack(bundle: TimeTrackBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, TimeTrackActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // Time tracking uses 1234 and the time-track list uses 1235.
            it.startActivityForResult(intent, 1234)
        }
    }

    fun goToTimeTrackList(bundle: TimeTrackListBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, TimeTrackListActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            it.startActivityForResult(intent, 1235)
        }
    }

    fun goToUpdateDocument(bundle: UpdateDocumentBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, UpdateDocumentActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            // Document update uses 123, the upload queue uses 143 and user notifications use 150.
            it.startActivityForResult(intent, 123)
        }
    }

    fun goToUploadQueue(bundle: UploadQueueBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, UploadQueueActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            it.startActivityForResult(intent, 143)
        }
    }

    fun goToUserNotifications(bundle: UserNotificationsBundle) {
        navigatorActivity?.let {
            val intent = Intent(it, UserNotificationsActivity::class.java)
            val payloadBundle = Bundle()
            payloadBundle.putSerializable("serializable", bundle)
            intent.putExtras(payloadBundle)
            it.startActivityForResult(intent, 150)
        }
    }

    /**
     * Opens the link in another app. Uri.parse does not validate its input, so a malformed link
     * yields a URI that may match no app; the helper then attempts a plain start and swallows
     * ActivityNotFoundException.
     */
    fun goToWebBrowser(link: String) {
        val uri = Uri.parse(link)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivityExcludingOwnApp(intent, "")
    }

    /**
     * Shares one content URI through ACTION_SEND and reports whether an app was started. It
     * returns true once startActivity returns, and false when navigatorActivity is null or no
     * activity accepts the share.
     */
    fun shareFile(contentUri: Uri): Boolean {
        // A local copy of the property, because a var property cannot be smart-cast. The snapshot
        // lets the branch use it as non-null and keeps every call on the same activity.
        val navigatorActivity = navigatorActivity
        return if (navigatorActivity != null) {
            // getType returns the provider's MIME type for the URI, or null if the provider
            // reports none; setDataAndType accepts the null, and the Intent then carries no type.
            val contentType = navigatorActivity.contentResolver.getType(contentUri)
            val pkgAppsList: MutableList<ResolveInfo> = navigatorActivity.packageManager.queryIntentActivities(navigatorActivity.intent, PackageManager.MATCH_DEFAULT_ONLY)
            val packageNames = pkgAppsList.map { it.activityInfo.packageName }
            // Grants read and write access on contentUri to each package in the list before the
            // share Intent starts.
            packageNames.forEach { navigatorActivity.grantUriPermission(it, contentUri, FLAG_GRANT_READ_URI_PERMISSION or FLAG_GRANT_WRITE_URI_PERMISSION) }
            val intent = Intent(Intent.ACTION_SEND).apply {
                setDataAndType(contentUri, contentType)
                // The grant flags on the Intent itself pass URI access to whichever app receives
                // it.
                flags = FLAG_GRANT_READ_URI_PERMISSION or FLAG_GRANT_WRITE_URI_PERMISSION
                // The URI is set both as data and as EXTRA_STREAM, the extra that ACTION_SEND
                // receivers read for an attached stream.
                putExtra(Intent.EXTRA_STREAM, contentUri)
            }
            return try {
                // No chooser wrapper is added, so the platform resolves the target itself; a
                // missing handler surfaces as the exception caught below.
                navigatorActivity.startActivity(intent)
                true
            } catch (e: ActivityNotFoundException) {
                false
            }
        } else {
            false
        }
    }

    // Starts the intent in an app other than this one; when the default handler is not one of those apps, a chooser limited to them is shown.
    fun startActivityExcludingOwnApp(intent: Intent, chooserTitle: String) {
        // The !! makes a set navigatorActivity a precondition here: a null activity throws
        // NullPointerException instead of silently doing nothing as the other methods do.
        val pm = navigatorActivity?.packageManager!!
        // Gets one copy of the Intent for each matching activity outside this app, each pinned to
        // its package with setPackage.
        val targetedShareIntents = mutableListOf<Intent>()
        // Holds the distinct package names behind those copies. A package with two matching
        // activities adds two Intents but only one name.
        val intentMetaInfo = mutableSetOf<String>()

        // Flag 0, not MATCH_DEFAULT_ONLY, lists every matching activity, including those without
        // CATEGORY_DEFAULT.
        val resolveInfo = pm.queryIntentActivities(intent, 0)

        resolveInfo.forEach {
            val packageName = it.activityInfo.packageName
            // Comparing by package name drops every activity of this app, whatever its class.
            if (packageName != navigatorActivity?.packageName) {
                val targetedShareIntent = Intent(intent)
                targetedShareIntent.setPackage(it.activityInfo.packageName)
                intentMetaInfo.add(it.activityInfo.packageName)
                targetedShareIntents.add(targetedShareIntent)
            }
        }

        // resolveActivity gives the entry the system would launch for a plain startActivity; its
        // package decides below whether to launch directly or show a chooser.
        val resolvedInfo = pm.resolveActivity(intent, 0)

        // A null resolvedInfo means nothing handles the intent; an empty set means only this app
        // does. Either way the original intent is started unchanged. startActivity throws
        // ActivityNotFoundException when no activity matches; it is caught and nothing opens.
        if (resolvedInfo == null || intentMetaInfo.isEmpty()) {
            try {
                navigatorActivity?.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }
            return
        }

        // The default handler is another app, so the unmodified Intent is started and goes
        // straight to it.
        if (intentMetaInfo.contains(resolvedInfo.activityInfo.packageName)) {
            navigatorActivity?.startActivity(intent)
        } else {
            // Reached only when intentMetaInfo is non-empty, and every name added there came with
            // an Intent, so removeAt(0) never meets an empty list. The first targeted Intent
            // becomes the chooser's main entry; for example, three outside activities give one
            // main target plus two initial Intents.
            val chooserIntent = Intent.createChooser(targetedShareIntents.removeAt(0), chooserTitle)

            // EXTRA_INITIAL_INTENTS adds the remaining package-pinned Intents as extra chooser
            // rows; the array is empty when only one outside activity matched.
            chooserIntent.putExtra(
                Intent.EXTRA_INITIAL_INTENTS,
                targetedShareIntents.toTypedArray<Parcelable>()
            )

            navigatorActivity?.startActivity(chooserIntent)
        }
    }

    fun startEmailIntent(address: String?) {
        // ACTION_SENDTO with a mailto URI narrows the handlers to apps that compose email, and
        // address becomes the scheme-specific part of that URI.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", address, null))
        // Wrapped in a chooser, so the user picks the mail app on every call instead of a stored
        // default being used.
        this.navigatorActivity?.startActivity(Intent.createChooser(intent, ""))
    }
}
