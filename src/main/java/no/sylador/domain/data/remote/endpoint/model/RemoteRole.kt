/*
 * Maps the role names sent by the server onto enum constants, with each @SerializedName giving the
 * exact wire string. The constructor value repeats that same string for each constant.
 */
package no.sylador.domain.data.remote.endpoint.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class RemoteRole(private val value: String) {

    @Expose @SerializedName("Owner") OWNER("Owner"),

    @Expose @SerializedName("MasterBuilder") MASTER_BUILDER("MasterBuilder"),

    @Expose @SerializedName("Supervisor") SUPERVISOR("Supervisor"),

    @Expose @SerializedName("Client") CLIENT("Client"),

    @Expose @SerializedName("Contributor") CONTRIBUTOR("Contributor"),

    @Expose @SerializedName("Supplier") SUPPLIER("Supplier"),

    @Expose @SerializedName("Spectator") SPECTATOR("Spectator"),

    @SerializedName("OrganizationAdmin") ORGANIZATION_ADMIN("OrganizationAdmin"),

    @Expose @SerializedName("Demo") DEMO("Demo"),

    /**
     * This is the one lowercase wire name, so it matches only the literal "unknown", not
     * "Unknown".
     */
    @Expose @SerializedName("unknown") UNKNOWN("unknown"),

}
