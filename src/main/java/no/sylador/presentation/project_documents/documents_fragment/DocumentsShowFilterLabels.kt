/*
 * Turns each DocumentsShowFilter value into its string resource in the given context's locale; the
 * exhaustive when stops compiling if a value has no label.
 */
package no.sylador.presentation.project_documents.documents_fragment

import android.content.Context
import no.sylador.R

fun DocumentsShowFilter.localized(context: Context): String {
  return when (this) {
    DocumentsShowFilter.ALL_DOCUMENTS -> context.getString(R.string.docs_filter_all)
    DocumentsShowFilter.ONLY_WITH_ANNOTATIONS -> context.getString(R.string.docs_filter_with_annotations)
    DocumentsShowFilter.ONLY_WITHOUT_ANNOTATIONS -> context.getString(R.string.docs_filter_without_annotations)
  }
}
