/*
 * Turns a stored issue blob container into a created issue. getIssue reads the first blob's
 * IssueImageBlobMeta into the model field, uploads an attached image when needed, builds a
 * NewIssue and posts it, then marks the container ACTIVE and the blob UPLOADED. createNewIssue and
 * loadFileSas read that shared model field, so getIssue must set it before they run.
 * updateIssueStatus records a failed attempt on the same container and its first blob, and
 * createIssue links a created issue to a checklist item. getIssueCategories picks its sources by
 * the user's offline-mode flag.
 */
package no.sylador.domain.service.create_issue_service

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import timber.log.Timber
import no.sylador.blobs.repository.BlobRepository
import no.sylador.checklists.repository.ChecklistApi
import no.sylador.files.FileService
import no.sylador.issues.repository.IssuesApi
import no.sylador.projects.impl.ProjectsApi
import no.sylador.data.users.UserRepository
import no.sylador.domain.repository.blobs.meta.IssueImageBlobMeta
import no.sylador.domain.repository.blobs.model.BlobContainerWithAllBlobs
import no.sylador.domain.repository.blobs.model.BlobResourceStatus
import no.sylador.domain.repository.blobs.model.BlobStatus
import no.sylador.domain.repository.checklists.model.ChecklistItemAddRelatedIssue
import no.sylador.domain.repository.documents.model.DocumentNodeDetails
import no.sylador.domain.repository.files.model.FileExtension
import no.sylador.domain.repository.files.model.FileSas
import no.sylador.domain.repository.files.model.FileSasCategory
import no.sylador.domain.repository.issues.model.entry.EntryType
import no.sylador.domain.repository.issues.model.issue.IssueCategory
import no.sylador.domain.repository.issues.model.new_issue.NewIssue
import no.sylador.domain.repository.issues.model.new_issue.NewIssueResponse
import no.sylador.presentation.project_documents.document_browser.DocumentPickerResult
import no.sylador.presentation.project_documents.document_browser.DocumentPickerResultType
import no.sylador.presentation.project_issues.create_issue.CreateIssueModel

class CreateIssueServiceImpl constructor(
  private val filesRepository: FileService,
  private val issuesRepository: IssuesApi,
  private val checklistsRepository: ChecklistApi,
  private val projectsRepository: ProjectsApi,
  private val usersRepository: UserRepository,
  private val blobsRepository: BlobRepository
) : CreateIssueGateway {

  /**
   * Shared state written by getIssue and read by createNewIssue and loadFileSas; while it is still
   * null, createNewIssue yields a TEXT issue whose fields are all null.
   */
  private var model: CreateIssueModel? = null

  /**
   * Read once per service instance. A later user change is not seen.
   */
  private val currentUserId: String by lazy {
    usersRepository.userId
  }

  private val isCurrentUser: Boolean by lazy {
    model?.projectId == currentUserId
  }

  /**
   * Every issue starts as TEXT and the picker result may override that; for example a SNIPPET
   * result with sas.fileId "f1" gives entryType DOCUMENT_SNIPPET, the picked document id and
   * imageFileId "f1", while a DOCUMENT result sets no image id.
   */
  private fun createNewIssue(sas: FileSas): NewIssue {
    val newIssue = NewIssue(
        title = model?.title,
        description = model?.description,
        entryType = EntryType.TEXT,
        membersToAdd = model?.memberIdsToAdd,
        changeRequest = model?.changeRequest,
        categories = model?.categories?.map { it.id },
        isPrivate = model?.isIssuePrivate
    )

    model?.documentPickerResult?.let { documentPickerResult ->
      when (documentPickerResult.resultType) {
        DocumentPickerResultType.SNIPPET -> {
          newIssue.documentId = documentPickerResult.documentDetails?.id
          newIssue.entryType = EntryType.DOCUMENT_SNIPPET
          newIssue.imageFileId = sas.fileId
        }

        DocumentPickerResultType.DOCUMENT -> {
          newIssue.documentId = documentPickerResult.documentDetails?.id
          newIssue.entryType = EntryType.DOCUMENT
        }

        DocumentPickerResultType.IMAGE -> {
          newIssue.documentId = documentPickerResult.documentDetails?.id
          newIssue.entryType = EntryType.IMAGE
          newIssue.imageFileId = sas.fileId
        }

        else -> {
        }
      }
    }

    return newIssue

  }

  /**
   * Uploads the attachment as a JPG issue photo only for SNIPPET and IMAGE results; DOCUMENT, any
   * other type or no picker result give an empty FileSas with no upload. The branch is chosen from
   * the model field, while the upload arguments come from the parameter.
   */
  private fun loadFileSas(model: CreateIssueModel?): Single<FileSas> {
    when (this.model?.documentPickerResult?.resultType) {
      DocumentPickerResultType.DOCUMENT -> {
        return Single.just(FileSas())
      }

      DocumentPickerResultType.SNIPPET -> {
        return filesRepository.uploadImage(
            model?.projectId,
            null,
            model?.attachmentUri?.path,
            FileExtension.JPG,
            "image/jpg",
            FileSasCategory.PROJECT_ISSUE_PHOTO,
            null
        )
      }

      DocumentPickerResultType.IMAGE -> {
        return filesRepository.uploadImage(
            model?.projectId,
            null,
            model?.attachmentUri?.path,
            FileExtension.JPG,
            "image/jpg",
            FileSasCategory.PROJECT_ISSUE_PHOTO,
            null
        )
      }

      else -> {
      }
    }

    return Single.just(FileSas())

  }

  override fun updateIssueStatus(blobContainerId: String, isFatal: Boolean): Completable {
    if (Timber.treeCount() > 0) {
      Timber.d("Error occurred when creating blob container with id: $blobContainerId")
    }

    // isFatal true gives the blob FATAL_ERROR and the container UNKNOWN; false gives the blob
    // ERROR and the container INACTIVE.
    val blobStatus = if (isFatal) BlobStatus.FATAL_ERROR else BlobStatus.ERROR
    val blobResourceStatus = if (isFatal) BlobResourceStatus.UNKNOWN else BlobResourceStatus.INACTIVE

    return blobsRepository.getBlob(blobContainerId, currentUserId)
        .flatMap {
          // A null container here, or an empty blob list at first() below, throws inside the
          // operator, and RxJava delivers that as an error of the returned Completable.
          val blobContainer = it.blobContainer!!.copy(
              status = blobResourceStatus
          )
          // The container is saved first, then the blob list is passed on so that only the first
          // blob gets the new status.
          blobsRepository.saveBlobContainer(blobContainer)
              .map { _ ->
                it.blobs
              }
        }
        .flatMap {
          blobsRepository.saveBlob(
              it.first().copy(
                  status = blobStatus
              )
          )
        }
        .flatMapCompletable {
          // The saved blob is discarded; callers learn only completion or error.
          Completable.complete()
        }
  }

  // Emits the project's categories, then emits them again once the issue categories have been fetched
  override fun getIssueCategories(projectId: String) =
      if (usersRepository.user.hasProjectsWithOfflineModeEnabled == true) {
        // Both sources are subscribed at once, but their emissions keep this order.
        Maybe.concatArrayEager(
            projectsRepository.getProjectCategories(projectId, currentUserId),
            issuesRepository.getIssueCategories(projectId).ignoreElement()
                .andThen(projectsRepository.getProjectCategories(projectId, currentUserId))
        )
      } else {
        // Without offline mode only the issues API is asked, giving a single emission.
        issuesRepository.getIssueCategories(projectId).toFlowable()
      }

  override fun getIssue(blobContainerId: String): Single<IssueWithChecklistToAssign> {

    // Each step runs only after the previous one succeeds; any failure ends the Single with that
    // error and leaves the later statuses unsaved.
    return blobsRepository.getBlob(blobContainerId, currentUserId)
        .map<CreateIssueModel> {
          val meta = it.blobs.firstOrNull()?.meta as? IssueImageBlobMeta
          model = CreateIssueModel(meta?.title, meta?.description)
          // projectId holds the meta's project id, or "" if there is none. It is the id passed
          // to createIssue and uploadImage.
          model?.projectId = meta?.projectId ?: ""
          model?.userId = currentUserId
          model?.memberIdsToAdd = meta?.membersToAdd
          model?.categories = meta?.categories?.map { IssueCategory(it, "") }
          // isIssuePrivate carries the meta's isPrivate flag, and createNewIssue sends it back as
          // isPrivate.
          model?.isIssuePrivate = meta?.isPrivate
          model?.changeRequest = meta?.changeRequest

          // Only a non-blank documentId becomes a DOCUMENT picker result, so loadFileSas then
          // skips the upload and createNewIssue sets entry type DOCUMENT.
          if (meta != null && !meta.documentId.isNullOrBlank()) {
            model?.documentPickerResult = DocumentPickerResult(
                resultType = DocumentPickerResultType.DOCUMENT,
                documentDetails = DocumentNodeDetails(
                    id = meta.documentId
                )
            )
          }

          model
        }
        .flatMap { model ->
          loadFileSas(model = model)
              .map { sas ->
                createNewIssue(sas)
              }
              .flatMap {
                issuesRepository.createIssue(model.projectId ?: "", it)
              }
              .flatMap { response ->
                blobsRepository.getBlob(blobContainerId, currentUserId)
                    .map {
                      // The container is read again after the issue is created, so the copy saved
                      // below starts from its stored state at that point; the pair carries the API
                      // response along for its id.
                      it to response
                    }
              }
              .flatMap { listAndResponse ->
                val blobContainerWithAllBlobs: BlobContainerWithAllBlobs = listAndResponse.first
                val response: NewIssueResponse = listAndResponse.second
                // Marks the container ACTIVE and stores the server's issue id as resourceId; the
                // non-null assertion throws, failing the Single, if the stored container is
                // missing.
                val blobContainer = blobContainerWithAllBlobs.blobContainer!!.copy(
                    status = BlobResourceStatus.ACTIVE,
                    resourceId = response.id
                )
                blobsRepository.saveBlobContainer(blobContainer)
                    .map {
                      blobContainerWithAllBlobs.copy(
                          blobContainer = blobContainer
                      )
                    }
              }
              .map {
                // Only the first blob is carried forward; an empty blob list fails the Single
                // here.
                it.blobs.first() to it.blobContainer
              }
              .flatMap { blobAndBlobContainer ->
                val blob = blobAndBlobContainer.first
                val blobContainer = blobAndBlobContainer.second
                val meta = blob.meta as? IssueImageBlobMeta

                blobsRepository.saveBlob(
                    blob.copy(
                        status = BlobStatus.UPLOADED
                    )
                )
                    .map {
                      // checklistItemId and projectId come from the blob meta, and together with
                      // issueId they match the parameters createIssue takes to link the issue to
                      // that checklist item.
                      IssueWithChecklistToAssign(
                          issueId = blobContainer?.resourceId,
                          checklistItemId = meta?.checklistNodeInProjectId,
                          projectId = meta?.projectId
                      )
                    }
              }
        }
  }

  /**
   * Adds issueId as a related issue of the checklist item in the given project; no issue is
   * created here.
   */
  override fun createIssue(projectId: String, issueId: String, checklistItemId: String) =
      checklistsRepository.addRelatedIssue(
          projectId,
          checklistItemId,
          ChecklistItemAddRelatedIssue(
              issueId
          )
      )
}
