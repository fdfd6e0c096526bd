/*
 * Fills a table once, at class initialization, that maps each RemoteProjectType constant's ordinal
 * to a case number from 1 to 5. A switch over that enum reads a fixed number per constant from
 * this table.
 */
package no.sylador.domain.repository.projects.model;

import no.sylador.domain.data.remote.endpoint.projects.model.RemoteProjectType;

// Ordinal lookup table used by switches over RemoteProjectType.
public final class RemoteProjectTypeSwitchMaps {
    /**
     * Sized by values(), so every ordinal has a slot, and any constant not assigned below keeps 0.
     * For example, RemoteProjectType.DOCKING's slot holds 3.
     */
    public static final int[] $SwitchMap$no$sylador$domain$data$remote$endpoint$projects$model$RemoteProjectType = new int[RemoteProjectType.values().length];

    static {
        $SwitchMap$no$sylador$domain$data$remote$endpoint$projects$model$RemoteProjectType[RemoteProjectType.CONSTRUCTION.ordinal()] = 1;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$projects$model$RemoteProjectType[RemoteProjectType.OPERATION.ordinal()] = 2;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$projects$model$RemoteProjectType[RemoteProjectType.DOCKING.ordinal()] = 3;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$projects$model$RemoteProjectType[RemoteProjectType.DEMO.ordinal()] = 4;
        // UNKNOWN is assigned 5 rather than left at 0, so it reads as a case number of its own.
        $SwitchMap$no$sylador$domain$data$remote$endpoint$projects$model$RemoteProjectType[RemoteProjectType.UNKNOWN.ordinal()] = 5;
    }
}
