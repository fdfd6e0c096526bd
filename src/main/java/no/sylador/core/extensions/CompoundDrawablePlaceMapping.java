/*
 * Holds two int tables that map each CompoundDrawablePlace ordinal to a fixed case number, so code
 * can switch on a plain int instead of on the enum. Both tables are filled in one static block and
 * end up with identical contents.
 */
package no.sylador.core.extensions;

/**
 * Ordinal lookup tables used when switching over {@link CompoundDrawablePlace}.
 */
public final class CompoundDrawablePlaceMapping {
    /**
     * Sized from values(), so there is one slot per constant. Any constant not set below keeps the
     * default 0.
     */
    public static final int[] $SwitchMap$no$sylador$core$extensions$CompoundDrawablePlace = new int[CompoundDrawablePlace.values().length];
    /**
     * Declared final with no initializer, so it must be assigned exactly once, which happens in
     * the static block.
     */
    public static final int[] $SwitchMap$no$sylador$core$extensions$CompoundDrawablePlace$;

    static {
        CompoundDrawablePlace left = CompoundDrawablePlace.LEFT;
        // LEFT maps to 1, TOP to 2, RIGHT to 3 and BOTTOM to 4, in both tables.
        $SwitchMap$no$sylador$core$extensions$CompoundDrawablePlace[left.ordinal()] = 1;
        CompoundDrawablePlace top = CompoundDrawablePlace.TOP;
        $SwitchMap$no$sylador$core$extensions$CompoundDrawablePlace[top.ordinal()] = 2;
        CompoundDrawablePlace right = CompoundDrawablePlace.RIGHT;
        $SwitchMap$no$sylador$core$extensions$CompoundDrawablePlace[right.ordinal()] = 3;
        CompoundDrawablePlace bottom = CompoundDrawablePlace.BOTTOM;
        $SwitchMap$no$sylador$core$extensions$CompoundDrawablePlace[bottom.ordinal()] = 4;
        // Reuses the constants read above, so the second table gets the same ordinals and the same
        // values as the first.
        $SwitchMap$no$sylador$core$extensions$CompoundDrawablePlace$ = new int[CompoundDrawablePlace.values().length];
        $SwitchMap$no$sylador$core$extensions$CompoundDrawablePlace$[left.ordinal()] = 1;
        $SwitchMap$no$sylador$core$extensions$CompoundDrawablePlace$[top.ordinal()] = 2;
        $SwitchMap$no$sylador$core$extensions$CompoundDrawablePlace$[right.ordinal()] = 3;
        $SwitchMap$no$sylador$core$extensions$CompoundDrawablePlace$[bottom.ordinal()] = 4;
    }
}
