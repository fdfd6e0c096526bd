/*
 * Maps a remote task's related project to TaskRelatedProject, copying id and name.
 */
package no.sylador.domain.repository.tasks.model

import no.sylador.domain.data.remote.endpoint.tasks.model.RemoteTaskRelatedProject

internal fun RemoteTaskRelatedProject.toLocal() = TaskRelatedProject(
    projectId,
    name
)
