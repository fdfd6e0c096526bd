/*
 * Gson model for a submittal, holding its id, title, due date, approver, status, status time and a
 * permissions bundle. Each field is mutable and stays null until Gson or a caller sets it. equals
 * and hashCode reach into RemoteSubmittalApprover, RemoteSubmittalStatus and
 * RemoteSubmittalPermissionsBundle, so two submittals match only when those nested values match by
 * their own equality. Reading the DateTime fields from JSON needs a Joda type adapter registered
 * with the Gson instance, since Gson has none built in.
 */
package no.sylador.domain.data.remote.endpoint.documents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

import org.joda.time.DateTime

class RemoteSubmittal(

    @SerializedName("id") @Expose var id: String? = null,
    @SerializedName("title") @Expose var title: String? = null,
    @SerializedName("dueDate") @Expose var dueDate: DateTime? = null,
    @SerializedName("approver") @Expose var approver: RemoteSubmittalApprover? = null,
    @SerializedName("status") @Expose var status: RemoteSubmittalStatus? = null,
    @SerializedName("statusAt") @Expose var statusAt: DateTime? = null,
    @SerializedName("permissionsBundle") @Expose var permissionsBundle: RemoteSubmittalPermissionsBundle? = null,
) : BaseRemoteModel() {


    override fun toString(): String {
        return "RemoteSubmittal(" +
                "id=$id, " +
                "title=$title, " +
                "dueDate=$dueDate, " +
                "approver=$approver, " +
                "status=$status, " +
                "statusAt=$statusAt, " +
                "permissionsBundle=$permissionsBundle" +
                ")"
    }

    /**
     * dueDate and statusAt use Joda DateTime.equals, which also compares chronology and zone. The
     * same instant parsed in two different zones therefore does not match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteSubmittal) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (dueDate != other.dueDate) return false
        if (approver != other.approver) return false
        if (status != other.status) return false
        if (statusAt != other.statusAt) return false
        if (permissionsBundle != other.permissionsBundle) return false

        return true
    }

    /**
     * Folds the seven fields in declaration order as 31 * result + hash, with null as 0. The
     * nested approver and permissions bundle contribute their own hashCode results.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (dueDate?.hashCode() ?: 0)
        result = 31 * result + (approver?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (statusAt?.hashCode() ?: 0)
        result = 31 * result + (permissionsBundle?.hashCode() ?: 0)
        return result
    }

}
