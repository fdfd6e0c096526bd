/*
 * Response to creating a check-in, with the new check-in under createdCheckin and, when the JSON
 * has it, a finished one under finishedCheckin; as a plain class it lacks data-class equality and
 * copy.
 */
package no.sylador.domain.data.remote.endpoint.checkIns.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

class RemoteCreatedCheckIn(
    @Expose
    @SerializedName("createdCheckin")
    val createdCheckIn: RemoteUserCheckIn? = null,

    @Expose
    @SerializedName("finishedCheckin")
    val finishedCheckIn: RemoteUserCheckIn? = null
) : BaseRemoteModel()
