/*
 * Describes a project's type and vessel particulars. Every field has a default, so an empty
 * constructor call is valid.
 */
package no.sylador.domain.repository.projects.model

import no.sylador.domain.repository.model.BaseModel

/**
 * type defaults to UNKNOWN but still accepts null. Numeric-looking values such as yearBuilt and
 * grossTonnage are stored as strings.
 */
data class ProjectSpecification(
    val type: ProjectType? = ProjectType.UNKNOWN,
    val vesselName: String? = null,
    val vesselImoNumber: String? = null,
    val vesselRegistrationNumber: String? = null,
    val mmsiNumber: String? = null,
    val vesselType: String? = null,
    val nationality: String? = null,
    val callSign: String? = null,
    val yearBuilt: String? = null,
    val grossTonnage: String? = null,
    val vesselWidth: String? = null,
    val vesselLength: String? = null,
    val vesselDraft: String? = null
) : BaseModel()
