/*
 * Translates a remote category slug into the domain CategorySlug enum, matching each listed remote
 * value to the domain value of the same name.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.domain.data.remote.endpoint.documents.model.RemoteCategorySlug

/**
 * Declared on the nullable type so callers can pass a missing slug directly. A null receiver
 * matches no branch and falls through to UNKNOWN.
 */
internal fun RemoteCategorySlug?.toCategorySlug(): CategorySlug {
    // Each remote value must be listed here explicitly. Because of the else branch, a remote
    // constant without its own branch still compiles and is quietly mapped to UNKNOWN.
    return when (this) {
        RemoteCategorySlug.CONTRACTS -> CategorySlug.CONTRACTS
        RemoteCategorySlug.DRAWINGS -> CategorySlug.DRAWINGS
        RemoteCategorySlug.CLIENT_DRAWINGS -> CategorySlug.CLIENT_DRAWINGS
        RemoteCategorySlug.QUALITY_DESCRIPTIONS -> CategorySlug.QUALITY_DESCRIPTIONS
        RemoteCategorySlug.OTHER -> CategorySlug.OTHER
        RemoteCategorySlug.APPLICATION_DOCUMENTS -> CategorySlug.APPLICATION_DOCUMENTS
        RemoteCategorySlug.LCA -> CategorySlug.LCA
        RemoteCategorySlug.LCA_OTHER -> CategorySlug.LCA_OTHER
        RemoteCategorySlug.LCA_BUILDING -> CategorySlug.LCA_BUILDING
        RemoteCategorySlug.LCA_PLUMBING_AND_VENTILATION -> CategorySlug.LCA_PLUMBING_AND_VENTILATION
        RemoteCategorySlug.LCA_ELECTRICAL_INSTALLATION -> CategorySlug.LCA_ELECTRICAL_INSTALLATION
        RemoteCategorySlug.LCA_TELECOM_AND_AUTOMATION -> CategorySlug.LCA_TELECOM_AND_AUTOMATION
        RemoteCategorySlug.LCA_OTHER_INSTALLATIONS -> CategorySlug.LCA_OTHER_INSTALLATIONS
        RemoteCategorySlug.LCA_OUTDOOR -> CategorySlug.LCA_OUTDOOR
        RemoteCategorySlug.LCA_FIRE_CONCEPT -> CategorySlug.LCA_FIRE_CONCEPT
        RemoteCategorySlug.LCA_DRAWINGS -> CategorySlug.LCA_DRAWINGS
        RemoteCategorySlug.LCA_ORIGINAL_DOCUMENTS -> CategorySlug.LCA_ORIGINAL_DOCUMENTS
        else -> CategorySlug.UNKNOWN
    }
}
