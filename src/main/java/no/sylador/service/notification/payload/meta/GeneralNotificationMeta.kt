/*
 * Carries an optional project id that Gson reads from the JSON key "projectId"; the id stays null
 * when the key is absent.
 */
package no.sylador.service.notification.payload.meta

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GeneralNotificationMeta(
    @SerializedName("projectId")
    @Expose
    val projectId: String? = null
) : BaseNotificationMeta()
