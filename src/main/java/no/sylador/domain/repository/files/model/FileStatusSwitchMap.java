/*
 * Numbers the RemoteFileStatus constants UPLOADED, PROCESSING and DONE as 1, 2 and 3 in a table
 * indexed by ordinal; any other constant reads 0.
 */
package no.sylador.domain.repository.files.model;

import no.sylador.domain.data.remote.endpoint.files.model.RemoteFileStatus;

public final class FileStatusSwitchMap
{

    /**
     * Public and mutable, so a write here changes every later lookup.
     */
    public static final int[] $SwitchMap$no$sylador$domain$data$remote$endpoint$files$model$RemoteFileStatus = new int[RemoteFileStatus.values().length];

    static
    {
        $SwitchMap$no$sylador$domain$data$remote$endpoint$files$model$RemoteFileStatus[RemoteFileStatus.UPLOADED.ordinal()] = 1;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$files$model$RemoteFileStatus[RemoteFileStatus.PROCESSING.ordinal()] = 2;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$files$model$RemoteFileStatus[RemoteFileStatus.DONE.ordinal()] = 3;
    }
}
