package no.sylador.domain.data.local.sylador_database_deprecated.create_document.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import no.sylador.domain.data.local.sylador_database_deprecated.c.AuditEntity

/**
 * Room table for a document waiting to be created. An id of 0 lets Room assign the key on insert.
 * New rows start as PENDING, and the embedded audit adds createdAt and updatedAt columns, both
 * stamped when the entity is built.
 */
@Entity
data class CreateDocumentEntity(@PrimaryKey(autoGenerate = true) var id: Long = 0,

                                var isNew: Boolean? = null,
                                @ColumnInfo(name = "projectId") var projectId: String? = null,
                                @ColumnInfo(name = "fileId") var fileId: String? = null,
                                @ColumnInfo(name = "folderId") var folderId: String? = null,
                                @ColumnInfo(name = "resourceId") var resourceId: String? = null,
                                @ColumnInfo(name = "sourceFilePath") var sourceFilePath: String? = null,


                                var documentKey: String? = null,
                                @ColumnInfo(name = "documentName") var documentName: String? = null,
                                @ColumnInfo(name = "documentComment") var documentComment: String? = null,
                                @ColumnInfo(name = "documentFileCategory") var documentFileCategory: String? = null,
                                @ColumnInfo(name = "documentFileExtension") var documentFileExtension: String? = null,

                                @ColumnInfo(name = "createDocumentEntityStatus") var createDocumentEntityStatus: CreateDocumentEntityStatus = CreateDocumentEntityStatus.PENDING,


                                @Embedded var audit: AuditEntity? = AuditEntity())
