/*
 * Describes a project the user is invited to, as Gson reads it from JSON: its id, name, thumbnail
 * image, invitation time, company, confirmation key and cancellation id. The fields have private
 * setters, so values come only from deserialization. equals compares all seven fields. hashCode
 * folds the same seven in the same order with a factor of 31 and treats null as 0, so equal
 * objects always hash alike.
 */
package no.sylador.domain.data.remote.endpoint.projects.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.files.model.RemoteFileImage
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

import org.joda.time.DateTime

class RemoteInvitedProject : BaseRemoteModel() {

    /**
     * The JSON keys id and name land in projectId and projectName. The properties can be renamed
     * only while their SerializedName values stay the same.
     */
    @SerializedName("id")
    @Expose
    var projectId: String? = null
        private set

    @SerializedName("name")
    @Expose
    var projectName: String? = null
        private set

    @SerializedName("thumbnail")
    @Expose
    var thumbnail: RemoteFileImage? = null
        private set

    /**
     * Joda DateTime equality also compares the chronology and time zone. The same instant parsed
     * with different zones therefore makes two invitations unequal.
     */
    @SerializedName("invitedAt")
    @Expose
    var invitedAt: DateTime? = null
        private set

    @SerializedName("confirmationKey")
    @Expose
    var confirmationKey: String? = null
        private set

    @SerializedName("cancellationId")
    @Expose
    var cancellationId: String? = null
        private set

    @SerializedName("company")
    @Expose
    var company: RemoteSimpleCompany? = null
        private set

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is RemoteInvitedProject -> {
                this.projectId == other.projectId
                        && this.projectName == other.projectName
                        && this.thumbnail == other.thumbnail
                        && this.invitedAt == other.invitedAt
                        && this.confirmationKey == other.confirmationKey
                        && this.cancellationId == other.cancellationId
                        && this.company == other.company
            }
            else -> false
        }
    }

    override fun hashCode(): Int {
        var result = projectId.hashCode()
        result = 31 * result + projectName.hashCode()
        result = 31 * result + thumbnail.hashCode()
        result = 31 * result + invitedAt.hashCode()
        result = 31 * result + confirmationKey.hashCode()
        result = 31 * result + cancellationId.hashCode()
        result = 31 * result + company.hashCode()
        return result
    }

    override fun toString(): String {
        // Uses the labels id and name for projectId and projectName, and simpleCompany for the
        // company field.
        return ("RemoteInvitedProject(id=" + projectId + ", name=" + projectName + ", thumbnail=" + thumbnail + ", invitedAt=" + invitedAt
                + ", confirmationKey=" + confirmationKey + ", cancellationId=" + cancellationId + ", simpleCompany=" + company + ")")
    }
}
