/*
 * Carries the checklist summary that Gson reads from JSON: a permissions bundle, an enabled flag
 * and twelve nullable counters split by state (verified, complete, incomplete, in progress,
 * overdue) and by level (groups, checklists, items). The setters are private, so outside code can
 * only read what deserialization wrote, since Gson assigns the fields reflectively. equals,
 * hashCode and toString walk the same fourteen properties in the same order. A new field must be
 * added to all three, or instances that differ only in it would compare equal.
 */
package no.sylador.domain.data.remote.endpoint.projects.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistDetailsPermissionsBundle
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

class RemoteChecklistDetails : BaseRemoteModel() {

    /**
     * The permission flags use the checklists endpoint model, and that model's own equality
     * decides whether two details objects can match.
     */
    @SerializedName("permissionsBundle")
    @Expose
    var permissionsBundle: RemoteChecklistDetailsPermissionsBundle? = null
        private set

    /**
     * Every counter is nullable, so null means the key was missing from the JSON. equals keeps
     * null apart from a reported 0, while hashCode maps both to 0.
     */
    @SerializedName("verifiedChecklistItemsCount")
    @Expose
    var verifiedChecklistItemsCount: Int? = null
        private set

    @SerializedName("verifiedChecklistsCount")
    @Expose
    var verifiedChecklistsCount: Int? = null
        private set

    @SerializedName("completeChecklistItemsCount")
    @Expose
    var completeChecklistItemsCount: Int? = null
        private set

    @SerializedName("completeChecklistsCount")
    @Expose
    var completeChecklistsCount: Int? = null
        private set

    @SerializedName("incompleteChecklistItemsCount")
    @Expose
    var incompleteChecklistItemsCount: Int? = null
        private set

    @SerializedName("incompleteChecklistsCount")
    @Expose
    var incompleteChecklistsCount: Int? = null
        private set

    @SerializedName("inProgressChecklistItemsCount")
    @Expose
    var inProgressChecklistItemsCount: Int? = null
        private set

    @SerializedName("inProgressChecklistsCount")
    @Expose
    var inProgressChecklistsCount: Int? = null
        private set

    /**
     * Groups have only a total here; no per-state group counts are read.
     */
    @SerializedName("totalChecklistGroupsCount")
    @Expose
    var totalChecklistGroupsCount: Int? = null
        private set

    @SerializedName("totalChecklistsCount")
    @Expose
    var totalChecklistsCount: Int? = null
        private set

    @SerializedName("totalChecklistItemsCount")
    @Expose
    var totalChecklistItemsCount: Int? = null
        private set

    /**
     * The JSON key has "Checklists" in the plural before "Items"; the SerializedName value must
     * match the key exactly, or Gson leaves this value null.
     */
    @SerializedName("overdueChecklistsItemsCount")
    @Expose
    var overdueChecklistsItemsCount: Int? = null
        private set

    /**
     * Whether the checklist feature is on; it is compared and hashed last, after all the counters.
     */
    @SerializedName("enabled")
    @Expose
    var enabled: Boolean? = null
        private set

    /**
     * A reference to the same object short-circuits to true; any other type, and null, fails the
     * is check and returns false.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is RemoteChecklistDetails -> {
                permissionsBundle == other.permissionsBundle &&
                        verifiedChecklistItemsCount == other.verifiedChecklistItemsCount &&
                        verifiedChecklistsCount == other.verifiedChecklistsCount &&
                        completeChecklistItemsCount == other.completeChecklistItemsCount &&
                        completeChecklistsCount == other.completeChecklistsCount &&
                        incompleteChecklistItemsCount == other.incompleteChecklistItemsCount &&
                        incompleteChecklistsCount == other.incompleteChecklistsCount &&
                        inProgressChecklistItemsCount == other.inProgressChecklistItemsCount &&
                        inProgressChecklistsCount == other.inProgressChecklistsCount &&
                        totalChecklistGroupsCount == other.totalChecklistGroupsCount &&
                        totalChecklistsCount == other.totalChecklistsCount &&
                        totalChecklistItemsCount == other.totalChecklistItemsCount &&
                        overdueChecklistsItemsCount == other.overdueChecklistsItemsCount &&
                        enabled == other.enabled
            }
            else -> false
        }
    }

    override fun hashCode(): Int {
        // Each nullable field adds its hash, or 0 when null, folded as result = 31 * result +
        // next. Example: bundle null, verifiedChecklistItemsCount 2 and the rest null give 0, then
        // 31*0+2 = 2, then twelve more steps that each multiply by 31, wrapping on int overflow.
        var result = permissionsBundle?.hashCode() ?: 0
        result = 31 * result + (verifiedChecklistItemsCount?.hashCode() ?: 0)
        result = 31 * result + (verifiedChecklistsCount?.hashCode() ?: 0)
        result = 31 * result + (completeChecklistItemsCount?.hashCode() ?: 0)
        result = 31 * result + (completeChecklistsCount?.hashCode() ?: 0)
        result = 31 * result + (incompleteChecklistItemsCount?.hashCode() ?: 0)
        result = 31 * result + (incompleteChecklistsCount?.hashCode() ?: 0)
        result = 31 * result + (inProgressChecklistItemsCount?.hashCode() ?: 0)
        result = 31 * result + (inProgressChecklistsCount?.hashCode() ?: 0)
        result = 31 * result + (totalChecklistGroupsCount?.hashCode() ?: 0)
        result = 31 * result + (totalChecklistsCount?.hashCode() ?: 0)
        result = 31 * result + (totalChecklistItemsCount?.hashCode() ?: 0)
        result = 31 * result + (overdueChecklistsItemsCount?.hashCode() ?: 0)
        result = 31 * result + (enabled?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Prints every field under its property name, and null values appear as the text null.
        return "RemoteChecklistDetails(permissionsBundle=$permissionsBundle, verifiedChecklistItemsCount=$verifiedChecklistItemsCount, verifiedChecklistsCount=$verifiedChecklistsCount, completeChecklistItemsCount=$completeChecklistItemsCount, completeChecklistsCount=$completeChecklistsCount, incompleteChecklistItemsCount=$incompleteChecklistItemsCount, incompleteChecklistsCount=$incompleteChecklistsCount, inProgressChecklistItemsCount=$inProgressChecklistItemsCount, inProgressChecklistsCount=$inProgressChecklistsCount, totalChecklistGroupsCount=$totalChecklistGroupsCount, totalChecklistsCount=$totalChecklistsCount, totalChecklistItemsCount=$totalChecklistItemsCount, overdueChecklistsItemsCount=$overdueChecklistsItemsCount, enabled=$enabled)"
    }
}
