/*
 * Holds three ordinal-to-case tables so switches over DocumentNodeType and FileExtension can find
 * their branch by array lookup. There are two separate DocumentNodeType tables. The first gives
 * FORM_FILE case 1 and BIM_FILES case 2, while the one with the trailing dollar sign gives only
 * FORM_FILE case 1. All three tables are filled in a single static initializer, so they are
 * complete before any switch reads them.
 */
package no.sylador.presentation.project_documents.document_preview;

import no.sylador.domain.repository.documents.model.DocumentNodeType;
import no.sylador.domain.repository.files.model.FileExtension;

// Ordinal lookup tables for switches over DocumentNodeType and FileExtension
public final class DocumentTypeMapping {
    /**
     * The table is sized by DocumentNodeType.values().length. Any node type not assigned keeps 0,
     * which matches no case and falls to default.
     */
    public static final int[] $SwitchMap$no$sylador$domain$repository$documents$model$DocumentNodeType = new int[DocumentNodeType.values().length];
    /**
     * This field and the one below are blank finals. Java requires each to be assigned exactly
     * once in the static block, which happens below.
     */
    public static final int[] $SwitchMap$no$sylador$domain$repository$files$model$FileExtension;
    public static final int[] $SwitchMap$no$sylador$domain$repository$documents$model$DocumentNodeType$;

    static {
        // The local holds FORM_FILE and is reused for the second DocumentNodeType table, so both
        // tables key case 1 on the same constant.
        DocumentNodeType type = DocumentNodeType.FORM_FILE;
        $SwitchMap$no$sylador$domain$repository$documents$model$DocumentNodeType[type.ordinal()] = 1;
        $SwitchMap$no$sylador$domain$repository$documents$model$DocumentNodeType[DocumentNodeType.BIM_FILES.ordinal()] = 2;
        // Numbers the 25 listed extensions 1 to 25 in listed order, from PNG as 1 to UNKNOWN as
        // 25. A FileExtension constant added later keeps 0 here until it is given a number.
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension = new int[FileExtension.values().length];
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.PNG.ordinal()] = 1;
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.JPEG.ordinal()] = 2;
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.JPG.ordinal()] = 3;
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.MP4.ordinal()] = 4;
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.MOV.ordinal()] = 5;
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.PDF.ordinal()] = 6;
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.XML.ordinal()] = 7;
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.XPS.ordinal()] = 8;
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.DOC.ordinal()] = 9;
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.DOCX.ordinal()] = 10;
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.DWG.ordinal()] = 11;
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.XLS.ordinal()] = 12;
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.XLSX.ordinal()] = 13;
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.PPT.ordinal()] = 14;
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.PPTX.ordinal()] = 15;
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.MPP.ordinal()] = 16;
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.MSG.ordinal()] = 17;
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.MBOX.ordinal()] = 18;
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.DXF.ordinal()] = 19;
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.IFC.ordinal()] = 20;
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.RVT.ordinal()] = 21;
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.AVI.ordinal()] = 22;
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.TIF.ordinal()] = 23;
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.TIFF.ordinal()] = 24;
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.UNKNOWN.ordinal()] = 25;
        // Only FORM_FILE is assigned in this second table. BIM_FILES stays 0 here, so a switch
        // using this table sends BIM_FILES to default even though the first table gives it 2.
        $SwitchMap$no$sylador$domain$repository$documents$model$DocumentNodeType$ = new int[DocumentNodeType.values().length];
        $SwitchMap$no$sylador$domain$repository$documents$model$DocumentNodeType$[type.ordinal()] = 1;
    }
}
