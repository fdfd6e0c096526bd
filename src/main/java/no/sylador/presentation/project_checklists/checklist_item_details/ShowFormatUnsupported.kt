/*
 * Shows a snackbar about an unsupported format and picks the singular or plural message by the
 * size of the format list.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

class ShowFormatUnsupported(private val formats: ArrayList<String>,
                            private val format: String) : ViewAction<ChecklistItemDetailsView> {
  override fun run(view: ChecklistItemDetailsView) {
    // An empty list matches neither branch, so nothing is shown, and the plural message still
    // receives only the single format string.
    when {
      formats.size == 1 -> view.alerts?.showFormatNotSupportedSnackbar(format)
      formats.size > 1 -> view.alerts?.showFormatsNotSupportedSnackbar(format)
    }
  }
}
