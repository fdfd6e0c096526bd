/*
 * Reports which change request ended in which status; it is Serializable so showResult can put it
 * into intent extras.
 */
package no.sylador.presentation.change_request.change_request_details

import java.io.Serializable

import no.sylador.domain.repository.change_requests.model.ChangeRequestStatus

data class ChangeRequestDetailsResult(
        val changeRequestId: String,
        val changeRequestStatus: ChangeRequestStatus
) : Serializable
