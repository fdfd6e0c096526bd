/*
 * Maps the event strings used in form history entries to constants. Gson matches the
 * @SerializedName value and yields null for an unknown string.
 */
package no.sylador.domain.data.remote.endpoint.documents.model

import com.google.gson.annotations.SerializedName

enum class RemoteFormInstanceEventType(private val value: String) {
    @SerializedName("form_instance_created") INSTANCE_CREATED("form_instance_created"),
    @SerializedName("form_submitted") SUBMITTED("form_submitted"),
    @SerializedName("form_revision_created") REVISION_CREATED("form_revision_created");
}
