/*
 * Converts remote form templates to domain ones, dropping any entry whose id or name is null.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.domain.data.remote.endpoint.documents.model.RemoteSimpleFormTemplate

internal fun List<RemoteSimpleFormTemplate>.toSimpleFormTemplates(): List<SimpleFormTemplate> {
    return mapNotNull {
        SimpleFormTemplate(it.id ?: return@mapNotNull null, it.name ?: return@mapNotNull null)
    }
}
