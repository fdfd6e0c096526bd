/*
 * Names one documents folder in a project by its id, with an isExternal flag.
 */
package no.sylador.presentation.deep_link

data class ProjectDocumentsFolderDeepLink(
    val projectId: String,
    val isExternal: Boolean,
    val folderId: String
) : DeepLink()
