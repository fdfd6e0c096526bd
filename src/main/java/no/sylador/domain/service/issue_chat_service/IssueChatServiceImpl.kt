/*
 * Turns an issue's chat into a paged stream of display entries and carries out the chat's write
 * actions against the issues, files and users repositories. loadEntries fetches one page at a time
 * from observeIssueWithEntries. It pushes issue-level values such as users, change request,
 * counts, permissions, categories, totals and flags into PublishSubjects that the getter methods
 * expose. It then maps each entry through toEntriesWithAuthors and toChatEntry, skipping entries
 * already held. The add methods first emit a locally built placeholder entry with the ADD payload
 * and then the entry that buildEntryFromResponse builds from the server reply. The subjects do not
 * replay, so a caller sees a page's issue-level values only if it subscribed to the getters before
 * that page loaded.
 */
package no.sylador.domain.service.issue_chat_service

import android.net.Uri
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import no.sylador.core.extensions.toFormattedDateTime
import no.sylador.core.extensions.logDebug
import no.sylador.core.extensions.toObservable
import no.sylador.files.FileService
import no.sylador.issues.repository.IssuesApi
import no.sylador.data.users.UserRepository
import no.sylador.domain.repository.change_requests.model.ChangeRequestStatus
import no.sylador.domain.repository.documents.model.CategorySlug
import no.sylador.domain.repository.files.model.FileExtension
import no.sylador.domain.repository.files.model.FileImage
import no.sylador.domain.repository.files.model.FileSasCategory
import no.sylador.domain.repository.files.model.FileSasRequest
import no.sylador.domain.repository.files.model.FileStatus
import no.sylador.domain.repository.files.model.FileUploadStatusRequest
import no.sylador.domain.repository.files.model.UploadStatus
import no.sylador.domain.repository.issues.model.AddMembersToIssue
import no.sylador.domain.repository.issues.model.ReopenIssueRequest
import no.sylador.domain.repository.issues.model.ResolveIssueRequest
import no.sylador.domain.repository.issues.model.UpdateIssueRequest
import no.sylador.domain.repository.issues.model.UpdatedIssueEntry
import no.sylador.domain.repository.issues.model.UserInIssue
import no.sylador.domain.repository.issues.model.entry.EntryType
import no.sylador.domain.repository.issues.model.entry.IssueEntryVersion
import no.sylador.domain.repository.issues.model.entry.IssueEntryWithUser
import no.sylador.domain.repository.issues.model.issue.IssueCategory
import no.sylador.domain.repository.issues.model.issue.IssueChatPermissionsBundle
import no.sylador.domain.repository.issues.model.issue.IssueStatus
import no.sylador.domain.repository.issues.model.issue.IssueWithEntries
import no.sylador.domain.repository.issues.model.new_entry.NewEntry
import no.sylador.domain.repository.issues.model.new_entry.NewEntryResponse
import no.sylador.domain.repository.users.model.User
import no.sylador.domain.repository.users.model.getInitials
import no.sylador.domain.service.issue_chat_service.attachment.IssueChatAttachment
import no.sylador.domain.service.issue_chat_service.model.IssueChatEntry
import no.sylador.domain.service.issue_chat_service.model.IssueChatEntryChangeRequest
import no.sylador.domain.service.issue_chat_service.model.IssueChatEntryChangeRequestPermissionsBundle
import no.sylador.domain.service.issue_chat_service.model.IssueChatEntryDocument
import no.sylador.domain.service.issue_chat_service.model.IssueChatEntryDocumentPermissionsBundle
import no.sylador.domain.service.issue_chat_service.model.IssueChatEntryImage
import no.sylador.domain.service.issue_chat_service.model.IssueChatEntryImagePermissionsBundle
import no.sylador.domain.service.issue_chat_service.model.IssueChatEntryStatus
import no.sylador.domain.service.issue_chat_service.model.IssueChatEntryTask
import no.sylador.domain.service.issue_chat_service.model.IssueChatEntryUser
import no.sylador.presentation.project_issues.issue_chat.adapter.IssueChatEntryItem
import no.sylador.util.flexible_adapter.item.project_member_item.ProjectMemberItemModel
import no.sylador.util.formatAmountWithPreferences
import no.sylador.util.providers.CurrencyPreferencesProvider
import no.sylador.util.providers.SchedulerProvider
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.io.File
import java.math.BigDecimal

/**
 * Keeps one set of paging state per instance (entries, loading, reachedEnd, oldestEntryTime), so
 * calling loadIssueEntry for another issue discards what was cached for the previous one.
 */
class IssueChatServiceImpl(
    private val issuesRepository: IssuesApi,
    private val usersRepository: UserRepository,
    private val filesRepository: FileService,
    private val currencyPreferencesProvider: CurrencyPreferencesProvider,
    private val schedulerProvider: SchedulerProvider
) : IssueChatService {

    // <editor-fold name="Entry subjects">
    private val users = PublishSubject.create<List<UserInIssue>>()
    /**
     * Receives one value for every loaded page, an empty change request when the issue has none;
     * exposed by getChangeRequest.
     */
    private val changeRequests = PublishSubject.create<IssueChatEntryChangeRequest>()
    /**
     * Carries issue.isFavorite from every page; this is the stream canWrite returns.
     */
    private val favorite = PublishSubject.create<Boolean>()
    /**
     * Carries issue.isPrivate, and only when the page has a non-null value; this is the stream
     * canEdit returns.
     */
    private val locked = PublishSubject.create<Boolean>()
    /**
     * Carries issue.categories from every page; exposed by getCategories.
     */
    private val categories = PublishSubject.create<List<IssueCategory>>()
    /**
     * Gets a value only when the page carries a permissions bundle; exposed by getPermissions.
     */
    private val permissions = PublishSubject.create<IssueChatPermissionsBundle>()
    /**
     * Pair ordered as (totalTasksCount, openTasksCount); exposed by getUnreadCounts.
     */
    private val entryCounts = PublishSubject.create<Pair<Int, Int>>()
    /**
     * Total change request cost converted to Double, emitted only when the page has one; exposed
     * by getProgress.
     */
    private val amount = PublishSubject.create<Double>()
    /**
     * Total change request count converted to Int, emitted only when present; exposed by
     * getEntryCount.
     */
    private val totalCount = PublishSubject.create<Int>()
    /**
     * Emits true on every loadEntries call made after the last page was seen; exposed by
     * isOffline.
     */
    private val endReachedSubject = PublishSubject.create<Boolean>()


    // </editor-fold>

    private val entries = arrayListOf<IssueChatEntry?>()
    /**
     * Stops overlapping page requests: set when a request is built, cleared on its success or
     * error, and while it is set loadEntries returns an empty stream.
     */
    private var loading = false
    /**
     * Set when a page comes back shorter than pageSize; cleared only by loadIssueEntry.
     */
    private var reachedEnd = false
    /**
     * Used both as the page size requested from the repository and as the threshold that decides
     * the end was reached.
     */
    private var pageSize = 20
    /**
     * Paging cursor handed to observeIssueWithEntries; it is null for the first request after
     * loadIssueEntry and moves to the oldest createAt seen.
     */
    private var oldestEntryTime: DateTime? = null

    /**
     * Always emits exactly one change request per page, so subscribers can clear a stale one when
     * the issue no longer has any.
     */
    private fun publishChangeRequest(issue: IssueWithEntries) {
        val changeRequest = when (issue.changeRequest) {
            null -> IssueChatEntryChangeRequest()
            else -> {
                val currency = issue.changeRequest!!.costCurrency
                val prefs = currencyPreferencesProvider.createPreferences(currency)
                // A null cost is formatted as 0.0, so an existing change request always shows an
                // amount in the chosen currency format.
                val formattedAmount = formatAmountWithPreferences(issue.changeRequest!!.costValue ?: 0.0, prefs)
                val permissionsBundle = IssueChatEntryChangeRequestPermissionsBundle(
                    canAcceptChangeRequest = issue.changeRequest?.permissionsBundle?.canAcceptChangeRequest ?: false,
                    canViewChangeRequestCost = issue.changeRequest?.permissionsBundle?.canViewChangeRequestCost ?: false
                )
                IssueChatEntryChangeRequest(
                    id = issue.changeRequest!!.id,
                    uniqueId = issue.changeRequest!!.uniqueId,
                    title = issue.changeRequest!!.title,
                    cost = formattedAmount,
                    daysImpact = issue.changeRequest!!.daysImpact,
                    status = issue.changeRequest!!.status ?: ChangeRequestStatus.UNKNOWN,
                    permissionsBundle = permissionsBundle
                )
            }
        }
        changeRequests.onNext(changeRequest)
    }

    private fun publishFavorite(isFavorite: Boolean) = favorite.onNext(isFavorite)

    private fun publishLocked(locked: Boolean) = this.locked.onNext(locked)

    private fun publishCategories(issue: IssueWithEntries) = categories.onNext(issue.categories)

    private fun publishPermissions(issue: IssueWithEntries) {
        // Nothing is emitted when the issue has no bundle, so subscribers keep the last
        // permissions they received.
        issue.permissionsBundle?.run {
            val bundle = IssueChatPermissionsBundle(
                canEditIssueCategory = canEditIssueCategory,
                canViewInput = canViewInput,
                canViewIssueResolvedInfo = canViewIssueResolvedInfo,
                canAddChangeRequest = canAddChangeRequest,
                canResolveIssue = canResolveIssue,
                canReopenIssue = canReopenIssue,
                canAddTask = canAddTask,
                canNotifyMembers = canNotifyMembers,
                canAddMember = canAddMember,
                canRemoveMember = canRemoveMember
            )
            permissions.onNext(bundle)
        }
    }

    private fun publishCounts(issue: IssueWithEntries) =
        entryCounts.onNext(Pair(issue.totalTasksCount, issue.openTasksCount))

    private fun publishAmount(amount: Double) = this.amount.onNext(amount)

    private fun publishTotalCount(totalCount: Int) = this.totalCount.onNext(totalCount)

    private fun publishUsers(issue: IssueWithEntries) {
        users.onNext(issue.usersInIssue ?: emptyList())
    }

    /**
     * Flags the entry where the current user's unread run starts. With 20 entries and unreadCount
     * 3, index is 17 and entries[17] is flagged. With unreadCount 0 the index is 20, which fails
     * index < size, so nothing is flagged. With unreadCount 20 the index is 0, which fails index >
     * 0, so the first entry is not flagged either.
     */
    private fun markUnreadEntries(issue: IssueWithEntries, user: User?) {
        // Finds the current user among the issue's users by userId; a null user or no match leaves
        // every entry unflagged.
        val currentUser = issue.usersInIssue?.find { it.user?.userId == user?.userId }
        val entries = issue.entries
        if (currentUser != null && entries != null) {
            val index = entries.size - (currentUser.unreadCount ?: 0)
            if (index > 0 && index < entries.size) {
                entries[index].apply {
                    this.isFirstNewEntry = true
                }
            }
        }
    }

    /**
     * Builds a single chat entry from the server's reply to a create call, with every field read
     * null-safely so a null response still yields an entry full of nulls and false flags.
     */
    private fun buildEntryFromResponse(
        response: NewEntryResponse?,
        issueId: String?,
        projectId: String?
    ): Observable<IssueChatEntry> {
        val changeRequest = response?.changeRequest
        // falls back to the project id when the response carries no currency
        val prefs = currencyPreferencesProvider.createPreferences(changeRequest?.costCurrency ?: projectId)
        val formattedAmount = changeRequest?.costValue?.let { formatAmountWithPreferences(it, prefs) }
        val days = changeRequest?.daysImpact
        val responseAuthor = response?.author
        val author = IssueChatEntryUser(
            authorId = responseAuthor?.userId,
            userId = responseAuthor?.userId,
            fullName = responseAuthor?.displayName,
            initials = responseAuthor?.initials,
            email = responseAuthor?.username,
            companyName = responseAuthor?.companyName
        )
        val image = response?.image
        // Always a one-element list, even when the response has no image, in which case the single
        // image has null key, url, status and extension.
        val images = listOf(
            IssueChatEntryImage(
                image?.key,
                image?.url,
                image?.status,
                image?.extension,
                IssueChatEntryImagePermissionsBundle(image?.permissionsBundle?.canRemove ?: false)
            )
        )
        val responseDocument = response?.document
        val documentPermissions = IssueChatEntryDocumentPermissionsBundle(
            canRemove = responseDocument?.permissionsBundle?.canRemove ?: false,
            canRemoveAllVersions = responseDocument?.permissionsBundle?.canRemoveAllVersions ?: false,
            canView = responseDocument?.permissionsBundle?.canView ?: false,
            canMove = responseDocument?.permissionsBundle?.canMove ?: false,
            canRename = responseDocument?.permissionsBundle?.canRename ?: false,
            canUpload = responseDocument?.permissionsBundle?.canUpload ?: false,
            canCreateFolders = responseDocument?.permissionsBundle?.canCreateFolders ?: false,
            canAddIssue = responseDocument?.permissionsBundle?.canAddIssue ?: false
        )
        // The final argument is true exactly when the response carries no document.
        val document = IssueChatEntryDocument(
            responseDocument?.id,
            responseDocument?.documentKey,
            responseDocument?.projectId,
            responseDocument?.title,
            responseDocument?.fileExtension,
            responseDocument?.parent,
            responseDocument?.version,
            responseDocument?.category ?: CategorySlug.UNKNOWN,
            responseDocument?.createdDate,
            documentPermissions,
            responseDocument == null
        )
        // The raw createdAt is kept as createAt below for ordering and paging; this formatted copy
        // is for display.
        val createdAt = response?.createdAt?.toFormattedDateTime()
        val text = response?.message
        // Built for every entry type; a response without a change request yields one with null
        // fields and UNKNOWN status.
        val entryChangeRequest = IssueChatEntryChangeRequest(
            id = changeRequest?.id,
            uniqueId = changeRequest?.uniqueId,
            title = changeRequest?.title,
            cost = formattedAmount,
            daysImpact = days,
            status = changeRequest?.status ?: ChangeRequestStatus.UNKNOWN,
            permissionsBundle = IssueChatEntryChangeRequestPermissionsBundle(
                canViewChangeRequestCost = changeRequest?.permissionsBundle?.canViewChangeRequestCost ?: false
            )
        )
        val readBy = response?.readBy?.map {
            IssueChatEntryUser(
                authorId = it.userId,
                userId = it.userId,
                fullName = it.displayName,
                initials = it.initials,
                email = it.username,
                companyName = it.companyName
            )
        }
        // Marked SUCCEED because it comes from a completed server call, which replaces the LOADING
        // placeholder the add methods emitted first.
        return Observable.just(
            IssueChatEntry(
                id = response?.id,
                issueId = issueId,
                projectId = projectId,
                entryAuthor = author,
                entryImages = images,
                entryDocument = document,
                entryMessageTimeSince = createdAt,
                entryMessage = text,
                entryChangeRequest = entryChangeRequest,
                readByUsers = readBy,
                hasHistory = response?.hasHistory ?: false,
                canEdit = response?.permissionsBundle?.canEdit ?: false,
                canRemove = response?.permissionsBundle?.canRemove ?: false,
                canViewHistoryLog = response?.permissionsBundle?.canViewHistoryLog ?: false,
                isFirst = response?.isFirst ?: false,
                entryType = response?.type ?: EntryType.UNKNOWN,
                createAt = response?.createdAt,
                status = IssueChatEntryStatus.SUCCEED
            )
        )
    }

    /**
     * Pairs each entry of the page with its author found among issue.usersInIssue. Entries whose author
     * is not in that list are dropped.
     */
    private fun toEntriesWithAuthors(issue: IssueWithEntries): List<IssueEntryWithUser> {
        // Current user, used both to mark the unread start and to leave the current user out of
        // the read-by assignments below.
        val user = usersRepository.getUser()
        val entries = arrayListOf<IssueEntryWithUser>()
        (issue.entries ?: emptyList()).forEach {
            // Authors are matched by userId against the page's usersInIssue; entries with a null
            // author match only a user whose userId is also null.
            val userInIssue = (issue.usersInIssue ?: emptyList()).find { u -> u.user?.userId == it.authorId }
            if (userInIssue != null) {
                entries.add(IssueEntryWithUser(it, userInIssue))
            }
        }

        // map each user to the entry where the user's unread entries start
        val allEntries = issue.entries?.let {
            // Counts this page plus the entries already held from earlier pages. With a first page
            // of 20 and nothing held, allEntries is 20; on the next page of 20 with 20 held, it is
            // 40.
            it.size + this.entries.size
        } ?: run { this.entries.size }
        // Runs over issue.entries rather than the filtered pairs, so the index it picks comes from
        // the full page.
        markUnreadEntries(issue, user)

        (issue.usersInIssue ?: emptyList()).forEach { u ->
            if (u.id != user.userId) {
                u.unreadCount?.let {
                    // With allEntries 20 and unreadCount 5, index is 15 and the user is added to
                    // entries[14] as a reader; an index that falls outside the list leaves the
                    // user unassigned.
                    val index = allEntries - it
                    if (index - 1 in entries.indices) {
                        entries[index - 1].readBy.add(u)
                    }
                } ?: run {
                    // A user with no unread count is treated as having read everything and is
                    // attached to the last entry of the page, if any.
                    entries.lastOrNull()?.readBy?.add(u)
                }
            }
        }
        return entries
    }

    /**
     * Converts one author-paired entry into the display model, delegating author, images, document
     * and change request to the build helpers below.
     */
    private fun toChatEntry(
        user: IssueEntryWithUser,
        projectId: String?,
        issueId: String?
    ): IssueChatEntry {
        val currentUser = usersRepository.getUser()
        // Keeps readers other than the current user and the entry's own author; each reader
        // carries the entry's imagesCount.
        val readBy = user.readBy
            .filter {
                currentUser.userId != it.user?.userId && it.user?.userId != user.author?.user?.userId
            }
            .map {
                IssueChatEntryUser(
                    authorId = it.id,
                    userId = it.user?.userId,
                    unreadCount = it.unreadCount,
                    fullName = it.user?.displayName,
                    initials = it.user?.initials,
                    email = it.user?.username,
                    imagesCount = user.entry?.imagesCount
                )
            }
        // An entry without a task gets a null task; otherwise the assignee becomes a user model
        // and a null isReopened is read as false.
        val task = if (user.entry?.task == null) {
            null
        } else {
            val entryTask = user.entry!!.task!!
            IssueChatEntryTask(
                entryTask.id,
                entryTask.description,
                entryTask.comment,
                entryTask.dueDate,
                entryTask.status,
                IssueChatEntryUser(
                    userId = entryTask.assignee?.userId,
                    fullName = entryTask.assignee?.displayName,
                    initials = entryTask.assignee?.initials,
                    email = entryTask.assignee?.username
                ),
                entryTask.isReopened ?: false
            )
        }
        return IssueChatEntry(
            id = user.entry?.id,
            issueId = issueId,
            projectId = projectId,
            entryAuthor = buildEntryAuthor(user),
            entryImages = buildEntryImages(user),
            entryDocument = buildEntryDocument(user),
            entryMessageTimeSince = user.entry?.dateCreated?.toFormattedDateTime(),
            entryMessage = user.entry?.message,
            entryChangeRequest = buildEntryChangeRequest(user),
            readByUsers = readBy,
            task = task,
            hasHistory = user.entry?.hasHistory ?: false,
            isFirstNewEntry = user.entry?.isFirstNewEntry ?: false,
            canEdit = user.entry?.permissionsBundle?.canEdit ?: false,
            canRemove = user.entry?.permissionsBundle?.canRemove ?: false,
            canViewHistoryLog = user.entry?.permissionsBundle?.canViewHistoryLog ?: false,
            isFirst = user.entry?.isFirstEntry ?: false,
            entryType = user.entry?.type ?: EntryType.UNKNOWN,
            createAt = user.entry?.dateCreated,
            imagesCount = user.entry?.imagesCount
        )
    }

    /**
     * Same shape as the change request built in buildEntryFromResponse, but without a project-id
     * currency fallback, so a missing currency is passed to createPreferences as null.
     */
    private fun buildEntryChangeRequest(safeUser: IssueEntryWithUser): IssueChatEntryChangeRequest {
        val changeRequest = safeUser.entry?.simpleChangeRequest
        val prefs = currencyPreferencesProvider.createPreferences(changeRequest?.costCurrency)
        // Cost stays null when the entry has no cost value, unlike publishChangeRequest, which
        // formats 0.0.
        val formattedAmount = changeRequest?.costValue?.let { formatAmountWithPreferences(it, prefs) }
        val days = changeRequest?.daysImpact
        val permissionsBundle = IssueChatEntryChangeRequestPermissionsBundle(
            canViewChangeRequestCost = changeRequest?.permissionsBundle?.canViewChangeRequestCost ?: false
        )
        return IssueChatEntryChangeRequest(
            id = changeRequest?.id,
            uniqueId = changeRequest?.uniqueId,
            title = changeRequest?.title,
            cost = formattedAmount,
            daysImpact = days,
            status = changeRequest?.status ?: ChangeRequestStatus.UNKNOWN,
            permissionsBundle = permissionsBundle
        )
    }

    /**
     * Every permission defaults to false when the document or its bundle is missing; the final
     * argument is true exactly when the entry has no document.
     */
    private fun buildEntryDocument(user: IssueEntryWithUser): IssueChatEntryDocument {
        val document = user.entry?.document
        val bundle = IssueChatEntryDocumentPermissionsBundle(
            canRemove = document?.permissionsBundle?.canRemove ?: false,
            canRemoveAllVersions = document?.permissionsBundle?.canRemoveAllVersions ?: false,
            canView = document?.permissionsBundle?.canView ?: false,
            canMove = document?.permissionsBundle?.canMove ?: false,
            canRename = document?.permissionsBundle?.canRename ?: false,
            canUpload = document?.permissionsBundle?.canUpload ?: false,
            canCreateFolders = document?.permissionsBundle?.canCreateFolders ?: false,
            canAddIssue = document?.permissionsBundle?.canAddIssue ?: false
        )
        return IssueChatEntryDocument(
            document?.id,
            document?.documentKey,
            document?.projectId,
            document?.title,
            document?.fileExtension,
            document?.parent,
            document?.version,
            document?.category ?: CategorySlug.UNKNOWN,
            document?.createdDate,
            bundle,
            document == null
        )
    }

    /**
     * Wraps the entry's thumbnail in an image model; used only when buildEntryImages picks the
     * thumbnail over the image list.
     */
    private fun buildEntryThumbnail(user: IssueEntryWithUser): IssueChatEntryImage {
        val thumbnail = user.entry?.thumbnail
        val bundle = IssueChatEntryImagePermissionsBundle(thumbnail?.permissionsBundle?.canRemove ?: false)
        return IssueChatEntryImage(
            thumbnail?.key,
            thumbnail?.url,
            thumbnail?.status,
            thumbnail?.extension,
            bundle
        )
    }

    /**
     * Returns null when the entry's images list is null, even if a thumbnail exists.
     */
    private fun buildEntryImages(user: IssueEntryWithUser): List<IssueChatEntryImage>? {
        val images = user.entry?.images
        // A list of zero or one image plus a thumbnail yields just the thumbnail; for example, one
        // image with a thumbnail returns [thumbnail], while three images return all three mapped.
        if (images != null && images.size < 2 && user.entry?.thumbnail != null) {
            return listOf(buildEntryThumbnail(user))
        }
        return user.entry?.images?.map { image ->
            val bundle = IssueChatEntryImagePermissionsBundle(image?.permissionsBundle?.canRemove ?: false)
            IssueChatEntryImage(
                image?.key,
                image?.url,
                image?.status,
                image?.extension,
                bundle
            )
        }
    }

    /**
     * Copies the author's membership id, userId, unread count and profile fields; a missing author
     * yields a user with all fields null.
     */
    private fun buildEntryAuthor(user: IssueEntryWithUser): IssueChatEntryUser {
        return IssueChatEntryUser(
            authorId = user.author?.id,
            userId = user.author?.user?.userId,
            unreadCount = user.author?.unreadCount,
            fullName = user.author?.user?.displayName,
            initials = user.author?.user?.initials,
            email = user.author?.user?.username,
            companyName = user.author?.user?.companyName
        )
    }

    /**
     * Starts a chat from scratch: clears the end flag, the loading guard, the cursor and the
     * cached entries, then requests the first page.
     */
    override fun loadIssueEntry(
        projectId: String,
        issueId: String?,
        status: IssueStatus
    ): Observable<IssueChatEntry> {
        reachedEnd = false
        // Resetting loading lets this first request proceed even while an earlier page request is
        // still open.
        loading = false
        oldestEntryTime = null
        entries.clear()
        return loadEntries(projectId, issueId, status)
    }

    override fun getUnreadCounts(): Observable<Pair<Int, Int>> =
        entryCounts

    /**
     * Sends the update and passes the repository's result through unchanged.
     */
    override fun updateIssue(
        projectId: String,
        issueId: String,
        entryId: String,
        updateRequest: UpdateIssueRequest
    ): Single<UpdatedIssueEntry> {
        return issuesRepository.updateIssueEntry(projectId, issueId, entryId, updateRequest)
            .map { it }
    }

    /**
     * Posts a document entry; the stream emits the local placeholder first, then the server's
     * version, and any failure reaches the subscriber as an error.
     */
    override fun addEntry(
        projectId: String,
        issueId: String,
        status: IssueStatus,
        documentDetailsArgument: IssueChatAttachment
    ): Observable<IssueChatEntry> {
        val newEntry = NewEntry(
            type = EntryType.DOCUMENT,
            documentId = documentDetailsArgument.id
        )
        val call = issuesRepository.createEntry(projectId, issueId, newEntry)
            .subscribeOn(schedulerProvider.io())
            .flatMapObservable {
                // Only the first element of the server's response list is used; an empty list
                // gives null and so an entry built from nulls.
                buildEntryFromResponse(it.getOrNull(0), issueId, projectId)
            }
        // The placeholder's time is the current UTC time, because the server's createdAt is not
        // known yet.
        val date = DateTime.now(DateTimeZone.UTC).toFormattedDateTime()
        val currentUser = getCurrentUser()
        val document = IssueChatEntryDocument(
            documentDetailsArgument.id,
            documentDetailsArgument.name,
            documentDetailsArgument.projectId,
            documentDetailsArgument.fileName,
            documentDetailsArgument.fileExtension,
            documentDetailsArgument.parent,
            documentDetailsArgument.version,
            documentDetailsArgument.categorySlug,
            documentDetailsArgument.date
        )
        val entry = IssueChatEntry(
            entryAuthor = currentUser,
            entryDocument = document,
            entryMessageTimeSince = date,
            entryType = EntryType.DOCUMENT
        ).apply {
            payload = IssueChatEntryItem.Payload.ADD
        }
        // startWith makes the placeholder appear at once, before the network call is subscribed.
        return call.startWith(entry)
    }

    /**
     * Sends only the selected categories through the resolve call; a blank or null reason is sent
     * as null.
     */
    override fun updateCategories(
        projectId: String,
        issueId: String,
        reason: String?,
        categories: List<IssueCategory>?
    ): Completable {
        // A null categories list stays null instead of becoming an empty list.
        val finalCategories = categories?.filter { it.isSelected }
        return issuesRepository.resolveIssue(
            projectId,
            issueId,
            ResolveIssueRequest(
                description = if (reason.isNullOrBlank()) null else reason,
                categories = finalCategories
            )
        )
    }

    /**
     * Emits the issue's isFavorite value from each loaded page.
     */
    override fun canWrite(): Observable<Boolean> = favorite

    /**
     * After the server confirms deletion, removes every cached entry with that id, so an equal
     * entry is no longer filtered out if it is loaded again.
     */
    override fun deleteEntry(projectId: String?, issueId: String?, entryId: String?): Completable {
        return issuesRepository.deleteIssueEntry(projectId, issueId, entryId)
            .doOnComplete {
                entries.removeAll { it?.id == entryId }
            }
    }

    /**
     * Sends notifications only to members that have an id and can be selected; the ids are passed
     * as strings.
     */
    override fun addMembers(
        projectId: String,
        issueId: String,
        users: List<ProjectMemberItemModel>
    ): Completable {
        val finalUsers = users
            .filter { member ->
                member.id != null && member.canBeSelected
            }
            .map {
                it.id.toString()
            }
        return issuesRepository.notifyIssueUsers(projectId, issueId, finalUsers)
    }

    /**
     * Issues a reopen request; a blank or null reason is sent as null.
     */
    override fun deleteIssue(projectId: String, issueId: String, reason: String?): Completable {
        return issuesRepository.reopenIssue(
            projectId,
            issueId,
            ReopenIssueRequest(description = if (reason.isNullOrBlank()) null else reason)
        )
    }

    /**
     * Passes the full category list to the repository as given, without filtering by isSelected.
     */
    override fun setCategories(
        projectId: String,
        issueId: String,
        categories: List<IssueCategory>
    ): Completable {
        return issuesRepository.updateIssueCategories(projectId, issueId, categories)
    }

    /**
     * The name argument is not used; a null is passed as the third argument to getFileImage.
     */
    override fun downloadImage(projectId: String, fileId: String?, name: String?): Single<FileImage> =
        filesRepository.getFileImage(projectId, fileId, null)

    /**
     * Emits the issue's users from each page, or an empty list when the page has none.
     */
    override fun getUsers(): Observable<List<UserInIssue>> = users

    /**
     * Uploads a photo and posts it as an image entry in four steps: get an upload location, upload
     * the file, mark it uploaded, then create the entry.
     */
    override fun addImageEntry(
        projectId: String,
        issueId: String,
        status: IssueStatus,
        file: Uri?
    ): Observable<IssueChatEntry> {
        file?.logDebug()
        // Requests a JPG upload slot in the issue photo category, tied to this issue.
        val category = FileSasRequest(
            projectId,
            extension = FileExtension.JPG,
            category = FileSasCategory.PROJECT_ISSUE_PHOTO,
            resourceId = issueId
        )
        val type = EntryType.IMAGE
        val time = DateTime.now(DateTimeZone.UTC).toFormattedDateTime()
        val author = getCurrentUser()
        val images = listOf(
            IssueChatEntryImage(
                status = FileStatus.PROCESSING,
                extension = category.extension
            )
        )
        // Keeps the local file so the placeholder can show the picture before the server copy
        // exists.
        val files = listOf(File(file?.path))
        // The placeholder starts as LOADING with one PROCESSING image and the ADD payload.
        val entry = IssueChatEntry(
            issueId = issueId,
            entryAuthor = author,
            entryImages = images,
            entryMessageTimeSince = time,
            localFileImageFiles = files,
            entryType = type,
            status = IssueChatEntryStatus.LOADING
        ).apply {
            payload = IssueChatEntryItem.Payload.ADD
        }
        return filesRepository.getFileSas(category)
            .subscribeOn(schedulerProvider.io())
            .flatMap {
                // The upload is a Completable, so toSingle re-emits the upload location response,
                // keeping its fileId for the next steps.
                filesRepository.uploadFile(it.uploadUrl, file?.path, "image/jpg")
                    .toSingle { it }
            }
            .flatMap {
                // The status update also completes without a value, so the same response is passed
                // on again for createEntry.
                filesRepository.updateUploadStatus(
                    it.fileId,
                    FileUploadStatusRequest(UploadStatus.UPLOADED)
                )
                    .toSingle { it }
            }
            .flatMap {
                issuesRepository.createEntry(
                    projectId,
                    issueId,
                    NewEntry(EntryType.IMAGE, imageFileId = it.fileId)
                )
            }
            .flatMapObservable { buildEntryFromResponse(it.getOrNull(0), issueId, projectId) }
            .map { it.copy(localFileImageFiles = listOf(File(file?.path))) }
            .startWith(entry)
            .onErrorResumeNext(entry.copy(status = IssueChatEntryStatus.FAILED).toObservable())
    }

    /**
     * Emits the issue's isPrivate value, and only on pages where it is present.
     */
    override fun canEdit(): Observable<Boolean> = locked

    /**
     * Treats text as a local file path, uploads that file as a PNG and posts it as a
     * DOCUMENT_SNIPPET entry that links the uploaded image to the given document.
     */
    override fun addTextEntry(
        projectId: String,
        issueId: String,
        status: IssueStatus,
        text: String?,
        documentDetailsArgument: IssueChatAttachment
    ): Observable<IssueChatEntry> {
        File(text).logDebug()
        val request = FileSasRequest(
            projectId,
            extension = FileExtension.PNG,
            category = FileSasCategory.PROJECT_ISSUE_PHOTO,
            resourceId = issueId
        )
        // Same upload, mark and create sequence as addImageEntry, with "image/png" as the content
        // type.
        val call = filesRepository.getFileSas(request)
            .subscribeOn(schedulerProvider.io())
            .flatMap {
                filesRepository.uploadFile(it.uploadUrl, text, "image/png")
                    .toSingle { it }
            }
            .flatMap {
                filesRepository.updateUploadStatus(
                    it.fileId,
                    FileUploadStatusRequest(UploadStatus.UPLOADED)
                )
                    .toSingle { it }
            }
            .flatMap {
                // The snippet entry carries both the uploaded image's fileId and the attachment's
                // document id.
                issuesRepository.createEntry(
                    projectId,
                    issueId,
                    NewEntry(
                        EntryType.DOCUMENT_SNIPPET,
                        imageFileId = it.fileId,
                        documentId = documentDetailsArgument.id
                    )
                )
            }
            .flatMapObservable { buildEntryFromResponse(it.getOrNull(0), issueId, projectId) }
            .map { it.copy(localFileImageFiles = listOf(File(text))) }
        val type = EntryType.DOCUMENT_SNIPPET
        val time = DateTime.now(DateTimeZone.UTC).toFormattedDateTime()
        val author = getCurrentUser()
        val document = IssueChatEntryDocument(
            documentDetailsArgument.id,
            documentDetailsArgument.name,
            documentDetailsArgument.projectId,
            documentDetailsArgument.fileName,
            documentDetailsArgument.fileExtension,
            documentDetailsArgument.parent,
            documentDetailsArgument.version,
            documentDetailsArgument.categorySlug,
            documentDetailsArgument.date
        )
        val images = listOf(
            IssueChatEntryImage(
                status = FileStatus.PROCESSING,
                extension = FileExtension.JPG
            )
        )
        val files = listOf(File(text))
        // The placeholder shows the document and the local file with a PROCESSING image; the
        // constructor's default status is used.
        val entry = IssueChatEntry(
            entryAuthor = author,
            entryMessageTimeSince = time,
            entryDocument = document,
            entryImages = images,
            localFileImageFiles = files,
            entryType = type
        ).apply {
            payload = IssueChatEntryItem.Payload.ADD
        }
        // No error fallback here, so a failed upload or create call reaches the subscriber as an
        // error after the placeholder.
        return call.startWith(entry)
    }

    override fun getCategories(): Observable<List<IssueCategory>> =
        categories

    /**
     * Fetches the project's categories on demand, independent of the categories subject.
     */
    override fun getCategoriesFor(projectId: String): Observable<List<IssueCategory>> =
        issuesRepository.getIssueCategories(projectId).toObservable()

    /**
     * Resolves the issue with the reason as given, including a blank one, and without categories.
     */
    override fun archiveIssue(reason: String?, projectId: String, issueId: String): Completable {
        return issuesRepository.resolveIssue(projectId, issueId, ResolveIssueRequest(reason, null))
    }

    override fun getPermissions(): Observable<IssueChatPermissionsBundle> = permissions

    /**
     * Emits true once per loadEntries call made after the end has been reached.
     */
    override fun isOffline(): Observable<Boolean> = endReachedSubject

    override fun getEntryCount(): Observable<Int> = totalCount

    /**
     * Loads the next page older than oldestEntryTime and emits only its new chat entries. It
     * returns an empty stream when the end was reached or a request is already running.
     */
    override fun loadEntries(
        projectId: String,
        issueId: String?,
        status: IssueStatus
    ): Observable<IssueChatEntry> {
        if (reachedEnd) {
            endReachedSubject.onNext(true)
            return Observable.empty()
        }
        if (!loading) {
            loading = true
            var pageEntryCount = 0
            // oldestEntryTime is read when this line runs, so the cursor reflects the entries
            // added before this call.
            return issuesRepository.observeIssueWithEntries(projectId, issueId, pageSize, oldestEntryTime, status)
                .subscribeOn(schedulerProvider.io())
                .doOnNext {
                    // The raw page size is saved before author filtering, so reachedEnd follows
                    // what the server returned.
                    pageEntryCount = it.entries?.size ?: 0
                    publishUsers(it)
                    publishChangeRequest(it)
                    publishCounts(it)
                    publishPermissions(it)
                    publishCategories(it)
                    it.totalChangeRequestsCost?.let { cost -> publishAmount(cost.toDouble()) }
                    it.totalChangeRequestsCount?.let { count -> publishTotalCount(count.toInt()) }
                    it.isPrivate?.let { isPrivate -> publishLocked(isPrivate) }
                    publishFavorite(it.isFavorite)
                }
                .map(::toEntriesWithAuthors)
                .flatMapIterable {
                    it
                }
                .map {
                    toChatEntry(it, projectId, issueId)
                }
                .filter {
                    // Skips an entry equal to one already held, which keeps repeated pages from
                    // adding duplicates.
                    !entries.contains(it)
                }
                .doOnNext {
                    entries.add(it)
                    // Joda's isBefore treats a null argument as now, so on the first page any
                    // entry created before now becomes the cursor, and later entries move it only
                    // when they are older.
                    if (it?.createAt?.isBefore(oldestEntryTime) == true) {
                        oldestEntryTime = it.createAt
                    }
                }
                .toList()
                .doOnSuccess {
                    loading = false
                    // A page shorter than pageSize marks the end. With pageSize 20, a page of 12
                    // entries sets reachedEnd, and later calls return empty. The count is
                    // taken from the page as returned, before any entries were dropped or filtered out.
                    reachedEnd = pageEntryCount < pageSize
                }
                .doOnError {
                    loading = false
                }
                .toObservable()
                .flatMapIterable { it }
        }

        return Observable.empty()
    }

    override fun getChangeRequest(): Observable<IssueChatEntryChangeRequest> =
        changeRequests

    /**
     * Adds every member with an id in one request; an empty or fully filtered list still sends an
     * AddMembersToIssue with an empty list.
     */
    override fun assignMembers(
        members: List<ProjectMemberItemModel>,
        projectId: String,
        issueId: String
    ): Completable {
        // Filtering and mapping run on the io scheduler together with the request.
        return Observable.fromIterable(members)
            .subscribeOn(schedulerProvider.io())
            .filter { member ->
                member.id != null
            }
            .map { member ->
                member.id.orEmpty()
            }
            .toList()
            .map {
                AddMembersToIssue(it)
            }
            .flatMapCompletable {
                issuesRepository.addMembersToIssue(projectId, issueId, it)
            }
    }

    /**
     * Reads the signed-in user synchronously; the add methods use it as the author of their
     * placeholders.
     */
    override fun getCurrentUser(): IssueChatEntryUser {
        val user = usersRepository.getUser()
        return IssueChatEntryUser(
            userId = user.userId,
            fullName = user.fullName,
            email = user.username,
            initials = user.getInitials(),
            companyName = user.companyName
        )
    }

    /**
     * Posts a text message: it emits a LOADING placeholder first, then the server's entry, or a
     * FAILED copy of the placeholder if the call fails.
     */
    override fun updateEntryStatus(
        text: String,
        projectId: String,
        issueId: String,
        status: IssueStatus
    ): Observable<IssueChatEntry> {
        val type = EntryType.TEXT
        val newEntry = NewEntry(
            type = type,
            message = text
        )
        val currentTime = DateTime.now(DateTimeZone.UTC).toFormattedDateTime()
        val currentUser = getCurrentUser()
        val chatEntry = IssueChatEntry(
            entryMessage = text,
            entryMessageTimeSince = currentTime,
            entryAuthor = currentUser,
            entryType = type,
            issueId = issueId,
            projectId = projectId,
            status = IssueChatEntryStatus.LOADING
        ).apply {
            payload = IssueChatEntryItem.Payload.ADD
        }
        return issuesRepository.createEntry(projectId, issueId, newEntry)
            .subscribeOn(schedulerProvider.io())
            .flatMapObservable {
                buildEntryFromResponse(it.getOrNull(0), issueId, projectId)
            }
            .onErrorResumeNext(chatEntry.toObservable().map { it.copy(status = IssueChatEntryStatus.FAILED, payload = IssueChatEntryItem.Payload.DEFAULT) })
            .startWith(chatEntry)
    }

    /**
     * Posts a change request entry and emits a PENDING placeholder with the locally formatted cost
     * before the server's version.
     */
    override fun addCostEntry(
        projectId: String,
        issueId: String,
        status: IssueStatus,
        title: String?,
        costValue: BigDecimal?,
        currency: String?,
        daysImpact: Int?
    ): Observable<IssueChatEntry> {
        val finalCurrency = currencyPreferencesProvider.createPreferences(currency)
        // A null cost is shown as the formatted 0.0 in the placeholder.
        val finalAmount = formatAmountWithPreferences(
            costValue?.toDouble() ?: 0.0, finalCurrency
        )
        val type = EntryType.CHANGE_REQUEST
        val entry = NewEntry(
            type = type,
            changeRequestTitle = title,
            changeRequestCostValue = costValue.toString(),
            changeRequestCostCurrency = currency,
            changeRequestDaysImpact = daysImpact
        )
        val call = issuesRepository.createEntry(projectId, issueId, entry)
            .subscribeOn(schedulerProvider.io())
            .flatMapObservable {
                buildEntryFromResponse(it.getOrNull(0), issueId, projectId)
            }
        val time = DateTime.now(DateTimeZone.UTC).toFormattedDateTime()
        val author = getCurrentUser()
        // The placeholder allows accepting and hides the cost; the server's entry replaces these
        // permissions with its own values.
        val cr = IssueChatEntryChangeRequest(
            title = title,
            daysImpact = daysImpact,
            cost = finalAmount,
            status = ChangeRequestStatus.PENDING,
            permissionsBundle = IssueChatEntryChangeRequestPermissionsBundle(
                canAcceptChangeRequest = true,
                canViewChangeRequestCost = false
            )
        )
        val chatEntry = IssueChatEntry(
            entryMessageTimeSince = time,
            entryAuthor = author,
            entryChangeRequest = cr,
            entryType = type
        ).apply {
            payload = IssueChatEntryItem.Payload.ADD
        }
        return call.startWith(chatEntry)
    }

    /**
     * Returns the entry's version history straight from the repository.
     */
    override fun getEntryVersions(
        projectId: String, issueId: String, entryId: String
    ): Single<List<IssueEntryVersion>> {
        return issuesRepository.getIssueEntryVersions(projectId, issueId, entryId)
    }

    /**
     * Emits the total change request cost from each page that carries one.
     */
    override fun getProgress(): Observable<Double> = amount
}
