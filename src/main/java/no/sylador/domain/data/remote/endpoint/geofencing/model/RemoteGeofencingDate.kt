/*
 * Wraps one Joda DateTime read from the JSON field "datetime" and compares instances by that value
 * alone.
 */
package no.sylador.domain.data.remote.endpoint.geofencing.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

import org.joda.time.DateTime

class RemoteGeofencingDate(
    @Expose @SerializedName("datetime") private val datetime: DateTime?
) : BaseRemoteModel() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteGeofencingDate) return false

        // Joda DateTime equality needs the same instant and the same chronology, so one moment
        // seen in two time zones does not count as equal.
        if (datetime != other.datetime) return false

        return true
    }

    override fun hashCode(): Int {
        return datetime?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "RemoteGeofencingDate(datetime=$datetime)"
    }
}
