/*
 * Fills a table once, at class initialization, that maps each MembersForResourceReferer constant's
 * ordinal to a case number from 1 to 5. A switch over that enum can then read one fixed number per
 * constant.
 */
package no.sylador.domain.repository.project_members.model;

// Ordinal lookup table used by switches over MembersForResourceReferer.
public final class MembersForResourceRefererSwitchMaps {
    /**
     * Sized by values(), so each ordinal has a slot, and a constant absent from the assignments
     * below keeps 0. For example, FILTER_CHECKLIST's slot holds 5.
     */
    public static final int[] $SwitchMap$no$sylador$domain$repository$project_members$model$MembersForResourceReferer = new int[MembersForResourceReferer.values().length];

    static {
        $SwitchMap$no$sylador$domain$repository$project_members$model$MembersForResourceReferer[MembersForResourceReferer.CREATE_TASK.ordinal()] = 1;
        $SwitchMap$no$sylador$domain$repository$project_members$model$MembersForResourceReferer[MembersForResourceReferer.EDIT_TASK.ordinal()] = 2;
        $SwitchMap$no$sylador$domain$repository$project_members$model$MembersForResourceReferer[MembersForResourceReferer.CHECKLIST.ordinal()] = 3;
        $SwitchMap$no$sylador$domain$repository$project_members$model$MembersForResourceReferer[MembersForResourceReferer.ADD_MEMBER.ordinal()] = 4;
        $SwitchMap$no$sylador$domain$repository$project_members$model$MembersForResourceReferer[MembersForResourceReferer.FILTER_CHECKLIST.ordinal()] = 5;
    }
}
