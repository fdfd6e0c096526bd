/*
 * Numbers four FileResourceType constants by line order, ENTRY as 1 through FOLDER as 4, in a
 * table indexed by ordinal. The enum lives in this package, so no import is needed, and unlisted
 * constants read 0.
 */
package no.sylador.domain.repository.files.model;

public final class FileResourceTypeSwitchMap
{
    public static final int[] $SwitchMap$no$sylador$domain$repository$files$model$FileResourceType = new int[FileResourceType.values().length];


    static
    {
        $SwitchMap$no$sylador$domain$repository$files$model$FileResourceType[FileResourceType.ENTRY.ordinal()] = 1;
        $SwitchMap$no$sylador$domain$repository$files$model$FileResourceType[FileResourceType.CHECKLIST_NODE.ordinal()] = 2;
        $SwitchMap$no$sylador$domain$repository$files$model$FileResourceType[FileResourceType.TASK.ordinal()] = 3;
        $SwitchMap$no$sylador$domain$repository$files$model$FileResourceType[FileResourceType.FOLDER.ordinal()] = 4;
    }
}
