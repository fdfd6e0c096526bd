package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_old

import no.sylador.core.mvp.MvpView
import no.sylador.util.plugins.PaginationManagerPlugin

/**
 * The issues linked to one annotation, as a paged list with a button to link another.
 */
interface AnnotationView : MvpView {
    fun getPaginationPlugin(): PaginationManagerPlugin
    fun setRefreshing(value: Boolean)
    fun setLinkFabVisible(value: Boolean)
}
