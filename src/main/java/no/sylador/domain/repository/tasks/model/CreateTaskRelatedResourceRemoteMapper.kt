package no.sylador.domain.repository.tasks.model

import no.sylador.domain.data.remote.endpoint.tasks.model.RemoteCreateTaskRelatedResource

/**
 * The type is converted to the remote enum; id passes unchanged.
 */
fun CreateTaskRelatedResource.toRemote() = RemoteCreateTaskRelatedResource(
    id,
    type.toRemoteTaskResourceType()
)
