/*
 * Carries the number of documents created back to the screen that opened this one.
 */
package no.sylador.presentation.project_documents.create_documents

import no.sylador.core.mvp.bundle.MvpBundle

class CreateDocumentResult(val documentCount: Int) : MvpBundle()
