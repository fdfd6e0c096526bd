package no.sylador.presentation.change_request.summary

import no.sylador.core.mvp.bundle.ProjectIdBundle
import no.sylador.domain.repository.change_requests.model.SimplifiedChangeRequest

/**
 * Holds a list of simplified change requests together with a mutable project id that overrides
 * ProjectIdBundle's.
 */
data class SummaryBundle(
    val simplifiedChangeRequests: ArrayList<SimplifiedChangeRequest>,
    override var projectId: String) : ProjectIdBundle()
