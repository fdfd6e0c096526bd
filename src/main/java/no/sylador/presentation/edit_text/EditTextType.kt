/*
 * Kinds of edited text; each picks the editor's result key and label string.
 */
package no.sylador.presentation.edit_text

enum class EditTextType {
    CHECKLIST_COMMENT,
    CHECKLIST_RELEVANT_URL,
    MILESTONE_COMMENT,
    DESCRIPTION,
    ISSUE_ENTRY,
    DOCUMENT_COMMENT,
    DISCUSSION_COMMENT
}
