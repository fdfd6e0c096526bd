/*
 * Builds an ordinal-indexed table giving nine FileSasCategory constants the numbers 1 to 9 in line
 * order, with DOCUMENT first and PROJECT_CHECKLIST_ITEM_PHOTO last.
 */
package no.sylador.domain.repository.files.model;

public final class FileSasCategorySwitchMap
{
    /**
     * Length comes from values().length, so a category added later gets a slot that reads 0 until
     * a line here assigns it.
     */
    public static final int[] $SwitchMap$no$sylador$domain$repository$files$model$FileSasCategory = new int[FileSasCategory.values().length];


    static
    {
        $SwitchMap$no$sylador$domain$repository$files$model$FileSasCategory[FileSasCategory.DOCUMENT.ordinal()] = 1;
        // PROJECT_COMMON_HERO_IMAGE reads 2 although it sits between DOCUMENT and the
        // PROJECT_DOCUMENT_ group; numbers follow this line order only, not any grouping by name
        // prefix.
        $SwitchMap$no$sylador$domain$repository$files$model$FileSasCategory[FileSasCategory.PROJECT_COMMON_HERO_IMAGE.ordinal()] = 2;
        $SwitchMap$no$sylador$domain$repository$files$model$FileSasCategory[FileSasCategory.PROJECT_DOCUMENT_DRAWING.ordinal()] = 3;
        $SwitchMap$no$sylador$domain$repository$files$model$FileSasCategory[FileSasCategory.PROJECT_DOCUMENT_QUALITY_DESCRIPTION.ordinal()] = 4;
        $SwitchMap$no$sylador$domain$repository$files$model$FileSasCategory[FileSasCategory.PROJECT_DOCUMENT_CONTRACT.ordinal()] = 5;
        $SwitchMap$no$sylador$domain$repository$files$model$FileSasCategory[FileSasCategory.PROJECT_DOCUMENT_OTHER.ordinal()] = 6;
        $SwitchMap$no$sylador$domain$repository$files$model$FileSasCategory[FileSasCategory.PROJECT_ISSUE_PHOTO.ordinal()] = 7;
        $SwitchMap$no$sylador$domain$repository$files$model$FileSasCategory[FileSasCategory.PROJECT_MILESTONE_PHOTO.ordinal()] = 8;
        $SwitchMap$no$sylador$domain$repository$files$model$FileSasCategory[FileSasCategory.PROJECT_CHECKLIST_ITEM_PHOTO.ordinal()] = 9;
    }
}
