/*
 * Launch data for the create screen: the project id required by ProjectIdBundle plus a flag for
 * showing first-change-request information.
 */
package no.sylador.presentation.change_request.create_change_request

import no.sylador.core.mvp.bundle.ProjectIdBundle

data class CreateChangeRequestBundle(
    override var projectId: String, private val shouldShowFirstChangeRequestInfo: Boolean
) : ProjectIdBundle() {
    fun isShouldShowFirstChangeRequestInfo(): Boolean = shouldShowFirstChangeRequestInfo
}
