/*
 * Describes a newly created document by its key and file extension for Gson. Unlike the key,
 * fileExtension defaults to FileExtension.UNKNOWN rather than null when built without one.
 */
package no.sylador.service.notification.payload.resource

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.repository.files.model.FileExtension

data class CreatedDocumentNotificationResource(
    @Expose @SerializedName("documentKey") val documentKey: String? = null,
    @Expose @SerializedName("fileExtension") val fileExtension: FileExtension? = FileExtension.UNKNOWN
) : BaseNotificationResource()
