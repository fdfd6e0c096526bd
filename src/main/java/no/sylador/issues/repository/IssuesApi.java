/*
 * Declares the issue operations of a project, each keyed by project id and, in all but a few, an
 * issue id. Reads return a Single: issue details, categories, entry versions, or one page of
 * issues in an Envelope with IssuesMeta. The one exception is an issue with its entries, which
 * comes as an Observable. Writes that yield nothing report only completion or error through a
 * Completable. Creating issues or entries, editing an entry and unlinking from a checklist item
 * return the resulting objects.
 */
package no.sylador.issues.repository;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import no.sylador.domain.repository.issues.model.AddMembersToIssue;
import no.sylador.domain.repository.issues.model.GetIssuesReferer;
import no.sylador.domain.repository.issues.model.ReopenIssueRequest;
import no.sylador.domain.repository.issues.model.ResolveIssueRequest;
import no.sylador.domain.repository.issues.model.UpdateIssueRequest;
import no.sylador.domain.repository.issues.model.UpdatedIssueEntry;
import no.sylador.domain.repository.issues.model.entry.IssueEntryVersion;
import no.sylador.domain.repository.issues.model.issue.Issue;
import no.sylador.domain.repository.issues.model.issue.IssueCategory;
import no.sylador.domain.repository.issues.model.issue.IssueStatus;
import no.sylador.domain.repository.issues.model.issue.IssueWithEntries;
import no.sylador.domain.repository.issues.model.issue_details.IssueDetails;
import no.sylador.domain.repository.issues.model.new_entry.NewEntry;
import no.sylador.domain.repository.issues.model.new_entry.NewEntryResponse;
import no.sylador.domain.repository.issues.model.new_issue.NewIssue;
import no.sylador.domain.repository.issues.model.new_issue.NewIssueResponse;
import no.sylador.domain.repository.model.envelope.meta.IssuesMeta;
import no.sylador.domain.repository.model.envelope.Envelope;

import org.joda.time.DateTime;

public interface IssuesApi {
    /**
     * Unlike every other method here, it returns an Observable, which may emit several
     * IssueWithEntries values rather than exactly one. It takes a count, a DateTime and an
     * IssueStatus alongside the two ids.
     */
    Observable<IssueWithEntries> observeIssueWithEntries(final String projectId, final String issueId, final Integer count, final DateTime dateTime, final IssueStatus issueStatus);

    /**
     * Removes the issue from the checklist item and returns the issue details as they are then.
     */
    Single<IssueDetails> unlinkIssue(final String projectId, final String checklistItemId, final String issueId);

    /**
     * Takes one member out of the issue.
     */
    Completable removeIssueMember(final String projectId, final String issueId, final String memberId);

    Single<List<IssueCategory>> getIssueCategories(final String projectId);

    /**
     * The paging and flag parameters are boxed Integer and Boolean types, so a caller can pass
     * null for them, unlike the primitive boolean of updateIssueVisibility. The result pairs one
     * page of issues with IssuesMeta in an Envelope.
     */
    Single<Envelope<List<Issue>, IssuesMeta>> getIssues(final String projectId, final Integer pageNumber, final Integer itemsPerPage, final String freeText, final Boolean search, final String sort, final Boolean onlyFavorites, final Boolean onlyUnread, final String archiveStatus, final GetIssuesReferer referer, final List<String> categoryTypeIds);

    /**
     * One NewEntry request yields a list of NewEntryResponse rather than a single response.
     */
    Single<List<NewEntryResponse>> createEntry(final String projectId, final String issueId, final NewEntry newEntry);

    Completable updateIssueCategories(final String projectId, final String issueId, final List<IssueCategory> categories);

    Completable updateIssueTitle(final String projectId, final String issueId, final String title);

    Completable notifyIssueUsers(final String projectId, final String issueId, final List<String> userIds);

    Single<IssueDetails> getIssueDetails(final String projectId, final String issueId);

    Completable deleteIssueEntry(final String projectId, final String issueId, final String entryId);

    Single<NewIssueResponse> createIssue(final String projectId, final NewIssue newIssue);

    /**
     * Edits an existing entry, identified by issue id and entry id, from an UpdateIssueRequest and
     * emits the UpdatedIssueEntry. Earlier states of an entry are read separately through
     * getIssueEntryVersions.
     */
    Single<UpdatedIssueEntry> updateIssueEntry(final String projectId, final String issueId, final String entryId, final UpdateIssueRequest updateIssueRequest);

    /**
     * Reopening, like resolving, takes a dedicated request object rather than bare fields and
     * reports only completion or error.
     */
    Completable reopenIssue(final String projectId, final String issueId, final ReopenIssueRequest reopenIssueRequest);

    Completable updateIssueVisibility(final String projectId, final String issueId, final boolean isPrivate);

    Single<List<IssueEntryVersion>> getIssueEntryVersions(final String projectId, final String issueId, final String entryId);

    /**
     * All members to add travel together in one AddMembersToIssue object, while removeIssueMember
     * takes out a single member by id.
     */
    Completable addMembersToIssue(final String projectId, final String issueId, final AddMembersToIssue addMembersToIssue);

    Completable resolveIssue(final String projectId, final String issueId, final ResolveIssueRequest resolveIssueRequest);
}
