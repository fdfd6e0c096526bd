/*
 * Maps the remote demo projects permissions bundle to the domain one, turning a null
 * canChangeDemoProjectsState into false.
 */
package no.sylador.domain.repository.projects.model

import no.sylador.domain.data.remote.endpoint.projects.model.RemoteDemoProjectsPermissionsBundle

internal fun RemoteDemoProjectsPermissionsBundle.toLocal() = DemoProjectPermissionsBundle(
    canChangeDemoProjectsState = canChangeDemoProjectsState ?: false
)
