/*
 * Converts a possibly null remote check-in record into a CheckInDetails. The enabled flag defaults
 * to false and the permissions bundle to null when the record or either field is missing.
 */
package no.sylador.domain.repository.check_in_out.model;

import no.sylador.domain.data.remote.endpoint.checkIns.model.RemoteCheckInDetails;
import no.sylador.domain.data.remote.endpoint.checkIns.model.RemoteCheckInPermissionsBundle;

public final class CheckInDetailsMapper {
    /**
     * The result is never null, and a null argument yields CheckInDetails(false, null).
     */
    public static final CheckInDetails toCheckInDetails(RemoteCheckInDetails remote) {
        Boolean enabled;
        boolean isEnabled;
        // A missing flag is treated as disabled.
        if (remote != null && (enabled = remote.getEnabled()) != null) {
            isEnabled = enabled;
        } else {
            isEnabled = false;
        }
        RemoteCheckInPermissionsBundle remoteBundle;
        CheckInPermissionsBundle bundle;
        // The bundle is converted only when it is present, so a missing record or bundle gives
        // null rather than an empty bundle.
        if (remote != null && (remoteBundle = remote.getPermissionsBundle()) != null) {
            bundle = CheckInPermissionsMapperKt.toCheckInPermissionsBundle(remoteBundle);
        } else {
            bundle = null;
        }
        return new CheckInDetails(isEnabled, bundle);
    }
}
