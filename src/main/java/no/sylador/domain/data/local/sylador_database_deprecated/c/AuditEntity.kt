/*
 * Holds creation and update timestamps as two nullable columns, each defaulting to its
 * construction moment.
 */
package no.sylador.domain.data.local.sylador_database_deprecated.c

import androidx.room.ColumnInfo
import org.joda.time.DateTime

data class AuditEntity(@ColumnInfo(name = "created_at") var createdAt: DateTime? = DateTime.now(),
                       @ColumnInfo(name = "updated_at") var updatedAt: DateTime? = DateTime.now())
