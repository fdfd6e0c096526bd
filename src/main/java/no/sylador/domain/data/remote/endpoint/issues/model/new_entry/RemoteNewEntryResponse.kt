/*
 * Receives the server's reply after a new entry is posted, describing the stored entry with its
 * author, attachments, readers and permissions. Gson creates the object through the no-argument
 * constructor and fills the body properties by their JSON keys. Any key missing from the reply
 * leaves its property null.
 */
package no.sylador.domain.data.remote.endpoint.issues.model.new_entry

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.change_requests.model.RemoteSimpleChangeRequest
import no.sylador.domain.data.remote.endpoint.files.model.RemoteFileImage
import no.sylador.domain.data.remote.endpoint.issues.model.RemoteIssueSimpleDocument
import no.sylador.domain.data.remote.endpoint.issues.model.entry.RemoteEntryPermissionsBundle
import no.sylador.domain.data.remote.endpoint.issues.model.entry.RemoteEntryType
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel
import no.sylador.domain.data.remote.endpoint.model.RemoteSimpleUser

import org.joda.time.DateTime

class RemoteNewEntryResponse: BaseRemoteModel() {

    /**
     * Bound to the JSON key "id". The property name differs from the wire name, so only the
     * SerializedName value ties the two together.
     */
    @Expose @SerializedName("id") var entryId: String? = null
    @Expose @SerializedName("isFirst") var isFirst: Boolean? = null
    @Expose @SerializedName("message") var message: String? = null
    /**
     * Parsing createdAt needs a Joda DateTime adapter registered with Gson.
     */
    @Expose @SerializedName("createdAt") var createdAt: DateTime? = null
    @Expose @SerializedName("image") var image: RemoteFileImage? = null
    @Expose @SerializedName("document") var document: RemoteIssueSimpleDocument? = null
    @Expose @SerializedName("changeRequest") var changeRequest: RemoteSimpleChangeRequest? = null
    @Expose @SerializedName("author") var author: RemoteSimpleUser? = null
    /**
     * Read from the key "type"; null means the reply omitted it, which is distinct from the enum's
     * UNKNOWN value.
     */
    @Expose @SerializedName("type") var entryType: RemoteEntryType? = null
    @Expose @SerializedName("readBy") var readBy: List<RemoteSimpleUser>? = null
    @Expose @SerializedName("hasHistory") var hasHistory: Boolean? = null
    @Expose @SerializedName("permissionsBundle") var permissionsBundle: RemoteEntryPermissionsBundle? = null

}
