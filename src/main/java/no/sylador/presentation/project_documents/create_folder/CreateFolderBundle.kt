/*
 * Carries the folder-creation arguments: the project id, an optional parent folder id and three
 * visibility-related permission flags.
 */
package no.sylador.presentation.project_documents.create_folder

import no.sylador.core.mvp.bundle.ProjectIdBundle

class CreateFolderBundle(
        override var projectId: String,
        val parentId: String?,
        val canMakePrivate: Boolean,
        val canMakePublic: Boolean,
        val forceOrganization: Boolean ) : ProjectIdBundle()
