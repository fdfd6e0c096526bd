/*
 * Carries the initial text, an optional EditTextType and an optional resource id for the edit-text
 * screen, with equality, hashing and toString built from those three fields.
 */
package no.sylador.presentation.edit_text

import no.sylador.core.mvp.bundle.MvpBundle

class EditTextBundle(val text: String?,
                     var editTextType: EditTextType? = null,
                     val resourceId: String? = null
) : MvpBundle() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditTextBundle) return false

        if (text != other.text) return false
        if (editTextType != other.editTextType) return false
        if (resourceId != other.resourceId) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0, and each step multiplies by 31, so the order of the fields
        // affects the result.
        var result = text?.hashCode() ?: 0
        result = 31 * result + (editTextType?.hashCode() ?: 0)
        result = 31 * result + (resourceId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EditTextBundle(text=$text, editTextType=$editTextType, resourceId=$resourceId)"
    }

}
