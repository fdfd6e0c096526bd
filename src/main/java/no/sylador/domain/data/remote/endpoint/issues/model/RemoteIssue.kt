/*
 * Gson model of an issue: identifiers, title and description, two Joda DateTime stamps, entry
 * counts, a status, three image sizes, a linked change request and checklist node, categories, and
 * private and favorite flags. Every property is a nullable var defaulting to null, so Kotlin also
 * emits a no-arg constructor for Gson, and any key absent from the JSON stays null. The DateTime
 * fields parse only through a Joda adapter registered on the Gson instance.
 */
package no.sylador.domain.data.remote.endpoint.issues.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.change_requests.model.RemoteSimpleChangeRequest
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistNode
import no.sylador.domain.data.remote.endpoint.files.model.RemoteFileImage
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

import org.joda.time.DateTime

/**
 * The JSON key changeRequest fills simpleChangeRequest. As a data class with mutable properties,
 * equals, hashCode and copy span all seventeen fields, so mutating an instance held in a hash set
 * breaks lookup.
 */
data class RemoteIssue(
        @Expose @SerializedName("id") var id: String? = null,
        @Expose @SerializedName("uniqueId") var uniqueId: String? = null,
        @Expose @SerializedName("title")  var title: String? = null,
        @Expose @SerializedName("dateChanged")  var dateChanged: DateTime? = null,
        @Expose @SerializedName("dateCreated")  var dateCreated: DateTime? = null,
        @Expose @SerializedName("description") var description: String? = null,
        @Expose @SerializedName("entriesTotalCount") var entriesTotalCount: Int? = null,
        @Expose @SerializedName("entriesUnreadCount") var entriesUnreadCount: Int? = null,
        @Expose @SerializedName("status") var status: RemoteIssueStatus? = null,
        @Expose @SerializedName("thumbnail") var thumbnail: RemoteFileImage? = null,
        @Expose @SerializedName("large") var large: RemoteFileImage? = null,
        @Expose @SerializedName("original") var original: RemoteFileImage? = null,
        @Expose @SerializedName("changeRequest") var simpleChangeRequest: RemoteSimpleChangeRequest? = null,
        @Expose @SerializedName("assignedChecklistItem") var assignedChecklistItem: RemoteChecklistNode? = null,
        @Expose @SerializedName("categories") var categories: List<RemoteIssueCategory>? = null,
        @Expose @SerializedName("isPrivate") var isPrivate: Boolean? = null,
        @Expose @SerializedName("isFavorite") var isFavorite: Boolean? = null
) : BaseRemoteModel()
