/*
 * Declares how geofences for a list of projects are registered and unregistered, with the outcome
 * reported through Kotlin callbacks rather than a return value.
 */
package no.sylador.manager;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface GeofenceManager {
    /**
     * Both methods return nothing, so callers learn the result only through onSuccess or onFailed.
     */
    void addGeofences(
            List<ProjectGeofenceModel> projectList,
            Function0<Unit> onSuccess,
            Function1<? super Exception, Unit> onFailed
    );

    void removeGeofences(
            List<ProjectGeofenceModel> projectList,
            Function0<Unit> onSuccess,
            Function1<? super Exception, Unit> onFailed
    );
}
