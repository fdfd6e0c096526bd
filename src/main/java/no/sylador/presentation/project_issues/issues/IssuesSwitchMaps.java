/*
 * Holds four ordinal-indexed int tables: two for BlobResourceStatus and one each for
 * IssuesSortingOption and IssuesViewMode. All four are filled in the static initializer when the
 * class is first used. A lookup reads table[constant.ordinal()] and gets the constant's case
 * number, or 0 when the constant was not listed.
 */
package no.sylador.presentation.project_issues.issues;

import no.sylador.domain.repository.blobs.model.BlobResourceStatus;

public final class IssuesSwitchMaps {
    /**
     * Both BlobResourceStatus tables hold the same numbers: ACTIVE 1, INACTIVE 2, UNKNOWN 3.
     */
    public static final int[] $SwitchMap$no$sylador$domain$repository$blobs$model$BlobResourceStatus = new int[BlobResourceStatus.values().length];
    public static final int[] $SwitchMap$no$sylador$domain$repository$blobs$model$BlobResourceStatus$;
    public static final int[] $SwitchMap$no$sylador$presentation$project_issues$issues$IssuesSortingOption;
    public static final int[] $SwitchMap$no$sylador$presentation$project_issues$issues$IssuesViewMode;

    static {
        // The locals let the second status table reuse the same three constants in the same order.
        BlobResourceStatus status = BlobResourceStatus.ACTIVE;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobResourceStatus[status.ordinal()] = 1;
        BlobResourceStatus status1 = BlobResourceStatus.INACTIVE;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobResourceStatus[status1.ordinal()] = 2;
        BlobResourceStatus status2 = BlobResourceStatus.UNKNOWN;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobResourceStatus[status2.ordinal()] = 3;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobResourceStatus$ = new int[BlobResourceStatus.values().length];
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobResourceStatus$[status.ordinal()] = 1;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobResourceStatus$[status1.ordinal()] = 2;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobResourceStatus$[status2.ordinal()] = 3;
        // Same numbering as IssuesSortingSwitchMap: UPDATED_AT 1, CREATED_AT 2.
        $SwitchMap$no$sylador$presentation$project_issues$issues$IssuesSortingOption = new int[IssuesSortingOption.values().length];
        $SwitchMap$no$sylador$presentation$project_issues$issues$IssuesSortingOption[IssuesSortingOption.UPDATED_AT.ordinal()] = 1;
        $SwitchMap$no$sylador$presentation$project_issues$issues$IssuesSortingOption[IssuesSortingOption.CREATED_AT.ordinal()] = 2;
        // BROWSER gets 1 and PICKER gets 2; any other view mode reads 0.
        $SwitchMap$no$sylador$presentation$project_issues$issues$IssuesViewMode = new int[IssuesViewMode.values().length];
        $SwitchMap$no$sylador$presentation$project_issues$issues$IssuesViewMode[IssuesViewMode.BROWSER.ordinal()] = 1;
        $SwitchMap$no$sylador$presentation$project_issues$issues$IssuesViewMode[IssuesViewMode.PICKER.ordinal()] = 2;
    }
}
