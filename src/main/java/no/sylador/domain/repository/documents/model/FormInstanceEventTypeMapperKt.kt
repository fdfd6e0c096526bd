/*
 * Maps each remote form instance event type to the domain constant of the same name.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.domain.data.remote.endpoint.documents.model.RemoteFormInstanceEventType

fun RemoteFormInstanceEventType.toFormInstanceEventType(): FormInstanceEventType {
    // This when has no else branch, so adding a constant to the remote type stops this from
    // compiling until it gets a branch here.
    return when (this) {
        RemoteFormInstanceEventType.INSTANCE_CREATED -> FormInstanceEventType.INSTANCE_CREATED
        RemoteFormInstanceEventType.SUBMITTED -> FormInstanceEventType.SUBMITTED
        RemoteFormInstanceEventType.REVISION_CREATED -> FormInstanceEventType.REVISION_CREATED
    }
}
