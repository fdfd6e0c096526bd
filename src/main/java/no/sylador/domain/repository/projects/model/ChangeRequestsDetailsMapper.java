/*
 * Converts remote change-requests details into ChangeRequestsDetails. A null remote or a null
 * enabled flag becomes false, and each count goes through DimensionsKt.orZero, with null passed
 * when the remote is missing.
 */
package no.sylador.domain.repository.projects.model;

import no.sylador.core.extensions.DimensionsKt;
import no.sylador.domain.data.remote.endpoint.projects.model.RemoteChangeRequestsDetails;

public final class ChangeRequestsDetailsMapper {
    public static final ChangeRequestsDetails toChangeRequestsDetails(RemoteChangeRequestsDetails remote) {

        // The null check on getEnabled() prevents unboxing a null Boolean. Both a null remote and
        // a null flag give false.
        final boolean enabled = remote != null && remote.getEnabled() != null ?
                remote.getEnabled() : false;

        final int changeRequestsCount = DimensionsKt.orZero(remote != null ? remote.getChangeRequestsCount() : null);
        final int pendingChangeRequestsCount = DimensionsKt.orZero(remote != null ? remote.getPendingChangeRequestsCount() : null);

        return new ChangeRequestsDetails(enabled, changeRequestsCount, pendingChangeRequestsCount);
    }
}
