/*
 * Carries the project id that the offline documents screen loads and previews.
 */
package no.sylador.presentation.project_documents.documents_available_offline

import no.sylador.core.mvp.bundle.MvpBundle

data class DocumentsAvailableOfflineBundle(val projectId: String): MvpBundle()
