/*
 * Exposes every ToolManager tool mode except panning, annotation editing, text and sticky-note
 * creation, signing, measuring and form filling.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.tools

import com.soldebex.pdf.tools.ToolManager

private val excludedModes = arrayOf(
    ToolManager.ToolMode.PAN,
    ToolManager.ToolMode.ANNOT_EDIT,
    ToolManager.ToolMode.TEXT_ANNOT_CREATE,
    ToolManager.ToolMode.TEXT_CREATE,
    ToolManager.ToolMode.SIGNATURE,
    ToolManager.ToolMode.AREA_MEASURE_CREATE,
    ToolManager.ToolMode.RULER_CREATE,
    ToolManager.ToolMode.PERIMETER_MEASURE_CREATE,
    ToolManager.ToolMode.FORM_FILL
)

private val allowedModes =
    ToolManager.ToolMode.values().toMutableList()
        .apply { removeAll(excludedModes) }.toTypedArray()

/**
 * Every read returns the same array, which is built once when the file is loaded.
 */
val allowed get() = allowedModes
