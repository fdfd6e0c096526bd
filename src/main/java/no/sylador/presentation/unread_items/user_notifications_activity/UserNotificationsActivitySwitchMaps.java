/*
 * Three int arrays, each indexed by an enum constant's ordinal, turn ChangeRequestStatus,
 * ChecklistStatus and UserNotificationType constants into small case numbers counting up from 1.
 * Each static block sizes its array to the enum's full length, so every ordinal is a valid index.
 * It then fills only the listed constants, so any other constant reads the array default 0, which
 * matches none of the assigned numbers.
 */
package no.sylador.presentation.unread_items.user_notifications_activity;

import no.sylador.domain.repository.change_requests.model.ChangeRequestStatus;
import no.sylador.domain.repository.checklists.model.ChecklistStatus;
import no.sylador.presentation.unread_items.model.UserNotificationType;

/**
 * Ordinal lookup tables backing switch statements over enums.
 */
public final class UserNotificationsActivitySwitchMaps {


  /**
   * Switch map over the values of {@link UserNotificationType}.
   */
  public static final int[] userNotificationTypeSwitchMap;

  /**
   * Switch map over the values of {@link ChecklistStatus}.
   */
  public static final int[] checklistStatusSwitchMap;

  /**
   * Switch map over the values of {@link ChangeRequestStatus}.
   */
  public static final int[] changeRequestStatusSwitchMap;

  static {
    changeRequestStatusSwitchMap = new int[ChangeRequestStatus.values().length];

    // Numbers follow the order listed here, so REJECTED maps to 3 whatever ordinal it holds in
    // ChangeRequestStatus.
    changeRequestStatusSwitchMap[ChangeRequestStatus.RESOLVED.ordinal()] = 1;

    changeRequestStatusSwitchMap[ChangeRequestStatus.ACCEPTED.ordinal()] = 2;

    changeRequestStatusSwitchMap[ChangeRequestStatus.REJECTED.ordinal()] = 3;

    changeRequestStatusSwitchMap[ChangeRequestStatus.DELETED.ordinal()] = 4;

    changeRequestStatusSwitchMap[ChangeRequestStatus.UNKNOWN.ordinal()] = 5;

  }

  static {
    // Only three constants are mapped here; any other ChecklistStatus constant stays 0.
    checklistStatusSwitchMap = new int[ChecklistStatus.values().length];

    checklistStatusSwitchMap[ChecklistStatus.COMPLETE.ordinal()] = 1;

    checklistStatusSwitchMap[ChecklistStatus.VERIFIED.ordinal()] = 2;

    checklistStatusSwitchMap[ChecklistStatus.IRRELEVANT.ordinal()] = 3;

  }

  static {
    userNotificationTypeSwitchMap = new int[UserNotificationType.values().length];

    userNotificationTypeSwitchMap[UserNotificationType.UPDATES.ordinal()] = 1;

    userNotificationTypeSwitchMap[UserNotificationType.TODOS.ordinal()] = 2;

  }
}
