package no.sylador.presentation.project_checklists

import com.afollestad.materialdialogs.MaterialDialog
import no.sylador.R

/**
 * Added to the name dialog of a node whose name is translated: warns that the edited name
 * replaces the translation.
 */
object ChecklistNodeNameWarning : (MaterialDialog.Builder) -> MaterialDialog.Builder {
    override fun invoke(builder: MaterialDialog.Builder): MaterialDialog.Builder =
        builder.content(R.string.checklists_name_translated_warning)
}
