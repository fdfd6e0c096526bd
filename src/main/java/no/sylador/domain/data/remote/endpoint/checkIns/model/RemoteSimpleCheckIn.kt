/*
 * Check-in record tied to the user who made it, holding an id, an active flag, start and end times
 * and a comment. It has the same fields as RemoteUserCheckIn, except that it names a user where
 * that class names a project. Its properties are var, so they can be reassigned after parsing, and
 * each defaults to null when its key is missing.
 */
package no.sylador.domain.data.remote.endpoint.checkIns.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel
import no.sylador.domain.data.remote.endpoint.model.RemoteSimpleUser
import org.joda.time.DateTime

data class RemoteSimpleCheckIn(

    @Expose
    @SerializedName("id")
    var id: String? = null,

    @Expose
    @SerializedName("isActive")
    var isActive: Boolean? = null,

    @Expose
    @SerializedName("startDate")
    var startDate: DateTime? = null,

    @Expose
    @SerializedName("endDate")
    var endDate: DateTime? = null,

    @Expose
    @SerializedName("comment")
    var comment: String? = null,

    @Expose
    @SerializedName("user")
    var user: RemoteSimpleUser? = null
) : BaseRemoteModel()
