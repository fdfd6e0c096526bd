/*
 * Base dialog fragment for the MVP layer: it obtains its presenter through subclass injection,
 * inflates a layout chosen by the subclass, and hands the presenter an argument bundle before
 * starting it. Control runs from onCreate to inject() and then to the base onCreate, so
 * _injectedPresenter is set before the base class can request it through createPresenter. A caller
 * stores an MvpBundle with setSerializableArgument under the key "serializable". onViewCreated
 * reads that same key back, assigns it to the presenter's bundle, and only then calls
 * presenter.onViewCreated. The remaining overrides forward navigation, result and permission calls
 * to the default bodies declared on MvpView, naming that interface explicitly as the super target.
 */
package no.sylador.core.mvp

import android.content.DialogInterface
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
import no.sylador.core.mvp.bundle.NullBundle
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
 * V is the view contract this dialog implements, B is the Serializable argument type the presenter
 * expects, and P is a presenter bound to both. The class itself acts as the MvpView, so presenter
 * calls land on the overrides below.
 */
abstract class MvpDialogFragment<V : MvpView, B : Serializable, P : MvpPresenter<V, B>> : MvpBaseDialogFragment<V, P>(), MvpView {
  /**
   * The lazy delegate runs once. If the first read happens while no activity is attached, the
   * cached value is null for the rest of this fragment instance's life, even after it attaches.
   */
  override val alerts: Alerts? by lazy { activity?.let(::Alerts) }
  /**
   * Evaluated once, like alerts: RxPermissions is built from the activity present on first access,
   * and a null result is kept.
   */
  override val rxPermissions: RxPermissions? by lazy { activity?.let(::RxPermissions) }
  /**
   * Layout resource that onCreateView inflates; each subclass supplies it.
   */
  protected abstract val layoutResId: Int

  // Reads always go to the currently attached activity
  override var navigatorActivity: FragmentActivity? = activity
    get() = activity

  /**
   * Set by the subclass inside inject(). Reading it before that throws
   * UninitializedPropertyAccessException, which is why onCreate calls inject() ahead of the base
   * onCreate.
   */
  lateinit var _injectedPresenter: P

  /**
   * Must assign _injectedPresenter. onCreate calls it on every creation of this fragment, before
   * any base-class setup runs.
   */
  protected abstract fun inject()

  /**
   * Returns the injected instance rather than constructing one, so the presenter's dependencies
   * and lifetime are whatever the injector provides.
   */
  override fun createPresenter(): P = _injectedPresenter

  /**
   * Generic types are erased at runtime, so the cast to B is not checked here. An argument of the
   * wrong type, or the NullBundle fallback when NullBundle is not a B, only fails later where the
   * presenter reads bundle as its concrete type. If presenter is null, the safe call skips the
   * assignment entirely.
   */
  private fun getAndPassBundleToPresenter() {
    // Falls back to NullBundle when no arguments were set
    val bundle = arguments?.getSerializable("serializable") ?: NullBundle()
    (presenter as MvpPresenter<V, B>?)?.bundle = bundle as B
  }

  /**
   * inject() must come first: the base onCreate is where the presenter may be requested, and
   * _injectedPresenter is lateinit.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    inject()
    super.onCreate(savedInstanceState)
  }

  /**
   * attachToRoot is false because the fragment framework adds the returned view to the container
   * itself. The container is still passed so that the root's layout params are resolved against
   * it.
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(layoutResId, container, false)
  }

  /**
   * Order matters: the bundle is assigned before presenter.onViewCreated so the presenter can read
   * its arguments there. This runs for each new view, so the bundle is reassigned from arguments
   * every time the view is recreated.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    getAndPassBundleToPresenter()
    presenter?.onViewCreated()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onDetach() {
    super.onDetach()
    navigatorActivity = null
  }

  /**
   * Replaces any previous arguments with a new Bundle holding only this entry, under the key that
   * getAndPassBundleToPresenter reads. It returns this for chaining, as in
   * SomeDialog().setSerializableArgument(bundle). Fragment.setArguments throws
   * IllegalStateException once the fragment is added and its state saved, so this belongs before
   * the dialog is shown.
   */
  fun setSerializableArgument(serializable: MvpBundle): Fragment {
    val bundle = Bundle()
    bundle.putSerializable("serializable", serializable)
    arguments = bundle
    return this
  }

  /**
   * super<MvpView> selects the default body declared on the MvpView interface. This method and the
   * forwarding overrides below add no logic of their own, so their behaviour is defined entirely
   * in MvpView.
   */
  override fun finishNormally() {
    super<MvpView>.finishNormally()
  }

  override fun finishWithEmptyResult() {
    super<MvpView>.finishWithEmptyResult()
  }

  /**
   * serializable may be null; the key and value go unchanged to MvpView's implementation.
   */
  override fun finishWithResult(key: String, serializable: Serializable?) {
    super<MvpView>.finishWithResult(key, serializable)
  }

  override fun finishWithCanceledResult() {
    super<MvpView>.finishWithCanceledResult()
  }

  /**
   * The returned Disposable comes straight from MvpView, and the caller owns it. If it is not
   * disposed when the dialog goes away, the permission request can still invoke granted
   * afterwards.
   */
  override fun checkReadWriteExternalPermissions(errorMessage: String, granted: () -> Unit): Disposable {
    return super<MvpView>.checkReadWriteExternalPermissions(errorMessage, granted)
  }

  override fun back() {
    super<MvpView>.back()
  }

  /**
   * The bundle goes to MvpView unchanged; any type implementing Serializable is accepted here.
   */
  override fun goBackToParentActivity(bundle: Serializable) {
    super<MvpView>.goBackToParentActivity(bundle)
  }

  /**
   * Unlike the forwarding methods around it, this calls the dialog-fragment superclass rather than
   * MvpView, so the standard dismiss handling runs.
   */
  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
  }

  override fun startEmailIntent(email: String?) {
    super<MvpView>.startEmailIntent(email)
  }

  /**
   * Returns MvpView's Boolean result unchanged.
   */
  override fun shareFile(contentUri: Uri): Boolean {
    return super<MvpView>.shareFile(contentUri)
  }

  override fun startActivityExcludingOwnApp(intent: Intent, chooserTitle: String) {
    super<MvpView>.startActivityExcludingOwnApp(intent, chooserTitle)
  }

  /**
   * Settings, licenses, camera, login, password reset and both project-group screens all take
   * EmptyBundle, so the type alone cannot distinguish them; the method called selects the
   * destination.
   */
  override fun goToSettings(bundle: EmptyBundle) {
    super<MvpView>.goToSettings(bundle)
  }

  override fun goToWebBrowser(link: String) {
    super<MvpView>.goToWebBrowser(link)
  }

  override fun goToSplash() {
    super<MvpView>.goToSplash()
  }

  override fun goToLicenses(bundle: EmptyBundle) {
    super<MvpView>.goToLicenses(bundle)
  }

  /**
   * goToGallery and goToGalleryWithMultipleSelect take no bundle, so whatever setup they need
   * lives inside MvpView's defaults.
   */
  override fun goToGallery() {
    super<MvpView>.goToGallery()
  }

  override fun goToFilePicker(bundle: BackHandlingFilePickerBundle) {
    super<MvpView>.goToFilePicker(bundle)
  }

  override fun goToCamera(bundle: EmptyBundle) {
    super<MvpView>.goToCamera(bundle)
  }

  override fun goToGalleryWithMultipleSelect() {
    super<MvpView>.goToGalleryWithMultipleSelect()
  }

  override fun goToSwipeGallery(bundle: ImagesGalleryBundle) {
    super<MvpView>.goToSwipeGallery(bundle)
  }

  override fun goToMilestones(bundle: MilestonesBundle) {
    super<MvpView>.goToMilestones(bundle)
  }

  override fun goToMilestoneDetails(bundle: MilestoneDetailsBundle) {
    super<MvpView>.goToMilestoneDetails(bundle)
  }

  override fun goToTasks(bundle: TasksBundle) {
    super<MvpView>.goToTasks(bundle)
  }

  /**
   * Takes the same TasksBundle as goToTasks; only the method differs, and MvpView's default
   * decides how the task gets selected.
   */
  override fun goToTasksWithAutomaticallySelectedTask(bundle: TasksBundle) {
    super<MvpView>.goToTasksWithAutomaticallySelectedTask(bundle)
  }

  override fun goToIssues(bundle: IssuesBundle) {
    super<MvpView>.goToIssues(bundle)
  }

  override fun goToNewPassword(bundle: NewPasswordBundle) {
    super<MvpView>.goToNewPassword(bundle)
  }

  override fun goToForms(bundle: FormsBundle) {
    super<MvpView>.goToForms(bundle)
  }

  override fun goToFormViewer(bundle: FormViewerBundle) {
    super<MvpView>.goToFormViewer(bundle)
  }

  override fun goToFormInstances(bundle: FormInstancesBundle) {
    super<MvpView>.goToFormInstances(bundle)
  }

  override fun goToFormVersions(bundle: FormRevisionsBundle) {
    super<MvpView>.goToFormVersions(bundle)
  }

  override fun goToAssigneePicker(bundle: AssigneePickerBundle) {
    super<MvpView>.goToAssigneePicker(bundle)
  }

  override fun goToSummary(bundle: SummaryBundle) {
    super<MvpView>.goToSummary(bundle)
  }

  override fun goToChangeRequests(bundle: ChangeRequestsBundle) {
    super<MvpView>.goToChangeRequests(bundle)
  }

  override fun goToChangeRequestDetails(bundle: ChangeRequestDetailsBundle) {
    super<MvpView>.goToChangeRequestDetails(bundle)
  }

  override fun goToCreateChangeRequest(bundle: CreateChangeRequestBundle) {
    super<MvpView>.goToCreateChangeRequest(bundle)
  }

  override fun goToGenericWebView(bundle: GenericWebViewBundle) {
    super<MvpView>.goToGenericWebView(bundle)
  }

  override fun goToRegistration(bundle: RegistrationBundle) {
    super<MvpView>.goToRegistration(bundle)
  }

  /**
   * Takes the same RegistrationBundle as goToRegistration; the two differ only in which MvpView
   * default runs.
   */
  override fun goToRegistrationWithNoHistory(bundle: RegistrationBundle) {
    super<MvpView>.goToRegistrationWithNoHistory(bundle)
  }

  override fun goToRegistrationAccountDetails(bundle: AccountDetailsFormBundle) {
    super<MvpView>.goToRegistrationAccountDetails(bundle)
  }

  override fun goToAuthorization(bundle: AuthorizationBundle) {
    super<MvpView>.goToAuthorization(bundle)
  }

  override fun goToLogin(bundle: EmptyBundle) {
    super<MvpView>.goToLogin(bundle)
  }

  override fun goToPasswordReset(bundle: EmptyBundle) {
    super<MvpView>.goToPasswordReset(bundle)
  }

  override fun goToProjectGroups(bundle: EmptyBundle) {
    super<MvpView>.goToProjectGroups(bundle)
  }

  /**
   * Takes the same EmptyBundle as goToProjectGroups; the difference lies entirely in the MvpView
   * default that is called.
   */
  override fun goToProjectGroupsAndKeepHistory(bundle: EmptyBundle) {
    super<MvpView>.goToProjectGroupsAndKeepHistory(bundle)
  }

  override fun goToProject(bundle: ProjectBundle) {
    super<MvpView>.goToProject(bundle)
  }

  override fun goBackToProjectGroups() {
    super<MvpView>.goBackToProjectGroups()
  }

  override fun goBackToProjectActivity() {
    super<MvpView>.goBackToProjectActivity()
  }

  override fun goToProjectMembers(bundle: ProjectMembersBundle) {
    super<MvpView>.goToProjectMembers(bundle)
  }

  override fun goToProjectMembersInvitationActivity(bundle: ProjectMembersInvitationBundle) {
    super<MvpView>.goToProjectMembersInvitationActivity(bundle)
  }

  override fun goToProjectMembersRolesActivity(bundle: ProjectMembersRolesBundle) {
    super<MvpView>.goToProjectMembersRolesActivity(bundle)
  }

  override fun goToProjectInfo(bundle: ProjectInfoBundle) {
    super<MvpView>.goToProjectInfo(bundle)
  }

  override fun goToProjectSettings(bundle: ProjectSettingsBundle) {
    super<MvpView>.goToProjectSettings(bundle)
  }

  override fun goToProjectReports(bundle: ProjectReportsBundle) {
    super<MvpView>.goToProjectReports(bundle)
  }

  override fun goToGenerateReport(bundle: GenerateReportBundle) {
    super<MvpView>.goToGenerateReport(bundle)
  }

  override fun goToProjectReportPreview(bundle: ProjectReportPreviewBundle) {
    super<MvpView>.goToProjectReportPreview(bundle)
  }

  override fun goToEditAccountDetails(bundle: AccountDetailsFormBundle) {
    super<MvpView>.goToEditAccountDetails(bundle)
  }

  override fun goToNotificationSettings(bundle: EmptyBundle) {
    super<MvpView>.goToNotificationSettings(bundle)
  }

  override fun goToInfo(bundle: InfoBundle) {
    super<MvpView>.goToInfo(bundle)
  }

  override fun goToFavorites(bundle: FavoritesBundle) {
    super<MvpView>.goToFavorites(bundle)
  }

  /**
   * EditTextBundle is shared by five edit targets here: relevant URL, description, comment, issue
   * entry and discussion comment. The bundle type does not tell them apart.
   */
  override fun goToEditRelevantUrl(bundle: EditTextBundle) {
    super<MvpView>.goToEditRelevantUrl(bundle)
  }

  override fun goToEditDescription(bundle: EditTextBundle) {
    super<MvpView>.goToEditDescription(bundle)
  }

  override fun goToEditTask(bundle: EditTaskBundle) {
    super<MvpView>.goToEditTask(bundle)
  }

  override fun goToCreateTask(bundle: CreateTaskBundle) {
    super<MvpView>.goToCreateTask(bundle)
  }

  override fun goToCreateIssue(bundle: CreateIssueBundle) {
    super<MvpView>.goToCreateIssue(bundle)
  }

  override fun goToIssueChat(bundle: IssueChatBundle) {
    super<MvpView>.goToIssueChat(bundle)
  }

  override fun goToEditComment(bundle: EditTextBundle) {
    super<MvpView>.goToEditComment(bundle)
  }

  override fun goToIssueDetails(bundle: IssueDetailsBundle) {
    super<MvpView>.goToIssueDetails(bundle)
  }

  override fun goToEditIssueEntry(bundle: EditTextBundle) {
    super<MvpView>.goToEditIssueEntry(bundle)
  }

  override fun goToEditIssueCategories(bundle: EditIssueCategoryBundle) {
    super<MvpView>.goToEditIssueCategories(bundle)
  }

  /**
   * Takes the same EditIssueCategoryBundle as goToEditIssueCategories; the method, not the bundle,
   * decides which default runs.
   */
  override fun goToEditIssueCategoriesWhileResolvingIssue(bundle: EditIssueCategoryBundle) {
    super<MvpView>.goToEditIssueCategoriesWhileResolvingIssue(bundle)
  }

  override fun goToHistoryIssueEntry(bundle: IssueEntryHistoryBundle) {
    super<MvpView>.goToHistoryIssueEntry(bundle)
  }

  override fun goToEditDiscussionComment(bundle: EditTextBundle) {
    super<MvpView>.goToEditDiscussionComment(bundle)
  }

  override fun goToRelatedIssues(bundle: RelatedIssuesBundle) {
    super<MvpView>.goToRelatedIssues(bundle)
  }

  override fun goToDocumentBrowser(bundle: DocumentBrowserBundle) {
    super<MvpView>.goToDocumentBrowser(bundle)
  }

  /**
   * Reuses DocumentBrowserBundle from goToDocumentBrowser, while the picker and the browser remain
   * separate MvpView entry points.
   */
  override fun goToDocumentPicker(bundle: DocumentBrowserBundle) {
    super<MvpView>.goToDocumentPicker(bundle)
  }

  override fun goToCreateForm(bundle: CreateFormBundle) {
    super<MvpView>.goToCreateForm(bundle)
  }

  override fun goToUpdateDocument(bundle: UpdateDocumentBundle) {
    super<MvpView>.goToUpdateDocument(bundle)
  }

  override fun goToCreateFolder(bundle: CreateFolderBundle) {
    super<MvpView>.goToCreateFolder(bundle)
  }

  override fun goToCreateDocuments(bundle: CreateDocumentsBundle) {
    super<MvpView>.goToCreateDocuments(bundle)
  }

  override fun goToDocumentsAvailableOffline(bundle: DocumentsAvailableOfflineBundle) {
    super<MvpView>.goToDocumentsAvailableOffline(bundle)
  }

  override fun goToDocumentPreview(bundle: DocumentPreviewBundle) {
    super<MvpView>.goToDocumentPreview(bundle)
  }

  override fun goToDocumentVersions(bundle: DocumentVersionsBundle) {
    super<MvpView>.goToDocumentVersions(bundle)
  }

  override fun goToAnnotation(bundle: AnnotationBundle) {
    super<MvpView>.goToAnnotation(bundle)
  }

  override fun goToSoldeBexPreview(bundle: SoldeBexPreviewBundle) {
    super<MvpView>.goToSoldeBexPreview(bundle)
  }

  override fun goToImagePreview(bundle: ImagePreviewBundle) {
    super<MvpView>.goToImagePreview(bundle)
  }

  override fun goToDocumentDetails(bundle: DocumentDetailsBundle) {
    super<MvpView>.goToDocumentDetails(bundle)
  }

  override fun goToAnnotations(bundle: AnnotationsBundle) {
    super<MvpView>.goToAnnotations(bundle)
  }

  /**
   * Reuses IssuesBundle from goToIssues; MvpView's default defines what distinguishes picking an
   * issue from browsing issues.
   */
  override fun goToIssuesPicker(bundle: IssuesBundle) {
    super<MvpView>.goToIssuesPicker(bundle)
  }

  override fun goToTimeTrack(bundle: TimeTrackBundle) {
    super<MvpView>.goToTimeTrack(bundle)
  }

  override fun goToTimeTrackList(bundle: TimeTrackListBundle) {
    super<MvpView>.goToTimeTrackList(bundle)
  }

  override fun goToUploadQueue(bundle: UploadQueueBundle) {
    super<MvpView>.goToUploadQueue(bundle)
  }

  override fun goToEditCheckIn(bundle: CheckInEditActivityBundle) {
    super<MvpView>.goToEditCheckIn(bundle)
  }

  override fun goToChecklists(bundle: ChecklistsBundle) {
    super<MvpView>.goToChecklists(bundle)
  }

  override fun goToChecklistItemDetails(bundle: ChecklistItemDetailsBundle) {
    super<MvpView>.goToChecklistItemDetails(bundle)
  }

  override fun goToCreateChecklistNode(bundle: CreateChecklistNodeBundle) {
    super<MvpView>.goToCreateChecklistNode(bundle)
  }

  override fun goToCreateAttachment(bundle: CreateAttachmentBundle) {
    super<MvpView>.goToCreateAttachment(bundle)
  }

  override fun goToCreateBlobs(bundle: CreateBlobsBundle) {
    super<MvpView>.goToCreateBlobs(bundle)
  }

  override fun goToUserNotifications(bundle: UserNotificationsBundle) {
    super<MvpView>.goToUserNotifications(bundle)
  }

  override fun goToCatendaProjects(bundle: CatendaProjectsBundle) {
    super<MvpView>.goToCatendaProjects(bundle)
  }

  override fun goToCatendaViewer(bundle: CatendaViewerBundle) {
    super<MvpView>.goToCatendaViewer(bundle)
  }

  /**
   * As with every goTo method that takes a bundle above, the bundle is passed to MvpView
   * unchanged.
   */
  override fun goToResourceComments(bundle: ResourceCommentsBundle) {
    super<MvpView>.goToResourceComments(bundle)
  }
}
