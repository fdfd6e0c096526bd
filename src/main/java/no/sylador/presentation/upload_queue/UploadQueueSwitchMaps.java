package no.sylador.presentation.upload_queue;

/**
 * Ordinal lookup tables backing switch statements over enums.
 */
public final class UploadQueueSwitchMaps {


  /**
   * Switch map over the values of {@link UploadQueueType}.
   */
  public static final int[] uploadQueueTypeSwitchMap;

  static {
    // Entries run from 1 to 5. An UploadQueueType constant that is not listed keeps 0 and matches
    // no case label.
    uploadQueueTypeSwitchMap = new int[UploadQueueType.values().length];

    uploadQueueTypeSwitchMap[UploadQueueType.DOCUMENT.ordinal()] = 1;

    uploadQueueTypeSwitchMap[UploadQueueType.CHECKLIST.ordinal()] = 2;

    uploadQueueTypeSwitchMap[UploadQueueType.MILESTONE.ordinal()] = 3;

    uploadQueueTypeSwitchMap[UploadQueueType.ISSUE_ENTRY.ordinal()] = 4;

    uploadQueueTypeSwitchMap[UploadQueueType.TASK.ordinal()] = 5;

  }
}
