/*
 * Holds four int tables indexed by ResourceType ordinal, each sized to the number of constants. In
 * every table TASK maps to 1, CHECKLIST_NODE maps to 2, and any other constant reads 0.
 */
package no.sylador.presentation.resource_comments;

// Ordinal lookup tables used by switches over ResourceType.
public final class ResourceTypeMapping {
    public static final int[] $SwitchMap$no$sylador$presentation$resource_comments$ResourceType = new int[ResourceType.values().length];
    /**
     * Unlike the first table, these three final fields have no initializer, so the static block
     * must assign each exactly once before the class finishes loading.
     */
    public static final int[] $SwitchMap$no$sylador$presentation$resource_comments$ResourceType$;
    public static final int[] $SwitchMap$no$sylador$presentation$resource_comments$ResourceType$$;
    public static final int[] $SwitchMap$no$sylador$presentation$resource_comments$ResourceType$$$;

    static {
        // TASK and CHECKLIST_NODE are read once into locals and reused for all four tables. For
        // example, if TASK had ordinal 0, index 0 of every table would hold 1.
        ResourceType task = ResourceType.TASK;
        $SwitchMap$no$sylador$presentation$resource_comments$ResourceType[task.ordinal()] = 1;
        ResourceType checklistNode = ResourceType.CHECKLIST_NODE;
        $SwitchMap$no$sylador$presentation$resource_comments$ResourceType[checklistNode.ordinal()] = 2;
        $SwitchMap$no$sylador$presentation$resource_comments$ResourceType$ = new int[ResourceType.values().length];
        $SwitchMap$no$sylador$presentation$resource_comments$ResourceType$[task.ordinal()] = 1;
        $SwitchMap$no$sylador$presentation$resource_comments$ResourceType$[checklistNode.ordinal()] = 2;
        $SwitchMap$no$sylador$presentation$resource_comments$ResourceType$$ = new int[ResourceType.values().length];
        $SwitchMap$no$sylador$presentation$resource_comments$ResourceType$$[task.ordinal()] = 1;
        $SwitchMap$no$sylador$presentation$resource_comments$ResourceType$$[checklistNode.ordinal()] = 2;
        $SwitchMap$no$sylador$presentation$resource_comments$ResourceType$$$ = new int[ResourceType.values().length];
        $SwitchMap$no$sylador$presentation$resource_comments$ResourceType$$$[task.ordinal()] = 1;
        $SwitchMap$no$sylador$presentation$resource_comments$ResourceType$$$[checklistNode.ordinal()] = 2;
    }
}
