/*
 * Maps each ActionId constant to a fixed case number so a switch over ActionId can look up its
 * branch by ordinal. The table is filled once in the static initializer.
 */
package no.sylador.presentation.project_documents.document_preview;

// Ordinal lookup table for switches over ActionId
public final class ActionIdMapping {
    /**
     * The array is sized by ActionId.values().length. A constant not assigned below keeps 0,
     * matches no case number and falls to the switch's default.
     */
    public static final int[] $SwitchMap$no$sylador$presentation$project_documents$document_preview$ActionId = new int[ActionId.values().length];

    static {
        // Case numbers 1 to 9 follow the listed order, not the ordinals. For example, the slot at
        // DELETE_DOCUMENT's ordinal holds 9 whatever that ordinal is.
        $SwitchMap$no$sylador$presentation$project_documents$document_preview$ActionId[ActionId.UPDATE_DOCUMENT.ordinal()] = 1;
        $SwitchMap$no$sylador$presentation$project_documents$document_preview$ActionId[ActionId.MAKE_AVAILABLE_OFFLINE.ordinal()] = 2;
        $SwitchMap$no$sylador$presentation$project_documents$document_preview$ActionId[ActionId.MAKE_NOT_AVAILABLE_OFFLINE.ordinal()] = 3;
        $SwitchMap$no$sylador$presentation$project_documents$document_preview$ActionId[ActionId.DOWNLOAD_DOCUMENT.ordinal()] = 4;
        $SwitchMap$no$sylador$presentation$project_documents$document_preview$ActionId[ActionId.SHARE_DOCUMENT.ordinal()] = 5;
        $SwitchMap$no$sylador$presentation$project_documents$document_preview$ActionId[ActionId.NEW_ISSUE.ordinal()] = 6;
        $SwitchMap$no$sylador$presentation$project_documents$document_preview$ActionId[ActionId.RENAME_DOCUMENT.ordinal()] = 7;
        $SwitchMap$no$sylador$presentation$project_documents$document_preview$ActionId[ActionId.MOVE_DOCUMENT.ordinal()] = 8;
        $SwitchMap$no$sylador$presentation$project_documents$document_preview$ActionId[ActionId.DELETE_DOCUMENT.ordinal()] = 9;
    }
}
