/*
 * Implements the domain IssuesApi by passing each call to the remote issues data source and
 * translating between domain and remote models. Outgoing requests are converted with toRemote or
 * wrapped in a small Remote* body. Incoming responses arrive as RemoteEnvelope values, and private
 * singleton mapper objects unpack their data and meta parts inside RxJava map or flatMap steps.
 * Operations that return nothing hand back the data source's Completable untouched. The only state
 * is the data source, so the methods can be called in any order and one mapper instance can serve
 * every stream.
 */
package no.sylador.issues.repository

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import no.sylador.core.extensions.toSingle
import no.sylador.remote.issues.IssuesApi as IssuesRemoteDataSource
import no.sylador.domain.data.remote.endpoint.issues.model.RemoteIssue
import no.sylador.domain.data.remote.endpoint.issues.model.RemoteIssueCategory
import no.sylador.domain.data.remote.endpoint.issues.model.RemoteIssueNotifyRequest
import no.sylador.domain.data.remote.endpoint.issues.model.RemoteUpdatedIssueEntry
import no.sylador.domain.data.remote.endpoint.issues.model.entry.RemoteIssueEntryHistoryVersion
import no.sylador.domain.data.remote.endpoint.issues.model.entry.RemoteIssueWithEntries
import no.sylador.domain.data.remote.endpoint.issues.model.issue_details.RemoteIssueDetails
import no.sylador.domain.data.remote.endpoint.issues.model.new_entry.RemoteNewEntryResponse
import no.sylador.domain.data.remote.endpoint.issues.model.new_issue.RemoteNewIssueResponse
import no.sylador.domain.data.remote.endpoint.issues.model.update_issue.RemoteUpdateIssueCategories
import no.sylador.domain.data.remote.endpoint.issues.model.update_issue.RemoteUpdateIssueTitle
import no.sylador.domain.data.remote.endpoint.issues.model.update_issue.RemoteUpdateIssueVisibility
import no.sylador.domain.data.remote.endpoint.model.envelope.RemoteEnvelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteEmptyMeta
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteIssueDetailsMeta
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteIssuesMeta
import no.sylador.domain.repository.issues.model.AddMembersToIssue
import no.sylador.domain.repository.issues.model.GetIssuesReferer
import no.sylador.domain.repository.issues.model.ReopenIssueRequest
import no.sylador.domain.repository.issues.model.ResolveIssueRequest
import no.sylador.domain.repository.issues.model.UpdateIssueRequest
import no.sylador.domain.repository.issues.model.UpdatedIssueEntry
import no.sylador.domain.repository.issues.model.toLocal
import no.sylador.domain.repository.issues.model.toRemote
import no.sylador.domain.repository.issues.model.entry.IssueEntryVersion
import no.sylador.domain.repository.issues.model.entry.toIssueEntryVersion
import no.sylador.domain.repository.issues.model.issue.Issue
import no.sylador.domain.repository.issues.model.issue.IssueCategory
import no.sylador.domain.repository.issues.model.issue.IssueStatus
import no.sylador.domain.repository.issues.model.issue.IssueWithEntries
import no.sylador.domain.repository.issues.model.issue.toIssue
import no.sylador.domain.repository.issues.model.issue.toIssueCategory
import no.sylador.domain.repository.issues.model.issue.toIssueWithEntries
import no.sylador.domain.repository.issues.model.issue_details.IssueDetails
import no.sylador.domain.repository.issues.model.issue_details.toLocal
import no.sylador.domain.repository.issues.model.new_entry.NewEntry
import no.sylador.domain.repository.issues.model.new_entry.NewEntryResponse
import no.sylador.domain.repository.issues.model.new_entry.toLocal
import no.sylador.domain.repository.issues.model.new_entry.toRemote
import no.sylador.domain.repository.issues.model.new_issue.NewIssue
import no.sylador.domain.repository.issues.model.new_issue.NewIssueResponse
import no.sylador.domain.repository.issues.model.new_issue.toLocal
import no.sylador.domain.repository.issues.model.new_issue.toRemote
import no.sylador.domain.repository.model.envelope.Envelope
import no.sylador.domain.repository.model.envelope.meta.IssueDetailsMeta
import no.sylador.domain.repository.model.envelope.meta.IssuesMeta
import no.sylador.domain.repository.model.envelope.meta.toIssueDetailsMeta
import no.sylador.domain.repository.model.envelope.meta.toIssuesMeta
import org.joda.time.DateTime

/**
 * The IssuesApi named here is a different type from the remote one, which is imported under the
 * alias IssuesRemoteDataSource so that both can be used in this file.
 */
class IssueRepositoryImpl(
    private val issuesRemoteDataSource: IssuesRemoteDataSource
) : IssuesApi {

    override fun createIssue(projectId: String, newIssue: NewIssue): Single<NewIssueResponse> {
        // The NewIssue is converted before it is sent. The envelope's meta part is ignored, and
        // only its data part becomes the domain response.
        return issuesRemoteDataSource.createIssue(projectId, newIssue.toRemote()).flatMap(NewIssueResponseLoader)
    }

    /**
     * Wraps the converted result in a Single so that it fits flatMap. It makes no further remote
     * call.
     */
    private object NewIssueResponseLoader : Function<RemoteEnvelope<RemoteNewIssueResponse, RemoteEmptyMeta>, Single<NewIssueResponse?>> {
        override fun apply(envelope: RemoteEnvelope<RemoteNewIssueResponse, RemoteEmptyMeta>): Single<NewIssueResponse?> {
            return Single.just(envelope.data?.toLocal())
        }
    }

    override fun getIssues(
        projectId: String,
        offset: Int?,
        limit: Int?,
        search: String?,
        favoritesOnly: Boolean?,
        order: String?,
        privateOnly: Boolean?,
        unreadOnly: Boolean?,
        categoryId: String?,
        referer: GetIssuesReferer?,
        categories: List<String>?
    ): Single<Envelope<List<Issue?>?, IssuesMeta?>> {

        // Every filter argument, including null, is forwarded as it is. Only the referer is
        // reduced to its value field, so a null referer sends null.
        return issuesRemoteDataSource.issues(projectId, offset, limit, search, favoritesOnly, order, privateOnly, unreadOnly, categoryId, referer?.value, categories).map(IssuesPageMapper)
    }

    private object IssuesPageMapper : Function<RemoteEnvelope<List<RemoteIssue>, RemoteIssuesMeta>, Envelope<List<Issue?>?, IssuesMeta?>> {
        override fun apply(it: RemoteEnvelope<List<RemoteIssue>, RemoteIssuesMeta>): Envelope<List<Issue?>?, IssuesMeta?> {
            // Meta and data are mapped independently. A missing part becomes null in the domain
            // Envelope rather than an error. Each RemoteIssue is converted in order, so a page of
            // three issues gives a list of three.
            return Envelope(
                meta = it.meta?.let { toIssuesMeta(it) },
                data = it.data?.map { it.toIssue() }
            )
        }
    }

    override fun updateIssueTitle(projectId: String, issueId: String, newTitle: String): Completable {
        // The new title is the only field of the request body, and the returned Completable
        // reports only success or failure.
        return issuesRemoteDataSource.updateIssueTitle(projectId, issueId, RemoteUpdateIssueTitle(
                title = newTitle
            )
        )
    }

    override fun updateIssueVisibility(projectId: String, issueId: String, isPrivate: Boolean): Completable {
        // The visibility flag is sent wrapped in its own body type, in the same way as the title
        // update.
        return issuesRemoteDataSource.updateIssueVisibility(
            projectId,
            issueId,
            RemoteUpdateIssueVisibility(
                isPrivate = isPrivate
            )
        )
    }

    override fun getIssueCategories(projectId: String): Single<List<IssueCategory?>> {
        return issuesRemoteDataSource.getIssueCategories(projectId).flatMap(IssueCategoriesMapper)
    }

    private object IssueCategoriesMapper : Function<RemoteEnvelope<List<RemoteIssueCategory>, RemoteEmptyMeta>, io.reactivex.SingleSource<out List<IssueCategory?>?>> {
        override fun apply(envelope: RemoteEnvelope<List<RemoteIssueCategory>, RemoteEmptyMeta>): io.reactivex.SingleSource<out List<IssueCategory?>?> {
            // A missing data part gives a null list at this point. What the resulting source then
            // emits is decided by the core toSingle extension.
            return envelope.data?.map { it.toIssueCategory() }.toSingle()
        }
    }

    override fun updateIssueCategories(projectId: String, issueId: String, newCategories: List<IssueCategory>): Completable {
        // Only category ids are sent, so the other fields of the passed categories do not affect
        // the request. An empty list sends an empty id list.
        return issuesRemoteDataSource.updateIssueCategories(projectId, issueId, RemoteUpdateIssueCategories(newCategories.map { it.id }))
    }

    override fun observeIssueWithEntries(projectId: String, issueId: String, entriesCount: Int?, since: DateTime?, status: IssueStatus?): Observable<IssueWithEntries?> {
        // A single remote request feeds this stream. The envelope is split into issue and meta,
        // the meta's cost is merged into the issue, and toObservable turns the one result into an
        // Observable that emits once and completes, or emits only an error.
        return issuesRemoteDataSource.getIssueEntries(projectId, issueId, entriesCount, since)
            .map(IssueWithDetailsMapper)
            .map(IssueDetailsCombiner)
            .toObservable()
    }

    override fun unlinkIssue(projectId: String, checklistItemId: String, issueId: String): Single<IssueDetails> {
        // The data source already returns the domain IssueDetails here, so no envelope mapping is
        // applied, unlike getIssueDetails.
        return issuesRemoteDataSource.deleteRelatedIssue(projectId, checklistItemId, issueId)
    }

    override fun getIssueDetails(projectId: String, issueId: String): Single<IssueDetails?> {
        // Only the data part is used, because this endpoint's meta is the empty meta type.
        return issuesRemoteDataSource.getIssueDetails(projectId, issueId).map(IssueDetailsResponseMapper)
    }

    override fun reopenIssue(projectId: String, issueId: String, reopenIssueRequest: ReopenIssueRequest): Completable {
        // The domain request is converted with its own toRemote mapping before it is sent.
        return issuesRemoteDataSource.reopenIssue(projectId, issueId, reopenIssueRequest.toRemote())
    }

    override fun resolveIssue(projectId: String, issueId: String, resolveIssueRequest: ResolveIssueRequest): Completable {
        // Mirrors reopenIssue: the request is converted, and the data source's Completable is
        // returned unchanged.
        return issuesRemoteDataSource.resolveIssue(projectId, issueId, resolveIssueRequest.toRemote())
    }

    override fun createEntry(projectId: String, issueId: String, newEntry: NewEntry): Single<List<NewEntryResponse?>?> {
        // One new entry is answered with a list of responses, and each one is converted in the
        // order received.
        return issuesRemoteDataSource.createIssueEntry(projectId, issueId, newEntry.toRemote()).flatMap(NewEntryResponsesMapper)
    }

    private object NewEntryResponsesMapper : Function<RemoteEnvelope<List<RemoteNewEntryResponse>, RemoteEmptyMeta>, Single<List<NewEntryResponse?>?>> {
        override fun apply(envelope: RemoteEnvelope<List<RemoteNewEntryResponse>, RemoteEmptyMeta>): Single<List<NewEntryResponse?>?> {
            return Single.just(envelope.data?.map { it.toLocal() })
        }
    }

    override fun getIssueEntryVersions(projectId: String, issueId: String, entryId: String): Single<List<IssueEntryVersion?>?> {
        return issuesRemoteDataSource.getEntryHistory(projectId, issueId, entryId).map(IssueEntryVersionsMapper)
    }

    // Versions are sorted by date and numbered from 1 in that order.
    private object IssueEntryVersionsMapper : Function<RemoteEnvelope<List<RemoteIssueEntryHistoryVersion>, RemoteEmptyMeta>, List<IssueEntryVersion?>?> {
        override fun apply(envelope: RemoteEnvelope<List<RemoteIssueEntryHistoryVersion>, RemoteEmptyMeta>): List<IssueEntryVersion?>? {
            // compareValues orders by date, and a null date would sort before any non-null one.
            // sortedWith is stable, so versions with equal dates keep the server's order. For
            // server order t3, t1, t2 with t1 earliest, the result is t1 as version 1, t2 as
            // version 2 and t3 as version 3.
            return envelope.data?.sortedWith(Comparator<RemoteIssueEntryHistoryVersion> { o1, o2 -> compareValues(o1.date, o2.date) })?.mapIndexed { idx, it -> it.toIssueEntryVersion(technicalVersion = idx + 1) }
        }
    }

    override fun updateIssueEntry(projectId: String, issueId: String, entryId: String, updateIssueRequest: UpdateIssueRequest): Single<UpdatedIssueEntry?> {
        // The request is converted with toRemote, and the updated entry comes back in the
        // envelope's data part.
        return issuesRemoteDataSource.updateIssueEntry(projectId, issueId, entryId, updateIssueRequest.toRemote()).map(UpdatedIssueEntryResponseMapper)
    }

    private object UpdatedIssueEntryResponseMapper : Function<RemoteEnvelope<RemoteUpdatedIssueEntry, RemoteEmptyMeta>, UpdatedIssueEntry?> {
        override fun apply(envelope: RemoteEnvelope<RemoteUpdatedIssueEntry, RemoteEmptyMeta>): UpdatedIssueEntry? {
            return envelope.data?.toLocal()
        }
    }

    override fun deleteIssueEntry(projectId: String, issueId: String, entryId: String): Completable {
        // The data source's Completable is returned directly, with no mapping.
        return issuesRemoteDataSource.deleteEntry(projectId, issueId, entryId)
    }

    override fun notifyIssueUsers(projectId: String, issueId: String, userIds: List<String>): Completable {
        // The user ids are wrapped as they are in the notify body, so an empty list or duplicate
        // ids are sent unchanged.
        return issuesRemoteDataSource.notifyIssueUsers(
            projectId,
            issueId,
            RemoteIssueNotifyRequest(userIds)
        )
    }

    override fun addMembersToIssue(projectId: String, issueId: String, addMembersToIssue: AddMembersToIssue): Completable {
        // The member list is converted by the AddMembersToIssue toRemote mapping before it is
        // sent.
        return issuesRemoteDataSource.addIssueMembers(projectId, issueId, addMembersToIssue.toRemote())
    }

    override fun removeIssueMember(projectId: String, issueId: String, memberId: String): Completable {
        // memberId is passed by name to the data source's removeMember call.
        return issuesRemoteDataSource.removeMember(projectId, issueId, memberId = memberId)
    }

    private object IssueWithDetailsMapper : Function<RemoteEnvelope<RemoteIssueWithEntries, RemoteIssueDetailsMeta>, Pair<IssueWithEntries, IssueDetailsMeta>> {
        override fun apply(it: RemoteEnvelope<RemoteIssueWithEntries, RemoteIssueDetailsMeta>): Pair<IssueWithEntries, IssueDetailsMeta> {
            // Both parts of the envelope are required. If data or meta is missing, !! throws
            // NullPointerException, and map delivers it as an error on the stream instead of an
            // item.
            return it.data?.toIssueWithEntries()!! to it.meta?.let { toIssueDetailsMeta(it) }!!
        }
    }

    // Copies the total change request cost from the response meta onto the issue.
    private object IssueDetailsCombiner : Function<Pair<IssueWithEntries, IssueDetailsMeta>, IssueWithEntries?> {
        override fun apply(pair: Pair<IssueWithEntries, IssueDetailsMeta>): IssueWithEntries? {
            // copy keeps every other field of the issue and replaces only the cost, so whatever
            // cost toIssueWithEntries set is overwritten by the meta's value.
            return pair.first.copy(
                totalChangeRequestsCost = pair.second.totalChangeRequestsCost
            )
        }
    }

    private object IssueDetailsResponseMapper : Function<RemoteEnvelope<RemoteIssueDetails, RemoteEmptyMeta>, IssueDetails?> {
        override fun apply(it: RemoteEnvelope<RemoteIssueDetails, RemoteEmptyMeta>): IssueDetails? {
            // Uses the issue_details toLocal conversion, and a missing data part gives null here.
            return it.data?.toLocal()
        }
    }

}
