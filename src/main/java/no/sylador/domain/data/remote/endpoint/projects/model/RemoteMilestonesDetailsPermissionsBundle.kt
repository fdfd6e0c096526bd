/*
 * Holds three milestone permission flags read from JSON and compares them field by field. canView
 * and canEnable are nullable, so null stays distinct from false. canDisable is a plain Boolean
 * that the no-argument constructor sets to false, and it stays false when its key is absent.
 */
package no.sylador.domain.data.remote.endpoint.projects.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

class RemoteMilestonesDetailsPermissionsBundle : BaseRemoteModel() {

    @SerializedName("canView")
    @Expose
    var canView: Boolean? = null
        private set

    @SerializedName("canEnable")
    @Expose
    var canEnable: Boolean? = null
        private set

    @SerializedName("canDisable")
    @Expose
    var canDisable: Boolean = false
        private set

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is RemoteMilestonesDetailsPermissionsBundle -> {
                this.canView == other.canView &&
                        this.canEnable == other.canEnable &&
                        this.canDisable == other.canDisable
            }
            else -> false
        }
    }

    override fun hashCode(): Int {
        var result = canView.hashCode()
        result = 31 * result + canEnable.hashCode()
        // canDisable adds 1 or 0 rather than Boolean's own hash. Example: canView null, canEnable
        // null and canDisable true give 0, then 0, then 31*0+1 = 1.
        result = 31 * result + if (canDisable) 1 else 0
        return result
    }

    override fun toString(): String {
        return "RemoteMilestonesDetailsPermissionsBundle(canView=$canView, canEnable=$canEnable, canDisable=$canDisable)"
    }
}
