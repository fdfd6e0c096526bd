/*
 * When the remote project is absent, toLocal still builds this object, with every field null.
 */
package no.sylador.domain.repository.geofencing.model

data class GeofencingProjectDetails(
    val id: String?,
    val name: String?,
    val parentId: String?
)
