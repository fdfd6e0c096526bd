/*
 * Converts between the remote and domain task resource enums in both directions, pairing the four
 * shared constants by name and sending everything else to UNKNOWN.
 */
package no.sylador.domain.repository.tasks.model;

import no.sylador.domain.data.remote.endpoint.tasks.model.RemoteTaskResourceType;

public final class TaskResourceTypeMapper {

	public static final TaskResourceType toTaskResourceType(RemoteTaskResourceType type) {
		// A null argument skips the switch and reaches the UNKNOWN return below, so neither method
		// returns null; for example, toTaskResourceType(null) gives TaskResourceType.UNKNOWN.
		if (type != null)
			switch (type) {
				case CHECKLIST_NODE:
					return TaskResourceType.CHECKLIST_NODE;
				case FORM:
					return TaskResourceType.FORM;
				case PROJECT:
					return TaskResourceType.PROJECT;
				case ISSUE:
					return TaskResourceType.ISSUE;
				// Any remote constant outside the four, including UNKNOWN, becomes the domain
				// UNKNOWN.
				default:
					return TaskResourceType.UNKNOWN;
			}
		return TaskResourceType.UNKNOWN;
	}

	public static final RemoteTaskResourceType toRemoteTaskResourceType(TaskResourceType type) {
		if (type != null)
			switch (type) {
				case CHECKLIST_NODE:
					return RemoteTaskResourceType.CHECKLIST_NODE;
				case FORM:
					return RemoteTaskResourceType.FORM;
				case PROJECT:
					return RemoteTaskResourceType.PROJECT;
				case ISSUE:
					return RemoteTaskResourceType.ISSUE;
				// The domain UNKNOWN becomes the remote UNKNOWN, so UNKNOWN survives a round trip.
				default:
					return RemoteTaskResourceType.UNKNOWN;
			}
		return RemoteTaskResourceType.UNKNOWN;
	}
}
