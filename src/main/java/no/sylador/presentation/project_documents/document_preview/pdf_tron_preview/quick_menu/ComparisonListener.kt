package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.quick_menu

import com.soldebex.pdf.Annot
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.SoldeBexComparisonModel

/**
 * Told of the two revisions a comparison shows, and of clicks on the custom pin entries of the
 * annotation quick menu.
 */
interface ComparisonListener {
    fun onComparisonModelsCreated(pair: Pair<SoldeBexComparisonModel, SoldeBexComparisonModel>)

    fun onPrimaryItemClicked(annot: Annot?) = Unit

    fun onSecondaryItemClicked(annot: Annot?) = Unit
}
