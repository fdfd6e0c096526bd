/*
 * Holds three int tables, one for each of BlobResourceStatus, BlobContainerStatusEntity and
 * RemoteBlobResourceStatus, each indexed by a constant's ordinal and giving ACTIVE 1, INACTIVE 2
 * and UNKNOWN 3. A switch on table[status.ordinal()] gets these fixed numbers whatever order the
 * enum declares its constants in, because the ordinals are read when this class initializes.
 */
package no.sylador.domain.repository.blobs.model;

import no.sylador.domain.data.local.db.dao.blobs.BlobContainerStatusEntity;
import no.sylador.domain.data.remote.endpoint.blobs.model.RemoteBlobResourceStatus;

// Ordinal lookup tables used by switches over the blob status enums.
public final class BlobStatusSwitchMap {
    /**
     * Sized by values().length, so any BlobResourceStatus constant beyond the three set below
     * keeps the default 0, which lies outside the 1 to 3 range.
     */
    public static final int[] $SwitchMap$no$sylador$domain$repository$blobs$model$BlobResourceStatus = new int[BlobResourceStatus.values().length];
    public static final int[] $SwitchMap$no$sylador$domain$data$local$db$dao$blobs$BlobContainerStatusEntity;
    public static final int[] $SwitchMap$no$sylador$domain$data$remote$endpoint$blobs$model$RemoteBlobResourceStatus;

    static {
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobResourceStatus[BlobResourceStatus.ACTIVE.ordinal()] = 1;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobResourceStatus[BlobResourceStatus.INACTIVE.ordinal()] = 2;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobResourceStatus[BlobResourceStatus.UNKNOWN.ordinal()] = 3;
        // Assigned inside the static block rather than at declaration, since a blank static final
        // must be set exactly once before class initialization ends.
        $SwitchMap$no$sylador$domain$data$local$db$dao$blobs$BlobContainerStatusEntity = new int[BlobContainerStatusEntity.values().length];
        $SwitchMap$no$sylador$domain$data$local$db$dao$blobs$BlobContainerStatusEntity[BlobContainerStatusEntity.ACTIVE.ordinal()] = 1;
        $SwitchMap$no$sylador$domain$data$local$db$dao$blobs$BlobContainerStatusEntity[BlobContainerStatusEntity.INACTIVE.ordinal()] = 2;
        $SwitchMap$no$sylador$domain$data$local$db$dao$blobs$BlobContainerStatusEntity[BlobContainerStatusEntity.UNKNOWN.ordinal()] = 3;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$blobs$model$RemoteBlobResourceStatus = new int[RemoteBlobResourceStatus.values().length];
        $SwitchMap$no$sylador$domain$data$remote$endpoint$blobs$model$RemoteBlobResourceStatus[RemoteBlobResourceStatus.ACTIVE.ordinal()] = 1;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$blobs$model$RemoteBlobResourceStatus[RemoteBlobResourceStatus.INACTIVE.ordinal()] = 2;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$blobs$model$RemoteBlobResourceStatus[RemoteBlobResourceStatus.UNKNOWN.ordinal()] = 3;
    }
}
