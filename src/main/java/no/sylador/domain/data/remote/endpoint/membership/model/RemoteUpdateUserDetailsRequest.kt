/*
 * Request body with thirteen nullable private fields whose JSON keys all also appear in
 * RemoteUser. Because the fields are private vars with no defaults, callers must pass all thirteen
 * positionally or by name, and the values are only read back through Gson reflection, equals or
 * toString.
 */
package no.sylador.domain.data.remote.endpoint.membership.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

/**
 * With Gson's default settings null properties are omitted from the output. An instance with
 * firstName "Ann" and the other twelve null therefore serializes to {"firstName":"Ann"}. Since
 * representCompany is a nullable Boolean, it is likewise dropped when null rather than sent as
 * false.
 */
data class RemoteUpdateUserDetailsRequest(
        @Expose @SerializedName("firstName") private var firstName: String?,
        @Expose @SerializedName("lastName") private var lastName: String?,
        @Expose @SerializedName("phone") private var phone: String?,
        @Expose @SerializedName("addressStreet") private var addressStreet: String?,
        @Expose @SerializedName("addressCity") private var addressCity: String?,
        @Expose @SerializedName("addressPostCode") private var addressPostCode: String?,
        @Expose @SerializedName("addressCountry") private var addressCountry: String?,
        @Expose @SerializedName("companyName") private var companyName: String?,
        @Expose @SerializedName("taxId") private var taxId: String?,
        @Expose @SerializedName("hseCardNumber") private var hseCardNumber: String?,
        @Expose @SerializedName("tradePosition") private var tradePosition: String?,
        @Expose @SerializedName("culture") private var culture: String?,
        @Expose @SerializedName("representCompany") private var representCompany: Boolean?
) : BaseRemoteModel()
