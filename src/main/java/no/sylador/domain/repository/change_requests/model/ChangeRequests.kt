/*
 * Pairs a list of simplified change requests with their summary totals.
 */
package no.sylador.domain.repository.change_requests.model

import no.sylador.domain.repository.model.BaseModel

class ChangeRequests(
        val items: List<SimplifiedChangeRequest>,
        val headerSummary: ChangeRequestHeaderSummary
) : BaseModel()
