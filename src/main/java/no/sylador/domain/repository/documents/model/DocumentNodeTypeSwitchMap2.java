/*
 * Builds three lookup tables when the class is loaded. Each is an int array indexed by an enum
 * constant's ordinal and holds a small case number starting at 1. The first table covers
 * RemoteDocumentNodeType with 14 numbers. The second and third both cover DocumentNodeType, with
 * 14 and 15 numbers in different orders. A reader takes table[constant.ordinal()] and branches on
 * the number; a constant the static block never sets reads 0, the default for a new int array. A
 * number has meaning only within its own table.
 */
package no.sylador.domain.repository.documents.model;

import no.sylador.domain.data.remote.endpoint.documents.model.RemoteDocumentNodeType;

/**
 * Holds no instance state; all data sits in the three public static arrays. Their elements stay
 * writable by any code, so one write changes the answer for every later reader.
 */
public final class DocumentNodeTypeSwitchMap2
{
    /**
     * Sized from values().length, so a constant later added to RemoteDocumentNodeType gets a slot
     * holding 0 rather than an index error. This initializer runs before the static block because
     * static initialization follows textual order.
     */
    public static final int[] $SwitchMap$no$sylador$domain$data$remote$endpoint$documents$model$RemoteDocumentNodeType = new int[RemoteDocumentNodeType.values().length];
    /**
     * Blank final, so it is assigned exactly once, inside the static block, after the remote table
     * is filled.
     */
    public static final int[] $SwitchMap$no$sylador$domain$repository$documents$model$DocumentNodeType;
    /**
     * Also blank final; it differs from the table above both in order and in covering OTHER, so
     * the two are not interchangeable.
     */
    public static final int[] $SwitchMap$no$sylador$domain$repository$documents$model$DocumentNodeType$;

    static
    {
        // Numbers follow the order of these lines, not the ordinals: SYSTEM_DIRECTORY reads 1
        // wherever it sits in the enum.
        $SwitchMap$no$sylador$domain$data$remote$endpoint$documents$model$RemoteDocumentNodeType[RemoteDocumentNodeType.SYSTEM_DIRECTORY.ordinal()] = 1;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$documents$model$RemoteDocumentNodeType[RemoteDocumentNodeType.CUSTOM_DIRECTORY.ordinal()] = 2;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$documents$model$RemoteDocumentNodeType[RemoteDocumentNodeType.PRIVATE_DIRECTORY.ordinal()] = 3;
        // CHECKLIST_DIRECTORY is 4 here, between PRIVATE and EXTERNAL, while the second table
        // gives the same-named local constant 10.
        $SwitchMap$no$sylador$domain$data$remote$endpoint$documents$model$RemoteDocumentNodeType[RemoteDocumentNodeType.CHECKLIST_DIRECTORY.ordinal()] = 4;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$documents$model$RemoteDocumentNodeType[RemoteDocumentNodeType.EXTERNAL_DIRECTORY.ordinal()] = 5;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$documents$model$RemoteDocumentNodeType[RemoteDocumentNodeType.ORGANIZATION_DIRECTORY.ordinal()] = 6;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$documents$model$RemoteDocumentNodeType[RemoteDocumentNodeType.ORGANIZATION_HSE_DIRECTORY.ordinal()] = 7;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$documents$model$RemoteDocumentNodeType[RemoteDocumentNodeType.FORMS_DIRECTORY.ordinal()] = 8;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$documents$model$RemoteDocumentNodeType[RemoteDocumentNodeType.SUBMITTALS_DIRECTORY.ordinal()] = 9;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$documents$model$RemoteDocumentNodeType[RemoteDocumentNodeType.CHECKLIST_ITEM_DIRECTORY.ordinal()] = 10;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$documents$model$RemoteDocumentNodeType[RemoteDocumentNodeType.FILE.ordinal()] = 11;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$documents$model$RemoteDocumentNodeType[RemoteDocumentNodeType.EXTERNAL_FILE.ordinal()] = 12;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$documents$model$RemoteDocumentNodeType[RemoteDocumentNodeType.FORM_FILE.ordinal()] = 13;
        // Any RemoteDocumentNodeType constant not named in these 14 lines reads 0.
        $SwitchMap$no$sylador$domain$data$remote$endpoint$documents$model$RemoteDocumentNodeType[RemoteDocumentNodeType.BIM_FILES.ordinal()] = 14;
        $SwitchMap$no$sylador$domain$repository$documents$model$DocumentNodeType = new int[DocumentNodeType.values().length];
        // The locals type through type13 hold the constants once so the third table can reuse
        // them.
        DocumentNodeType type = DocumentNodeType.SYSTEM_DIRECTORY;
        $SwitchMap$no$sylador$domain$repository$documents$model$DocumentNodeType[type.ordinal()] = 1;
        DocumentNodeType type1 = DocumentNodeType.CUSTOM_DIRECTORY;
        $SwitchMap$no$sylador$domain$repository$documents$model$DocumentNodeType[type1.ordinal()] = 2;
        DocumentNodeType type2 = DocumentNodeType.PRIVATE_DIRECTORY;
        $SwitchMap$no$sylador$domain$repository$documents$model$DocumentNodeType[type2.ordinal()] = 3;
        DocumentNodeType type3 = DocumentNodeType.EXTERNAL_DIRECTORY;
        $SwitchMap$no$sylador$domain$repository$documents$model$DocumentNodeType[type3.ordinal()] = 4;
        DocumentNodeType type4 = DocumentNodeType.ORGANIZATION_DIRECTORY;
        $SwitchMap$no$sylador$domain$repository$documents$model$DocumentNodeType[type4.ordinal()] = 5;
        DocumentNodeType type5 = DocumentNodeType.ORGANIZATION_HSE_DIRECTORY;
        $SwitchMap$no$sylador$domain$repository$documents$model$DocumentNodeType[type5.ordinal()] = 6;
        DocumentNodeType type6 = DocumentNodeType.FORMS_DIRECTORY;
        $SwitchMap$no$sylador$domain$repository$documents$model$DocumentNodeType[type6.ordinal()] = 7;
        DocumentNodeType type7 = DocumentNodeType.SUBMITTALS_DIRECTORY;
        $SwitchMap$no$sylador$domain$repository$documents$model$DocumentNodeType[type7.ordinal()] = 8;
        DocumentNodeType type8 = DocumentNodeType.CHECKLIST_ITEM_DIRECTORY;
        $SwitchMap$no$sylador$domain$repository$documents$model$DocumentNodeType[type8.ordinal()] = 9;
        // CHECKLIST_DIRECTORY gets 10 here, after CHECKLIST_ITEM_DIRECTORY, so the same name
        // yields 10 in this table and 4 in the remote one.
        DocumentNodeType type9 = DocumentNodeType.CHECKLIST_DIRECTORY;
        $SwitchMap$no$sylador$domain$repository$documents$model$DocumentNodeType[type9.ordinal()] = 10;
        DocumentNodeType type10 = DocumentNodeType.FILE;
        $SwitchMap$no$sylador$domain$repository$documents$model$DocumentNodeType[type10.ordinal()] = 11;
        DocumentNodeType type11 = DocumentNodeType.EXTERNAL_FILE;
        $SwitchMap$no$sylador$domain$repository$documents$model$DocumentNodeType[type11.ordinal()] = 12;
        DocumentNodeType type12 = DocumentNodeType.FORM_FILE;
        $SwitchMap$no$sylador$domain$repository$documents$model$DocumentNodeType[type12.ordinal()] = 13;
        DocumentNodeType type13 = DocumentNodeType.BIM_FILES;
        // DocumentNodeType.OTHER is never set in this table and reads 0.
        $SwitchMap$no$sylador$domain$repository$documents$model$DocumentNodeType[type13.ordinal()] = 14;
        // Same length as the second table, but filled in a new order.
        $SwitchMap$no$sylador$domain$repository$documents$model$DocumentNodeType$ = new int[DocumentNodeType.values().length];
        $SwitchMap$no$sylador$domain$repository$documents$model$DocumentNodeType$[type.ordinal()] = 1;
        $SwitchMap$no$sylador$domain$repository$documents$model$DocumentNodeType$[type1.ordinal()] = 2;
        $SwitchMap$no$sylador$domain$repository$documents$model$DocumentNodeType$[type2.ordinal()] = 3;
        // Putting type9 (CHECKLIST_DIRECTORY) at 4 shifts type3 through type8 up by one compared
        // with the second table. For example, EXTERNAL_DIRECTORY is 4 there and 5 here.
        $SwitchMap$no$sylador$domain$repository$documents$model$DocumentNodeType$[type9.ordinal()] = 4;
        $SwitchMap$no$sylador$domain$repository$documents$model$DocumentNodeType$[type3.ordinal()] = 5;
        $SwitchMap$no$sylador$domain$repository$documents$model$DocumentNodeType$[type4.ordinal()] = 6;
        $SwitchMap$no$sylador$domain$repository$documents$model$DocumentNodeType$[type5.ordinal()] = 7;
        $SwitchMap$no$sylador$domain$repository$documents$model$DocumentNodeType$[type6.ordinal()] = 8;
        $SwitchMap$no$sylador$domain$repository$documents$model$DocumentNodeType$[type7.ordinal()] = 9;
        $SwitchMap$no$sylador$domain$repository$documents$model$DocumentNodeType$[type8.ordinal()] = 10;
        // OTHER takes 11, which pushes the file types up by one: FILE reads 12 here against 11 in
        // the second table, and BIM_FILES reaches 15, the highest number in any of the three
        // tables.
        $SwitchMap$no$sylador$domain$repository$documents$model$DocumentNodeType$[DocumentNodeType.OTHER.ordinal()] = 11;
        $SwitchMap$no$sylador$domain$repository$documents$model$DocumentNodeType$[type10.ordinal()] = 12;
        $SwitchMap$no$sylador$domain$repository$documents$model$DocumentNodeType$[type11.ordinal()] = 13;
        $SwitchMap$no$sylador$domain$repository$documents$model$DocumentNodeType$[type12.ordinal()] = 14;
        $SwitchMap$no$sylador$domain$repository$documents$model$DocumentNodeType$[type13.ordinal()] = 15;
    }
}
