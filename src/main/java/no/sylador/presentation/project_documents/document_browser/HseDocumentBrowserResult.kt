/*
 * Serializable result with one flag telling whether the HSE rules were accepted.
 */
package no.sylador.presentation.project_documents.document_browser

import java.io.Serializable

data class HseDocumentBrowserResult(val hasAcceptedHseRules: Boolean): Serializable
