package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotations

import no.sylador.core.mvp.MvpView
import no.sylador.util.flexible.PaginatedListView

/**
 * The annotations of a document as a paged list to pick one from.
 */
interface AnnotationsView : MvpView, PaginatedListView
