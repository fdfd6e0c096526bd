/*
 * Holds a serializable sort choice, a show filter and permission flags. They default to
 * creation-date order, all documents and a bundle with every flag false, and equality and hashing
 * cover all three values.
 */
package no.sylador.presentation.project_documents.documents_fragment

import java.io.Serializable

/**
 * Both selectors are nullable vars, so callers may set either to null. equals then treats null as
 * a value of its own, and hashCode counts it as 0.
 */
class DocumentsCustomization(
    var sortType: DocumentsSortType? = DocumentsSortType.CREATION_DATE,
    var showFilter: DocumentsShowFilter? = DocumentsShowFilter.ALL_DOCUMENTS,
    val permissionsBundle: DocumentsCustomizationPermissionsBundle = DocumentsCustomizationPermissionsBundle(false, false, false)
) : Serializable {

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is DocumentsCustomization -> false
        sortType != other.sortType -> false
        showFilter != other.showFilter -> false
        permissionsBundle != other.permissionsBundle -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = sortType?.hashCode() ?: 0
        result = 31 * result + (showFilter?.hashCode() ?: 0)
        result = 31 * result + permissionsBundle.hashCode()
        return result
    }

    override fun toString() = "DocumentsCustomization(sortType=$sortType, showFilter=$showFilter, permissionsBundle=$permissionsBundle)"
}
