/*
 * Provides a generic base fragment that plugs a dependency-injected presenter into Mosby's MVP
 * fragment and hands it a Serializable argument. Subclasses supply a layout id and an inject()
 * that assigns _injectedPresenter. onCreate runs inject() before the base setup, createPresenter()
 * gives that instance to Mosby, and onViewCreated copies the "serializable" argument into the
 * presenter's bundle before calling the presenter's onViewCreated. Callers attach that argument
 * with setSerializableArgument when they build the fragment. Alerts and RxPermissions are created
 * lazily from the host activity, and every navigation, finish and share method forwards to the
 * inherited implementation with its arguments unchanged.
 */
package no.sylador.core.mvp

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.Disposable
import java.io.Serializable
import no.sylador.core.mvp.bundle.EmptyBundle
import no.sylador.core.mvp.bundle.MvpBundle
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

/**
 * V is the view contract, B is the Serializable argument type that the presenter receives as its
 * bundle, and P is the presenter bound to both. The class is itself an MvpView, so a subclass has
 * every navigation route without adding code and can override a single route where it needs
 * different behavior.
 */
abstract class MvpFragment<V : MvpView, B : Serializable, P : MvpPresenter<V, B>> : com.hannesdorfmann.mosby3.mvp.MvpFragment<V, P>(), MvpView {

    /**
     * The injector assigns this inside inject(). As a Kotlin lateinit property, reading it before
     * assignment throws UninitializedPropertyAccessException, so createPresenter() fails if a
     * subclass's inject() leaves it unset.
     */
    lateinit var _injectedPresenter: P

    /**
     * The lazy delegate computes the value once, on first access, and caches the result, including
     * null. If this is first read while no activity is attached, it stays null for the lifetime of
     * the fragment instance.
     */
    override val alerts: Alerts? by lazy {
        activity?.let { Alerts(it) }
    }
    /**
     * Uses the same lazy caching as alerts. The instance is bound to the activity that was
     * attached at the first read, and a null from a detached first read is kept.
     */
    override val rxPermissions: RxPermissions? by lazy {
        activity?.let { RxPermissions(it) }
    }

    // Reads always return the currently attached activity; the stored value is only written.
    override var navigatorActivity: FragmentActivity? = activity
        get() = activity

    /**
     * This layout resource is inflated by onCreateView for every subclass.
     */
    protected abstract fun getLayoutResId(): Int

    /**
     * Implementations must assign _injectedPresenter here. onCreate calls this before
     * super.onCreate.
     */
    protected abstract fun inject()

    /**
     * Returns the injected instance instead of constructing one, so presenter creation is
     * controlled entirely by inject().
     */
    override fun createPresenter(): P = _injectedPresenter

    /**
     * Injection runs before super.onCreate so the presenter field is already assigned before any
     * base-class lifecycle code that may request the presenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        inject()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container. The container is still passed so the layout's root layout parameters are
        // resolved against it.
        return inflater.inflate(getLayoutResId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super runs first so the base class has finished its view setup before the presenter is
        // used. The bundle is then assigned ahead of presenter.onViewCreated, so the presenter can
        // read its arguments during that call. If presenter is null, both steps are skipped.
        super.onViewCreated(view, savedInstanceState)
        getAndPassBundleToPresenter()
        presenter?.onViewCreated()
    }

    override fun onDestroyView() {
        // Only calls the base implementation, so subclasses that override it still get the base
        // teardown through super.
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        navigatorActivity = null
    }

    /**
     * Replaces any existing arguments with a new Bundle holding only this value under the key
     * "serializable", which getAndPassBundleToPresenter reads back. It returns the fragment for
     * chaining, e.g. SomeFragment().setSerializableArgument(bundle). Fragment.setArguments throws
     * if the fragment is already added and its state saved, so call this before the fragment is
     * added.
     */
    fun setSerializableArgument(serializable: B): Fragment {
        val bundle = Bundle()
        bundle.putSerializable("serializable", serializable)
        arguments = bundle
        return this
    }

    /**
     * Passes true to the presenter's requestRefresh. Nothing happens if no presenter is set.
     */
    open fun requestRefresh() {
        presenter?.requestRefresh(true)
    }

    // Falls back to an empty MvpBundle when no argument was set.
    private fun getAndPassBundleToPresenter() {
        // The key must match the one used in setSerializableArgument. With no arguments, or no
        // value under that key, a fresh MvpBundle is used.
        val bundle = arguments?.getSerializable("serializable") ?: MvpBundle()
        // The cast to B is unchecked because of type erasure, so it does not verify the runtime
        // type here. The presenter receives whatever object was stored, or the MvpBundle fallback.
        presenter?.bundle = bundle as B
    }

    /**
     * This override and each one that follows only calls the inherited implementation with the
     * same arguments. Where a route actually leads is decided in the supertype.
     */
    override fun goToSplash() {
        super.goToSplash()
    }

    override fun goToMilestones(bundle: MilestonesBundle) {
        super.goToMilestones(bundle)
    }

    /**
     * EmptyBundle is shared by several routes (licenses, project groups, login, camera, settings
     * and others) that need no screen-specific data.
     */
    override fun goToLicenses(bundle: EmptyBundle) {
        super.goToLicenses(bundle)
    }

    override fun finishNormally() {
        super.finishNormally()
    }

    /**
     * The fully qualified IssuesBundle here is the same type as the imported IssuesBundle used by
     * goToIssues, so the picker and the issues list take the same argument type.
     */
    override fun goToIssuesPicker(bundle: no.sylador.presentation.project_issues.issues.IssuesBundle) {
        super.goToIssuesPicker(bundle)
    }

    /**
     * The key and the nullable value are handed unchanged to the inherited finish logic. A null
     * value is passed on as null.
     */
    override fun finishWithResult(key: String, value: Serializable?) {
        super.finishWithResult(key, value)
    }

    override fun goToInfo(bundle: InfoBundle) {
        super.goToInfo(bundle)
    }

    override fun goToCatendaProjects(bundle: CatendaProjectsBundle) {
        super.goToCatendaProjects(bundle)
    }

    override fun goToCreateForm(bundle: CreateFormBundle) {
        super.goToCreateForm(bundle)
    }

    /**
     * EditTextBundle also drives goToEditIssueEntry, goToEditDescription, goToEditComment and
     * goToEditDiscussionComment. Each route takes the same argument type and forwards it
     * unchanged.
     */
    override fun goToEditRelevantUrl(bundle: EditTextBundle) {
        super.goToEditRelevantUrl(bundle)
    }

    override fun goToChangeRequestDetails(bundle: ChangeRequestDetailsBundle) {
        super.goToChangeRequestDetails(bundle)
    }

    override fun goToMilestoneDetails(bundle: MilestoneDetailsBundle) {
        super.goToMilestoneDetails(bundle)
    }

    override fun goToCreateIssue(bundle: CreateIssueBundle) {
        super.goToCreateIssue(bundle)
    }

    /**
     * Shares RegistrationBundle with goToRegistration. Only the inherited implementations differ
     * in how they handle history.
     */
    override fun goToRegistrationWithNoHistory(bundle: RegistrationBundle) {
        super.goToRegistrationWithNoHistory(bundle)
    }

    override fun goToUserNotifications(bundle: no.sylador.presentation.unread_items.user_notifications_activity.UserNotificationsBundle) {
        super.goToUserNotifications(bundle)
    }

    /**
     * The address is nullable and is forwarded without any check.
     */
    override fun startEmailIntent(emailAddress: String?) {
        super.startEmailIntent(emailAddress)
    }

    /**
     * Accepts any Serializable rather than B, so a result type unrelated to this fragment's own
     * argument type can be passed back.
     */
    override fun goBackToParentActivity(bundle: Serializable) {
        super.goBackToParentActivity(bundle)
    }

    /**
     * Takes the same DocumentBrowserBundle type as goToDocumentBrowser.
     */
    override fun goToDocumentPicker(bundle: DocumentBrowserBundle) {
        super.goToDocumentPicker(bundle)
    }

    override fun goToChecklistItemDetails(bundle: ChecklistItemDetailsBundle) {
        super.goToChecklistItemDetails(bundle)
    }

    /**
     * AccountDetailsFormBundle also serves goToEditAccountDetails. The two routes differ only in
     * which inherited method they call.
     */
    override fun goToRegistrationAccountDetails(bundle: AccountDetailsFormBundle) {
        super.goToRegistrationAccountDetails(bundle)
    }

    override fun goToProjectGroups(bundle: EmptyBundle) {
        super.goToProjectGroups(bundle)
    }

    override fun goToProjectReportPreview(bundle: ProjectReportPreviewBundle) {
        super.goToProjectReportPreview(bundle)
    }

    override fun goToEditCheckIn(bundle: CheckInEditActivityBundle) {
        super.goToEditCheckIn(bundle)
    }

    override fun goToDocumentVersions(bundle: DocumentVersionsBundle) {
        super.goToDocumentVersions(bundle)
    }

    /**
     * goToTasksWithAutomaticallySelectedTask takes the same TasksBundle type and is forwarded the
     * same way.
     */
    override fun goToTasks(bundle: TasksBundle) {
        super.goToTasks(bundle)
    }

    override fun goToEditIssueEntry(bundle: EditTextBundle) {
        super.goToEditIssueEntry(bundle)
    }

    override fun goToFavorites(bundle: FavoritesBundle) {
        super.goToFavorites(bundle)
    }

    override fun goToHistoryIssueEntry(bundle: IssueEntryHistoryBundle) {
        super.goToHistoryIssueEntry(bundle)
    }

    override fun goToCatendaViewer(bundle: CatendaViewerBundle) {
        super.goToCatendaViewer(bundle)
    }

    override fun goToTimeTrack(bundle: TimeTrackBundle) {
        super.goToTimeTrack(bundle)
    }

    override fun goToProject(bundle: ProjectBundle) {
        super.goToProject(bundle)
    }

    override fun goToTimeTrackList(bundle: TimeTrackListBundle) {
        super.goToTimeTrackList(bundle)
    }

    override fun goToUpdateDocument(bundle: UpdateDocumentBundle) {
        super.goToUpdateDocument(bundle)
    }

    override fun goToProjectReports(bundle: ProjectReportsBundle) {
        super.goToProjectReports(bundle)
    }

    override fun goToEditTask(bundle: EditTaskBundle) {
        super.goToEditTask(bundle)
    }

    override fun goToProjectInfo(bundle: ProjectInfoBundle) {
        super.goToProjectInfo(bundle)
    }

    override fun goToUploadQueue(bundle: UploadQueueBundle) {
        super.goToUploadQueue(bundle)
    }

    override fun goToCreateChecklistNode(bundle: CreateChecklistNodeBundle) {
        super.goToCreateChecklistNode(bundle)
    }

    override fun goToEditDescription(bundle: EditTextBundle) {
        super.goToEditDescription(bundle)
    }

    override fun goToProjectMembersInvitationActivity(bundle: ProjectMembersInvitationBundle) {
        super.goToProjectMembersInvitationActivity(bundle)
    }

    override fun goToChecklists(bundle: ChecklistsBundle) {
        super.goToChecklists(bundle)
    }

    override fun goToCreateDocuments(bundle: CreateDocumentsBundle) {
        super.goToCreateDocuments(bundle)
    }

    /**
     * ImagesGalleryBundle is forwarded as-is to the inherited gallery route.
     */
    override fun goToSwipeGallery(bundle: ImagesGalleryBundle) {
        super.goToSwipeGallery(bundle)
    }

    override fun goToAnnotation(bundle: AnnotationBundle) {
        super.goToAnnotation(bundle)
    }

    override fun goToLogin(bundle: EmptyBundle) {
        super.goToLogin(bundle)
    }

    override fun goToCreateFolder(bundle: CreateFolderBundle) {
        super.goToCreateFolder(bundle)
    }

    override fun goToEditComment(bundle: EditTextBundle) {
        super.goToEditComment(bundle)
    }

    /**
     * Unlike most routes, this takes no bundle. goToGalleryWithMultipleSelect does the same.
     */
    override fun goToGallery() {
        super.goToGallery()
    }

    override fun goToRelatedIssues(bundle: RelatedIssuesBundle) {
        super.goToRelatedIssues(bundle)
    }

    override fun goToDocumentDetails(bundle: DocumentDetailsBundle) {
        super.goToDocumentDetails(bundle)
    }

    override fun goToCreateAttachment(bundle: CreateAttachmentBundle) {
        super.goToCreateAttachment(bundle)
    }

    override fun goToProjectMembersRolesActivity(bundle: ProjectMembersRolesBundle) {
        super.goToProjectMembersRolesActivity(bundle)
    }

    override fun goToCamera(bundle: EmptyBundle) {
        super.goToCamera(bundle)
    }

    override fun goToCreateChangeRequest(bundle: CreateChangeRequestBundle) {
        super.goToCreateChangeRequest(bundle)
    }

    override fun goToAuthorization(bundle: AuthorizationBundle) {
        super.goToAuthorization(bundle)
    }

    override fun goToAnnotations(bundle: AnnotationsBundle) {
        super.goToAnnotations(bundle)
    }

    /**
     * Takes the same EmptyBundle as goToProjectGroups and forwards it to a separate inherited
     * method.
     */
    override fun goToProjectGroupsAndKeepHistory(bundle: EmptyBundle) {
        super.goToProjectGroupsAndKeepHistory(bundle)
    }

    /**
     * Returns the inherited Boolean result unchanged.
     */
    override fun shareFile(contentUri: Uri): Boolean {
        return super.shareFile(contentUri)
    }

    /**
     * Passes through the Disposable from the inherited check.
     */
    override fun checkReadWriteExternalPermissions(errorMessage: String, permissionGranted: () -> Unit): Disposable {
        return super.checkReadWriteExternalPermissions(errorMessage, permissionGranted)
    }

    /**
     * The fully qualified EditIssueCategoryBundle is the imported type.
     * goToEditIssueCategoriesWhileResolvingIssue takes the same type.
     */
    override fun goToEditIssueCategories(bundle: no.sylador.presentation.project_issues.issue_category.EditIssueCategoryBundle) {
        super.goToEditIssueCategories(bundle)
    }

    override fun goToProjectMembers(bundle: ProjectMembersBundle) {
        super.goToProjectMembers(bundle)
    }

    override fun goBackToProjectActivity() {
        super.goBackToProjectActivity()
    }

    override fun goToForms(bundle: FormsBundle) {
        super.goToForms(bundle)
    }

    override fun goToCreateBlobs(bundle: CreateBlobsBundle) {
        super.goToCreateBlobs(bundle)
    }

    override fun goToSoldeBexPreview(bundle: SoldeBexPreviewBundle) {
        super.goToSoldeBexPreview(bundle)
    }

    /**
     * The intent and chooser title are passed through unmodified.
     */
    override fun startActivityExcludingOwnApp(intent: Intent, chooserTitle: String) {
        super.startActivityExcludingOwnApp(intent, chooserTitle)
    }

    override fun goToEditAccountDetails(bundle: AccountDetailsFormBundle) {
        super.goToEditAccountDetails(bundle)
    }

    override fun goToNewPassword(bundle: NewPasswordBundle) {
        super.goToNewPassword(bundle)
    }

    override fun goToResourceComments(bundle: ResourceCommentsBundle) {
        super.goToResourceComments(bundle)
    }

    override fun goToEditDiscussionComment(bundle: EditTextBundle) {
        super.goToEditDiscussionComment(bundle)
    }

    override fun goToTasksWithAutomaticallySelectedTask(bundle: TasksBundle) {
        super.goToTasksWithAutomaticallySelectedTask(bundle)
    }

    /**
     * Forwards to the inherited back navigation with no extra handling in this class.
     */
    override fun back() {
        super.back()
    }

    override fun goToGalleryWithMultipleSelect() {
        super.goToGalleryWithMultipleSelect()
    }

    override fun goToEditIssueCategoriesWhileResolvingIssue(bundle: no.sylador.presentation.project_issues.issue_category.EditIssueCategoryBundle) {
        super.goToEditIssueCategoriesWhileResolvingIssue(bundle)
    }

    override fun goToIssues(bundle: IssuesBundle) {
        super.goToIssues(bundle)
    }

    override fun goToIssueDetails(bundle: IssueDetailsBundle) {
        super.goToIssueDetails(bundle)
    }

    /**
     * The link string is forwarded as given, without parsing or validation here.
     */
    override fun goToWebBrowser(link: String) {
        super.goToWebBrowser(link)
    }

    /**
     * This and finishWithCanceledResult take no arguments and forward directly, alongside
     * finishWithResult and finishNormally.
     */
    override fun finishWithEmptyResult() {
        super.finishWithEmptyResult()
    }

    override fun goToFormVersions(bundle: FormRevisionsBundle) {
        super.goToFormVersions(bundle)
    }

    override fun goToPasswordReset(bundle: EmptyBundle) {
        super.goToPasswordReset(bundle)
    }

    override fun goToImagePreview(bundle: ImagePreviewBundle) {
        super.goToImagePreview(bundle)
    }

    override fun goToDocumentPreview(bundle: DocumentPreviewBundle) {
        super.goToDocumentPreview(bundle)
    }

    override fun goToSettings(bundle: EmptyBundle) {
        super.goToSettings(bundle)
    }

    override fun goToFormViewer(bundle: FormViewerBundle) {
        super.goToFormViewer(bundle)
    }

    override fun goToAssigneePicker(bundle: AssigneePickerBundle) {
        super.goToAssigneePicker(bundle)
    }

    override fun goToSummary(bundle: SummaryBundle) {
        super.goToSummary(bundle)
    }

    override fun goToGenericWebView(bundle: GenericWebViewBundle) {
        super.goToGenericWebView(bundle)
    }

    override fun goToIssueChat(bundle: IssueChatBundle) {
        super.goToIssueChat(bundle)
    }

    /**
     * Forwards the cancel path to the inherited implementation.
     */
    override fun finishWithCanceledResult() {
        super.finishWithCanceledResult()
    }

    override fun goToProjectSettings(bundle: ProjectSettingsBundle) {
        super.goToProjectSettings(bundle)
    }

    override fun goToChangeRequests(bundle: ChangeRequestsBundle) {
        super.goToChangeRequests(bundle)
    }

    override fun goToNotificationSettings(bundle: EmptyBundle) {
        super.goToNotificationSettings(bundle)
    }

    override fun goToDocumentBrowser(bundle: DocumentBrowserBundle) {
        super.goToDocumentBrowser(bundle)
    }

    override fun goToFilePicker(bundle: BackHandlingFilePickerBundle) {
        super.goToFilePicker(bundle)
    }

    /**
     * Like goBackToProjectActivity, this takes no bundle and forwards directly.
     */
    override fun goBackToProjectGroups() {
        super.goBackToProjectGroups()
    }

    override fun goToFormInstances(bundle: FormInstancesBundle) {
        super.goToFormInstances(bundle)
    }

    override fun goToGenerateReport(bundle: GenerateReportBundle) {
        super.goToGenerateReport(bundle)
    }

    override fun goToRegistration(bundle: RegistrationBundle) {
        super.goToRegistration(bundle)
    }

    override fun goToDocumentsAvailableOffline(bundle: DocumentsAvailableOfflineBundle) {
        super.goToDocumentsAvailableOffline(bundle)
    }

    /**
     * This is the last forwarding route. A subclass that overrides it changes only task creation,
     * and the other routes keep the inherited behavior.
     */
    override fun goToCreateTask(bundle: CreateTaskBundle) {
        super.goToCreateTask(bundle)
    }
}
