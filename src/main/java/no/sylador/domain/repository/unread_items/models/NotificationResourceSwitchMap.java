/*
 * Defines two int tables indexed by ordinal, one over RemoteNotificationResourceType and one over
 * the domain NotificationResourceType. Each numbers eight constants, ISSUE, DOCUMENT, TASK,
 * CHANGE_REQUEST, CHECKLIST_NODE, SUBMITTAL, RFI and UNKNOWN, as 1 to 8 in that order. Because
 * both enums get the same numbers, a given name yields the same int from either table. Both tables
 * are filled in the static initializer when the class first loads.
 */
package no.sylador.domain.repository.unread_items.models;

import no.sylador.domain.data.remote.endpoint.unread_items.model.RemoteNotificationResourceType;

public final class NotificationResourceSwitchMap {
	/**
	 * Sized from values().length, so if the remote enum has a constant not assigned below, its
	 * slot reads 0.
	 */
	public static final int[] $SwitchMap$no$sylador$domain$data$remote$endpoint$unread_items$model$RemoteNotificationResourceType = new int[RemoteNotificationResourceType.values().length];
	/**
	 * Assigned once in the static block below, after the remote table has been filled.
	 */
	public static final int[] $SwitchMap$no$sylador$domain$repository$unread_items$models$NotificationResourceType;

	static {
		// For example, if TASK has ordinal k, this table stores 3 at index k, so reading the table
		// at TASK.ordinal() gives 3.
		$SwitchMap$no$sylador$domain$data$remote$endpoint$unread_items$model$RemoteNotificationResourceType[RemoteNotificationResourceType.ISSUE.ordinal()] = 1;
		$SwitchMap$no$sylador$domain$data$remote$endpoint$unread_items$model$RemoteNotificationResourceType[RemoteNotificationResourceType.DOCUMENT.ordinal()] = 2;
		$SwitchMap$no$sylador$domain$data$remote$endpoint$unread_items$model$RemoteNotificationResourceType[RemoteNotificationResourceType.TASK.ordinal()] = 3;
		$SwitchMap$no$sylador$domain$data$remote$endpoint$unread_items$model$RemoteNotificationResourceType[RemoteNotificationResourceType.CHANGE_REQUEST.ordinal()] = 4;
		$SwitchMap$no$sylador$domain$data$remote$endpoint$unread_items$model$RemoteNotificationResourceType[RemoteNotificationResourceType.CHECKLIST_NODE.ordinal()] = 5;
		$SwitchMap$no$sylador$domain$data$remote$endpoint$unread_items$model$RemoteNotificationResourceType[RemoteNotificationResourceType.SUBMITTAL.ordinal()] = 6;
		$SwitchMap$no$sylador$domain$data$remote$endpoint$unread_items$model$RemoteNotificationResourceType[RemoteNotificationResourceType.RFI.ordinal()] = 7;
		// UNKNOWN is given 8 explicitly, so it can be told apart from an unassigned constant,
		// which reads 0.
		$SwitchMap$no$sylador$domain$data$remote$endpoint$unread_items$model$RemoteNotificationResourceType[RemoteNotificationResourceType.UNKNOWN.ordinal()] = 8;
		// Allocated from the domain enum's own length, which need not match the remote enum's
		// length.
		$SwitchMap$no$sylador$domain$repository$unread_items$models$NotificationResourceType = new int[NotificationResourceType.values().length];
		$SwitchMap$no$sylador$domain$repository$unread_items$models$NotificationResourceType[NotificationResourceType.ISSUE.ordinal()] = 1;
		$SwitchMap$no$sylador$domain$repository$unread_items$models$NotificationResourceType[NotificationResourceType.DOCUMENT.ordinal()] = 2;
		$SwitchMap$no$sylador$domain$repository$unread_items$models$NotificationResourceType[NotificationResourceType.TASK.ordinal()] = 3;
		$SwitchMap$no$sylador$domain$repository$unread_items$models$NotificationResourceType[NotificationResourceType.CHANGE_REQUEST.ordinal()] = 4;
		$SwitchMap$no$sylador$domain$repository$unread_items$models$NotificationResourceType[NotificationResourceType.CHECKLIST_NODE.ordinal()] = 5;
		$SwitchMap$no$sylador$domain$repository$unread_items$models$NotificationResourceType[NotificationResourceType.SUBMITTAL.ordinal()] = 6;
		$SwitchMap$no$sylador$domain$repository$unread_items$models$NotificationResourceType[NotificationResourceType.RFI.ordinal()] = 7;
		// The domain UNKNOWN also gets 8, matching the remote table.
		$SwitchMap$no$sylador$domain$repository$unread_items$models$NotificationResourceType[NotificationResourceType.UNKNOWN.ordinal()] = 8;
	}
}
