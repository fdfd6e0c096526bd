/*
 * A user's check-in as nested in RemoteCreatedCheckIn, holding an id, an active flag, start and
 * end times, a comment and the project checked into. Its properties are read-only, and each
 * defaults to null, so a JSON key that is missing leaves that field null.
 */
package no.sylador.domain.data.remote.endpoint.checkIns.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel
import org.joda.time.DateTime

data class RemoteUserCheckIn(
    @Expose
    @SerializedName("id")
    val id: String? = null,

    @Expose
    @SerializedName("isActive")
    val isActive: Boolean? = null,

    @Expose
    @SerializedName("startDate")
    val startDate: DateTime? = null,

    @Expose
    @SerializedName("endDate")
    val endDate: DateTime? = null,

    @Expose
    @SerializedName("comment")
    val comment: String? = null,

    @Expose
    @SerializedName("project")
    val project: RemoteProjectInCheckIn? = null
) : BaseRemoteModel()
