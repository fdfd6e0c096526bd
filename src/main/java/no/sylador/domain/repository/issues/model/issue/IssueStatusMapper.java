/*
 * Maps a remote issue status to the domain IssueStatus for OPEN, RESOLVED and REOPENED; null or
 * any other remote value yields UNKNOWN rather than an exception.
 */
package no.sylador.domain.repository.issues.model.issue;

import no.sylador.domain.data.remote.endpoint.issues.model.RemoteIssueStatus;

public final class IssueStatusMapper {
    public static final IssueStatus toIssueStatus(RemoteIssueStatus status) {
        if (status != null) {
            switch (status) {
                case OPEN:     return IssueStatus.OPEN;
                case RESOLVED: return IssueStatus.RESOLVED;
                case REOPENED: return IssueStatus.REOPENED;
            }
        }
        return IssueStatus.UNKNOWN;
    }
}
