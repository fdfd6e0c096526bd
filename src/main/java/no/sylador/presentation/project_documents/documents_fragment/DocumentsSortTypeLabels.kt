/*
 * Gives each DocumentsSortType value its string resource text from the given context; a new enum
 * value needs a branch here before this compiles.
 */
package no.sylador.presentation.project_documents.documents_fragment

import android.content.Context
import no.sylador.R

fun DocumentsSortType.localized(context: Context): String {
  return when (this) {
    DocumentsSortType.CREATION_DATE -> context.getString(R.string.docs_sort_creation_date)
    DocumentsSortType.UPDATE_DATE -> context.getString(R.string.docs_sort_update_date)
    DocumentsSortType.ALPHABETICAL_ORDER -> context.getString(R.string.docs_sort_alphabetical)
  }
}
