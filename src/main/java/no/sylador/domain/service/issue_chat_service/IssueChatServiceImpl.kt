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
import no.sylador.domain.service.issue_chat_service.argument.DocumentDetailsArgument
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
     * These are PublishSubjects, so values are not replayed. A subscriber sees only what
     * loadEntries publishes after it subscribed.
     */
    private val changeRequests = PublishSubject.create<IssueChatEntryChangeRequest>()
    private val favorite = PublishSubject.create<Boolean>()
    private val locked = PublishSubject.create<Boolean>()
    private val categories = PublishSubject.create<List<IssueCategory>>()
    private val permissions = PublishSubject.create<IssueChatPermissionsBundle>()
    private val entryCounts = PublishSubject.create<Pair<Int, Int>>()
    private val amount = PublishSubject.create<Double>()
    private val totalCount = PublishSubject.create<Int>()
    private val endReachedSubject = PublishSubject.create<Boolean>()


    // </editor-fold>

    private val entries = arrayListOf<IssueChatEntry?>()
    /**
     * loading prevents overlapping page requests. reachedEnd stops further requests after a short
     * page. Both are reset by loadIssueEntry.
     */
    private var loading = false
    private var reachedEnd = false
    private var pageSize = 20
    private var oldestEntryTime: DateTime? = null

    /**
     * An issue without a change request still publishes an empty IssueChatEntryChangeRequest, so
     * subscribers get a value on every page. A missing cost is formatted as 0.0.
     */
    private fun publishChangeRequest(issue: IssueWithEntries) {
        val changeRequest = when (issue.changeRequest) {
            null -> IssueChatEntryChangeRequest()
            else -> {
                val currency = issue.changeRequest!!.currency
                val prefs = currencyPreferencesProvider.createPreferences(currency)
                val formattedAmount = (issue.changeRequest!!.costValue ?: 0.0).formatAmountWithPreferences(prefs)
                val permissionsBundle = IssueChatEntryChangeRequestPermissionsBundle(
                    canAccept = issue.changeRequest?.permissionsBundle?.canAcceptChangeRequest ?: false,
                    canView = issue.changeRequest?.permissionsBundle?.canViewChangeRequestCost ?: false
                )
                IssueChatEntryChangeRequest(
                    id = issue.changeRequest!!.id,
                    uniqueId = issue.changeRequest!!.uniqueId,
                    title = issue.changeRequest!!.title,
                    amount = formattedAmount,
                    days = issue.changeRequest!!.daysImpact,
                    status = issue.changeRequest!!.status ?: ChangeRequestStatus.UNKNOWN,
                    permissions = permissionsBundle
                )
            }
        }
        changeRequests.onNext(changeRequest)
    }

    private fun publishFavorite(isFavorite: Boolean) = favorite.onNext(isFavorite)

    private fun publishLocked(locked: Boolean) = this.locked.onNext(locked)

    private fun publishCategories(issue: IssueWithEntries) = categories.onNext(issue.categories)

    /**
     * Nothing is published when the issue has no permissions bundle, so subscribers keep the
     * previous bundle.
     */
    private fun publishPermissions(issue: IssueWithEntries) {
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
        users.onNext(issue.users ?: emptyList())
    }

    private fun markUnreadEntries(issue: IssueWithEntries, user: User?) {
        val currentUser = issue.users?.find { it.user?.userId == user?.userId }
        val entries = issue.entries
        if (currentUser != null && entries != null) {
            // The first unread entry is unreadCount entries from the end. With 10 entries and 3
            // unread, index 7 is marked.
            val index = entries.size - (currentUser.unreadCount ?: 0)
            // When nothing is unread (index equals size), no entry is marked. When everything is
            // unread (index 0 or below), no entry is marked either.
            if (index > 0 && index < entries.size) {
                entries[index].apply {
                    this.isFirstNewEntry = true
                }
            }
        }
    }

    private fun buildEntryFromResponse(
        response: NewEntryResponse?,
        issueId: String?,
        projectId: String?
    ): Observable<IssueChatEntry> {
        val changeRequest = response?.changeRequest
        // falls back to the project id when the response carries no currency
        val prefs = currencyPreferencesProvider.createPreferences(changeRequest?.currency ?: projectId)
        val formattedAmount = changeRequest?.costValue?.formatAmountWithPreferences(prefs)
        val days = changeRequest?.daysImpact
        val responseAuthor = response?.author
        val author = IssueChatEntryUser(
            id = responseAuthor?.userId,
            userId = responseAuthor?.userId,
            lastName = responseAuthor?.lastName,
            firstName = responseAuthor?.firstName,
            initials = responseAuthor?.initials,
            email = responseAuthor?.email,
            company = responseAuthor?.companyName ?: responseAuthor?.organization
        )
        val image = response?.image
        // There is always exactly one image, even when the response has none. In that case all of
        // its fields are null and canDelete is false.
        val images = listOf(
            IssueChatEntryImage(
                image?.key,
                image?.url,
                image?.status,
                image?.extension,
                IssueChatEntryImagePermissionsBundle(image?.permissions?.canDelete ?: false)
            )
        )
        val responseDocument = response?.document
        val documentPermissions = IssueChatEntryDocumentPermissionsBundle(
            responseDocument?.permissionsBundle?.canView ?: false,
            responseDocument?.permissionsBundle?.canDownload ?: false,
            responseDocument?.permissionsBundle?.canShare ?: false,
            responseDocument?.permissionsBundle?.canDelete ?: false,
            responseDocument?.permissionsBundle?.canRename ?: false,
            responseDocument?.permissionsBundle?.canMove ?: false,
            responseDocument?.permissionsBundle?.canEdit ?: false,
            responseDocument?.permissionsBundle?.canComment ?: false
        )
        // The last argument flags the document as empty when the response carried no document. The
        // other fields then stay null and every permission is false.
        val document = IssueChatEntryDocument(
            responseDocument?.id,
            responseDocument?.name,
            responseDocument?.projectId,
            responseDocument?.fileName,
            responseDocument?.fileExtension,
            responseDocument?.parent,
            responseDocument?.version,
            responseDocument?.categorySlug ?: CategorySlug.UNKNOWN,
            responseDocument?.date,
            documentPermissions,
            responseDocument == null
        )
        val createdAt = response?.createdAt?.toFormattedDateTime()
        val text = response?.text
        val entryChangeRequest = IssueChatEntryChangeRequest(
            id = changeRequest?.id,
            uniqueId = changeRequest?.uniqueId,
            title = changeRequest?.title,
            amount = formattedAmount,
            days = days,
            status = changeRequest?.status ?: ChangeRequestStatus.UNKNOWN,
            permissions = IssueChatEntryChangeRequestPermissionsBundle(
                canAccept = changeRequest?.permissionsBundle?.canAcceptChangeRequest ?: false
            )
        )
        val readBy = response?.readBy?.map {
            IssueChatEntryUser(
                id = it.userId,
                userId = it.userId,
                lastName = it.lastName,
                firstName = it.firstName,
                initials = it.initials,
                email = it.email,
                company = it.companyName ?: it.organization
            )
        }
        return Observable.just(
            IssueChatEntry(
                id = response?.id,
                issueId = issueId,
                projectId = projectId,
                author = author,
                images = images,
                document = document,
                createdAt = createdAt,
                text = text,
                changeRequest = entryChangeRequest,
                readBy = readBy,
                isEdited = response?.isEdited ?: false,
                canEdit = response?.permissions?.canEdit ?: false,
                canDelete = response?.permissions?.canDelete ?: false,
                canViewVersions = response?.permissions?.canViewVersions ?: false,
                isDeleted = response?.isDeleted ?: false,
                type = response?.type ?: EntryType.UNKNOWN,
                date = response?.createdAt,
                status = IssueChatEntryStatus.SUCCEED
            )
        )
    }

    /**
     * Pairs each entry of the page with its author found among issue.users. Entries whose author
     * is not in that list are dropped.
     */
    private fun toEntriesWithAuthors(issue: IssueWithEntries): List<IssueEntryWithUser> {
        val user = usersRepository.getUser()
        val entries = arrayListOf<IssueEntryWithUser>()
        (issue.entries ?: emptyList()).forEach {
            val userInIssue = (issue.users ?: emptyList()).find { u -> u.user?.userId == it.authorId }
            if (userInIssue != null) {
                entries.add(IssueEntryWithUser(it, userInIssue))
            }
        }

        // map each user to the entry where the user's unread entries start
        val allEntries = issue.entries?.let {
            // Counts the entries held from earlier pages plus the entries on this page. This lets
            // a user's unreadCount, which covers the whole issue, be turned into a position.
            it.size + this.entries.size
        } ?: run { this.entries.size }
        // Runs before the mapping in toChatEntry, which copies isFirstNewEntry from each entry.
        markUnreadEntries(issue, user)

        (issue.users ?: emptyList()).forEach { u ->
            if (u.id != user.userId) {
                u.unreadCount?.let {
                    // The user's last read entry sits unreadCount places before the end of
                    // everything loaded. For example, with 20 held, 20 on this page and 5 unread,
                    // index is 35, so entries[34] of this page's list gets the user. If the
                    // position falls outside this page, no entry gets the user.
                    val index = allEntries - it
                    if (index - 1 in entries.indices) {
                        entries[index - 1].readBy.add(u)
                    }
                } ?: run {
                    // A user without an unreadCount is shown as having read the last entry of the
                    // page.
                    entries[entries.size - 1].readBy.add(u)
                }
            }
        }
        return entries
    }

    private fun toChatEntry(
        user: IssueEntryWithUser,
        projectId: String?,
        issueId: String?
    ): IssueChatEntry {
        val currentUser = usersRepository.getUser()
        val readBy = user.readBy
            .filter {
                // Read receipts leave out the signed-in user and the entry's own author.
                currentUser.userId != it.user?.userId && it.user?.userId != user.author?.user?.userId
            }
            .map {
                IssueChatEntryUser(
                    id = it.id,
                    userId = it.user?.userId,
                    unreadCount = it.unreadCount,
                    lastName = it.user?.lastName,
                    firstName = it.user?.firstName,
                    initials = it.user?.initials,
                    email = it.user?.email,
                    entryNumber = user.entry?.entryNumber
                )
            }
        val task = if (user.entry?.task == null) {
            null
        } else {
            val entryTask = user.entry!!.task!!
            IssueChatEntryTask(
                entryTask.id,
                entryTask.title,
                entryTask.comment,
                entryTask.dueDate,
                entryTask.status,
                IssueChatEntryUser(
                    userId = entryTask.assignee?.userId,
                    lastName = entryTask.assignee?.lastName,
                    firstName = entryTask.assignee?.firstName,
                    initials = entryTask.assignee?.initials,
                    email = entryTask.assignee?.email
                ),
                entryTask.isDone ?: false
            )
        }
        return IssueChatEntry(
            id = user.entry?.id,
            issueId = issueId,
            projectId = projectId,
            author = buildEntryAuthor(user),
            images = buildEntryImages(user),
            document = buildEntryDocument(user),
            createdAt = user.entry?.date?.toFormattedDateTime(),
            text = user.entry?.text,
            changeRequest = buildEntryChangeRequest(user),
            readBy = readBy,
            task = task,
            isEdited = user.entry?.isEdited ?: false,
            isFirstNewEntry = user.entry?.isFirstNewEntry ?: false,
            canEdit = user.entry?.permissions?.canEdit ?: false,
            canDelete = user.entry?.permissions?.canDelete ?: false,
            canViewVersions = user.entry?.permissions?.canViewVersions ?: false,
            isDeleted = user.entry?.isDeleted ?: false,
            type = user.entry?.type ?: EntryType.UNKNOWN,
            date = user.entry?.date,
            entryNumber = user.entry?.entryNumber
        )
    }

    private fun buildEntryChangeRequest(safeUser: IssueEntryWithUser): IssueChatEntryChangeRequest {
        val changeRequest = safeUser.entry?.changeRequest
        val prefs = currencyPreferencesProvider.createPreferences(changeRequest?.currency)
        val formattedAmount = changeRequest?.costValue?.formatAmountWithPreferences(prefs)
        val days = changeRequest?.daysImpact
        val permissionsBundle = IssueChatEntryChangeRequestPermissionsBundle(
            canAccept = changeRequest?.permissionsBundle?.canAcceptChangeRequest ?: false
        )
        return IssueChatEntryChangeRequest(
            id = changeRequest?.id,
            uniqueId = changeRequest?.uniqueId,
            title = changeRequest?.title,
            amount = formattedAmount,
            days = days,
            status = changeRequest?.status ?: ChangeRequestStatus.UNKNOWN,
            permissions = permissionsBundle
        )
    }

    private fun buildEntryDocument(user: IssueEntryWithUser): IssueChatEntryDocument {
        val document = user.entry?.document
        val bundle = IssueChatEntryDocumentPermissionsBundle(
            document?.permissionsBundle?.canView ?: false,
            document?.permissionsBundle?.canDownload ?: false,
            document?.permissionsBundle?.canShare ?: false,
            document?.permissionsBundle?.canDelete ?: false,
            document?.permissionsBundle?.canRename ?: false,
            document?.permissionsBundle?.canMove ?: false,
            document?.permissionsBundle?.canEdit ?: false,
            document?.permissionsBundle?.canComment ?: false
        )
        return IssueChatEntryDocument(
            document?.id,
            document?.name,
            document?.projectId,
            document?.fileName,
            document?.fileExtension,
            document?.parent,
            document?.version,
            document?.categorySlug ?: CategorySlug.UNKNOWN,
            document?.date,
            bundle,
            document == null
        )
    }

    private fun buildEntryThumbnail(user: IssueEntryWithUser): IssueChatEntryImage {
        val thumbnail = user.entry?.thumbnail
        val bundle = IssueChatEntryImagePermissionsBundle(thumbnail?.permissions?.canDelete ?: false)
        return IssueChatEntryImage(
            thumbnail?.key,
            thumbnail?.url,
            thumbnail?.status,
            thumbnail?.extension,
            bundle
        )
    }

    private fun buildEntryImages(user: IssueEntryWithUser): List<IssueChatEntryImage>? {
        val images = user.entry?.images
        // When an entry has fewer than two images and has a thumbnail, the single thumbnail is
        // shown in place of the image list.
        if (images != null && images.size < 2 && user.entry?.thumbnail != null) {
            return listOf(buildEntryThumbnail(user))
        }
        return user.entry?.images?.map { image ->
            val bundle = IssueChatEntryImagePermissionsBundle(image?.permissions?.canDelete ?: false)
            IssueChatEntryImage(
                image?.key,
                image?.url,
                image?.status,
                image?.extension,
                bundle
            )
        }
    }

    private fun buildEntryAuthor(user: IssueEntryWithUser): IssueChatEntryUser {
        return IssueChatEntryUser(
            id = user.author?.id,
            userId = user.author?.user?.userId,
            unreadCount = user.author?.unreadCount,
            lastName = user.author?.user?.lastName,
            firstName = user.author?.user?.firstName,
            initials = user.author?.user?.initials,
            email = user.author?.user?.email,
            company = user.author?.user?.companyName ?: user.author?.user?.organization
        )
    }

    /**
     * Starts over from the newest page. It resets the pagination state and the held entries, so
     * the dedup filter and oldestEntryTime do not carry over from an earlier issue or load.
     */
    override fun loadIssueEntry(
        projectId: String,
        issueId: String?,
        status: IssueStatus
    ): Observable<IssueChatEntry> {
        reachedEnd = false
        loading = false
        oldestEntryTime = null
        entries.clear()
        return loadEntries(projectId, issueId, status)
    }

    override fun getUnreadCounts(): Observable<Pair<Int, Int>> =
        entryCounts

    override fun updateIssue(
        projectId: String,
        issueId: String,
        entryId: String,
        updateRequest: UpdateIssueRequest
    ): Single<UpdatedIssueEntry> {
        return issuesRepository.updateIssue(projectId, issueId, entryId, updateRequest)
            .map { it }
    }

    /**
     * Emits an optimistic placeholder marked ADD, followed by the entry the server returns. Only
     * the first entry of the response is used. A null first entry gives an entry whose fields are
     * all defaults.
     */
    override fun addEntry(
        projectId: String,
        issueId: String,
        status: IssueStatus,
        documentDetailsArgument: DocumentDetailsArgument
    ): Observable<IssueChatEntry> {
        val newEntry = NewEntry(
            type = EntryType.DOCUMENT,
            documentId = documentDetailsArgument.id
        )
        val call = issuesRepository.createNewEntry(projectId, issueId, newEntry)
            .subscribeOn(schedulerProvider.io())
            .flatMapObservable {
                buildEntryFromResponse(it.getOrNull(0), issueId, projectId)
            }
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
            author = currentUser,
            document = document,
            createdAt = date,
            type = EntryType.DOCUMENT
        ).apply {
            payload = IssueChatEntryItem.Payload.ADD
        }
        return call.startWith(entry)
    }

    override fun updateCategories(
        projectId: String,
        issueId: String,
        reason: String?,
        categories: List<IssueCategory>?
    ): Completable {
        // Only selected categories are sent, and a null list stays null. A blank reason is sent as
        // null.
        val finalCategories = categories?.filter { it.isSelected }
        return issuesRepository.resolveIssue(
            projectId,
            issueId,
            ResolveIssueRequest(
                deactivationReason = if (reason.isNullOrBlank()) null else reason,
                categories = finalCategories
            )
        )
    }

    override fun canWrite(): Observable<Boolean> = favorite

    override fun deleteEntry(projectId: String?, issueId: String?, entryId: String?): Completable {
        return issuesRepository.deleteEntry(projectId, issueId, entryId)
            .doOnComplete {
                // Also drops the entry from the held list, so the dedup filter no longer counts it
                // as seen.
                entries.removeAll { it?.id == entryId }
            }
    }

    override fun addMembers(
        projectId: String,
        issueId: String,
        users: List<ProjectMemberItemModel>
    ): Completable {
        // Members without an id, and members that cannot be selected, are left out. Ids are sent
        // as strings.
        val finalUsers = users
            .filter { member ->
                member.id != null && member.canBeSelected
            }
            .map {
                it.id.toString()
            }
        return issuesRepository.addMembers(projectId, issueId, finalUsers)
    }

    override fun deleteIssue(projectId: String, issueId: String, reason: String?): Completable {
        return issuesRepository.reopenIssue(
            projectId,
            issueId,
            ReopenIssueRequest(deactivationReason = if (reason.isNullOrBlank()) null else reason)
        )
    }

    override fun setCategories(
        projectId: String,
        issueId: String,
        categories: List<IssueCategory>
    ): Completable {
        return issuesRepository.setCategories(projectId, issueId, categories)
    }

    override fun downloadImage(projectId: String, fileId: String?, name: String?): Single<FileImage> =
        filesRepository.downloadImage(projectId, fileId, name)

    override fun getUsers(): Observable<List<UserInIssue>> = users

    /**
     * Emits a LOADING placeholder with a PROCESSING image straight away, then the entry built from
     * the server response. The local file is attached to both through cachedFiles, so the picture
     * can show before the server copy loads.
     */
    override fun addImageEntry(
        projectId: String,
        issueId: String,
        status: IssueStatus,
        file: Uri?
    ): Observable<IssueChatEntry> {
        file?.logDebug { }
        val category = FileSasRequest(
            projectId,
            extension = FileExtension.JPG,
            category = FileSasCategory.PROJECT_ISSUE_PHOTO,
            issueId = issueId
        )
        val type = EntryType.IMAGE
        val time = DateTime.now(DateTimeZone.UTC).toFormattedDateTime()
        val author = getCurrentUser()
        val images = listOf(
            IssueChatEntryImage(
                state = FileStatus.PROCESSING,
                extension = category.extension
            )
        )
        val files = listOf(File(file?.path))
        val entry = IssueChatEntry(
            issueId = issueId,
            author = author,
            images = images,
            createdAt = time,
            cachedFiles = files,
            type = type,
            status = IssueChatEntryStatus.LOADING
        ).apply {
            payload = IssueChatEntryItem.Payload.ADD
        }
        // Upload steps run in order. First a SAS is requested, then the file is uploaded to its
        // uploadUrl, then the upload is marked UPLOADED, and last the entry is created. Each
        // toSingle { it } passes the SAS response on, so its fileId reaches the later steps. A
        // failure at any step ends the chain and emits the placeholder again with status FAILED.
        return filesRepository.fileSas(category)
            .subscribeOn(schedulerProvider.io())
            .flatMap {
                filesRepository.uploadImage(it.uploadUrl, file?.path, "image/jpg")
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
                issuesRepository.createNewEntry(
                    projectId,
                    issueId,
                    NewEntry(EntryType.IMAGE, imagesFileId = it.fileId)
                )
            }
            .flatMapObservable { buildEntryFromResponse(it.getOrNull(0), issueId, projectId) }
            .map { it.copy(cachedFiles = listOf(File(file?.path))) }
            .startWith(entry)
            .onErrorResumeNext(entry.copy(status = IssueChatEntryStatus.FAILED).toObservable())
    }

    override fun canEdit(): Observable<Boolean> = locked

    /**
     * Uploads the file at the path given in text as a PNG. It then creates a DOCUMENT_SNIPPET
     * entry that links that image to the document. A placeholder is emitted first.
     */
    override fun addTextEntry(
        projectId: String,
        issueId: String,
        status: IssueStatus,
        text: String?,
        documentDetailsArgument: DocumentDetailsArgument
    ): Observable<IssueChatEntry> {
        File(text).logDebug { }
        val request = FileSasRequest(
            projectId,
            extension = FileExtension.PNG,
            category = FileSasCategory.PROJECT_ISSUE_PHOTO,
            issueId = issueId
        )
        val call = filesRepository.fileSas(request)
            .subscribeOn(schedulerProvider.io())
            .flatMap {
                filesRepository.uploadImage(it.uploadUrl, text, "image/png")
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
                issuesRepository.createNewEntry(
                    projectId,
                    issueId,
                    NewEntry(
                        EntryType.DOCUMENT_SNIPPET,
                        imagesFileId = it.fileId,
                        documentId = documentDetailsArgument.id
                    )
                )
            }
            .flatMapObservable { buildEntryFromResponse(it.getOrNull(0), issueId, projectId) }
            .map { it.copy(cachedFiles = listOf(File(text))) }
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
                state = FileStatus.PROCESSING,
                extension = FileExtension.JPG
            )
        )
        val files = listOf(File(text))
        val entry = IssueChatEntry(
            author = author,
            createdAt = time,
            document = document,
            images = images,
            cachedFiles = files,
            type = type
        ).apply {
            payload = IssueChatEntryItem.Payload.ADD
        }
        return call.startWith(entry)
    }

    override fun getCategories(): Observable<List<IssueCategory>> =
        categories

    override fun getCategoriesFor(projectId: String): Observable<List<IssueCategory>> =
        issuesRepository.categories(projectId).toObservable()

    override fun archiveIssue(reason: String?, projectId: String, issueId: String): Completable {
        return issuesRepository.archiveIssue(projectId, issueId, reason)
    }

    override fun getPermissions(): Observable<IssueChatPermissionsBundle> = permissions

    override fun isOffline(): Observable<Boolean> = endReachedSubject

    override fun getEntryCount(): Observable<Int> = totalCount

    /**
     * Loads the next page of entries, older than any already loaded. Returns an empty stream when
     * the last page was already reached, or when a load is still running. In that case nothing is
     * queued, so the caller has to ask again later.
     */
    override fun loadEntries(
        projectId: String,
        issueId: String?,
        status: IssueStatus
    ): Observable<IssueChatEntry> {
        // Emits true on endReachedSubject each time a load is attempted after the last page.
        if (reachedEnd) {
            endReachedSubject.onNext(true)
            return Observable.empty()
        }
        if (!loading) {
            loading = true
            // The whole page is collected with toList before anything is re-emitted. This way
            // loading and reachedEnd are updated before subscribers see the entries.
            return issuesRepository.entries(projectId, issueId, pageSize, oldestEntryTime, status)
                .subscribeOn(schedulerProvider.io())
                .doOnNext {
                    publishUsers(it)
                    publishChangeRequest(it)
                    publishCounts(it)
                    publishPermissions(it)
                    publishCategories(it)
                    // Cost, count and privacy are published only when the response has them. The
                    // last published value stays in effect otherwise.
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
                    // Skips entries already held, compared with equals. This lets a page that
                    // overlaps earlier pages emit only the entries not seen before.
                    !entries.contains(it)
                }
                .doOnNext {
                    entries.add(it)
                    // Joda treats a null argument to isBefore as the current time. So while
                    // oldestEntryTime is null, the first entry dated earlier than now sets it, and
                    // after that only older dates replace it. The next page is requested from this
                    // time.
                    if (it?.date?.isBefore(oldestEntryTime) == true) {
                        oldestEntryTime = it.date
                    }
                }
                .toList()
                .doOnSuccess {
                    loading = false
                    // A page shorter than pageSize marks the end. With pageSize 20, a page of 12
                    // new entries sets reachedEnd, and later calls return empty. The count is
                    // taken after entries already held were filtered out.
                    reachedEnd = it.size < pageSize
                }
                .doOnError {
                    // Clears the flag on failure so that the next loadEntries call can try the
                    // same page again.
                    loading = false
                }
                .toObservable()
                .flatMapIterable { it }
        }

        return Observable.empty()
    }

    override fun getChangeRequest(): Observable<IssueChatEntryChangeRequest> =
        changeRequests

    override fun assignMembers(
        members: List<ProjectMemberItemModel>,
        projectId: String,
        issueId: String
    ): Completable {
        // Every member with an id is sent in one request, including when the list ends up empty.
        return Observable.fromIterable(members)
            .subscribeOn(schedulerProvider.io())
            .filter { member ->
                member.id != null
            }
            .map { member ->
                member.id
            }
            .toList()
            .map {
                AddMembersToIssue(it)
            }
            .flatMapCompletable {
                issuesRepository.assignMembers(projectId, issueId, it)
            }
    }

    override fun getCurrentUser(): IssueChatEntryUser {
        val user = usersRepository.getUser()
        return IssueChatEntryUser(
            userId = user.userId,
            firstName = user.firstName,
            lastName = user.lastName,
            email = user.email,
            initials = user.getInitials(),
            company = user.companyName
        )
    }

    override fun updateEntryStatus(
        text: String,
        projectId: String,
        issueId: String,
        status: IssueStatus
    ): Observable<IssueChatEntry> {
        val type = EntryType.TEXT
        val newEntry = NewEntry(
            type = type,
            text = text
        )
        val currentTime = DateTime.now(DateTimeZone.UTC).toFormattedDateTime()
        val currentUser = getCurrentUser()
        val chatEntry = IssueChatEntry(
            text = text,
            createdAt = currentTime,
            author = currentUser,
            type = type,
            issueId = issueId,
            projectId = projectId,
            status = IssueChatEntryStatus.LOADING
        ).apply {
            payload = IssueChatEntryItem.Payload.ADD
        }
        // The LOADING placeholder is emitted first. If creating the entry fails, a copy of it with
        // status FAILED follows instead of the server entry.
        return issuesRepository.createNewEntry(projectId, issueId, newEntry)
            .subscribeOn(schedulerProvider.io())
            .flatMapObservable {
                buildEntryFromResponse(it.getOrNull(0), issueId, projectId)
            }
            .onErrorResumeNext(chatEntry.toObservable().map { it.copy(status = IssueChatEntryStatus.FAILED) })
            .startWith(chatEntry)
    }

    /**
     * The placeholder shows the amount formatted with the currency's preferences, and a missing
     * cost is formatted as 0.0. The request carries costValue as a string.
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
        val finalAmount = (costValue?.toDouble() ?: 0.0).formatAmountWithPreferences(
            finalCurrency
        )
        val type = EntryType.CHANGE_REQUEST
        val entry = NewEntry(
            type = type,
            changeRequestTitle = title,
            changeRequestCostValue = costValue.toString(),
            changeRequestCurrency = currency,
            changeRequestDays = daysImpact
        )
        val call = issuesRepository.createNewEntry(projectId, issueId, entry)
            .subscribeOn(schedulerProvider.io())
            .flatMapObservable {
                buildEntryFromResponse(it.getOrNull(0), issueId, projectId)
            }
        val time = DateTime.now(DateTimeZone.UTC).toFormattedDateTime()
        val author = getCurrentUser()
        // Placeholder permissions allow accepting but not viewing the cost, until the server entry
        // replaces it.
        val cr = IssueChatEntryChangeRequest(
            title = title,
            days = daysImpact,
            amount = finalAmount,
            status = ChangeRequestStatus.PENDING,
            permissions = IssueChatEntryChangeRequestPermissionsBundle(
                canAccept = true,
                canView = false
            )
        )
        val chatEntry = IssueChatEntry(
            createdAt = time,
            author = author,
            changeRequest = cr,
            type = type
        ).apply {
            payload = IssueChatEntryItem.Payload.ADD
        }
        return call.startWith(chatEntry)
    }

    override fun getEntryVersions(
        projectId: String, issueId: String, entryId: String
    ): Single<List<IssueEntryVersion>> {
        return issuesRepository.entryVersions(projectId, issueId, entryId)
    }

    override fun getProgress(): Observable<Double> = amount
}
