/*
 * Carries the issue, change request and project ids that open the details screen.
 */
package no.sylador.presentation.change_request.change_request_details

import no.sylador.core.mvp.bundle.ProjectIdBundle

data class ChangeRequestDetailsBundle(
        val issueId: String,
        val changeRequestId: String,
        override var projectId: String
) : ProjectIdBundle()
