/*
 * Gson model naming a form template by id and name. Both fields are mutable and null by default,
 * and equals, hashCode and toString work over those two fields.
 */
package no.sylador.domain.data.remote.endpoint.documents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

class RemoteSimpleFormTemplate(
    @SerializedName("id") @Expose var id: String? = null,
    @SerializedName("name") @Expose var name: String? = null
) : BaseRemoteModel() {


    override fun toString(): String {
        return "RemoteSimpleFormTemplate(id=$id, name=$name)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is RemoteSimpleFormTemplate) return false

        if (id != other.id) return false
        if (name != other.name) return false

        return true
    }

    /**
     * Seeds with the id's hash and adds the name's as 31 * result + hash, with null counting as 0.
     * When both are null the result is 0.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }

}
