package no.sylador.presentation.create_blobs

/**
 * Both base bundle arguments are passed as null here, so this bundle carries no project id or
 * permissions.
 */
class CreateDocumentBlobsBundle protected constructor() : CreateBlobsBundle(null, null) {

    var issueId: String? = null
        private set

    var entryMessage: String? = null
        private set
}
