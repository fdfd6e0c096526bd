/*
 * Maps one project summary from JSON onto a data class: name, thumbnail, start and end dates,
 * milestone and unread counters, nested milestone details, company and type. Every property is
 * private and nullable with a null default, so a key missing from the JSON leaves its property
 * null.
 */
package no.sylador.domain.data.remote.endpoint.projects.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.files.model.RemoteFileImage
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

import org.joda.time.DateTime

data class RemoteSimpleProject (
        @SerializedName("id")
        @Expose
        private val id: String? = null,
        @SerializedName("name")
        @Expose
        private val name: String? = null,
        @SerializedName("thumbnail")
        @Expose
        private val thumbnail: RemoteFileImage? = null,
        @SerializedName("startDate")
        @Expose
        private val startDate: DateTime? = null,
        @SerializedName("endDate")
        @Expose
        private val endDate: DateTime? = null,
        @SerializedName("completeMilestonesCount")
        @Expose
        private val completeMilestonesCount: Int? = null,
        @SerializedName("totalMilestonesCount")
        @Expose
        private val totalMilestonesCount: Int? = null,
        @SerializedName("unreadIssuesCount")
        @Expose
        private val unreadIssuesCount: Int? = null,
        @SerializedName("unreadDocumentsCount")
        @Expose
        private val unreadDocumentsCount: Int? = null,
        @SerializedName("milestones")
        @Expose
        private val milestonesDetails: RemoteMilestonesDetails? = null,
        @SerializedName("company")
        @Expose
        private val simpleCompany: RemoteSimpleCompany? = null,
        @SerializedName("type")
        @Expose
        private val type: RemoteProjectType? = null
) : BaseRemoteModel()
