/*
 * Builds the domain position for a new checklist node from its remote counterpart, substituting
 * defaults for absent data.
 */
package no.sylador.domain.repository.checklists.model;

import no.sylador.core.extensions.DimensionsKt;
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteCreateChecklistNodePosition;

public final class CreateChecklistNodePositionMapper {
    public static final CreateChecklistNodePosition toDomain(RemoteCreateChecklistNodePosition remote) {
        // A null remote or null position is handed to DimensionsKt.orZero, and a null position
        // name becomes an empty string.
        return new CreateChecklistNodePosition(
                DimensionsKt.orZero(remote != null ? remote.getPosition() : null),
                (remote != null ? remote.getPositionName() : null) != null ? remote.getPositionName() : ""
        );
    }
}
