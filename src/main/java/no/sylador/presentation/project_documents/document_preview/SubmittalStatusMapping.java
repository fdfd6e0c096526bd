/*
 * Maps each SubmittalStatus constant to a case number from 1 to 7 so a switch over the status can
 * find its branch by ordinal.
 */
package no.sylador.presentation.project_documents.document_preview;

import no.sylador.domain.repository.documents.model.SubmittalStatus;

// Ordinal lookup table for switches over SubmittalStatus
public final class SubmittalStatusMapping {
    /**
     * The array is sized by SubmittalStatus.values().length. A status left unassigned reads 0 and
     * falls to default.
     */
    public static final int[] $SwitchMap$no$sylador$domain$repository$documents$model$SubmittalStatus = new int[SubmittalStatus.values().length];

    static {
        // Numbers follow the listed order, not the ordinals. For example, EMPTY's slot holds 6
        // whatever its ordinal is.
        $SwitchMap$no$sylador$domain$repository$documents$model$SubmittalStatus[SubmittalStatus.PENDING.ordinal()] = 1;
        $SwitchMap$no$sylador$domain$repository$documents$model$SubmittalStatus[SubmittalStatus.ACCEPTED.ordinal()] = 2;
        $SwitchMap$no$sylador$domain$repository$documents$model$SubmittalStatus[SubmittalStatus.ACCEPTED_WITH_COMMENT.ordinal()] = 3;
        $SwitchMap$no$sylador$domain$repository$documents$model$SubmittalStatus[SubmittalStatus.REJECTED.ordinal()] = 4;
        $SwitchMap$no$sylador$domain$repository$documents$model$SubmittalStatus[SubmittalStatus.APPROVAL_NOT_REQUIRED.ordinal()] = 5;
        $SwitchMap$no$sylador$domain$repository$documents$model$SubmittalStatus[SubmittalStatus.EMPTY.ordinal()] = 6;
        $SwitchMap$no$sylador$domain$repository$documents$model$SubmittalStatus[SubmittalStatus.NEW.ordinal()] = 7;
    }
}
