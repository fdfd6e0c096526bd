/*
 * Maps each RemoteTaskResourceType constant to a fixed case number, so a switch can branch on it
 * by indexing the array with the enum's ordinal. The array is sized from values(), so every
 * ordinal is a valid index.
 */
package no.sylador.domain.data.remote.endpoint.tasks.model;

public final class RemoteTaskResourceTypeMap {

    // Ordinal lookup table for switches over RemoteTaskResourceType.
    public static final int[] $SwitchMap$no$sylador$domain$data$remote$endpoint$tasks$model$RemoteTaskResourceType = new int[RemoteTaskResourceType.values().length];

    static {
        // Numbering starts at 1 because unset int slots stay 0, so a constant left out here lands
        // on a switch's default.
        $SwitchMap$no$sylador$domain$data$remote$endpoint$tasks$model$RemoteTaskResourceType[RemoteTaskResourceType.ISSUE.ordinal()] = 1;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$tasks$model$RemoteTaskResourceType[RemoteTaskResourceType.PROJECT.ordinal()] = 2;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$tasks$model$RemoteTaskResourceType[RemoteTaskResourceType.FORM.ordinal()] = 3;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$tasks$model$RemoteTaskResourceType[RemoteTaskResourceType.CHECKLIST_NODE.ordinal()] = 4;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$tasks$model$RemoteTaskResourceType[RemoteTaskResourceType.UNKNOWN.ordinal()] = 5;
    }
}
