/*
 * Maps each BlobResourceStatus ordinal to a fixed case number (ACTIVE 1, INACTIVE 2, UNKNOWN 3),
 * so a switch on these ints keeps working if the enum constants are reordered.
 */
package no.sylador.domain.service.issue_chat_service.model;

import no.sylador.domain.repository.blobs.model.BlobResourceStatus;

public final class BlobResourceStatusSwitchMap {
  /**
   * The array is sized from values(), so any constant without an assignment below keeps slot value
   * 0, which no case number uses.
   */
  public static final int[] $SwitchMap$no$sylador$domain$repository$blobs$model$BlobResourceStatus = new int[BlobResourceStatus.values().length];

  static {
    $SwitchMap$no$sylador$domain$repository$blobs$model$BlobResourceStatus[BlobResourceStatus.ACTIVE.ordinal()] = 1;
    $SwitchMap$no$sylador$domain$repository$blobs$model$BlobResourceStatus[BlobResourceStatus.INACTIVE.ordinal()] = 2;
    $SwitchMap$no$sylador$domain$repository$blobs$model$BlobResourceStatus[BlobResourceStatus.UNKNOWN.ordinal()] = 3;
  }
}
