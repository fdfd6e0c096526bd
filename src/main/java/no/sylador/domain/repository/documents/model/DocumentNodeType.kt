/*
 * Enumerates the kinds of document node: ten directory-named constants, four file-named ones and a
 * fallback OTHER.
 */
package no.sylador.domain.repository.documents.model

/**
 * Reordering constants changes their ordinals.
 */
enum class DocumentNodeType {
    SYSTEM_DIRECTORY,
    CUSTOM_DIRECTORY,
    PRIVATE_DIRECTORY,
    CHECKLIST_DIRECTORY,
    EXTERNAL_DIRECTORY,
    ORGANIZATION_DIRECTORY,
    ORGANIZATION_HSE_DIRECTORY,
    FORMS_DIRECTORY,
    SUBMITTALS_DIRECTORY,
    CHECKLIST_ITEM_DIRECTORY,
    FILE,
    EXTERNAL_FILE,
    FORM_FILE,
    BIM_FILES,
    OTHER
}
