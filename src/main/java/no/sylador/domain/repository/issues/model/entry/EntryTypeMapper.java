/*
 * Converts entry types in both directions between the remote RemoteEntryType and the domain
 * EntryType, pairing the eleven named constants by name and falling back to each side's UNKNOWN.
 * The two methods mirror each other, so a constant must have a case in both switches to survive a
 * round trip unchanged.
 */
package no.sylador.domain.repository.issues.model.entry;

import no.sylador.domain.data.remote.endpoint.issues.model.entry.RemoteEntryType;

public final class EntryTypeMapper {
    public static final EntryType toEntryType(RemoteEntryType type) {
        // A switch on a null enum throws NullPointerException, so null is checked first and falls
        // through to UNKNOWN.
        if (type != null) {
            switch (type) {
                case TEXT:             return EntryType.TEXT;
                case IMAGE:            return EntryType.IMAGE;
                case MULTI_IMAGE:      return EntryType.MULTI_IMAGE;
                case DOCUMENT:         return EntryType.DOCUMENT;
                case DOCUMENT_SNIPPET: return EntryType.DOCUMENT_SNIPPET;
                case CHANGE_REQUEST:   return EntryType.CHANGE_REQUEST;
                case TASK:             return EntryType.TASK;
                case TASK_UPDATED:     return EntryType.TASK_UPDATED;
                case RESOLVED:         return EntryType.RESOLVED;
                case REOPENED:         return EntryType.REOPENED;
                case SYSTEM:           return EntryType.SYSTEM;
            }
        }
        // Covers null and any remote constant not listed in the switch; the result is never null.
        return EntryType.UNKNOWN;
    }

    /**
     * Used for the outgoing direction; a domain UNKNOWN has no case here and so maps to the remote
     * UNKNOWN.
     */
    public static final RemoteEntryType toRemoteEntryType(EntryType type) {
        if (type != null) {
            switch (type) {
                case TEXT:             return RemoteEntryType.TEXT;
                case IMAGE:            return RemoteEntryType.IMAGE;
                case MULTI_IMAGE:      return RemoteEntryType.MULTI_IMAGE;
                case DOCUMENT:         return RemoteEntryType.DOCUMENT;
                case DOCUMENT_SNIPPET: return RemoteEntryType.DOCUMENT_SNIPPET;
                case CHANGE_REQUEST:   return RemoteEntryType.CHANGE_REQUEST;
                case TASK:             return RemoteEntryType.TASK;
                case TASK_UPDATED:     return RemoteEntryType.TASK_UPDATED;
                case RESOLVED:         return RemoteEntryType.RESOLVED;
                case REOPENED:         return RemoteEntryType.REOPENED;
                case SYSTEM:           return RemoteEntryType.SYSTEM;
            }
        }
        return RemoteEntryType.UNKNOWN;
    }
}
