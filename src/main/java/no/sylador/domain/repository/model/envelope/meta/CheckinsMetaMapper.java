/*
 * Converts a remote check-ins meta into a CheckinsMeta, passing the conflicts count through, or
 * null when the remote object itself is null.
 */
package no.sylador.domain.repository.model.envelope.meta;

import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteCheckinsMeta;

public final class CheckinsMetaMapper {

    public static final CheckinsMeta toCheckinsMeta(RemoteCheckinsMeta remote) {
        return new CheckinsMeta(remote != null ?
                remote.getConflictsCount() : null);
    }
}
