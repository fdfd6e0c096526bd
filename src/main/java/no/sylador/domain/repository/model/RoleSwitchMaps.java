/*
 * Builds four int tables once, at class initialization, each indexed by an enum constant's ordinal
 * and holding a small case number for that constant. A switch over RemoteRole or Role can then
 * read a table entry instead of comparing constants. The first table covers RemoteRole, and the
 * other three cover Role with different coverage and order. The static block fills all four, and
 * this class never writes to them again.
 */
package no.sylador.domain.repository.model;

import no.sylador.domain.data.remote.endpoint.model.RemoteRole;

// Ordinal lookup tables used by switches over RemoteRole and Role.
public final class RoleSwitchMaps {
    /**
     * Sized from RemoteRole.values(), so every ordinal has a slot. Any constant not assigned below
     * keeps Java's default 0, which no case number here uses because the numbers start at 1.
     */
    public static final int[] $SwitchMap$no$sylador$domain$data$remote$endpoint$model$RemoteRole = new int[RemoteRole.values().length];
    /**
     * These final static fields have no initializer because the static block must assign each of
     * them exactly once. This one gives every Role constant a number from 1 to 10, in the order of
     * the assignments below.
     */
    public static final int[] $SwitchMap$no$sylador$domain$repository$model$Role;
    /**
     * Uses the same numbers as the previous table for nine constants, but UNKNOWN is never
     * assigned, so its slot stays 0.
     */
    public static final int[] $SwitchMap$no$sylador$domain$repository$model$Role$;
    /**
     * Covers all ten Role constants, but renumbers three of them: CONTRIBUTOR is 4, SUPPLIER is 5
     * and CLIENT is 6.
     */
    public static final int[] $SwitchMap$no$sylador$domain$repository$model$Role$$;

    static {
        // Example: RemoteRole.SUPERVISOR's slot receives 3, so a lookup with SUPERVISOR.ordinal()
        // returns 3 wherever SUPERVISOR sits in the enum.
        $SwitchMap$no$sylador$domain$data$remote$endpoint$model$RemoteRole[RemoteRole.OWNER.ordinal()] = 1;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$model$RemoteRole[RemoteRole.MASTER_BUILDER.ordinal()] = 2;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$model$RemoteRole[RemoteRole.SUPERVISOR.ordinal()] = 3;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$model$RemoteRole[RemoteRole.CLIENT.ordinal()] = 4;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$model$RemoteRole[RemoteRole.CONTRIBUTOR.ordinal()] = 5;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$model$RemoteRole[RemoteRole.SUPPLIER.ordinal()] = 6;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$model$RemoteRole[RemoteRole.SPECTATOR.ordinal()] = 7;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$model$RemoteRole[RemoteRole.ORGANIZATION_ADMIN.ordinal()] = 8;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$model$RemoteRole[RemoteRole.DEMO.ordinal()] = 9;
        // The Role constants are held in locals so the three Role tables reuse them. Each table is
        // created before its first write.
        $SwitchMap$no$sylador$domain$repository$model$Role = new int[Role.values().length];
        Role owner = Role.OWNER;
        $SwitchMap$no$sylador$domain$repository$model$Role[owner.ordinal()] = 1;
        Role masterBuilder = Role.MASTER_BUILDER;
        $SwitchMap$no$sylador$domain$repository$model$Role[masterBuilder.ordinal()] = 2;
        Role supervisor = Role.SUPERVISOR;
        $SwitchMap$no$sylador$domain$repository$model$Role[supervisor.ordinal()] = 3;
        Role client = Role.CLIENT;
        $SwitchMap$no$sylador$domain$repository$model$Role[client.ordinal()] = 4;
        Role contributor = Role.CONTRIBUTOR;
        $SwitchMap$no$sylador$domain$repository$model$Role[contributor.ordinal()] = 5;
        Role supplier = Role.SUPPLIER;
        $SwitchMap$no$sylador$domain$repository$model$Role[supplier.ordinal()] = 6;
        Role spectator = Role.SPECTATOR;
        $SwitchMap$no$sylador$domain$repository$model$Role[spectator.ordinal()] = 7;
        Role organizationAdmin = Role.ORGANIZATION_ADMIN;
        $SwitchMap$no$sylador$domain$repository$model$Role[organizationAdmin.ordinal()] = 8;
        Role demo = Role.DEMO;
        $SwitchMap$no$sylador$domain$repository$model$Role[demo.ordinal()] = 9;
        Role unknown = Role.UNKNOWN;
        $SwitchMap$no$sylador$domain$repository$model$Role[unknown.ordinal()] = 10;
        // UNKNOWN is skipped here, so reading this table with Role.UNKNOWN.ordinal() yields 0.
        $SwitchMap$no$sylador$domain$repository$model$Role$ = new int[Role.values().length];
        $SwitchMap$no$sylador$domain$repository$model$Role$[owner.ordinal()] = 1;
        $SwitchMap$no$sylador$domain$repository$model$Role$[masterBuilder.ordinal()] = 2;
        $SwitchMap$no$sylador$domain$repository$model$Role$[supervisor.ordinal()] = 3;
        $SwitchMap$no$sylador$domain$repository$model$Role$[client.ordinal()] = 4;
        $SwitchMap$no$sylador$domain$repository$model$Role$[contributor.ordinal()] = 5;
        $SwitchMap$no$sylador$domain$repository$model$Role$[supplier.ordinal()] = 6;
        $SwitchMap$no$sylador$domain$repository$model$Role$[spectator.ordinal()] = 7;
        $SwitchMap$no$sylador$domain$repository$model$Role$[organizationAdmin.ordinal()] = 8;
        $SwitchMap$no$sylador$domain$repository$model$Role$[demo.ordinal()] = 9;
        $SwitchMap$no$sylador$domain$repository$model$Role$$ = new int[Role.values().length];
        $SwitchMap$no$sylador$domain$repository$model$Role$$[owner.ordinal()] = 1;
        $SwitchMap$no$sylador$domain$repository$model$Role$$[masterBuilder.ordinal()] = 2;
        $SwitchMap$no$sylador$domain$repository$model$Role$$[supervisor.ordinal()] = 3;
        // From here the order departs from the first Role table, so a case number taken from one
        // Role table cannot be matched against another.
        $SwitchMap$no$sylador$domain$repository$model$Role$$[contributor.ordinal()] = 4;
        $SwitchMap$no$sylador$domain$repository$model$Role$$[supplier.ordinal()] = 5;
        $SwitchMap$no$sylador$domain$repository$model$Role$$[client.ordinal()] = 6;
        $SwitchMap$no$sylador$domain$repository$model$Role$$[spectator.ordinal()] = 7;
        $SwitchMap$no$sylador$domain$repository$model$Role$$[organizationAdmin.ordinal()] = 8;
        $SwitchMap$no$sylador$domain$repository$model$Role$$[demo.ordinal()] = 9;
        $SwitchMap$no$sylador$domain$repository$model$Role$$[unknown.ordinal()] = 10;
    }
}
