/*
 * Maps remote form instances meta into the domain FormInstancesMeta.
 */
package no.sylador.domain.repository.model.envelope.meta

import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteFormInstancesMeta

/**
 * Unlike pagination, the permissions bundle is always built, and when the remote bundle is null,
 * canCreateForms is passed as null.
 */
fun toFormInstancesMeta(remote: RemoteFormInstancesMeta): FormInstancesMeta {
    return FormInstancesMeta(
        pagination = remote.pagination?.let { it.toPagination() },
        permissionsBundle = FormInstancesPermissionsBundle(
            remote.permissionsBundle?.canCreateForms
        )
    )
}
