/*
 * Converts a task's related resource to its remote form, mapping its type through
 * TaskResourceTypeMapper.
 */
package no.sylador.domain.repository.tasks.model

import no.sylador.domain.data.remote.endpoint.tasks.model.RemoteCreateTaskRelatedResource

internal fun CreateTaskRelatedResource.toRemote() = RemoteCreateTaskRelatedResource(
    id,
    TaskResourceTypeMapper.toRemoteTaskResourceType(type)
)
