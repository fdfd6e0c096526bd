package no.sylador.domain.service.blobs_creating_service

import io.reactivex.Single
import no.sylador.domain.repository.blobs.model.BlobContainerWithAllBlobs
import no.sylador.domain.repository.issues.model.new_issue.NewIssueChangeRequest

interface BlobsCreatingService {

    fun createBlobContainerFromRequest(request: CreateBlobContainerRequest): Single<BlobContainerWithAllBlobs>

    /**
     * Stores a new issue as a blob container: resourceId names the container, the project is its
     * parent, and each file becomes a pending blob carrying the issue's data.
     */
    fun createBlobContainer(
        resourceId: String,
        projectId: String,
        title: String,
        description: String,
        isPrivate: Boolean,
        userIds: List<String>,
        categoryIds: List<String>,
        files: List<BlobFile>,
        documentId: String?,
        checklistNodeInProjectId: String?,
        changeRequest: NewIssueChangeRequest? = null
    ): Single<BlobContainerWithAllBlobs>
}
