/*
 * Builds four int arrays, once when the class loads, that turn an enum constant's ordinal into a
 * case number counting up from 1. One array covers the remote change request enum and three cover
 * the domain ChangeRequestStatus. The three domain tables do not all number constants the same
 * way. Any entry that no line assigns stays 0.
 */
package no.sylador.domain.repository.change_requests.model;

import no.sylador.domain.data.remote.endpoint.change_requests.model.RemoteChangeRequestStatus;

// Ordinal lookup tables used by switches over the change request status enums.
public final class ChangeRequestStatusSwitchMap {
    /**
     * This table is sized in its own initializer, which runs before the static block fills it.
     * Only five remote constants are numbered, PENDING through DELETED as 1 to 5.
     */
    public static final int[] $SwitchMap$no$sylador$domain$data$remote$endpoint$change_requests$model$RemoteChangeRequestStatus = new int[RemoteChangeRequestStatus.values().length];
    public static final int[] $SwitchMap$no$sylador$domain$repository$change_requests$model$ChangeRequestStatus;
    public static final int[] $SwitchMap$no$sylador$domain$repository$change_requests$model$ChangeRequestStatus$;
    public static final int[] $SwitchMap$no$sylador$domain$repository$change_requests$model$ChangeRequestStatus$$;

    static {
        // If the remote enum declares more constants than these five, their entries stay 0.
        $SwitchMap$no$sylador$domain$data$remote$endpoint$change_requests$model$RemoteChangeRequestStatus[RemoteChangeRequestStatus.PENDING.ordinal()] = 1;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$change_requests$model$RemoteChangeRequestStatus[RemoteChangeRequestStatus.RESOLVED.ordinal()] = 2;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$change_requests$model$RemoteChangeRequestStatus[RemoteChangeRequestStatus.ACCEPTED.ordinal()] = 3;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$change_requests$model$RemoteChangeRequestStatus[RemoteChangeRequestStatus.REJECTED.ordinal()] = 4;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$change_requests$model$RemoteChangeRequestStatus[RemoteChangeRequestStatus.DELETED.ordinal()] = 5;
        // This table follows the remote order for the shared names and adds UNKNOWN as 6.
        $SwitchMap$no$sylador$domain$repository$change_requests$model$ChangeRequestStatus = new int[ChangeRequestStatus.values().length];
        ChangeRequestStatus status = ChangeRequestStatus.PENDING;
        $SwitchMap$no$sylador$domain$repository$change_requests$model$ChangeRequestStatus[status.ordinal()] = 1;
        ChangeRequestStatus status1 = ChangeRequestStatus.RESOLVED;
        $SwitchMap$no$sylador$domain$repository$change_requests$model$ChangeRequestStatus[status1.ordinal()] = 2;
        ChangeRequestStatus status2 = ChangeRequestStatus.ACCEPTED;
        $SwitchMap$no$sylador$domain$repository$change_requests$model$ChangeRequestStatus[status2.ordinal()] = 3;
        ChangeRequestStatus status3 = ChangeRequestStatus.REJECTED;
        $SwitchMap$no$sylador$domain$repository$change_requests$model$ChangeRequestStatus[status3.ordinal()] = 4;
        ChangeRequestStatus status4 = ChangeRequestStatus.DELETED;
        $SwitchMap$no$sylador$domain$repository$change_requests$model$ChangeRequestStatus[status4.ordinal()] = 5;
        ChangeRequestStatus status5 = ChangeRequestStatus.UNKNOWN;
        $SwitchMap$no$sylador$domain$repository$change_requests$model$ChangeRequestStatus[status5.ordinal()] = 6;
        // RESOLVED moves to the end before UNKNOWN, and the others shift up. For example, ACCEPTED
        // reads 2 here but 3 above, and RESOLVED reads 5 here but 2 above. A case number therefore
        // stands for a different constant depending on which table it came from.
        $SwitchMap$no$sylador$domain$repository$change_requests$model$ChangeRequestStatus$ = new int[ChangeRequestStatus.values().length];
        $SwitchMap$no$sylador$domain$repository$change_requests$model$ChangeRequestStatus$[status.ordinal()] = 1;
        $SwitchMap$no$sylador$domain$repository$change_requests$model$ChangeRequestStatus$[status2.ordinal()] = 2;
        $SwitchMap$no$sylador$domain$repository$change_requests$model$ChangeRequestStatus$[status3.ordinal()] = 3;
        $SwitchMap$no$sylador$domain$repository$change_requests$model$ChangeRequestStatus$[status4.ordinal()] = 4;
        $SwitchMap$no$sylador$domain$repository$change_requests$model$ChangeRequestStatus$[status1.ordinal()] = 5;
        $SwitchMap$no$sylador$domain$repository$change_requests$model$ChangeRequestStatus$[status5.ordinal()] = 6;
        // This table holds the same numbering as the previous one, in its own array.
        $SwitchMap$no$sylador$domain$repository$change_requests$model$ChangeRequestStatus$$ = new int[ChangeRequestStatus.values().length];
        $SwitchMap$no$sylador$domain$repository$change_requests$model$ChangeRequestStatus$$[status.ordinal()] = 1;
        $SwitchMap$no$sylador$domain$repository$change_requests$model$ChangeRequestStatus$$[status2.ordinal()] = 2;
        $SwitchMap$no$sylador$domain$repository$change_requests$model$ChangeRequestStatus$$[status3.ordinal()] = 3;
        $SwitchMap$no$sylador$domain$repository$change_requests$model$ChangeRequestStatus$$[status4.ordinal()] = 4;
        $SwitchMap$no$sylador$domain$repository$change_requests$model$ChangeRequestStatus$$[status1.ordinal()] = 5;
        $SwitchMap$no$sylador$domain$repository$change_requests$model$ChangeRequestStatus$$[status5.ordinal()] = 6;
    }
}
