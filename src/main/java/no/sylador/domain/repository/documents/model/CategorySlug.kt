/*
 * Lists the category slugs a document can fall under, including a group of LCA sub-categories and
 * a catch-all UNKNOWN entry.
 */
package no.sylador.domain.repository.documents.model

enum class CategorySlug {
        CONTRACTS,
        DRAWINGS,
        CLIENT_DRAWINGS,
        QUALITY_DESCRIPTIONS,
        OTHER,
        APPLICATION_DOCUMENTS,
        LCA,
        LCA_OTHER,
        LCA_BUILDING,
        LCA_PLUMBING_AND_VENTILATION,
        LCA_ELECTRICAL_INSTALLATION,
        LCA_TELECOM_AND_AUTOMATION,
        LCA_OTHER_INSTALLATIONS,
        LCA_OUTDOOR,
        LCA_FIRE_CONCEPT,
        LCA_DRAWINGS,
        LCA_ORIGINAL_DOCUMENTS,
        DOCUMENTS,
        ISSUES,
        VERSIONS,
        /**
         * As the last constant it has the highest ordinal, and entries added above it shift that
         * ordinal.
         */
        UNKNOWN
}
