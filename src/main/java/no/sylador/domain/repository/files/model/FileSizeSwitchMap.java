/*
 * Assigns case numbers 1 to 5 to RemoteFileSize constants by ordinal: large before thumbnail,
 * first for checklist items and then for issues, with UNKNOWN last at 5.
 */
package no.sylador.domain.repository.files.model;

import no.sylador.domain.data.remote.endpoint.files.model.RemoteFileSize;

public final class FileSizeSwitchMap
{
    public static final int[] $SwitchMap$no$sylador$domain$data$remote$endpoint$files$model$RemoteFileSize = new int[RemoteFileSize.values().length];


    static
    {
        // An unlisted constant reads 0, which differs from UNKNOWN's 5, so both outcomes stay
        // distinguishable.
        $SwitchMap$no$sylador$domain$data$remote$endpoint$files$model$RemoteFileSize[RemoteFileSize.CHECKLIST_ITEM_FILE_LARGE.ordinal()] = 1;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$files$model$RemoteFileSize[RemoteFileSize.CHECKLIST_ITEM_FILE_THUMBNAIL.ordinal()] = 2;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$files$model$RemoteFileSize[RemoteFileSize.ISSUE_LARGE.ordinal()] = 3;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$files$model$RemoteFileSize[RemoteFileSize.ISSUE_THUMBNAIL.ordinal()] = 4;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$files$model$RemoteFileSize[RemoteFileSize.UNKNOWN.ordinal()] = 5;
    }

}
