/*
 * Maps each edit type to its display string resource and resolves it through the given context.
 * The when lists every constant and has no else branch, so a constant added to EditTextType stops
 * this from compiling until it is given a string here.
 */
package no.sylador.presentation.edit_text

import android.content.Context
import no.sylador.R

fun EditTextType.localized(context: Context): String =
        context.getString(
                when (this) {
                    EditTextType.CHECKLIST_COMMENT -> R.string.edit_text_checklist_comment
                    EditTextType.MILESTONE_COMMENT -> R.string.edit_text_milestone_comment
                    EditTextType.CHECKLIST_RELEVANT_URL -> R.string.edit_text_checklist_relevant_url
                    EditTextType.DESCRIPTION -> R.string.edit_text_description
                    EditTextType.ISSUE_ENTRY -> R.string.edit_text_issue_entry
                    EditTextType.DOCUMENT_COMMENT -> R.string.edit_text_document_comment
                    EditTextType.DISCUSSION_COMMENT -> R.string.edit_text_discussion_comment
                }
        )
