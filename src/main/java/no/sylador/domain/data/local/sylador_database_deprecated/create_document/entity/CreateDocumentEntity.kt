package no.sylador.domain.data.local.sylador_database_deprecated.create_document.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import no.sylador.domain.data.local.sylador_database_deprecated.c.AuditEntity

/**
 * Room table for a document waiting to be created. An entityId of 0 lets Room assign the key on insert.
 * New rows start as PENDING, and the embedded audit adds createdAt and updatedAt columns, both
 * stamped when the entity is built.
 */
@Entity(tableName = "create_document_entity", indices = [Index(value = ["resource_id"], unique = true)])
data class CreateDocumentEntity(@PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") var entityId: Long = 0,

                                var isNew: Boolean? = null,
                                @ColumnInfo(name = "project_id") var projectId: String? = null,
                                @ColumnInfo(name = "file_id") var fileId: String? = null,
                                @ColumnInfo(name = "folder_id") var folderId: String? = null,
                                @ColumnInfo(name = "resource_id") var resourceId: String? = null,
                                @ColumnInfo(name = "source_file_path") var sourceFilePath: String? = null,


                                @ColumnInfo(name = "document_key") var documentKey: String? = null,
                                @ColumnInfo(name = "document_name") var documentName: String? = null,
                                @ColumnInfo(name = "document_comment") var documentComment: String? = null,
                                @ColumnInfo(name = "document_file_category") var documentFileCategory: String? = null,
                                @ColumnInfo(name = "document_file_extension") var documentFileExtension: String? = null,

                                @ColumnInfo(name = "create_document_entity_status") var createDocumentEntityStatus: CreateDocumentEntityStatus = CreateDocumentEntityStatus.PENDING,


                                @Embedded var audit: AuditEntity? = AuditEntity())
