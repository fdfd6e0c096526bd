/*
 * Holds the payload of a task resource whose type is project, with read-only properties that Gson
 * fills by reflection from the JSON key named in each annotation.
 */
package no.sylador.domain.data.remote.endpoint.tasks.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.files.model.RemoteFileImage
import no.sylador.domain.data.remote.endpoint.projects.model.RemoteMilestonesDetails
import no.sylador.domain.data.remote.endpoint.projects.model.RemoteSimpleCompany

import org.joda.time.DateTime

/**
 * Two property names differ from their JSON keys: milestones fills milestonesDetails and company
 * fills simpleCompany. Both milestone counts are nullable and independent, so a ratio built from
 * them must handle a null or a zero total.
 */
class RemoteProjectData(
    @SerializedName("id") @Expose val id: String? = null,
    @SerializedName("name") @Expose val name: String? = null,
    @SerializedName("thumbnail") @Expose val thumbnail: RemoteFileImage? = null,
    @SerializedName("startDate") @Expose val startDate: DateTime? = null,
    @SerializedName("endDate") @Expose val endDate: DateTime? = null,
    @SerializedName("completeMilestonesCount") @Expose val completeMilestonesCount: Int? = null,
    @SerializedName("totalMilestonesCount") @Expose val totalMilestonesCount: Int? = null,
    @SerializedName("unreadIssuesCount") @Expose val unreadIssuesCount: Int? = null,
    @SerializedName("unreadDocumentsCount") @Expose val unreadDocumentsCount: Int? = null,
    @SerializedName("milestones") @Expose val milestonesDetails: RemoteMilestonesDetails? = null,
    @SerializedName("company") @Expose val simpleCompany: RemoteSimpleCompany? = null
) : RemoteResourceData()
