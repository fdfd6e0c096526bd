/*
 * Holds a project's optional address parts, currency and coordinates, and builds one display
 * address string from them.
 */
package no.sylador.domain.repository.projects.model

import no.sylador.domain.repository.model.BaseModel

data class ProjectLocalization(
    val addressStreet: String? = null,
    val addressCity: String? = null,
    val addressPostCode: String? = null,
    val addressCountry: String? = null,
    val currency: String? = null,
    val lat: Double? = null,
    val lng: Double? = null
) : BaseModel() {
    /**
     * This is set once at construction and is declared in the class body, so it is left out of
     * equals and hashCode. Null parts become empty, so an all-null instance gives a newline
     * followed by " , ".
     */
    val formattedAddress: String =
        "${addressStreet.orEmpty()}\n${addressPostCode.orEmpty()} ${addressCity.orEmpty()}, ${
            addressCountry.orEmpty()
        }"
}
