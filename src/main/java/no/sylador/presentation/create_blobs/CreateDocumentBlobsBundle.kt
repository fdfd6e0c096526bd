package no.sylador.presentation.create_blobs

/**
 * Upload of documents into a folder: issueId is the folder's id (the container's resource and
 * parent id) and entryMessage the title the screen shows.
 */
class CreateDocumentBlobsBundle(
        projectId: String,
        permissionsBundle: CreateBlobsPermissionsBundle,
        issueId: String,
        entryMessage: String?
) : CreateBlobsBundle(projectId, permissionsBundle) {

    var issueId: String = issueId
        private set

    var entryMessage: String? = entryMessage
        private set
}
