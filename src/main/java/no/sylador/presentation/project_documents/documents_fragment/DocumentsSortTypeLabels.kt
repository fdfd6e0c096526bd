package no.sylador.presentation.project_documents.documents_fragment

import android.content.Context

/**
 * This when is exhaustive; a new sort type needs a label before it compiles.
 */
fun DocumentsSortType.localized(context: Context): String {
  return when (this) {
    DocumentsSortType.CREATION_DATE -> context.getString(2131887296)
    DocumentsSortType.UPDATE_DATE -> context.getString(2131886993)
    DocumentsSortType.ALPHABETICAL_ORDER -> context.getString(2131886986)
  }
}
