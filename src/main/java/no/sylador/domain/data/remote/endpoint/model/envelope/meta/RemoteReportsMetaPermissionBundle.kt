/*
 * Records which kinds of report the caller may generate: any report, daily, weekly and over a time
 * range, each a nullable flag that Gson reads from its named key. A missing key leaves the flag
 * null, so code reading it must decide how null is treated. Equality compares the four flags one
 * by one, and the hash mixes them in the same order.
 */
package no.sylador.domain.data.remote.endpoint.model.envelope.meta

import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

class RemoteReportsMetaPermissionBundle : BaseRemoteModel() {

    /**
     * Null when the key is absent; this is distinct from false in equals and hashCode.
     */
    @SerializedName("canGenerateReport")
    var canGenerateReport: Boolean? = null
        private set

    @SerializedName("canGenerateDailyReport")
    var canGenerateDailyReport: Boolean? = null
        private set

    @SerializedName("canGenerateWeeklyReport")
    var canGenerateWeeklyReport: Boolean? = null
        private set

    @SerializedName("canGenerateTimeRangeReport")
    var canGenerateTimeRangeReport: Boolean? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteReportsMetaPermissionBundle) return false

        if (canGenerateReport != other.canGenerateReport) return false
        if (canGenerateDailyReport != other.canGenerateDailyReport) return false
        if (canGenerateWeeklyReport != other.canGenerateWeeklyReport) return false
        if (canGenerateTimeRangeReport != other.canGenerateTimeRangeReport) return false

        return true
    }

    override fun hashCode(): Int {
        // Each flag hashes to 1231 for true, 1237 for false and 0 for null; with all four true the
        // steps give 1231, 39392, 1222383 and 37895104.
        var result = canGenerateReport?.hashCode() ?: 0
        result = 31 * result + (canGenerateDailyReport?.hashCode() ?: 0)
        result = 31 * result + (canGenerateWeeklyReport?.hashCode() ?: 0)
        result = 31 * result + (canGenerateTimeRangeReport?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RemoteReportsMetaPermissionBundle(canGenerateReport=$canGenerateReport, " +
                "canGenerateDailyReport=$canGenerateDailyReport, canGenerateWeeklyReport=$canGenerateWeeklyReport, " +
                "canGenerateTimeRangeReport=$canGenerateTimeRangeReport)"
    }

}
