/*
 * Holds the project's roles and defaults to an empty list.
 */
package no.sylador.domain.repository.model.envelope.meta

import no.sylador.domain.repository.model.Role

data class ProjectMeta(val roles: List<Role> = emptyList())
