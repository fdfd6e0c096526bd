/*
 * Gson model of a user that arrives nested inside RemoteToken, holding account state, profile and
 * address fields, a task count, nested demo projects and several feature flags. Every property is
 * a nullable var with a default, so Kotlin generates a no-arg constructor. Gson calls it and then
 * sets only the keys present in the JSON, leaving the rest at their defaults.
 */
package no.sylador.domain.data.remote.endpoint.membership.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel
import no.sylador.domain.data.remote.endpoint.model.RemoteRole
import no.sylador.domain.data.remote.endpoint.projects.model.RemoteDemoProjects

import org.joda.time.DateTime

/**
 * Example: {"userId":"42"} yields userId "42", systemRole RemoteRole.UNKNOWN and null everywhere
 * else. An explicit JSON null for systemRole still overwrites UNKNOWN with null, so readers must
 * handle both. The Boolean? flags distinguish a missing key (null) from false. Gson has no
 * built-in format for Joda DateTime, so activatedAt and createdAt only parse if the Gson instance
 * has an adapter registered for that type.
 */
data class RemoteUser(
        @Expose @SerializedName("userId") var userId: String? = null,
        @Expose @SerializedName("username") var username: String? = null,
        @Expose @SerializedName("isActive") var isActive: Boolean? = null,
        @Expose @SerializedName("activatedAt") var activatedAt: DateTime? = null,
        @Expose @SerializedName("createdAt") var createdAt: DateTime? = null,
        @Expose @SerializedName("systemRole") var systemRole: RemoteRole? = RemoteRole.UNKNOWN,
        @Expose @SerializedName("firstName") var firstName: String? = null,
        @Expose @SerializedName("lastName") var lastName: String? = null,
        @Expose @SerializedName("culture") var culture: String? = null,
        @Expose @SerializedName("phone") var phone: String? = null,
        @Expose @SerializedName("companyName") var companyName: String? = null,
        @Expose @SerializedName("addressStreet") var addressStreet: String? = null,
        @Expose @SerializedName("addressCity") var addressCity: String? = null,
        @Expose @SerializedName("addressPostCode") var addressPostCode: String? = null,
        @Expose @SerializedName("addressCountry") var addressCountry: String? = null,
        @Expose @SerializedName("taxId") var taxId: String? = null,
        @Expose @SerializedName("hseCardNumber") var hseCardNumber: String? = null,
        @Expose @SerializedName("tradePosition") var tradePosition: String? = null,
        @Expose @SerializedName("detailsUpdated") var detailsUpdated: Boolean? = null,
        @Expose @SerializedName("openTasksCount") var openTasksCount: Int? = null,
        @Expose @SerializedName("demoProjects") var demoProjects: RemoteDemoProjects? = null,
        @Expose @SerializedName("hasNotifications") var hasNotifications: Boolean? = null,
        @Expose @SerializedName("hasProjectsWithOfflineModeEnabled") var hasProjectsWithOfflineModeEnabled: Boolean? = null,
        @Expose @SerializedName("isVersionControlEnabled") var isVersionControlEnabled: Boolean? = null,
        @Expose @SerializedName("representCompany") var representCompany: Boolean? = null
) : BaseRemoteModel()
