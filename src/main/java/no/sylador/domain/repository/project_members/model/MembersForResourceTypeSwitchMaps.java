/*
 * Fills a table once, at class initialization, that maps each MembersForResourceType constant's
 * ordinal to a case number from 1 to 5. A switch over that enum reads its number from this table.
 */
package no.sylador.domain.repository.project_members.model;

// Ordinal lookup table used by switches over MembersForResourceType.
public final class MembersForResourceTypeSwitchMaps {
    public static final int[] $SwitchMap$no$sylador$domain$repository$project_members$model$MembersForResourceType = new int[MembersForResourceType.values().length];

    static {
        $SwitchMap$no$sylador$domain$repository$project_members$model$MembersForResourceType[MembersForResourceType.ISSUE.ordinal()] = 1;
        $SwitchMap$no$sylador$domain$repository$project_members$model$MembersForResourceType[MembersForResourceType.PROJECT.ordinal()] = 2;
        $SwitchMap$no$sylador$domain$repository$project_members$model$MembersForResourceType[MembersForResourceType.CHECKLIST.ordinal()] = 3;
        $SwitchMap$no$sylador$domain$repository$project_members$model$MembersForResourceType[MembersForResourceType.FORM.ordinal()] = 4;
        // UNKNOWN gets its own number, 5, rather than staying at 0, so a lookup for it returns a
        // real case number like the other constants.
        $SwitchMap$no$sylador$domain$repository$project_members$model$MembersForResourceType[MembersForResourceType.UNKNOWN.ordinal()] = 5;
    }
}
