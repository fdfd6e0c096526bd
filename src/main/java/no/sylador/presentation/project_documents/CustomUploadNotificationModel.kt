/*
 * Pairs a general notification meta with a notification type as a Gson-mapped model; the upload
 * notifier builds one for the documents-upload type and stores it as a serializable extra in the
 * splash screen intent.
 */
package no.sylador.presentation.project_documents

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import no.sylador.domain.repository.model.BaseModel
import no.sylador.service.notification.payload.NotificationType
import no.sylador.service.notification.payload.meta.GeneralNotificationMeta

data class CustomUploadNotificationModel(
    @SerializedName("meta")
    @Expose
    val meta: GeneralNotificationMeta,

    @SerializedName("type")
    @Expose
    val type: NotificationType

) : BaseModel()
