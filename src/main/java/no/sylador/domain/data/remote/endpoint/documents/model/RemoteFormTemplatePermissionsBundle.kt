/*
 * Gson model holding one nullable permission flag, canCreateForms, which is null when built
 * without arguments. toString, equals and hashCode all read only that flag, so two bundles are
 * equal exactly when their flags match, with null matching only null.
 */
package no.sylador.domain.data.remote.endpoint.documents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

class RemoteFormTemplatePermissionsBundle(
    @SerializedName("canCreateForms") @Expose val canCreateForms: Boolean? = null
) : BaseRemoteModel() {


    override fun toString(): String {
        return "RemoteFormTemplatePermissionsBundle(canCreateForms=$canCreateForms)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteFormTemplatePermissionsBundle) return false

        if (canCreateForms != other.canCreateForms) return false

        return true
    }

    override fun hashCode(): Int {
        return canCreateForms?.hashCode() ?: 0
    }

}
