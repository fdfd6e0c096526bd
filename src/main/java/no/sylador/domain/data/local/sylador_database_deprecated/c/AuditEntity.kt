package no.sylador.domain.data.local.sylador_database_deprecated.c

import org.joda.time.DateTime

/**
 * Both timestamps default to the moment this object is built.
 */
data class AuditEntity(var createdAt: DateTime? = DateTime.now(),
                       var updatedAt: DateTime? = DateTime.now())
