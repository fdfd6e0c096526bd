/*
 * Carries an issue's id, its name and an optional entry message, on top of the project id and
 * permissions bundle from CreateBlobsBundle.
 */
package no.sylador.presentation.create_blobs

class CreateMultiImageBlobsBundle(
        projectId: String,
        permissionsBundle: CreateBlobsPermissionsBundle,
        val issueId: String,
        val entryMessage: String?,
        val issueName: String
) : CreateBlobsBundle(projectId, permissionsBundle)
