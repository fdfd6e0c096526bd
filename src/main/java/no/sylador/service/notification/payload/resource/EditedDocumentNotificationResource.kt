/*
 * Identifies an edited document by both its key and its id, plus its file extension, for Gson
 * (de)serialization. fileExtension defaults to FileExtension.UNKNOWN when not given, while
 * documentKey and documentId default to null.
 */
package no.sylador.service.notification.payload.resource

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.repository.files.model.FileExtension

data class EditedDocumentNotificationResource(
    @Expose @SerializedName("documentKey") val documentKey: String? = null,
    @Expose @SerializedName("documentId") val documentId: String? = null,
    @Expose @SerializedName("fileExtension") val fileExtension: FileExtension? = FileExtension.UNKNOWN
) : BaseNotificationResource()
