/*
 * Maps IssuesSortingOption ordinals to case numbers, UPDATED_AT to 1 and CREATED_AT to 2, filled
 * once at class load; any unlisted option reads 0.
 */
package no.sylador.presentation.project_issues.issues;

public final class IssuesSortingSwitchMap {
    public static final int[] $SwitchMap$no$sylador$presentation$project_issues$issues$IssuesSortingOption = new int[IssuesSortingOption.values().length];

    static {
        $SwitchMap$no$sylador$presentation$project_issues$issues$IssuesSortingOption[IssuesSortingOption.UPDATED_AT.ordinal()] = 1;
        $SwitchMap$no$sylador$presentation$project_issues$issues$IssuesSortingOption[IssuesSortingOption.CREATED_AT.ordinal()] = 2;
    }
}
