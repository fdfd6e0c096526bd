/*
 * Gson model for one report in the project reports list. Every field is nullable with a null
 * default, so Kotlin gives the class a no-arg constructor and a JSON key that is absent stays
 * null.
 */
package no.sylador.domain.data.remote.endpoint.reports

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import org.joda.time.DateTime

/**
 * The createdAt and statusUpdatedAt fields are Joda DateTime values, which Gson can read only
 * through a registered type adapter.
 */
data class RemoteReport(
    @Expose @SerializedName("id") var id: String? = null,
    @Expose @SerializedName("type") var type: String? = null,
    @Expose @SerializedName("typeTranslated") var typeTranslated: String? = null,
    @Expose @SerializedName("title") var title: String? = null,
    @Expose @SerializedName("status") var status: RemoteReportStatus? = null,
    @Expose @SerializedName("statusUpdatedAt") var statusUpdatedAt: DateTime? = null,
    @Expose @SerializedName("failed") var failed: Boolean? = null,
    @Expose @SerializedName("createdAt") var createdAt: DateTime? = null,
    @Expose @SerializedName("isGenerated") var isGenerated: Boolean? = null,
    @Expose @SerializedName("permissionsBundle") var permissionsBundle: RemoteReportPermissionsBundle? = null
)
