/*
 * Represents a form template as the server sends it: ids, name, instance count, origin, status and
 * its permission bundle. All of these are nullable and bound to JSON keys through Gson. Equality,
 * hashing and the text output cover all seven properties in declaration order, so a new property
 * must be added to each of them.
 */
package no.sylador.domain.data.remote.endpoint.documents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

class RemoteFormTemplate : BaseRemoteModel() {
    @Expose @SerializedName("id") var id: String? = null
    @Expose @SerializedName("formTemplateKey") var formTemplateKey: String? = null
    @Expose @SerializedName("name") var name: String? = null
    /**
     * Stays null when the key is missing, which is distinct from a count of 0, both here and in
     * equals.
     */
    @Expose @SerializedName("instancesCount") var instancesCount: Int? = null
    @Expose @SerializedName("origin") var origin: RemoteFormTemplateOrigin? = null
    @Expose @SerializedName("status") var status: RemoteFormTemplateStatus? = null
    @Expose @SerializedName("permissionsBundle") var permissionsBundle: RemoteFormTemplatePermissionsBundle? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteFormTemplate) return false

        if (id != other.id) return false
        if (formTemplateKey != other.formTemplateKey) return false
        if (name != other.name) return false
        if (instancesCount != other.instancesCount) return false
        if (origin != other.origin) return false
        if (status != other.status) return false
        if (permissionsBundle != other.permissionsBundle) return false

        return true
    }

    /**
     * Combines the seven fields by multiplying by 31 at each step, with a null field adding 0, so
     * two templates that pass equals always share a hash. The properties are vars, so changing one
     * after hashing alters the value.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (formTemplateKey?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (instancesCount?.hashCode() ?: 0)
        result = 31 * result + (origin?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (permissionsBundle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RemoteFormTemplate(" +
                "id=$id, " +
                "formTemplateKey=$formTemplateKey, " +
                "name=$name, " +
                "instancesCount=$instancesCount, " +
                "origin=$origin, " +
                "status=$status, " +
                "permissionsBundle=$permissionsBundle)"
    }
}
