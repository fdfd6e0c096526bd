/*
 * Four int arrays, each indexed by ordinal, turn BlobStatus, CreateDocumentStatus and
 * UploadQueueStatus constants into case numbers starting at 1. Constants not listed keep the
 * default 0. Each array is sized from its enum's values, so every ordinal is a valid index. The
 * two UploadQueueStatus arrays hold identical contents built in separate static blocks, so either
 * gives the same number for a given status.
 */
package no.sylador.presentation.upload_queue.adapter;

import no.sylador.domain.data.local.sylador_database_deprecated.create_document.model.CreateDocumentStatus;
import no.sylador.domain.repository.blobs.model.BlobStatus;

/**
 * Ordinal lookup tables backing switch statements over enums.
 */
public final class UploadQueueAdapterSwitchMaps {


  /**
   * Switch map over the values of {@link BlobStatus}.
   */
  public static final int[] blobStatusSwitchMap;

  /**
   * Switch map over the values of {@link CreateDocumentStatus}.
   */
  public static final int[] createDocumentStatusSwitchMap;

  /**
   * Second switch map over the values of {@link UploadQueueStatus}.
   */
  public static final int[] uploadQueueStatusSwitchMap2;

  /**
   * Switch map over the values of {@link UploadQueueStatus}.
   */
  public static final int[] uploadQueueStatusSwitchMap;

  static {
    // UploadQueueStatus mapping runs from UPLOADING at 1 through UNKNOWN at 7, in the order
    // listed.
    uploadQueueStatusSwitchMap = new int[UploadQueueStatus.values().length];

    uploadQueueStatusSwitchMap[UploadQueueStatus.UPLOADING.ordinal()] = 1;

    uploadQueueStatusSwitchMap[UploadQueueStatus.UPLOADED.ordinal()] = 2;

    uploadQueueStatusSwitchMap[UploadQueueStatus.PENDING.ordinal()] = 3;

    uploadQueueStatusSwitchMap[UploadQueueStatus.CANCELED.ordinal()] = 4;

    uploadQueueStatusSwitchMap[UploadQueueStatus.ERROR.ordinal()] = 5;

    uploadQueueStatusSwitchMap[UploadQueueStatus.WARNING.ordinal()] = 6;

    uploadQueueStatusSwitchMap[UploadQueueStatus.UNKNOWN.ordinal()] = 7;

  }

  static {
    // Filled the same way as uploadQueueStatusSwitchMap but stored separately, so a change to one
    // leaves the other untouched.
    uploadQueueStatusSwitchMap2 = new int[UploadQueueStatus.values().length];

    uploadQueueStatusSwitchMap2[UploadQueueStatus.UPLOADING.ordinal()] = 1;

    uploadQueueStatusSwitchMap2[UploadQueueStatus.UPLOADED.ordinal()] = 2;

    uploadQueueStatusSwitchMap2[UploadQueueStatus.PENDING.ordinal()] = 3;

    uploadQueueStatusSwitchMap2[UploadQueueStatus.CANCELED.ordinal()] = 4;

    uploadQueueStatusSwitchMap2[UploadQueueStatus.ERROR.ordinal()] = 5;

    uploadQueueStatusSwitchMap2[UploadQueueStatus.WARNING.ordinal()] = 6;

    uploadQueueStatusSwitchMap2[UploadQueueStatus.UNKNOWN.ordinal()] = 7;

  }

  static {
    // CreateDocumentStatus uses the same seven names and numbers as UploadQueueStatus; for
    // example, ERROR gives 5 in both tables.
    createDocumentStatusSwitchMap = new int[CreateDocumentStatus.values().length];

    createDocumentStatusSwitchMap[CreateDocumentStatus.UPLOADING.ordinal()] = 1;

    createDocumentStatusSwitchMap[CreateDocumentStatus.UPLOADED.ordinal()] = 2;

    createDocumentStatusSwitchMap[CreateDocumentStatus.PENDING.ordinal()] = 3;

    createDocumentStatusSwitchMap[CreateDocumentStatus.CANCELED.ordinal()] = 4;

    createDocumentStatusSwitchMap[CreateDocumentStatus.ERROR.ordinal()] = 5;

    createDocumentStatusSwitchMap[CreateDocumentStatus.WARNING.ordinal()] = 6;

    createDocumentStatusSwitchMap[CreateDocumentStatus.UNKNOWN.ordinal()] = 7;

  }

  static {
    // BlobStatus gets eight cases: FATAL_ERROR takes 6 and PROCESSING 7, which pushes UNKNOWN to
    // 8, so blob numbers above 5 do not line up with the other status tables.
    blobStatusSwitchMap = new int[BlobStatus.values().length];

    blobStatusSwitchMap[BlobStatus.UPLOADING.ordinal()] = 1;

    blobStatusSwitchMap[BlobStatus.UPLOADED.ordinal()] = 2;

    blobStatusSwitchMap[BlobStatus.PENDING.ordinal()] = 3;

    blobStatusSwitchMap[BlobStatus.CANCELED.ordinal()] = 4;

    blobStatusSwitchMap[BlobStatus.ERROR.ordinal()] = 5;

    blobStatusSwitchMap[BlobStatus.FATAL_ERROR.ordinal()] = 6;

    blobStatusSwitchMap[BlobStatus.PROCESSING.ordinal()] = 7;

    blobStatusSwitchMap[BlobStatus.UNKNOWN.ordinal()] = 8;

  }
}
