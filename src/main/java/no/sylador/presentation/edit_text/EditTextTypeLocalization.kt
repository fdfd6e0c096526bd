package no.sylador.presentation.edit_text

import android.content.Context

/**
 * Maps each type to a string resource id. The when is an expression, so adding a type breaks
 * compilation until it gets an id here.
 */
fun EditTextType.localized(context: Context): String =
        context.getString(
                when (this) {
                    EditTextType.CHECKLIST_COMMENT -> 2131886402
                    EditTextType.MILESTONE_COMMENT -> 2131886550
                    EditTextType.CHECKLIST_RELEVANT_URL -> 2131886457
                    EditTextType.DESCRIPTION -> 2131886409
                    EditTextType.ISSUE_ENTRY -> 2131886438
                    EditTextType.DOCUMENT_COMMENT -> 2131886944
                    EditTextType.DISCUSSION_COMMENT -> 2131886893
                }
        )
