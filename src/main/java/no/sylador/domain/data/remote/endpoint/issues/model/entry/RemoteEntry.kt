/*
 * Describes one issue entry as decoded by Gson, where each property's @SerializedName gives its
 * JSON key. The type field labels the entry, but the class does not tie any payload to it:
 * document, images, change request and task are all optional, and the sender decides which ones to
 * fill. Every property is nullable and has a default, so Kotlin generates a no-argument
 * constructor, and a key missing from the JSON keeps its default.
 */
package no.sylador.domain.data.remote.endpoint.issues.model.entry

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.change_requests.model.RemoteSimpleChangeRequest
import no.sylador.domain.data.remote.endpoint.files.model.RemoteFileImage
import no.sylador.domain.data.remote.endpoint.issues.model.RemoteIssueSimpleDocument
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

import org.joda.time.DateTime

/**
 * The JSON key "changeRequest" fills simpleChangeRequest. Only permissionsBundle is a var, so it
 * can be replaced after decoding; the rest are fixed once built.
 */
data class RemoteEntry(
        @SerializedName("id") @Expose
        val id: String? = null,
        @SerializedName("type") @Expose
        val type: RemoteEntryType? = RemoteEntryType.UNKNOWN,
        @SerializedName("dateCreated") @Expose
        val dateCreated: DateTime? = null,
        @SerializedName("authorId") @Expose
        val authorId: String? = null,
        @SerializedName("message") @Expose
        val message: String? = null,
        @SerializedName("document") @Expose
        val document: RemoteIssueSimpleDocument? = null,
        @SerializedName("thumbnail") @Expose
        val thumbnail: RemoteFileImage? = null,
        @SerializedName("images") @Expose
        val images: List<RemoteFileImage>? = null,
        @SerializedName("documentId") @Expose
        val documentId: String? = null,
        @SerializedName("changeRequest") @Expose
        val simpleChangeRequest: RemoteSimpleChangeRequest? = null,
        @SerializedName("task") @Expose
        val task: RemoteTaskEntry? = null,
        @SerializedName("isFirstEntry") @Expose
        val isFirstEntry: Boolean? = false,
        @SerializedName("hasHistory") @Expose
        val hasHistory: Boolean? = false,
        @SerializedName("imagesCount") @Expose
        val imagesCount: Int? = null,
        @SerializedName("permissionsBundle") @Expose
        var permissionsBundle: RemoteEntryPermissionsBundle? = null
): BaseRemoteModel()
