/*
 * Exports one annotation as XFDF and reads the first quoted name attribute value back out of XFDF
 * text.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_xfdf

import com.soldebex.pdf.Annot
import com.soldebex.pdf.PDFDoc
import java.util.regex.Pattern

fun String.annotationIdFromXfdf() = Pattern.compile("name=\"(.*?)\"")
    .matcher(this)
    .run {
        if (!find()) {
            return@run null
        }

        // Drops the six-character name=" prefix and the closing quote, so a match of name="a1"
        // gives a1.
        this@annotationIdFromXfdf.substring(start() + 6, end() - 1).replace("name=", "")
    }

fun Annot.toXfdfString(pdfDoc: PDFDoc) = pdfDoc.fdfExtract(arrayOf(this)).saveAsXFDF()
