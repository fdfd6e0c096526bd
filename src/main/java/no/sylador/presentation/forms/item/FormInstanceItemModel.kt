/*
 * Holds one form instance's display text and flags; FormInstanceItem binds four of these fields
 * and compares rows by id.
 */
package no.sylador.presentation.forms.item

/**
 * As a data class it compares all fields, while FormInstanceItem compares only id; documentKey is
 * the only nullable field.
 */
data class FormInstanceItemModel(
        val id: String,
        val lastModified: String,
        val templateName: String,
        val instanceMetadata: String,
        val webURLEditMode: String,
        val webURLPreviewMode: String,
        val revision: Int,
        val author: String,
        val canAttachImages: Boolean,
        val canRename: Boolean,
        val formId: String,
        val isSubmitted: Boolean,
        val submissionFailed: Boolean,
        val documentKey: String?
)
