/*
 * Drives the create-issue screen. It gathers title, description, privacy, categories, members, an
 * optional change request and at most one attachment into a CreateIssueModel, then creates a blob
 * container for the issue and schedules work requests for it. onViewCreated builds the model,
 * starts loading the categories and the project's offline flag, and handles any picker result
 * carried in the bundle. bindListeners must run before title, description and privacy edits reach
 * the model. submitIssue validates the input, gets a locally generated resource id from
 * uploadIssueBlobs while the container is created in the background, and waitAndSubmit then
 * finishes the screen or, after a delay, opens the new issue's chat.
 */
package no.sylador.presentation.project_issues.create_issue

import android.Manifest
import android.net.Uri
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.github.ajalt.timberkt.e
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import java.io.File
import java.util.UUID
import java.util.concurrent.TimeUnit
import no.sylador.R
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.core.extensions.orZero
import no.sylador.core.mvp.MvpPresenter
import no.sylador.blobs.repository.BlobRepository
import no.sylador.data.projectmembers.ProjectMembersApi
import no.sylador.data.users.UserRepository
import no.sylador.domain.repository.blobs.meta.IssueImageBlobMeta
import no.sylador.domain.repository.blobs.model.BlobContainerWithAllBlobs
import no.sylador.domain.repository.blobs.model.BlobResourceStatus
import no.sylador.domain.repository.documents.model.DocumentNodeType
import no.sylador.domain.repository.files.model.FileExtension
import no.sylador.domain.repository.files.model.FileExtensionGroup
import no.sylador.domain.repository.files.model.toFileExtensionGroup
import no.sylador.domain.repository.issues.model.issue.IssueCategory
import no.sylador.domain.repository.issues.model.issue.IssueStatus
import no.sylador.domain.repository.issues.model.new_issue.NewIssueChangeRequest
import no.sylador.domain.repository.model.Role
import no.sylador.domain.service.blobs_creating_service.BlobFile
import no.sylador.domain.service.blobs_creating_service.BlobsCreatingService
import no.sylador.domain.service.create_issue_service.CreateIssueGateway
import no.sylador.domain.service.downloader.DownloadService
import no.sylador.domain.service.downloader.FileResourceDownloadFailureResult
import no.sylador.domain.service.downloader.FileResourceDownloadSuccessResult
import no.sylador.domain.service.downloader.ResourceFileRequestImage
import no.sylador.domain.service.projects_service.ProjectsService
import no.sylador.domain.service.work.WorkRequestProvider
import no.sylador.manager.geofence.GeofenceMonitor
import no.sylador.manager.photo.PhotoStorage
import no.sylador.presentation.change_request.create_change_request.CreateChangeRequestBundle
import no.sylador.presentation.change_request.create_change_request.CreateChangeRequestResult
import no.sylador.presentation.create_attachment.create_attachment_session_manager.domain.CreateAttachmentBundle
import no.sylador.presentation.project_documents.document_browser.DocumentBrowserBundle
import no.sylador.presentation.project_documents.document_browser.DocumentBrowserMode
import no.sylador.presentation.project_documents.document_browser.DocumentPickerResult
import no.sylador.presentation.project_documents.document_browser.DocumentPickerResultType
import no.sylador.presentation.project_issues.issue_category.EditIssueCategoryBundle
import no.sylador.presentation.project_issues.issue_chat.IssueChatBundle
import no.sylador.presentation.project_issues.issue_details.IssueMembersBundle
import no.sylador.presentation.project_members.ProjectMembersBundle
import no.sylador.presentation.project_members.ViewMode
import no.sylador.util.formatAmountWithPreferences
import no.sylador.util.providers.CurrencyPreferencesProvider
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider
import no.sylador.util.providers.UriProvider

/**
 * GeofenceMonitor is used here only through isEnabled(), which submitIssue and waitAndSubmit read
 * as the connectivity check.
 */
class CreateIssuePresenter(
  private val projectMembersRepository: ProjectMembersApi,
  private val usersRepository: UserRepository,
  private val blobsRepository: BlobRepository,
  private val filesDownloadService: DownloadService,
  private val stringProvider: StringProvider,
  private val schedulerProvider: SchedulerProvider,
  private val currencyPreferencesProvider: CurrencyPreferencesProvider,
  private val uriProvider: UriProvider,
  private val workManagerService: WorkRequestProvider,
  private val blobsCreatingService: BlobsCreatingService,
  private val createIssueService: CreateIssueGateway,
  private val projectsService: ProjectsService,
  private val connectivityProvider: GeofenceMonitor,
  private val storageManager: PhotoStorage
) : MvpPresenter<CreateIssueView, CreateIssueBundle>() {
  /**
   * Null until onViewCreated runs, so every model?. call before then does nothing.
   */
  private var model: CreateIssueModel? = null
  /**
   * Stays false until the project fetch in loadProject succeeds, so an offline submit made before
   * that fetch returns is rejected.
   */
  private var isProjectAvailableOffline: Boolean = false
  /**
   * Set only on the last branch of handlePickerResult, passed to createBlobContainer, and reset by
   * clearAttachments.
   */
  private var documentId: String? = null
  /**
   * The full category list with selection flags, not only the selected ones; it is what the
   * category editor receives.
   */
  private var categories = emptyList<IssueCategory>()

  override fun onViewCreated() {
    // An existing model is kept, so values already in it survive a second call.
    model = model ?: CreateIssueModel()
    model?.userId = usersRepository.getUser().userId
    model?.projectId = bundle.projectId

    ifViewAttached(ClearLoadingAction)

    loadIssueCategories()

    ifViewAttached(EnableLoadingAction)

    // A null picker result counts as UNKNOWN, which takes no action.
    val type = bundle.documentPickerResult?.resultType ?: DocumentPickerResultType.UNKNOWN
    when (type) {
      DocumentPickerResultType.DOCUMENT -> {
        val title = stringProvider.getString(R.string.create_issue_take_photo_or_choose_file_message)
        ifViewAttached {
          // DOCUMENT results are handled only inside the callback passed to the view's read/write
          // storage permission check.
          it.checkReadWriteExternalPermissions(title) {
            handlePickerResult(bundle.documentPickerResult)
          }
              .addDisposableTo(disposables)
        }
      }
      DocumentPickerResultType.SNIPPET -> {
        // SNIPPET results skip the permission check and are shown only when they carry a file
        // path.
        if (bundle.documentPickerResult?.filePath != null) {
          showPickedDocument(bundle.documentPickerResult)
        }
      }
      else -> Unit
    }

    loadProject()
  }

  fun goToProjectMembers() {
    ifViewAttached {
      // Nothing happens until handleIssueMembersResult has stored a member list.
      if (model?.projectMembers != null) {
        it.goToProjectMembers(
            ProjectMembersBundle(
                stringProvider.getString(R.string.add_reviewer),
                bundle.projectId,
                ViewMode.EDIT
            )
        )
      }
    }
  }

  /**
   * text is used only for the length check; the submitted description is model.description, which
   * bindListeners keeps updated.
   */
  fun submitIssue(text: String) {
    // Content is hidden first, and each early return below makes it visible again.
    ifViewAttached(ShowLoadingIndicatorDisabled)

    // Offline submits are allowed only for projects flagged as available offline.
    if (!connectivityProvider.isEnabled() && !isProjectAvailableOffline) {
      ifViewAttached {
        it.alerts?.showSnackbar(stringProvider.getString(R.string.connection_required_create_restrictions))
        it.setContentVisible(true)
      }

      return
    }

    // 5 000 characters pass and 5 001 are rejected, with the message shown through showTitle.
    if (text.length > 5_000) {
      ifViewAttached {
        it.showTitle(stringProvider.getString(R.string.photos_issue_description_error_message))
        it.setContentVisible(true)
      }

      return
    }

    // Copying the property into a local val lets the projectId check smart-cast model to non-null
    // for the lines after it.
    val model = model
    val projectId = model?.projectId ?: throw Exception("Can't create issue- projectId is null")

    // title comes from the title stream, and isIssuePrivate is set only after validityChanges has
    // emitted once. Either throw leaves submitIssue with the content still hidden.
    val variableTitle = model.title ?: throw Exception("Can't create issue- title is null")
    val isPrivate = model.isIssuePrivate ?: throw Exception("Can't create issue- isIssuePrivate is null")

    // hasAttachment is true whenever attachmentUri is set, whether it came from the camera, the
    // gallery or a picked document.
    waitAndSubmit(uploadIssueBlobs(model, projectId, variableTitle, isPrivate, model.attachmentUri != null))
  }

  fun onImageSelected(uri: Uri?) {
    // Runs only while a view is attached. A null uri clears attachmentUri but still records an
    // IMAGE result with a null path.
    ifViewAttached {
      model?.attachmentUri = uri
      model?.let {
        it.documentPickerResult =
            DocumentPickerResult(
                resultType = DocumentPickerResultType.IMAGE,
                filePath = uri?.path
            )
      }

      it.showImage(uri)
    }
  }

  fun handleChangeRequestResult(result: CreateChangeRequestResult?) {
    // Stores the change request, shows its formatted cost and title, and then preselects client
    // members.
    if (result == null) return
    ifViewAttached { view ->
      model?.changeRequest = NewIssueChangeRequest(
          result.changeRequestTitle,
          result.changeRequestCostValue,
          result.changeRequestCostCurrency
      )
      val currencyPreferences = currencyPreferencesProvider.createPreferences(result.changeRequestCostCurrency)
      // A null cost value is formatted as 0.0 through orZero.
      view.showDocument(formatAmountWithPreferences(result.changeRequestCostValue?.toDouble().orZero(), currencyPreferences),
          result.changeRequestTitle
      )

      // clearChangeRequest undoes this selection through deselectAllMembers.
      selectClientMembers()
    }
  }

  /**
   * Takes the description from the document name and the attachment from contentUri. The image
   * preview is skipped only for BIM_FILES documents.
   */
  fun showPickedDocument(result: DocumentPickerResult?) {
    if (result == null) return
    ifViewAttached {
      model?.documentPickerResult = result
      it.setDescription(model?.documentPickerResult?.documentDetails?.name)
      model?.attachmentUri = result.contentUri

      if (result.documentDetails?.type != DocumentNodeType.BIM_FILES) {
        it.showImage(model?.attachmentUri)
      }
    }
  }

  fun handleEditIssueCategoryResult(bundle: EditIssueCategoryBundle?) {
    if (bundle == null) return

    // For example, [A selected, B unselected, C selected] keeps all three in categories, stores
    // [A, C] in the model and shows "A, C".
    categories = bundle.categories
    val selectedCategories = categories
        .filter { it.isSelected }
    model?.categories = selectedCategories
    val text = selectedCategories.joinToString(", ") { it.name }
    // The action passes this text to view.showError.
    ifViewAttached(ShowSelectedCategoriesAction(text))
  }

  fun goToEditIssueCategories() {
    ifViewAttached {
      // Passes whatever categories holds at the time, which stays empty if loadIssueCategories has
      // not returned or has failed.
      it.goToEditIssueCategories(
          EditIssueCategoryBundle(
              categories
          )
      )
    }
  }

  fun goToCreateAttachmentWithFile(file: File?) {
    // A null file makes the action do nothing.
    ifViewAttached(OpenAttachmentFileAction(file))
  }

  fun goToCreateAttachmentWithPath(path: String?) {
    ifViewAttached(OpenAttachmentPathAction(path))
  }

  fun goToCreateChangeRequest() {
    ifViewAttached { view ->
      view.goToCreateChangeRequest(CreateChangeRequestBundle(projectId = bundle.projectId, shouldShowFirstChangeRequestInfo = true))
    }
  }

  fun startGallery() {
    // The gallery opens only when the request emits true for both permissions. Otherwise a storage
    // snackbar is shown, and errors are only logged.
    val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    ifViewAttached {
      it.rxPermissions?.request(*permissions)
          .orEmptyObservable()
          .subscribe({ isOK ->
            if (isOK) {
              it.goToGallery()
            } else {
              val message = stringProvider.getString(R.string.storage_permission_needed_message)
              it.alerts?.showSnackbar(message)
            }
          }, ::e)
          .addDisposableTo(disposables)
    }
  }

  fun goToDocumentPicker() {
    ifViewAttached {
      it.goToDocumentPicker(
          DocumentBrowserBundle(
              projectId = bundle.projectId,
              mode = DocumentBrowserMode.PICKER,
              showExternal = false
          )
      )
    }
  }

  fun goToCamera() {
    ifViewAttached(OpenCameraAction)
  }

  fun handleGalleryResult(uri: Uri?) {
    if (uri == null) {
      // Logs only when a Timber tree is planted, then reports a null error.
      if (timber.log.Timber.treeCount() > 0) {
        timber.log.Timber.e("CreateIssuePresenter handleGalleryResult data is null")
      }
      handleError(null)
      return
    }
    // The bitmap is loaded on the computation scheduler, and the attachment editor opens with the
    // resulting path. Failures are only logged.
    Single.fromCallable { storageManager.loadBitmap(uri) }
        .subscribeOn(schedulerProvider.computation())
        .observeOn(schedulerProvider.mainThread())
        .subscribe(
            { attachment -> goToCreateAttachmentWithPath(attachment.uri.path) },
            { error -> e(error) }
        )
        .addDisposableTo(disposables)
  }

  fun handleIssueMembersResult(bundle: IssueMembersBundle?) {
    ifViewAttached {
      // toMutableList stores a new list. A null bundle leaves projectMembers null, which also
      // blocks goToProjectMembers.
      model?.projectMembers = bundle?.members?.toMutableList()
      it.showSubtitle(model?.memberNamesToAdd)
    }
  }

  fun clearAttachments() {
    // Both files are deleted before their references are cleared below, because the deletes read
    // those fields.
    model?.attachmentUri?.let { File(it.path).delete() }
    model?.documentPickerResult?.originalImageFile?.delete()
    model?.documentPickerResult = null
    model?.attachmentUri = null
    documentId = null

    ifViewAttached(ClearAttachmentAction)
  }

  fun clearChangeRequest() {
    model?.changeRequest = null
    // Removing the change request also unselects the client members it preselected.
    deselectAllMembers()
  }

  fun bindListeners() {
    ifViewAttached {
      // Each call adds new subscriptions to disposables. validityChanges feeds isIssuePrivate,
      // which submitIssue requires.
      it.validityChanges()
          .orEmptyObservable()
          .observeOn(schedulerProvider.mainThread())
          .subscribe(
              { isPrivate -> setIssuePrivate(isPrivate) },
              ::e
          )
          .addDisposableTo(disposables)

      val titleObservable = it.titleChanges().orEmptyObservable()
      val descriptionObservable = it.descriptionChanges().orEmptyObservable()

      // combineLatest emits only after both title and description have emitted once. An error in
      // either stream disables submit.
      Observable.combineLatest(
          titleObservable,
          descriptionObservable,
          TitleDescriptionValidator
      ).subscribe(
          { isEnabled -> setSubmitEnabled(isEnabled) },
          { setSubmitEnabled(false) }
      ).addDisposableTo(disposables)

      // The title is stored as typed, while the description below is trimmed first.
      titleObservable
          .map(CharSequence::toString)
          .subscribe(
              { title -> model?.title = title },
              ::e
          )
          .addDisposableTo(disposables)

      descriptionObservable
          .map(CharSequence::toString)
          .map(TrimText)
          .subscribe(
              { description -> model?.description = description },
              ::e
          )
          .addDisposableTo(disposables)
    }
  }

  private fun setIssuePrivate(isPrivate: Boolean) {
    model?.isIssuePrivate = isPrivate
  }

  private fun handlePickerResult(result: DocumentPickerResult?) {
    val large = result?.documentDetails?.large?.key
    val original = result?.documentDetails?.original?.key
    val thumb = result?.documentDetails?.thumbnail?.key

    val fileExtension = result?.documentDetails?.fileExtension?.toFileExtensionGroup()
    val isImage = fileExtension == FileExtensionGroup.IMAGE
    val key = large ?: original ?: thumb
    val localUri = result?.filePath

    if (localUri != null && localUri.contains("file://")) {
      val filePath = localUri.replace("file://", "")
      if (File(filePath).exists()) {
        // bundle.documentPickerResult is the same object onViewCreated passes in as result.
        showPickedDocument(bundle.documentPickerResult?.copy(filePath = filePath))
        return
      }
    }

    if (key != null && isImage) {
      // ShowLoadingIndicator calls setSaveEnabled(true), and the actions in the callbacks set it
      // back to false.
      ifViewAttached(ShowLoadingIndicator)

      filesDownloadService.download(ResourceFileRequestImage(bundle.projectId, key))
          .subscribeOn(schedulerProvider.io())
          .observeOn(schedulerProvider.mainThread())
          .subscribe(
              {
                // A success result shows the document and a failure result reports a null error.
                // Any other result type only clears the indicator.
                if (it is FileResourceDownloadSuccessResult) {
                  showPickedDocument(bundle.documentPickerResult)
                } else if (it is FileResourceDownloadFailureResult) {
                  handleError(null)
                }

                ifViewAttached(HideLoadingIndicator)
              },
              {
                e(it)
                ifViewAttached(HideLoadingAfterError)
              }
          )
          .addDisposableTo(disposables)

      return
    }

    // documentId is set only on this path, so downloaded and local images are sent without one.
    documentId = result?.documentDetails?.id
    showPickedDocument(bundle.documentPickerResult)
  }

  private fun loadProject() {
    // A missing isAvailableOffline counts as false. Fetch errors go to handleError.
    projectsService.fetchProject(bundle.projectId)
        .subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.mainThread())
        .subscribe(
            { isProjectAvailableOffline = it.isAvailableOffline ?: false },
            this::handleError
        )
        .addDisposableTo(disposables)
  }

  private fun deselectAllMembers() {
    ifViewAttached {
      // Unselects only the members recorded in selectedMembers, matched by id. selectedMembers
      // itself is left as it is.
      model?.selectedMembers?.forEach { member ->
        model?.projectMembers?.find { it.id == member.id }?.shouldBeSelected = false
      }
      model?.updateMembersToAddMapping(model?.projectMembers)
      it.showSubtitle(model?.memberNamesToAdd)
    }
  }

  /**
   * selectedMembers becomes the CLIENT-role members that were not already selected, so a later
   * deselect resets only those. For example, with A (client, unselected), B (client, selected) and
   * C (no roles), only A is recorded and selected.
   */
  private fun selectClientMembers() {
    ifViewAttached {
      model?.apply {
        selectedMembers = projectMembers
            ?.filter { it.roles?.contains(Role.CLIENT) ?: false && !it.shouldBeSelected }
            ?: emptyList()
      }
      model?.selectedMembers?.forEach { member ->
        model?.projectMembers?.find { it.id == member.id }?.shouldBeSelected = true
      }
      model?.updateMembersToAddMapping(model?.projectMembers)
      it.showSubtitle(model?.memberNamesToAdd)
    }
  }

  /**
   * Returns the id at once while the container is built asynchronously, so the caller cannot
   * assume the container already exists.
   */
  private fun uploadIssueBlobs(model: CreateIssueModel, projectId: String, title: String, isPrivate: Boolean, hasAttachment: Boolean): String {
    val description = model.description.orEmpty()
    val memberIds = model.memberIdsToAdd.orEmpty()
    val categoryIds = model.categories?.map { it.id }.orEmpty()

    val files = if (hasAttachment) {
      val path = model.attachmentUri?.path
          ?: throw Exception("Can't create issue- snippetUri.path is null")
      // The blob is named after the file name without its extension, so "/cache/IMG_1.jpg" gives
      // "IMG_1".
      val file = File(path)
      listOf(BlobFile(file.nameWithoutExtension, file))
    } else emptyList()

    // The id is generated on the device. The project request and the later lookup in waitAndSubmit
    // use this same id.
    val resourceId = UUID.randomUUID().toString()

    blobsCreatingService.createBlobContainer(
            resourceId = resourceId,
            projectId = projectId,
            title = title,
            description = description,
            isPrivate = isPrivate,
            userIds = memberIds,
            categoryIds = categoryIds,
            files = files,
            checklistNodeInProjectId = bundle.checklistNodeInProjectId,
            documentId = documentId,
            changeRequest = model.changeRequest
    )
        .subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.mainThread())
        .subscribe({ blobContainerWithAllBlobs ->
          if (hasAttachment)
            // With an attachment, the pending requests come from the created container. Without
            // one, only a project request for resourceId is made.
            workManagerService.createPendingRequests(blobContainerWithAllBlobs)
          else
            workManagerService.createProjectRequest(resourceId)
        }, { error ->
          e(error)

          // The error is shown and the content restored only while a view is attached.
          ifViewAttached {
            handleError(error)
            it.setContentVisible(true)
          }
        })
        .addDisposableTo(disposables)

    return resourceId
  }

  private fun loadIssueCategories() {
    // Replaces categories on success. A failure is only logged and leaves the previous list.
    createIssueService.getIssueCategories(bundle.projectId)
        .subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.mainThread())
        .subscribe(
            { categories = it },
            { error -> e(error) }
        )
        .addDisposableTo(disposables)
  }

  private fun waitAndSubmit(variableResourceId: String) {
    ifViewAttached(ShowLoadingForDocument)

    // Only online and when not picking a created issue is the container looked up. Otherwise the
    // screen finishes at once.
    if (connectivityProvider.isEnabled() && !bundle.isPickingCreatedIssue) {
      // After three seconds, looks up the created container to decide whether to open the issue chat
      Single.timer(3, TimeUnit.SECONDS)
          .flatMap {
            // Any lookup error becomes (false, "", ""), which ends in finishWithEmptyResult.
            blobsRepository.getBlob(variableResourceId, usersRepository.userId)
                .map(MapBlobContainerToTriple)
                .onErrorReturnItem(Triple(false, "", ""))
          }
          .subscribeOn(schedulerProvider.io())
          .observeOn(schedulerProvider.mainThread())
          .subscribe(
              { (isActive, resourceId, imageTitle) ->
                ifViewAttached {
                  it.setSaveEnabled(false)
                  // The chat opens only for an ACTIVE container with a non-blank resource id.
                  if (isActive && !resourceId.isNullOrBlank()) {
                    it.goToIssueChat(IssueChatBundle(bundle.projectId, imageTitle, resourceId, IssueStatus.OPEN))
                    it.finishNormally()
                  } else {
                    it.finishWithEmptyResult()
                    it.setContentVisible(true)
                  }
                }
              },
              { error -> ifViewAttached(ShowErrorAction(error)) }
          )
          .addDisposableTo(disposables)
    } else {
      ifViewAttached(FinishNormallyAction)
    }
  }

  private fun setSubmitEnabled(enabled: Boolean) {
    // SetSubmitEnabledAction applies the flag through setContentVisible.
    ifViewAttached(SetSubmitEnabledAction(enabled))
  }

  /**
   * Used when the delayed container lookup itself fails.
   */
  private class ShowErrorAction(private val error: Throwable?) : MvpBasePresenter.ViewAction<CreateIssueView> {
    override fun run(view: CreateIssueView) {
      view.alerts?.handleError(error)
      view.setSaveEnabled(false)
      view.setContentVisible(true)
    }
  }

  /**
   * Calls setContentVisible with the flag.
   */
  private class SetSubmitEnabledAction(private val isEnabled: Boolean) :
      MvpBasePresenter.ViewAction<CreateIssueView> {
    override fun run(view: CreateIssueView) {
      view.setContentVisible(isEnabled)
    }
  }

  /**
   * Sets save enabled to true while a picked image downloads.
   */
  private object ShowLoadingIndicator : MvpBasePresenter.ViewAction<CreateIssueView> {
    override fun run(view: CreateIssueView) {
      view.setSaveEnabled(true)
    }
  }

  /**
   * Passes the joined category names to showError.
   */
  private class ShowSelectedCategoriesAction(private val selectedCategories: String) : MvpBasePresenter.ViewAction<CreateIssueView> {
    override fun run(view: CreateIssueView) {
      view.showError(selectedCategories)
    }
  }

  /**
   * Sets save enabled to false after a download result.
   */
  private object HideLoadingIndicator : MvpBasePresenter.ViewAction<CreateIssueView> {
    override fun run(view: CreateIssueView) {
      view.setSaveEnabled(false)
    }
  }

  private object FinishNormallyAction : MvpBasePresenter.ViewAction<CreateIssueView> {
    override fun run(view: CreateIssueView) {
      view.finishNormally()
      view.setContentVisible(true)
    }
  }

  private object EnableLoadingAction : MvpBasePresenter.ViewAction<CreateIssueView> {
    override fun run(view: CreateIssueView) {
      view.setEditable(true)
    }
  }

  private class OpenAttachmentFileAction(private val file: File?) : MvpBasePresenter.ViewAction<CreateIssueView> {
    override fun run(view: CreateIssueView) {
      file?.apply {
        view.goToCreateAttachment(
            CreateAttachmentBundle.createLocal(
                file = this,
                extension = FileExtension.JPG
            )
        )
      }
    }
  }

  private object OpenCameraAction : MvpBasePresenter.ViewAction<CreateIssueView> {
    override fun run(view: CreateIssueView) {
      view.goToCamera()
    }
  }

  /**
   * Shown when waitAndSubmit starts.
   */
  private object ShowLoadingForDocument : MvpBasePresenter.ViewAction<CreateIssueView> {
    override fun run(view: CreateIssueView) {
      view.setSaveEnabled(true)
    }
  }

  private class OpenAttachmentPathAction(private val filePath: String?) : MvpBasePresenter.ViewAction<CreateIssueView> {
    override fun run(view: CreateIssueView) {
      view.goToCreateAttachment(
          CreateAttachmentBundle.createLocal(
              file = File(filePath),
              extension = FileExtension.JPG
          )
      )
    }
  }

  /**
   * Used when the download stream errors.
   */
  private object HideLoadingAfterError : MvpBasePresenter.ViewAction<CreateIssueView> {
    override fun run(view: CreateIssueView) {
      view.setSaveEnabled(false)
    }
  }

  /**
   * Hides the content as the first step of submitIssue.
   */
  private object ShowLoadingIndicatorDisabled : MvpBasePresenter.ViewAction<CreateIssueView> {
    override fun run(view: CreateIssueView) {
      view.setContentVisible(false)
    }
  }

  /**
   * Removes leading and trailing whitespace, so "  Crack  " is stored as "Crack".
   */
  private object TrimText : Function<String, String> {
    override fun apply(t: String): String {
      return t.trim()
    }
  }

  /**
   * Only the title decides the result. For example, 64 characters give true, 65 give false, and "
   * " gives false.
   */
  private object TitleDescriptionValidator : BiFunction<CharSequence, CharSequence, Boolean> {
    override fun apply(t1: CharSequence, t2: CharSequence): Boolean {
      val maxLength = 64
      return !t1.isBlank() && t1.isNotEmpty() && t1.length <= maxLength
    }
  }

  /**
   * Returns whether the container is ACTIVE, its resource id, and the title from the first blob's
   * IssueImageBlobMeta. With no blobs or another meta type, the title is "".
   */
  private object MapBlobContainerToTriple :
      Function<BlobContainerWithAllBlobs, Triple<Boolean, String?, String>> {
    override fun apply(blobContainerWithAllBlobs: BlobContainerWithAllBlobs): Triple<Boolean, String?, String> {
      val container = blobContainerWithAllBlobs.blobContainer
      val blob = blobContainerWithAllBlobs.blobs.firstOrNull()
      val titleMeta = blob?.meta as? IssueImageBlobMeta

      return Triple(container?.status == BlobResourceStatus.ACTIVE, container?.resourceId, titleMeta?.title.orEmpty())
    }
  }

  /**
   * Clears the description field that showPickedDocument filled with the document name.
   */
  private object ClearAttachmentAction : MvpBasePresenter.ViewAction<CreateIssueView> {
    override fun run(view: CreateIssueView) {
      view.setDescription(null)
    }
  }

  /**
   * Runs first in onViewCreated.
   */
  private object ClearLoadingAction : MvpBasePresenter.ViewAction<CreateIssueView> {
    override fun run(view: CreateIssueView) {
      view.setLoading(false)
    }
  }
}
