/*
 * Builds five int arrays, once when the class loads, that turn an enum constant's ordinal into a
 * case number counting up from 1. Three arrays cover the domain BlobStatus, and one each covers
 * the remote and the local database status enums. Each array is sized from values().length, so
 * every ordinal is a valid index. Any entry that no line assigns stays 0, a value none of the case
 * numbers uses.
 */
package no.sylador.domain.repository.blobs.model;

import no.sylador.domain.data.local.db.dao.blobs.BlobStatusEntity;
import no.sylador.domain.data.remote.endpoint.blobs.model.RemoteBlobStatus;

// Ordinal lookup tables used by switches over the blob status enums.
public final class BlobStatusSwitchMap2 {
    /**
     * This table is sized in its own initializer, which runs before the static block writes into
     * it. Only UPLOADING through CANCELED get entries, so FATAL_ERROR and UNKNOWN read 0 here.
     */
    public static final int[] $SwitchMap$no$sylador$domain$repository$blobs$model$BlobStatus = new int[BlobStatus.values().length];
    public static final int[] $SwitchMap$no$sylador$domain$repository$blobs$model$BlobStatus$;
    public static final int[] $SwitchMap$no$sylador$domain$data$remote$endpoint$blobs$model$RemoteBlobStatus;
    public static final int[] $SwitchMap$no$sylador$domain$data$local$db$dao$blobs$BlobStatusEntity;
    public static final int[] $SwitchMap$no$sylador$domain$repository$blobs$model$BlobStatus$$;

    static {
        // Case numbers follow the order of these lines, not the ordinals. For example, if ERROR
        // had ordinal 0, index 0 would hold 5. The local copies status through status5 are reused
        // to fill the later BlobStatus tables.
        BlobStatus status = BlobStatus.UPLOADING;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobStatus[status.ordinal()] = 1;
        BlobStatus status1 = BlobStatus.UPLOADED;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobStatus[status1.ordinal()] = 2;
        BlobStatus status2 = BlobStatus.PENDING;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobStatus[status2.ordinal()] = 3;
        BlobStatus status3 = BlobStatus.PROCESSING;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobStatus[status3.ordinal()] = 4;
        BlobStatus status4 = BlobStatus.ERROR;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobStatus[status4.ordinal()] = 5;
        BlobStatus status5 = BlobStatus.CANCELED;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobStatus[status5.ordinal()] = 6;
        // This second table repeats the 1 to 6 numbering of the first for the same six constants,
        // in a separate array.
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobStatus$ = new int[BlobStatus.values().length];
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobStatus$[status.ordinal()] = 1;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobStatus$[status1.ordinal()] = 2;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobStatus$[status2.ordinal()] = 3;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobStatus$[status3.ordinal()] = 4;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobStatus$[status4.ordinal()] = 5;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobStatus$[status5.ordinal()] = 6;
        // The remote enum is indexed by its own ordinals. A constant named alike in another enum
        // may sit at a different index, so it cannot share a BlobStatus table.
        $SwitchMap$no$sylador$domain$data$remote$endpoint$blobs$model$RemoteBlobStatus = new int[RemoteBlobStatus.values().length];
        $SwitchMap$no$sylador$domain$data$remote$endpoint$blobs$model$RemoteBlobStatus[RemoteBlobStatus.UPLOADING.ordinal()] = 1;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$blobs$model$RemoteBlobStatus[RemoteBlobStatus.UPLOADED.ordinal()] = 2;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$blobs$model$RemoteBlobStatus[RemoteBlobStatus.PENDING.ordinal()] = 3;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$blobs$model$RemoteBlobStatus[RemoteBlobStatus.PROCESSING.ordinal()] = 4;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$blobs$model$RemoteBlobStatus[RemoteBlobStatus.ERROR.ordinal()] = 5;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$blobs$model$RemoteBlobStatus[RemoteBlobStatus.CANCELED.ordinal()] = 6;
        // The database enum gets the same 1 to 6 numbering by name. Any constant it has beyond
        // these six reads 0.
        $SwitchMap$no$sylador$domain$data$local$db$dao$blobs$BlobStatusEntity = new int[BlobStatusEntity.values().length];
        $SwitchMap$no$sylador$domain$data$local$db$dao$blobs$BlobStatusEntity[BlobStatusEntity.UPLOADING.ordinal()] = 1;
        $SwitchMap$no$sylador$domain$data$local$db$dao$blobs$BlobStatusEntity[BlobStatusEntity.UPLOADED.ordinal()] = 2;
        $SwitchMap$no$sylador$domain$data$local$db$dao$blobs$BlobStatusEntity[BlobStatusEntity.PENDING.ordinal()] = 3;
        $SwitchMap$no$sylador$domain$data$local$db$dao$blobs$BlobStatusEntity[BlobStatusEntity.PROCESSING.ordinal()] = 4;
        $SwitchMap$no$sylador$domain$data$local$db$dao$blobs$BlobStatusEntity[BlobStatusEntity.ERROR.ordinal()] = 5;
        $SwitchMap$no$sylador$domain$data$local$db$dao$blobs$BlobStatusEntity[BlobStatusEntity.CANCELED.ordinal()] = 6;
        // This is the only table that covers FATAL_ERROR and UNKNOWN. FATAL_ERROR takes 6 after
        // ERROR, which pushes CANCELED to 7, and UNKNOWN is 8. So CANCELED reads 6 in the other
        // BlobStatus tables but 7 here.
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobStatus$$ = new int[BlobStatus.values().length];
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobStatus$$[status.ordinal()] = 1;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobStatus$$[status1.ordinal()] = 2;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobStatus$$[status2.ordinal()] = 3;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobStatus$$[status3.ordinal()] = 4;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobStatus$$[status4.ordinal()] = 5;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobStatus$$[BlobStatus.FATAL_ERROR.ordinal()] = 6;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobStatus$$[status5.ordinal()] = 7;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobStatus$$[BlobStatus.UNKNOWN.ordinal()] = 8;
    }
}
