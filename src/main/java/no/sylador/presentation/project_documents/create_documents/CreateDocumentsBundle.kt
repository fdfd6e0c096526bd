/*
 * Arguments the create-documents screen opens with: a destination folder, a project identifier and
 * a folder identifier.
 */
package no.sylador.presentation.project_documents.create_documents

import no.sylador.core.mvp.bundle.MvpBundle

data class CreateDocumentsBundle(
        val destinationFolder: String,
        val projectId: String,
        val folderId: String) : MvpBundle()
