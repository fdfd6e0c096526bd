/*
 * Deserializes a document category: its slug and parent slug as enums, a parent flag, a
 * sasCategory string, an unread document count and a list of available file extensions. All fields
 * are private and have no accessor here, and each defaults to null when its key is absent.
 */
package no.sylador.domain.data.remote.endpoint.documents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import no.sylador.domain.data.remote.endpoint.files.model.RemoteFileExtension
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

data class RemoteCategory(
    @Expose
    @SerializedName("slug")
    private var slug: RemoteCategorySlug? = null,

    @Expose
    @SerializedName("parentSlug")
    private var parentSlug: RemoteParentCategorySlug? = null,

    @Expose
    @SerializedName("isParent")
    private var isParent: Boolean? = null,

    @Expose
    @SerializedName("sasCategory")
    private var sasCategory: String? = null,

    @Expose
    @SerializedName("unreadDocumentsCount")
    private var unreadDocumentsCount: Int? = null,

    @Expose
    @SerializedName("availableExtensions")
    private var availableExtensions: List<RemoteFileExtension>? = null
) : BaseRemoteModel()
