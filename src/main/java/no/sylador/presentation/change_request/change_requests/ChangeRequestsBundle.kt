/*
 * Carries the project id for which the presenter loads change requests.
 */
package no.sylador.presentation.change_request.change_requests

import no.sylador.core.mvp.bundle.ProjectIdBundle

data class ChangeRequestsBundle(
    override var projectId: String
) : ProjectIdBundle()
