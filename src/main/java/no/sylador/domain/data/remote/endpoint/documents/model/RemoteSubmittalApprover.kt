/*
 * Gson model for one approver on a submittal, holding the approver's status and its time, a
 * comment and the user as a RemoteSimpleUser. equals, hashCode and toString cover all four fields,
 * and user is compared and hashed through RemoteSimpleUser's own methods.
 */
package no.sylador.domain.data.remote.endpoint.documents.model

import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel
import no.sylador.domain.data.remote.endpoint.model.RemoteSimpleUser

import org.joda.time.DateTime

class RemoteSubmittalApprover(

    @SerializedName("status") var status: RemoteSubmittalStatus? = null,
    @SerializedName("statusAt") var statusAt: DateTime? = null,
    @SerializedName("comment") var comment: String? = null,
    @SerializedName("user") var user: RemoteSimpleUser? = null
) : BaseRemoteModel() {


    /**
     * Compares status, statusAt, comment and user in turn, each through its own equals, and
     * returns false at the first mismatch. A null field equals only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is RemoteSubmittalApprover) return false

        if (status != other.status) return false
        if (statusAt != other.statusAt) return false
        if (comment != other.comment) return false
        if (user != other.user) return false

        return true
    }

    /**
     * Folds the same four fields in the same order as 31 * result + hash, with null as 0. All four
     * null gives 0.
     */
    override fun hashCode(): Int {
        var result = status?.hashCode() ?: 0
        result = 31 * result + (statusAt?.hashCode() ?: 0)
        result = 31 * result + (comment?.hashCode() ?: 0)
        result = 31 * result + (user?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints user through RemoteSimpleUser's own toString.
     */
    override fun toString(): String {
        return "RemoteSubmittalApprover(" +
                "status=$status, " +
                "statusAt=$statusAt, " +
                "comment=$comment, " +
                "user=$user" +
                ")"
    }

}
