/*
 * Builds two ordinal-indexed int tables when the class is loaded, one for RemoteFileExtension and
 * one for FileExtension. Both number the same 26 names in the same order, from PNG as 1 to UNKNOWN
 * as 26. Because the numbering matches, a constant and its same-named counterpart read the same
 * number; DOCX gives 8 in either table. A reader looks up table[constant.ordinal()], and a
 * constant the static block never sets reads 0 from the array default. The numbers come from line
 * order, not from ordinals.
 */
package no.sylador.domain.repository.files.model;

import no.sylador.domain.data.remote.endpoint.files.model.RemoteFileExtension;

/**
 * Has no instances or methods; its only state is the two public static arrays, whose contents any
 * code can still overwrite.
 */
public final class FileExtensionSwitchMap
{
    /**
     * Sized by values().length before the static block runs, since static initialization follows
     * textual order. A new RemoteFileExtension constant therefore gets a slot reading 0 rather
     * than causing an exception.
     */
    public static final int[] $SwitchMap$no$sylador$domain$data$remote$endpoint$files$model$RemoteFileExtension = new int[RemoteFileExtension.values().length];
    /**
     * Blank final, assigned once in the static block after the remote table is complete.
     */
    public static final int[] $SwitchMap$no$sylador$domain$repository$files$model$FileExtension;

    static
    {
        // PNG reads 1 regardless of its ordinal; if PNG were ordinal 3, slot 3 would hold 1.
        $SwitchMap$no$sylador$domain$data$remote$endpoint$files$model$RemoteFileExtension[RemoteFileExtension.PNG.ordinal()] = 1;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$files$model$RemoteFileExtension[RemoteFileExtension.JPEG.ordinal()] = 2;
        // JPEG and JPG are separate entries, 2 and 3, so a reader that wants to treat them alike
        // has to test both numbers.
        $SwitchMap$no$sylador$domain$data$remote$endpoint$files$model$RemoteFileExtension[RemoteFileExtension.JPG.ordinal()] = 3;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$files$model$RemoteFileExtension[RemoteFileExtension.MOV.ordinal()] = 4;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$files$model$RemoteFileExtension[RemoteFileExtension.MP4.ordinal()] = 5;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$files$model$RemoteFileExtension[RemoteFileExtension.PDF.ordinal()] = 6;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$files$model$RemoteFileExtension[RemoteFileExtension.DOC.ordinal()] = 7;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$files$model$RemoteFileExtension[RemoteFileExtension.DOCX.ordinal()] = 8;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$files$model$RemoteFileExtension[RemoteFileExtension.DWG.ordinal()] = 9;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$files$model$RemoteFileExtension[RemoteFileExtension.XLS.ordinal()] = 10;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$files$model$RemoteFileExtension[RemoteFileExtension.XLSX.ordinal()] = 11;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$files$model$RemoteFileExtension[RemoteFileExtension.PPT.ordinal()] = 12;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$files$model$RemoteFileExtension[RemoteFileExtension.PPTX.ordinal()] = 13;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$files$model$RemoteFileExtension[RemoteFileExtension.MPP.ordinal()] = 14;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$files$model$RemoteFileExtension[RemoteFileExtension.MSG.ordinal()] = 15;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$files$model$RemoteFileExtension[RemoteFileExtension.MBOX.ordinal()] = 16;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$files$model$RemoteFileExtension[RemoteFileExtension.DXF.ordinal()] = 17;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$files$model$RemoteFileExtension[RemoteFileExtension.IFC.ordinal()] = 18;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$files$model$RemoteFileExtension[RemoteFileExtension.RVT.ordinal()] = 19;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$files$model$RemoteFileExtension[RemoteFileExtension.XML.ordinal()] = 20;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$files$model$RemoteFileExtension[RemoteFileExtension.XPS.ordinal()] = 21;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$files$model$RemoteFileExtension[RemoteFileExtension.AVI.ordinal()] = 22;
        // TIF and TIFF likewise stay apart, as 23 and 24.
        $SwitchMap$no$sylador$domain$data$remote$endpoint$files$model$RemoteFileExtension[RemoteFileExtension.TIF.ordinal()] = 23;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$files$model$RemoteFileExtension[RemoteFileExtension.TIFF.ordinal()] = 24;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$files$model$RemoteFileExtension[RemoteFileExtension.ZIP.ordinal()] = 25;
        // UNKNOWN gets 26, a real number distinct from the 0 that unlisted constants read, so the
        // two cases can be told apart.
        $SwitchMap$no$sylador$domain$data$remote$endpoint$files$model$RemoteFileExtension[RemoteFileExtension.UNKNOWN.ordinal()] = 26;
        // Uses the same layout for the local enum. Keeping this list in step with the remote list
        // is what keeps same-named constants on the same number.
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension = new int[FileExtension.values().length];
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.PNG.ordinal()] = 1;
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.JPEG.ordinal()] = 2;
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.JPG.ordinal()] = 3;
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.MOV.ordinal()] = 4;
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.MP4.ordinal()] = 5;
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.PDF.ordinal()] = 6;
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.DOC.ordinal()] = 7;
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.DOCX.ordinal()] = 8;
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.DWG.ordinal()] = 9;
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.XLS.ordinal()] = 10;
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.XLSX.ordinal()] = 11;
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.PPT.ordinal()] = 12;
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.PPTX.ordinal()] = 13;
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.MPP.ordinal()] = 14;
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.MSG.ordinal()] = 15;
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.MBOX.ordinal()] = 16;
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.DXF.ordinal()] = 17;
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.IFC.ordinal()] = 18;
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.RVT.ordinal()] = 19;
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.XML.ordinal()] = 20;
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.XPS.ordinal()] = 21;
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.AVI.ordinal()] = 22;
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.TIF.ordinal()] = 23;
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.TIFF.ordinal()] = 24;
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.ZIP.ordinal()] = 25;
        // Each table ends with 26 entries; any constant in either enum beyond these names reads 0.
        $SwitchMap$no$sylador$domain$repository$files$model$FileExtension[FileExtension.UNKNOWN.ordinal()] = 26;
    }
}
