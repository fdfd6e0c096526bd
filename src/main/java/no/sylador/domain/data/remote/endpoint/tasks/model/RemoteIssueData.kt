/*
 * Holds the payload of a task resource whose type is issue.
 */
package no.sylador.domain.data.remote.endpoint.tasks.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.files.model.RemoteFileImage
import no.sylador.domain.data.remote.endpoint.issues.model.RemoteIssueStatus

import org.joda.time.DateTime

/**
 * status and thumbnail are nested models from other endpoints, and their own classes fix their
 * JSON shape; dateChanged arrives as a Joda DateTime.
 */
class RemoteIssueData(
    @SerializedName("id") @Expose var id: String? = null,
    @SerializedName("title") @Expose var title: String? = null,
    @SerializedName("dateChanged") @Expose var dateChanged: DateTime? = null,
    @SerializedName("status") @Expose var status: RemoteIssueStatus? = null,
    @SerializedName("thumbnail") @Expose var thumbnail: RemoteFileImage? = null
) : RemoteResourceData()
