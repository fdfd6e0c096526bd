/*
 * Gson model for one announcement from the remote API, compared by value on all four fields.
 */
package no.sylador.domain.data.remote.endpoint.announcements

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

import org.joda.time.DateTime

class RemoteAnnouncement : BaseRemoteModel() {
    /**
     * Private setters let only this class and Gson's reflective parsing assign these fields.
     */
    @Expose @SerializedName("id") var id: String? = null
        private set
    @Expose @SerializedName("text") var text: String? = null
        private set
    @Expose @SerializedName("startDate") var startDate: DateTime? = null
        private set
    @Expose @SerializedName("endDate") var endDate: DateTime? = null
        private set

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else {
            other is RemoteAnnouncement
                    && id == other.id
                    && text == other.text
                    && startDate == other.startDate
                    && endDate == other.endDate
        }
    }

    override fun hashCode(): Int {
        // A null field hashes to 0 and each step multiplies by 31, so an announcement with every
        // field null hashes to 0. This matches equals, which treats two null fields as equal.
        var result = id?.hashCode() ?: 0
        result = result * 31 + (text?.hashCode() ?: 0)
        result = result * 31 + (startDate?.hashCode() ?: 0)
        result = result * 31 + (endDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RemoteAnnouncement(id=$id, text=$text, startDate=$startDate, endDate=$endDate)"
    }
}
