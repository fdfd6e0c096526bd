/*
 * Holds the nullable project and folder ids for the create-form screen, readable only through
 * getters.
 */
package no.sylador.presentation.project_documents.create_form

import no.sylador.core.mvp.bundle.MvpBundle

data class CreateFormBundle(
    private val projectId: String?,
    private val folderId: String?
) : MvpBundle() {
    fun getFolderId() = folderId

    fun getProjectId() = projectId
}
