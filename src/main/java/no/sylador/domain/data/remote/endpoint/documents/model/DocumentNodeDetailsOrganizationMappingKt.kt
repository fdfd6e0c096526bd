/*
 * Converts a remote organization into its local model, copying id and name unchanged.
 */
package no.sylador.domain.data.remote.endpoint.documents.model

fun RemoteDocumentNodeDetailsOrganization.toLocal() = DocumentNodeDetailsOrganization(
    id = id,
    name = name
)
