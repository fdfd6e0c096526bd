/*
 * Carries one entry of a project/group listing as Gson decodes it from JSON. The entry flags
 * itself as a project or a group and holds progress, status flags, unread and overdue counters, a
 * thumbnail, the owning company and the project type. Every property is nullable and defaults to
 * null. A key missing from the payload therefore stays null rather than becoming zero or false,
 * and readers must pick their own fallback.
 */
package no.sylador.domain.data.remote.endpoint.projects.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.files.model.RemoteFileImage
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel
import no.sylador.domain.repository.projects.model.AggregateStatus

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor that
 * Gson can call before filling fields by reflection. The JSON key isOfflineAvailable lands in
 * isAvailableOffline, and aggregateStatus is decoded straight into the repository-layer enum.
 */
data class RemoteProjectGroupNode(
  @Expose @SerializedName("id") val id: String? = null,
  @Expose @SerializedName("name") val name: String? = null,

  @Expose @SerializedName("progress") val progress: Float? = null,

  @Expose @SerializedName("isProject") val isProject: Boolean? = null,
  @Expose @SerializedName("isGroup") val isGroup: Boolean? = null,
  @Expose @SerializedName("isFinished") val isFinished: Boolean? = null,
  @Expose @SerializedName("isFavorite") val isFavorite: Boolean? = null,
  @Expose @SerializedName("aggregateStatus") val aggregateStatus: AggregateStatus? = null,

  @Expose @SerializedName("checklistsEnabled") val checklistsEnabled: Boolean? = null,
  @Expose @SerializedName("checkinsEnabled") val checkinsEnabled: Boolean? = null,
  @Expose @SerializedName("isAnyoneCheckedIn") val isAnyoneCheckedIn: Boolean? = null,

  @Expose @SerializedName("unreadIssuesCount") val unreadIssuesCount: Int? = null,
  @Expose @SerializedName("overdueChecklistItemsCount") val overdueChecklistItemsCount: Int? = null,
  @Expose @SerializedName("unreadDocumentsCount") val unreadDocumentsCount: Int? = null,
  @Expose @SerializedName("openTasksCount") val openTasksCount: Int? = null,
  @Expose @SerializedName("overdueTasksCount") val overdueTasksCount: Int? = null,
  @Expose @SerializedName("projectsCount") val projectsCount: Int? = null,

  @Expose @SerializedName("thumbnail") val thumbnail: RemoteFileImage? = null,
  @Expose @SerializedName("company") val company: RemoteSimpleCompany? = null,
  @Expose @SerializedName("type") val type: RemoteProjectType? = null,
  @Expose @SerializedName("isOfflineAvailable") val isAvailableOffline: Boolean? = null,
) : BaseRemoteModel()
