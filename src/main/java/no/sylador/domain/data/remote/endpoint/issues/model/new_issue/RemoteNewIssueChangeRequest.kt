/*
 * Carries the change request that is nested inside a new-issue body, with the amount and the
 * currency string kept under separate keys. The fields are private and read-only, so their values
 * are fixed at construction.
 */
package no.sylador.domain.data.remote.endpoint.issues.model.new_issue

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

class RemoteNewIssueChangeRequest(
    title: String? = null,
    costValue: BigDecimal? = null,
    costCurrency: String? = null,
): BaseRemoteModel() {
    @Expose
    @SerializedName("title")
    private val title: String? = title

    @Expose
    @SerializedName("costValue")
    private val costValue: BigDecimal? = costValue

    @Expose
    @SerializedName("costCurrency")
    private val costCurrency: String? = costCurrency
}
