/*
 * Maps each ProjectListMode constant, by its ordinal, to a switch case number: PROJECTS to 1 and
 * NEARBY_PROJECTS to 2.
 */
package no.sylador.presentation.projects.project_groups_list_fragment;

public final class ProjectListModeSwitchMap {
    /**
     * Sized by values().length, so any constant without an entry reads as 0 and matches no case.
     */
    public static final int[] $SwitchMap$no$sylador$presentation$projects$project_groups_list_fragment$ProjectListMode = new int[ProjectListMode.values().length];

    static {
        $SwitchMap$no$sylador$presentation$projects$project_groups_list_fragment$ProjectListMode[ProjectListMode.PROJECTS.ordinal()] = 1;
        $SwitchMap$no$sylador$presentation$projects$project_groups_list_fragment$ProjectListMode[ProjectListMode.NEARBY_PROJECTS.ordinal()] = 2;
    }
}
