/*
 * Holds three flags for whether the creation-date, update-date and alphabetical filters may be
 * viewed. All three are false by default, and equality, hashing and the string form are based on
 * their values.
 */
package no.sylador.presentation.project_documents.documents_fragment

import no.sylador.domain.repository.model.BaseModel

class DocumentsCustomizationPermissionsBundle(
    val canViewCreationDateFilter: Boolean = false,
    val canViewUpdateDateFilter: Boolean = false,
    val canViewAlphabeticalFilter: Boolean = false
) : BaseModel() {

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is DocumentsCustomizationPermissionsBundle -> false
        canViewCreationDateFilter != other.canViewCreationDateFilter -> false
        canViewUpdateDateFilter != other.canViewUpdateDateFilter -> false
        canViewAlphabeticalFilter != other.canViewAlphabeticalFilter -> false
        else -> true
    }

    // Flags hash as 1 or 0
    override fun hashCode(): Int {
        // Each step computes result = 31 * result + flag, so flags true, false, true give 31 * (31
        // * 1 + 0) + 1 = 962. This gives each of the eight flag combinations its own hash.
        var result = if (canViewCreationDateFilter) 1 else 0
        result = 31 * result + (if (canViewUpdateDateFilter) 1 else 0)
        result = 31 * result + (if (canViewAlphabeticalFilter) 1 else 0)
        return result
    }

    override fun toString() = "DocumentsCustomizationPermissionsBundle(canViewCreationDateFilter=$canViewCreationDateFilter, canViewUpdateDateFilter=$canViewUpdateDateFilter, canViewAlphabeticalFilter=$canViewAlphabeticalFilter)"
}
