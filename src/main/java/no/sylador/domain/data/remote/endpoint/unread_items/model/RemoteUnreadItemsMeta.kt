package no.sylador.domain.data.remote.endpoint.unread_items.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteBaseMeta
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemotePagination

/**
 * Meta of both notification lists: the page and the unread totals.
 */
class RemoteUnreadItemsMeta(
    @Expose @SerializedName("pagination") var pagination: RemotePagination? = null,
    @Expose @SerializedName("todosCount") var todosCount: Int? = null,
    @Expose @SerializedName("updatesCount") var updatesCount: Int? = null
) : RemoteBaseMeta()
