/*
 * Identifies one project document by project, folder, id and key, plus two flags; projectIdAlias
 * just returns projectId.
 */
package no.sylador.presentation.deep_link

data class ProjectDocumentDeepLink(
    val projectId: String,
    val folderId: String,
    val documentId: String,
    val documentKey: String,
    val isExternal: Boolean,
    val isOldRevision: Boolean
) : DeepLink() {
    val projectIdAlias: String
        get() = projectId
}
