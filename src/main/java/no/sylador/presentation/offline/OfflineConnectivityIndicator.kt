/*
 * Shows an offline stripe inside whatever ViewGroup it is added to, starting hidden and switching
 * between visible and gone through setVisible. An injected ConnectivityIndicatorPresenter drives
 * it: each window attach registers the view, calls bind() and then tries a colour flash, and each
 * detach unregisters it. Network state from geofence callbacks is handed straight to the
 * presenter's showState. The view also implements ProjectNavigationView, but it supplies no
 * activity, permissions or alerts and forwards every navigation call unchanged to the interface
 * defaults. Injection must finish before attach, since the presenter is a lateinit field.
 */
package no.sylador.presentation.offline

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.Disposable
import java.io.Serializable
import javax.inject.Inject
import kotlinx.android.synthetic.main.offline_connectivity_indicator.view.offline_stripe_layout
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.gone
import no.sylador.core.extensions.isVisible
import no.sylador.core.extensions.visibleOrGone
import no.sylador.core.mvp.Alerts
import no.sylador.core.mvp.bundle.EmptyBundle
import no.sylador.manager.geofence.GeofenceListener
import no.sylador.manager.geofence.NetworkState
import no.sylador.presentation.account_details.account_details_form_fragment.AccountDetailsFormBundle
import no.sylador.presentation.assignee_picker.AssigneePickerBundle
import no.sylador.presentation.authorization.AuthorizationBundle
import no.sylador.presentation.catenda.CatendaProjectsBundle
import no.sylador.presentation.catenda_viewer.CatendaViewerBundle
import no.sylador.presentation.change_request.change_request_details.ChangeRequestDetailsBundle
import no.sylador.presentation.change_request.change_requests.ChangeRequestsBundle
import no.sylador.presentation.change_request.create_change_request.CreateChangeRequestBundle
import no.sylador.presentation.change_request.summary.SummaryBundle
import no.sylador.presentation.create_attachment.create_attachment_session_manager.domain.CreateAttachmentBundle
import no.sylador.presentation.create_blobs.CreateBlobsBundle
import no.sylador.presentation.edit_text.EditTextBundle
import no.sylador.presentation.favorites.FavoritesBundle
import no.sylador.presentation.file_picker.BackHandlingFilePickerBundle
import no.sylador.presentation.form_versions.FormRevisionsBundle
import no.sylador.presentation.form_viewer.FormViewerBundle
import no.sylador.presentation.forms.FormInstancesBundle
import no.sylador.presentation.forms.FormsBundle
import no.sylador.presentation.gallery.ImagesGalleryBundle
import no.sylador.presentation.generic_web_view.GenericWebViewBundle
import no.sylador.presentation.info.InfoBundle
import no.sylador.presentation.new_password.NewPasswordBundle
import no.sylador.presentation.project_check_in_out.check_in_edit_single.CheckInEditActivityBundle
import no.sylador.presentation.project_checklists.checklist_item_details.ChecklistItemDetailsBundle
import no.sylador.presentation.project_checklists.checklists.ChecklistsBundle
import no.sylador.presentation.project_checklists.create_checklist_node.CreateChecklistNodeBundle
import no.sylador.presentation.project_details.ProjectBundle
import no.sylador.presentation.project_documents.create_documents.CreateDocumentsBundle
import no.sylador.presentation.project_documents.create_folder.CreateFolderBundle
import no.sylador.presentation.project_documents.create_form.CreateFormBundle
import no.sylador.presentation.project_documents.document_browser.DocumentBrowserBundle
import no.sylador.presentation.project_documents.document_preview.DocumentPreviewBundle
import no.sylador.presentation.project_documents.document_preview.document_details.DocumentDetailsBundle
import no.sylador.presentation.project_documents.document_preview.image_preview.ImagePreviewBundle
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.SoldeBexPreviewBundle
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_old.AnnotationBundle
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotations.AnnotationsBundle
import no.sylador.presentation.project_documents.document_versions.DocumentVersionsBundle
import no.sylador.presentation.project_documents.documents_available_offline.DocumentsAvailableOfflineBundle
import no.sylador.presentation.project_documents.update_document.UpdateDocumentBundle
import no.sylador.presentation.project_info.ProjectInfoBundle
import no.sylador.presentation.project_issues.create_issue.CreateIssueBundle
import no.sylador.presentation.project_issues.issue_category.EditIssueCategoryBundle
import no.sylador.presentation.project_issues.issue_chat.IssueChatBundle
import no.sylador.presentation.project_issues.issue_details.IssueDetailsBundle
import no.sylador.presentation.project_issues.issue_entry_history.IssueEntryHistoryBundle
import no.sylador.presentation.project_issues.issues.IssuesBundle
import no.sylador.presentation.project_issues.related_issues.RelatedIssuesBundle
import no.sylador.presentation.project_members.ProjectMembersBundle
import no.sylador.presentation.project_members_invitation.ProjectMembersInvitationBundle
import no.sylador.presentation.project_members_roles.ProjectMembersRolesBundle
import no.sylador.presentation.project_milestones.milestone_details.MilestoneDetailsBundle
import no.sylador.presentation.project_milestones.milestones.MilestonesBundle
import no.sylador.presentation.project_reports.ProjectReportsBundle
import no.sylador.presentation.project_reports.generate_report.GenerateReportBundle
import no.sylador.presentation.project_reports.preview.ProjectReportPreviewBundle
import no.sylador.presentation.project_settings.ProjectSettingsBundle
import no.sylador.presentation.registration.RegistrationBundle
import no.sylador.presentation.resource_comments.ResourceCommentsBundle
import no.sylador.presentation.task.create_task.CreateTaskBundle
import no.sylador.presentation.task.edit_task.EditTaskBundle
import no.sylador.presentation.task.tasks.TasksBundle
import no.sylador.presentation.time_card.TimeTrackBundle
import no.sylador.presentation.time_card.time_track_list.TimeTrackListBundle
import no.sylador.presentation.unread_items.user_notifications_activity.UserNotificationsBundle
import no.sylador.presentation.upload_queue.UploadQueueBundle
import timber.log.Timber

class OfflineConnectivityIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), ProjectNavigationView, GeofenceListener {

    /**
     * Filled by App.appComponent.injectOffline in init; reading it before that throws
     * UninitializedPropertyAccessException, and every lifecycle and geofence method below relies
     * on it being set.
     */
    @Inject lateinit var presenter: ConnectivityIndicatorPresenter

    //region Lifecycle
    init {
        // Injection comes first so presenter is ready before any later call, including an
        // onAttachedToWindow that may follow straight after construction.
        App.appComponent.injectOffline(this)

        // Inflating with this as root places the layout's children inside this FrameLayout, which
        // is what lets the synthetic offline_stripe_layout reference in animateOfflineStripe
        // resolve.
        inflate(context, R.layout.offline_connectivity_indicator, this)

        // Starts gone, so the indicator takes no space and the flash is skipped until something
        // makes it visible.
        gone()
    }

    /**
     * Adds the indicator as the last child of viewGroup with default layout params, so in a
     * FrameLayout it draws above earlier siblings; if the parent is already attached to a window
     * this triggers onAttachedToWindow. Android throws IllegalStateException if the view already
     * has a parent, so it must be removed before being attached elsewhere.
     */
    fun attachToViewGroup(viewGroup: ViewGroup){
        viewGroup.addView(this)
    }

    /**
     * Flashes the offline stripe background while the indicator is visible; also called each time the view is attached to the window.
     * */
    fun animateOfflineStripe(){
        // The treeCount guard skips the logging call entirely when no Timber tree is planted.
        if (Timber.treeCount() > 0) Timber.d("highlight")

        // When the isVisible check fails the method returns without animating, so a hidden
        // indicator never flashes.
        if (this@OfflineConnectivityIndicator.isVisible) {

            // Both colours are resolved from resources on every call rather than cached, so the
            // current theme and configuration apply to each flash.
            val colorFadeDefaultColor = ContextCompat.getColor(context, R.color.red_pobleParty)
            val colorFadeTargetColor = ContextCompat.getColor(context, R.color.red_imminentDeliveryColor1)

            // The "backgroundColor" property makes the animator call setBackgroundColor on
            // offline_stripe_layout each frame, and ArgbEvaluator blends each colour channel
            // separately. With three evenly spaced values the colour moves from the default to the
            // target over the first half and back over the second, so with 1000 ms the target is
            // reached at about 500 ms. Ending on the default colour leaves the stripe in that
            // colour after each flash.
            val colorFade = ObjectAnimator.ofObject(
                offline_stripe_layout,
                "backgroundColor",
                ArgbEvaluator(),
                colorFadeDefaultColor,
                colorFadeTargetColor,
                colorFadeDefaultColor
            )
            // Duration in milliseconds: the whole default, target, default cycle lasts one second.
            colorFade.duration = 1000
            // ObjectAnimator.start needs a thread with a Looper, normally the UI thread, which is
            // where the attach callback that calls this method runs.
            colorFade.start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (Timber.treeCount() > 0) Timber.d("onAttachedToWindow")

        // attachView runs before bind() so the presenter has a view to update once binding starts;
        // both are repeated on every attach and paired with detachView on detach.
        presenter.attachView(view = this)

        presenter.bind()

        // The flash runs after bind(), so if bind() changes visibility synchronously the isVisible
        // check sees that change; on a view still gone from init nothing happens.
        animateOfflineStripe()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (Timber.treeCount() > 0) Timber.d("onDetachedFromWindow")
        // Called after super so the presenter drops this view whenever it leaves the window; a
        // later re-attach goes through attachView and bind() again.
        presenter.detachView()
    }

    fun resetState() {

    }
    //endregion

    //region Geofence Listener
    override fun onGeofenceEvent(state: NetworkState) {
        // Forwards each NetworkState from the geofence listener to the presenter unchanged; this
        // view makes no decision about the state itself.
        presenter.showState(state)
    }
    //endregion

    override fun setVisible(value: Boolean) {
        // true shows the indicator and false makes it gone, which also removes it from layout,
        // unlike invisible.
        visibleOrGone(value)
    }

    //region ProjectNavigationView
    override var navigatorActivity: FragmentActivity?
        get() {
            // The getter always returns null and the setter below discards its value, so this view
            // never holds a navigator activity.
            return null
        }

        set(value) {

        }

    /**
     * Always null; the view provides no RxPermissions instance.
     */
    override val rxPermissions: RxPermissions?
        get() {
            return null
        }

    /**
     * Always null; the view provides no Alerts.
     */
    override val alerts: Alerts?
        get() {
            return null
        }

    override fun back() {
        // This and each navigation override below calls the ProjectNavigationView default
        // implementation with the same arguments, so the behaviour is whatever the interface
        // defines for a view whose navigatorActivity, rxPermissions and alerts are null.
        super.back()
    }

    override fun checkReadWriteExternalPermissions(
        errorMessage: String,
        granted: () -> Unit
    ): Disposable {
        // Returns the Disposable produced by the interface default unchanged, leaving the caller
        // to hold and dispose it.
        return super.checkReadWriteExternalPermissions(errorMessage, granted)
    }

    override fun finishNormally() {
        super.finishNormally()
    }

    override fun finishWithCanceledResult() {
        super.finishWithCanceledResult()
    }

    override fun finishWithEmptyResult() {
        super.finishWithEmptyResult()
    }

    override fun finishWithResult(key: String, value: Serializable?) {
        // Passes the key and the possibly null Serializable through exactly as given.
        super.finishWithResult(key, value)
    }

    override fun goBackToParentActivity(bundle: Serializable) {
        // bundle is non-null here and is handed to the default as is.
        super.goBackToParentActivity(bundle)
    }

    override fun goBackToProjectActivity() {
        // goBackToProjectActivity and goBackToProjectGroups take no arguments, so any destination
        // detail comes from the default alone.
        super.goBackToProjectActivity()
    }

    override fun goBackToProjectGroups() {
        super.goBackToProjectGroups()
    }

    /**
     * Each goTo method takes the bundle type declared by the interface and forwards it unchanged.
     */
    override fun goToAnnotation(bundle: AnnotationBundle) {
        super.goToAnnotation(bundle)
    }

    override fun goToAnnotations(bundle: AnnotationsBundle) {
        super.goToAnnotations(bundle)
    }

    override fun goToAssigneePicker(bundle: AssigneePickerBundle) {
        super.goToAssigneePicker(bundle)
    }

    override fun goToAuthorization(bundle: AuthorizationBundle) {
        super.goToAuthorization(bundle)
    }

    override fun goToCamera(bundle: EmptyBundle) {
        super.goToCamera(bundle)
    }

    override fun goToCatendaProjects(bundle: CatendaProjectsBundle) {
        super.goToCatendaProjects(bundle)
    }

    override fun goToCatendaViewer(bundle: CatendaViewerBundle) {
        super.goToCatendaViewer(bundle)
    }

    override fun goToChangeRequestDetails(bundle: ChangeRequestDetailsBundle) {
        super.goToChangeRequestDetails(bundle)
    }

    override fun goToChangeRequests(bundle: ChangeRequestsBundle) {
        super.goToChangeRequests(bundle)
    }

    override fun goToChecklistItemDetails(bundle: ChecklistItemDetailsBundle) {
        super.goToChecklistItemDetails(bundle)
    }

    override fun goToChecklists(bundle: ChecklistsBundle) {
        super.goToChecklists(bundle)
    }

    override fun goToCreateAttachment(bundle: CreateAttachmentBundle) {
        super.goToCreateAttachment(bundle)
    }

    override fun goToCreateBlobs(bundle: CreateBlobsBundle) {
        super.goToCreateBlobs(bundle)
    }

    override fun goToCreateChangeRequest(bundle: CreateChangeRequestBundle) {
        super.goToCreateChangeRequest(bundle)
    }

    override fun goToCreateChecklistNode(bundle: CreateChecklistNodeBundle) {
        super.goToCreateChecklistNode(bundle)
    }

    override fun goToCreateDocuments(bundle: CreateDocumentsBundle) {
        super.goToCreateDocuments(bundle)
    }

    override fun goToCreateFolder(bundle: CreateFolderBundle) {
        super.goToCreateFolder(bundle)
    }

    override fun goToCreateForm(bundle: CreateFormBundle) {
        super.goToCreateForm(bundle)
    }

    override fun goToCreateIssue(bundle: CreateIssueBundle) {
        super.goToCreateIssue(bundle)
    }

    override fun goToCreateTask(bundle: CreateTaskBundle) {
        super.goToCreateTask(bundle)
    }

    override fun goToDocumentBrowser(bundle: DocumentBrowserBundle) {
        super.goToDocumentBrowser(bundle)
    }

    override fun goToDocumentDetails(bundle: DocumentDetailsBundle) {
        super.goToDocumentDetails(bundle)
    }

    /**
     * goToDocumentPicker takes the same DocumentBrowserBundle type as goToDocumentBrowser; the two
     * differ only in which interface default is invoked.
     */
    override fun goToDocumentPicker(bundle: DocumentBrowserBundle) {
        super.goToDocumentPicker(bundle)
    }

    override fun goToDocumentPreview(bundle: DocumentPreviewBundle) {
        super.goToDocumentPreview(bundle)
    }

    override fun goToDocumentVersions(bundle: DocumentVersionsBundle) {
        super.goToDocumentVersions(bundle)
    }

    override fun goToDocumentsAvailableOffline(bundle: DocumentsAvailableOfflineBundle) {
        super.goToDocumentsAvailableOffline(bundle)
    }

    override fun goToEditAccountDetails(bundle: AccountDetailsFormBundle) {
        super.goToEditAccountDetails(bundle)
    }

    override fun goToEditCheckIn(bundle: CheckInEditActivityBundle) {
        super.goToEditCheckIn(bundle)
    }

    /**
     * goToEditComment, goToEditDescription, goToEditDiscussionComment, goToEditIssueEntry and
     * goToEditRelevantUrl all take an EditTextBundle, so the target depends only on which default
     * is called.
     */
    override fun goToEditComment(bundle: EditTextBundle) {
        super.goToEditComment(bundle)
    }

    override fun goToEditDescription(bundle: EditTextBundle) {
        super.goToEditDescription(bundle)
    }

    override fun goToEditDiscussionComment(bundle: EditTextBundle) {
        super.goToEditDiscussionComment(bundle)
    }

    override fun goToEditIssueCategories(bundle: EditIssueCategoryBundle) {
        super.goToEditIssueCategories(bundle)
    }

    override fun goToEditIssueCategoriesWhileResolvingIssue(bundle: EditIssueCategoryBundle) {
        super.goToEditIssueCategoriesWhileResolvingIssue(bundle)
    }

    override fun goToEditIssueEntry(bundle: EditTextBundle) {
        super.goToEditIssueEntry(bundle)
    }

    override fun goToEditRelevantUrl(bundle: EditTextBundle) {
        super.goToEditRelevantUrl(bundle)
    }

    override fun goToEditTask(bundle: EditTaskBundle) {
        super.goToEditTask(bundle)
    }

    override fun goToFavorites(bundle: FavoritesBundle) {
        super.goToFavorites(bundle)
    }

    override fun goToFilePicker(bundle: BackHandlingFilePickerBundle) {
        super.goToFilePicker(bundle)
    }

    override fun goToFormInstances(bundle: FormInstancesBundle) {
        super.goToFormInstances(bundle)
    }

    override fun goToFormVersions(bundle: FormRevisionsBundle) {
        super.goToFormVersions(bundle)
    }

    override fun goToFormViewer(bundle: FormViewerBundle) {
        super.goToFormViewer(bundle)
    }

    override fun goToForms(bundle: FormsBundle) {
        super.goToForms(bundle)
    }

    /**
     * Neither gallery method takes a bundle; both forward with no arguments.
     */
    override fun goToGallery() {
        super.goToGallery()
    }

    override fun goToGalleryWithMultipleSelect() {
        super.goToGalleryWithMultipleSelect()
    }

    override fun goToGenerateReport(bundle: GenerateReportBundle) {
        super.goToGenerateReport(bundle)
    }

    override fun goToGenericWebView(bundle: GenericWebViewBundle) {
        super.goToGenericWebView(bundle)
    }

    override fun goToHistoryIssueEntry(bundle: IssueEntryHistoryBundle) {
        super.goToHistoryIssueEntry(bundle)
    }

    override fun goToImagePreview(bundle: ImagePreviewBundle) {
        super.goToImagePreview(bundle)
    }

    override fun goToInfo(bundle: InfoBundle) {
        super.goToInfo(bundle)
    }

    override fun goToIssueChat(bundle: IssueChatBundle) {
        super.goToIssueChat(bundle)
    }

    override fun goToIssueDetails(bundle: IssueDetailsBundle) {
        super.goToIssueDetails(bundle)
    }

    override fun goToIssues(bundle: IssuesBundle) {
        super.goToIssues(bundle)
    }

    override fun goToIssuesPicker(bundle: IssuesBundle) {
        super.goToIssuesPicker(bundle)
    }

    /**
     * Several destinations, such as licenses, login, notification settings, password reset,
     * settings and project groups, take an EmptyBundle, so the method chosen, not the bundle,
     * selects the target.
     */
    override fun goToLicenses(bundle: EmptyBundle) {
        super.goToLicenses(bundle)
    }

    override fun goToLogin(bundle: EmptyBundle) {
        super.goToLogin(bundle)
    }

    override fun goToMilestoneDetails(bundle: MilestoneDetailsBundle) {
        super.goToMilestoneDetails(bundle)
    }

    override fun goToMilestones(bundle: MilestonesBundle) {
        super.goToMilestones(bundle)
    }

    override fun goToNewPassword(bundle: NewPasswordBundle) {
        super.goToNewPassword(bundle)
    }

    override fun goToNotificationSettings(bundle: EmptyBundle) {
        super.goToNotificationSettings(bundle)
    }

    override fun goToPasswordReset(bundle: EmptyBundle) {
        super.goToPasswordReset(bundle)
    }

    override fun goToSoldeBexPreview(bundle: SoldeBexPreviewBundle) {
        super.goToSoldeBexPreview(bundle)
    }

    override fun goToProject(bundle: ProjectBundle) {
        super.goToProject(bundle)
    }

    override fun goToProjectGroups(bundle: EmptyBundle) {
        super.goToProjectGroups(bundle)
    }

    override fun goToProjectGroupsAndKeepHistory(bundle: EmptyBundle) {
        super.goToProjectGroupsAndKeepHistory(bundle)
    }

    override fun goToProjectInfo(bundle: ProjectInfoBundle) {
        super.goToProjectInfo(bundle)
    }

    override fun goToProjectMembers(bundle: ProjectMembersBundle) {
        super.goToProjectMembers(bundle)
    }

    override fun goToProjectMembersInvitationActivity(bundle: ProjectMembersInvitationBundle) {
        super.goToProjectMembersInvitationActivity(bundle)
    }

    override fun goToProjectMembersRolesActivity(bundle: ProjectMembersRolesBundle) {
        super.goToProjectMembersRolesActivity(bundle)
    }

    override fun goToProjectReportPreview(bundle: ProjectReportPreviewBundle) {
        super.goToProjectReportPreview(bundle)
    }

    override fun goToProjectReports(bundle: ProjectReportsBundle) {
        super.goToProjectReports(bundle)
    }

    override fun goToProjectSettings(bundle: ProjectSettingsBundle) {
        super.goToProjectSettings(bundle)
    }

    override fun goToRegistration(bundle: RegistrationBundle) {
        super.goToRegistration(bundle)
    }

    override fun goToRegistrationAccountDetails(bundle: AccountDetailsFormBundle) {
        super.goToRegistrationAccountDetails(bundle)
    }

    override fun goToRegistrationWithNoHistory(bundle: RegistrationBundle) {
        super.goToRegistrationWithNoHistory(bundle)
    }

    override fun goToRelatedIssues(bundle: RelatedIssuesBundle) {
        super.goToRelatedIssues(bundle)
    }

    override fun goToResourceComments(bundle: ResourceCommentsBundle) {
        super.goToResourceComments(bundle)
    }

    override fun goToSettings(bundle: EmptyBundle) {
        super.goToSettings(bundle)
    }

    /**
     * One of the few navigation methods with no argument at all.
     */
    override fun goToSplash() {
        super.goToSplash()
    }

    override fun goToSummary(bundle: SummaryBundle) {
        super.goToSummary(bundle)
    }

    override fun goToSwipeGallery(bundle: ImagesGalleryBundle) {
        super.goToSwipeGallery(bundle)
    }

    override fun goToTasks(bundle: TasksBundle) {
        super.goToTasks(bundle)
    }

    /**
     * Takes the same TasksBundle type as goToTasks; which default is called is the only
     * difference.
     */
    override fun goToTasksWithAutomaticallySelectedTask(bundle: TasksBundle) {
        super.goToTasksWithAutomaticallySelectedTask(bundle)
    }

    override fun goToTimeTrack(bundle: TimeTrackBundle) {
        super.goToTimeTrack(bundle)
    }

    override fun goToTimeTrackList(bundle: TimeTrackListBundle) {
        super.goToTimeTrackList(bundle)
    }

    override fun goToUpdateDocument(bundle: UpdateDocumentBundle) {
        super.goToUpdateDocument(bundle)
    }

    override fun goToUploadQueue(bundle: UploadQueueBundle) {
        super.goToUploadQueue(bundle)
    }

    override fun goToUserNotifications(bundle: UserNotificationsBundle) {
        super.goToUserNotifications(bundle)
    }

    /**
     * The link is passed through without being parsed or checked by this class; kotlin.String is
     * the same type as String.
     */
    override fun goToWebBrowser(link: kotlin.String) {
        super.goToWebBrowser(link)
    }

    override fun shareFile(contentUri: Uri): Boolean {
        // Returns the default's Boolean result unchanged.
        return super.shareFile(contentUri)
    }

    override fun startActivityExcludingOwnApp(intent: Intent, chooserTitle: String) {
        // Passes the intent and chooserTitle through to the default without modifying the intent.
        super.startActivityExcludingOwnApp(intent, chooserTitle)
    }

    override fun startEmailIntent(email: String?) {
        // email may be null; this class passes it on without checking.
        super.startEmailIntent(email)
    }
    //endregion
}
