package no.sylador.presentation.project_documents.documents_fragment

import android.content.Context

/**
 * This when is exhaustive, so a new filter value won't compile until it has a label here.
 */
fun DocumentsShowFilter.localized(context: Context): String {
  return when (this) {
    DocumentsShowFilter.ALL_DOCUMENTS -> context.getString(2131886985)
    DocumentsShowFilter.ONLY_WITH_ANNOTATIONS -> context.getString(2131886994)
    DocumentsShowFilter.ONLY_WITHOUT_ANNOTATIONS -> context.getString(2131886995)
  }
}
