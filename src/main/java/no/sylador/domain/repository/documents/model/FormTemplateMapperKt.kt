/*
 * Filters and maps remote form templates into domain FormTemplate values. Entries missing a
 * required identity field are skipped silently rather than failing the whole list.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.core.extensions.orZero
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteFormTemplate

/**
 * mapNotNull drops every element for which the lambda gives null, so the result can be shorter
 * than the input. An empty input gives an empty list.
 */
fun List<RemoteFormTemplate>.toFormTemplates(): List<FormTemplate> = mapNotNull { remoteFormTemplate ->
    val id = remoteFormTemplate.id
    val key = remoteFormTemplate.formTemplateKey
    val name = remoteFormTemplate.name
    // Example: of three templates where the second has a null name, only the first and third come
    // back. A missing permissions bundle or flag leaves canCreateForms false.
    if (id == null || key == null || name == null) {
        null
    } else {
        FormTemplate(
            id = id,
            formTemplateKey = key,
            name = name,
            origin = FormTemplateOriginMapper.toFormTemplateOrigin(remoteFormTemplate.origin),
            status = FormTemplateStatusMapper.toFormTemplateStatus(remoteFormTemplate.status),
            instancesCount = remoteFormTemplate.instancesCount.orZero(),
            canCreateForms = remoteFormTemplate.permissionsBundle?.canCreateForms ?: false
        )
    }
}
