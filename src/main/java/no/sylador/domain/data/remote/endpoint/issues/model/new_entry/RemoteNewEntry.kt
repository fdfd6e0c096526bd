/*
 * Builds the request body for posting a new entry to an issue. Gson reads the private fields by
 * reflection and writes them under the keys named in SerializedName, so the class needs no
 * getters.
 */
package no.sylador.domain.data.remote.endpoint.issues.model.new_entry

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.issues.model.entry.RemoteEntryType
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

class RemoteNewEntry (
    @Expose @SerializedName("entryType") private var entryType: RemoteEntryType = RemoteEntryType.UNKNOWN,
    @Expose @SerializedName("message") private var message: String? = null,
    @Expose @SerializedName("imageFileId") private var imageFileId: String? = null,
    @Expose @SerializedName("documentId") private var documentId: String? = null,
    @Expose @SerializedName("changeRequestTitle") private var changeRequestTitle: String? = null,
    @Expose @SerializedName("changeRequestCostValue") private var changeRequestCostValue: String? = null,
    @Expose @SerializedName("changeRequestCostCurrency") private var changeRequestCostCurrency: String? = null,
    @Expose @SerializedName("changeRequestDaysImpact") private var changeRequestDaysImpact: Int? = null,
    @Expose @SerializedName("shouldAddMentionedMembers") private var shouldAddMentionedMembers: Boolean = true
): BaseRemoteModel()
