/*
 * Adapts the checklist API that the rest of the app calls to two remote APIs: the checklists
 * remote API and the issues API. Most methods pick an endpoint, turn the domain request into its
 * remote form with toRemote, and convert the response with a stateless mapper object from the
 * private companion. fetchChecklistNodes is the only method that combines two calls. It zips a
 * page of nodes with the list of creation positions and can mix in placeholder nodes for those
 * positions. The class keeps no mutable state, so calls may be made in any order and from any
 * thread.
 */
package no.sylador.checklists.repository

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function
import no.sylador.checklists.remote.api.ChecklistApi as ChecklistsRemoteApi
import no.sylador.remote.issues.IssuesApi
import no.sylador.blobs.PermissionPolicy
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistCounters
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistItemDetails
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistNode
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistTimeTrackRequest
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistTimeTrackResponseMeta
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteCreateChecklistNodePosition
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteNewRelatedFolderCreated
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteTimeTrackModel
import no.sylador.domain.data.remote.endpoint.files.model.RemoteFileImage
import no.sylador.domain.data.remote.endpoint.issues.model.RemoteIssue
import no.sylador.domain.data.remote.endpoint.model.envelope.RemoteEnvelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteChecklistsMeta
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteEmptyMeta
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteIssuesMeta
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemotePaginationMeta
import no.sylador.domain.data.remote.endpoint.tasks.model.RemoteTask
import no.sylador.domain.repository.checklists.model.ChecklistCounters
import no.sylador.domain.repository.checklists.model.ChecklistItemActualCostUpdate
import no.sylador.domain.repository.checklists.model.ChecklistItemAddRelatedIssue
import no.sylador.domain.repository.checklists.model.ChecklistItemAssigneeUpdate
import no.sylador.domain.repository.checklists.model.ChecklistItemCommentUpdate
import no.sylador.domain.repository.checklists.model.ChecklistItemDescriptionUpdate
import no.sylador.domain.repository.checklists.model.ChecklistItemDetails
import no.sylador.domain.repository.checklists.model.ChecklistItemDueDateUpdate
import no.sylador.domain.repository.checklists.model.ChecklistItemNameUpdate
import no.sylador.domain.repository.checklists.model.ChecklistItemPlannedCostUpdate
import no.sylador.domain.repository.checklists.model.ChecklistItemProgressUpdate
import no.sylador.domain.repository.checklists.model.ChecklistItemRelevantUrlUpdate
import no.sylador.domain.repository.checklists.model.ChecklistItemSfiUpdate
import no.sylador.domain.repository.checklists.model.ChecklistItemStartDateUpdate
import no.sylador.domain.repository.checklists.model.ChecklistItemStatusUpdate
import no.sylador.domain.repository.checklists.model.ChecklistItemUpdate
import no.sylador.domain.repository.checklists.model.ChecklistNode
import no.sylador.domain.repository.checklists.model.ChecklistNodeBatchAssigneeUpdate
import no.sylador.domain.repository.checklists.model.ChecklistNodeBatchDueDateUpdate
import no.sylador.domain.repository.checklists.model.ChecklistNodeBatchStartDateUpdate
import no.sylador.domain.repository.checklists.model.ChecklistPlannedTimeUpdate
import no.sylador.domain.repository.checklists.model.ChecklistSpentTimeUpdate
import no.sylador.domain.repository.checklists.model.ChecklistTimeTrackModel
import no.sylador.domain.repository.checklists.model.ChecklistType
import no.sylador.domain.repository.checklists.model.CreateChecklistNode
import no.sylador.domain.repository.checklists.model.CreateChecklistNodePosition
import no.sylador.domain.repository.checklists.model.MoveChecklistNode
import no.sylador.domain.repository.checklists.model.NewRelatedFolderCreated
import no.sylador.domain.repository.checklists.model.parent_checklist_node.ParentChecklistNode
import no.sylador.domain.repository.checklists.model.toLocal
import no.sylador.domain.repository.checklists.model.toRemote
import no.sylador.domain.repository.files.model.FileImage
import no.sylador.domain.repository.files.model.toFileImage
import no.sylador.domain.repository.issues.model.GetIssuesReferer
import no.sylador.domain.repository.issues.model.issue.Issue
import no.sylador.domain.repository.issues.model.issue.toIssue
import no.sylador.domain.repository.model.envelope.Envelope
import no.sylador.domain.repository.model.envelope.meta.ChecklistsMeta
import no.sylador.domain.repository.model.envelope.meta.EmptyMeta
import no.sylador.domain.repository.model.envelope.meta.IssuesMeta
import no.sylador.domain.repository.model.envelope.meta.PaginationMeta
import no.sylador.domain.repository.model.envelope.meta.ChecklistsMetaMapper
import no.sylador.domain.repository.model.envelope.meta.toEmptyMeta
import no.sylador.domain.repository.model.envelope.meta.toIssuesMeta
import no.sylador.domain.repository.checklists.model.CreateChecklistNodePositionMapper
import no.sylador.domain.repository.model.envelope.meta.toPaginationMeta
import no.sylador.domain.repository.tasks.model.Task
import no.sylador.domain.repository.tasks.model.toLocal
import no.sylador.domain.service.projects_service.ProjectsService

/**
 * The constructor parameter permissionsBundleMapper is not stored as a property, and
 * projectsService is stored but not read by any method shown here.
 */
class ChecklistRepositoryImpl(
    private val checklistsRemoteDataSource: ChecklistsRemoteApi,
    private val issuesRemoteDataSource: IssuesApi,
    permissionsBundleMapper: PermissionPolicy,
    private val projectsService: ProjectsService
) : no.sylador.checklists.repository.ChecklistApi {

    /**
     * The domain request is converted with toRemote before sending. NodeMapper then unwraps the
     * returned envelope's data into a domain node.
     */
    override fun createChecklistNode(projectId: String, checklistNode: CreateChecklistNode): Single<ChecklistNode?> =
        checklistsRemoteDataSource.createNode(projectId, checklistNode.toRemote()).map(NodeMapper)

    /**
     * Completes or fails with the remote call. No response body is mapped.
     */
    override fun deleteChecklistItem(
        projectId: String,
        checklistNodeId: String,
        checklistItemId: String
    ): Completable = checklistsRemoteDataSource.deleteImage(projectId, checklistNodeId, checklistItemId)

    /**
     * The request goes to the remote updatePlannedTime endpoint with projectId and
     * checklistNodeId. The checklistId parameter is not passed on.
     */
    override fun updatePlannedTime(
        projectId: String,
        checklistId: String?,
        checklistNodeId: String,
        updateRequest: ChecklistPlannedTimeUpdate
    ): Single<ChecklistItemDetails?> =
        checklistsRemoteDataSource.updatePlannedTime(projectId, checklistNodeId, updateRequest.toRemote())
            .map(PlannedTimeDetailsMapper)

    /**
     * Page and limit are forwarded as given, and null leaves them to the remote side.
     * FileImagesMapper keeps the pagination meta alongside the converted images.
     */
    override fun fetchChecklistImages(
        projectId: String,
        checklistItemId: String,
        page: Int?,
        limit: Int?
    ): Single<Envelope<List<FileImage>?, PaginationMeta?>> =
        checklistsRemoteDataSource.getImages(projectId, checklistItemId, page, limit).map(FileImagesMapper)

    /**
     * Completes or fails with the remote delete. Nothing is mapped.
     */
    override fun deleteChecklistNode(projectId: String, checklistNodeId: String): Completable =
        checklistsRemoteDataSource.deleteNode(projectId, checklistNodeId)

    /**
     * ItemDetailsMapper converts only the envelope's data and discards its empty meta.
     */
    override fun fetchChecklistItem(projectId: String, checklistNodeId: String): Single<ChecklistItemDetails?> =
        checklistsRemoteDataSource.getNode(projectId, checklistNodeId).map(ItemDetailsMapper)

    /**
     * NewFolderMapper unwraps the envelope data into the domain result.
     */
    override fun createRelatedFolder(projectId: String, checklistNodeId: String): Single<NewRelatedFolderCreated?> =
        checklistsRemoteDataSource.createRelatedFolder(projectId, checklistNodeId).map(NewFolderMapper)

    /**
     * A null checklistNodeId asks for project-level creation positions. Any other value asks for
     * the positions under that node. This matches how fetchChecklistNodesPage picks between
     * top-level nodes and children.
     */
    override fun fetchChecklistItemTypes(projectId: String, checklistNodeId: String?): Single<List<CreateChecklistNodePosition>> {
        val src = when (checklistNodeId) {
            null -> checklistsRemoteDataSource.getPositions(projectId)
            else -> checklistsRemoteDataSource.getNodePositions(projectId, checklistNodeId)
        }
        // Both endpoints return the same envelope type, so one mapper serves either branch.
        return src.map(PositionsMapper)
    }

    /**
     * Returns one page of nodes, optionally merged with placeholder nodes for places where a new
     * node can be created. The two flags choose whether those placeholders appear; see
     * shouldAddPositions.
     */
    override fun fetchChecklistNodes(
        projectId: String,
        checklistNodeId: String?,
        page: Int,
        limit: Int,
        search: String?,
        onlyMy: Boolean?,
        assignedTo: String?,
        projectMembers: List<String>?,
        withTasks: Boolean?,
        onlyOverdue: Boolean?,
        onlyOverdueTasks: Boolean?,
        statuses: List<String>?,
        forChecklist: Boolean,
        forChecklistItem: Boolean
    ): Single<Envelope<List<ChecklistNode>?, ChecklistsMeta?>> {
        // Single.zip subscribes to both sources and emits only when both have succeeded. An error
        // from either one fails the result. The positions call is always made, even when
        // shouldAddPositions later drops its output, so a positions failure also fails a plain
        // node listing. The same checklistNodeId serves as the page's parent and as the positions'
        // node, so both describe one level of the tree.
        val result = Single.zip(
            fetchChecklistNodesPage(
                projectId,
                checklistNodeId,
                page,
                limit,
                search,
                onlyMy,
                assignedTo,
                projectMembers,
                withTasks,
                onlyOverdue,
                onlyOverdueTasks,
                statuses
            ),
            fetchChecklistItemTypes(projectId, checklistNodeId),
            { originalEnvelope: Envelope<List<ChecklistNode>?, ChecklistsMeta?>,
              createChecklistNodePositions: List<CreateChecklistNodePosition> ->
                val parentAsChecklistNode = originalEnvelope.meta?.checklist
                // The list is built from scratch so the envelope's own list is never mutated.
                // Fetched nodes come first, then placeholders.
                val resultItems = mutableListOf<ChecklistNode>().also {
                    // A null data list adds nothing, so an empty page still shows placeholders
                    // when they apply.
                    originalEnvelope.data?.let(it::addAll)

                    // The parent node comes from the page's meta. When the meta or its checklist
                    // is null, only the case with both flags set adds placeholders.
                    if (shouldAddPositions(parentAsChecklistNode, forChecklist, forChecklistItem)) {
                        // Each creation position becomes one placeholder node under
                        // checklistNodeId.
                        it.addAll(createChecklistNodePositions.toChecklistNodes(checklistNodeId))
                    }

                    // sortBy is stable, so nodes with equal positions keep their current order,
                    // and fetched nodes stay ahead of placeholders. For example, fetched positions
                    // 3 and 1 plus a placeholder at 2 come out as 1, 2, 3. Lists of zero or one
                    // element are already in order.
                    if (it.size > 1) {
                        // Order by position
                        it.sortBy { node -> node.position }
                    }
                }
                // The page's meta is passed through unchanged. Any pagination counts in it
                // therefore describe the fetched nodes only, not the added placeholders.
                Envelope<List<ChecklistNode>?, ChecklistsMeta?>(originalEnvelope.meta, resultItems)
            }
        )
        return result
    }

    /**
     * Whether nodes for the create positions are added, depending on the kind of node placed and the parent node kind.
     */
    private fun shouldAddPositions(
        currentNode: ParentChecklistNode?,
        forChecklist: Boolean,
        forChecklistItem: Boolean
    ): Boolean {
        // Both flags set adds positions for any parent, including a null one. For a checklist, the
        // parent must be known and have isParentOfChecklistItems false; for a checklist item, it
        // must be true. A null parent with a single flag, or neither flag, adds nothing.
        return (forChecklist && forChecklistItem) ||
                (forChecklist && currentNode?.isParentOfChecklistItems == false) ||
                (forChecklistItem && currentNode?.isParentOfChecklistItems == true)
    }

    /**
     * Builds placeholder nodes from creation positions. Each one has type CHECKLIST, the given
     * parent id, the position's name and number, the "-" string, three false flags, and null in
     * every other field.
     */
    private fun List<CreateChecklistNodePosition>.toChecklistNodes(
        checklistNodeId: String?
    ): List<ChecklistNode> = this.map {
        // The arguments are positional, so their order must follow the ChecklistNode constructor
        // exactly. A change to that constructor has to be mirrored here.
        ChecklistNode(
            null, checklistNodeId, ChecklistType.CHECKLIST, "-", it.name, it.number, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, false, false, false
        )
    }

    /**
     * The counters endpoint takes a list of ids, but only this one id is sent. CountersMapper
     * keeps just the first entry of the result.
     */
    override fun fetchChecklistCounters(
        projectId: String,
        checklistId: String
    ): Single<Envelope<ChecklistCounters?, EmptyMeta?>> =
        checklistsRemoteDataSource.getCounters(projectId, listOf(checklistId)).map(CountersMapper)

    /**
     * Fetches a single page of nodes with all filters forwarded unchanged. Null filter values are
     * passed through as null.
     */
    override fun fetchChecklistNodesPage(
        projectId: String,
        parentId: String?,
        page: Int,
        limit: Int,
        search: String?,
        onlyMy: Boolean?,
        assignedTo: String?,
        projectMembers: List<String>?,
        withTasks: Boolean?,
        onlyOverdue: Boolean?,
        onlyOverdueTasks: Boolean?,
        statuses: List<String>?
    ): Single<Envelope<List<ChecklistNode>?, ChecklistsMeta?>> {
        // A null parentId lists the project's top-level nodes. Otherwise the call lists that
        // node's children with the same filter set.
        val src = when (parentId) {
            null -> checklistsRemoteDataSource.getNodes(
                projectId,
                page,
                limit,
                search,
                onlyMy,
                assignedTo,
                projectMembers,
                withTasks,
                onlyOverdue,
                onlyOverdueTasks,
                statuses
            )
            else -> checklistsRemoteDataSource.getChildren(
                projectId,
                parentId,
                page,
                limit,
                search,
                onlyMy,
                assignedTo,
                projectMembers,
                withTasks,
                onlyOverdue,
                onlyOverdueTasks,
                statuses
            )
        }
        // Both branches return the same envelope type. NodesMapper converts the nodes and the
        // checklists meta, which carries the parent used by fetchChecklistNodes.
        return src.map(NodesMapper)
    }

    /**
     * The page and limit go straight to the remote tasks call. TasksMapper keeps the pagination
     * meta alongside the converted tasks.
     */
    override fun fetchTasks(projectId: String, checklistId: String, page: Int, limit: Int): Single<Envelope<List<Task>?, PaginationMeta?>> =
        checklistsRemoteDataSource.getTasks(projectId, checklistId, page, limit).map(TasksMapper)

    /**
     * The status update is converted with toRemote. The response is unwrapped to the node's
     * updated details.
     */
    override fun updateChecklistItemStatus(
        projectId: String,
        checklistNodeId: String,
        checklistItemStatusUpdate: ChecklistItemStatusUpdate
    ): Single<ChecklistItemDetails?> =
        checklistsRemoteDataSource.updateStatus(
            projectId,
            checklistNodeId,
            checklistItemStatusUpdate.toRemote()
        ).map(ItemStatusDetailsMapper)

    /**
     * orgId takes the slot where the other item calls pass projectId. The projectId parameter is
     * not passed on.
     */
    override fun updateSpentTime(
        orgId: String,
        projectId: String?,
        checklistNodeId: String,
        updateRequest: ChecklistSpentTimeUpdate
    ): Single<ChecklistItemDetails?> =
        checklistsRemoteDataSource.updateSpentTime(orgId, checklistNodeId, updateRequest.toRemote())
            .map(SpentTimeDetailsMapper)

    /**
     * Issues come from the issues API rather than the checklists API, filtered by checklistItemId.
     * The referer is sent as its value string, and offset takes the place of a page number.
     */
    override fun issuesRelatedToChecklistItem(
        projectId: String,
        checklistItemId: String,
        offset: Int,
        limit: Int,
        referer: GetIssuesReferer
    ): Single<Envelope<List<Issue>?, IssuesMeta?>> =
        issuesRemoteDataSource.issues(
            projectId,
            offset,
            limit,
            checklistItemId = checklistItemId,
            referer = referer.value
        )
            .map(IssuesMapper)

    /**
     * Completes or fails with the remote call. The request is converted with toRemote first.
     */
    override fun addRelatedIssue(
        projectId: String,
        checklistItemId: String,
        checklistItemAddRelatedIssue: ChecklistItemAddRelatedIssue
    ): Completable =
        checklistsRemoteDataSource.addRelatedIssue(projectId, checklistItemId, checklistItemAddRelatedIssue.toRemote())

    /**
     * Every kind of field update, single or batch, goes through this method. The request's subtype
     * selects the endpoint.
     */
    override fun updateChecklistItem(
        projectId: String,
        checklistNodeId: String,
        checklistUpdateRequest: ChecklistItemUpdate
    ): Single<ChecklistItemDetails?> {
        // The when is used as an expression without an else branch, so it compiles only while
        // every subtype of ChecklistItemUpdate has a branch here. Adding a subtype requires adding
        // its endpoint. Every branch must yield the same envelope type, because one mapper handles
        // all of them.
        val updateResponse = when (checklistUpdateRequest) {
            is ChecklistItemSfiUpdate ->
                checklistsRemoteDataSource.updateSfi(
                    projectId, checklistNodeId, checklistUpdateRequest.toRemote()
                )
            is ChecklistItemNameUpdate ->
                checklistsRemoteDataSource.updateName(
                    projectId, checklistNodeId, checklistUpdateRequest.toRemote()
                )
            is ChecklistItemAssigneeUpdate ->
                checklistsRemoteDataSource.updateAssignee(
                    projectId, checklistNodeId, checklistUpdateRequest.toRemote()
                )
            is ChecklistNodeBatchAssigneeUpdate ->
                checklistsRemoteDataSource.updateBatchAssignee(
                    projectId, checklistNodeId, checklistUpdateRequest.toRemote()
                )
            is ChecklistItemDueDateUpdate ->
                checklistsRemoteDataSource.updateDueDate(
                    projectId, checklistNodeId, checklistUpdateRequest.toRemote()
                )
            is ChecklistItemStartDateUpdate ->
                checklistsRemoteDataSource.updatePlannedStart(
                    projectId, checklistNodeId, checklistUpdateRequest.toRemote()
                )
            is ChecklistNodeBatchDueDateUpdate ->
                checklistsRemoteDataSource.updateBatchDueDate(
                    projectId, checklistNodeId, checklistUpdateRequest.toRemote()
                )
            is ChecklistItemCommentUpdate ->
                checklistsRemoteDataSource.updateComment(
                    projectId, checklistNodeId, checklistUpdateRequest.toRemote()
                )
            is ChecklistItemDescriptionUpdate ->
                checklistsRemoteDataSource.updateDescription(
                    projectId, checklistNodeId, checklistUpdateRequest.toRemote()
                )
            is ChecklistItemProgressUpdate ->
                checklistsRemoteDataSource.updateProgress(
                    projectId, checklistNodeId, checklistUpdateRequest.toRemote()
                )
            is ChecklistItemPlannedCostUpdate ->
                checklistsRemoteDataSource.updatePlannedCost(
                    projectId, checklistNodeId, checklistUpdateRequest.toRemote()
                )
            is ChecklistItemActualCostUpdate ->
                checklistsRemoteDataSource.updateActualCost(
                    projectId, checklistNodeId, checklistUpdateRequest.toRemote()
                )
            is ChecklistNodeBatchStartDateUpdate ->
                checklistsRemoteDataSource.updateBatchStartDate(
                    projectId, checklistNodeId, checklistUpdateRequest.toRemote()
                )
            is ChecklistItemRelevantUrlUpdate ->
                checklistsRemoteDataSource.updateRelevantUrl(
                    projectId, checklistNodeId, checklistUpdateRequest.toRemote()
                )
        }
        // All update endpoints answer with the node's updated details, which are unwrapped from
        // the envelope data.
        return updateResponse.map(ItemDetailsUpdateMapper)
    }

    /**
     * The move request is converted with toRemote. The call completes without a response body.
     */
    override fun moveChecklistNode(
        projectId: String,
        checklistNodeId: String,
        moveChecklistNode: MoveChecklistNode
    ): Completable =
        checklistsRemoteDataSource.moveNode(projectId, checklistNodeId, moveChecklistNode.toRemote())

    /**
     * Despite the fetch name, this submits a time entry for the node. The payload is the minutes
     * tracked and the node id, with no project id. The result is read from the response meta, not
     * from its data.
     */
    override fun fetchTimeTrack(
        timeTrackedInMinutes: Double,
        checklistNodeId: String
    ): Single<ChecklistTimeTrackModel?> =
        checklistsRemoteDataSource.submitTimeTracks(
            RemoteChecklistTimeTrackRequest(
                timeTrackedInMinutes,
                checklistNodeId
            )
        )
            .map(TimeTrackMapper)

    /**
     * The mappers are singleton objects that implement RxJava's Function interface, so each map
     * call reuses one instance. Under RxJava 2, a mapper that returns null makes map signal a
     * NullPointerException error instead of emitting. This matters for every mapper here whose
     * output can be null.
     */
    private companion object {
        // Takes the first counters entry only. An empty or null data list yields null data. A null
        // meta stays null.
        private object CountersMapper :
            Function<RemoteEnvelope<List<RemoteChecklistCounters>, RemoteEmptyMeta>, Envelope<ChecklistCounters?, EmptyMeta?>> {

            override fun apply(it: RemoteEnvelope<List<RemoteChecklistCounters>, RemoteEmptyMeta>):
                    Envelope<ChecklistCounters?, EmptyMeta?> {
                // The envelope is built with meta first and data second, which is the constructor
                // order used throughout this class.
                return Envelope(
                    it.meta?.let { toEmptyMeta(it) },
                    it.data?.firstOrNull()?.toLocal()
                )
            }
        }

        // PlannedTimeDetailsMapper, SpentTimeDetailsMapper and ItemStatusDetailsMapper have
        // identical bodies. Each returns the converted data or null, and each ignores the meta.
        private object PlannedTimeDetailsMapper :
            Function<RemoteEnvelope<RemoteChecklistItemDetails, RemoteEmptyMeta>, ChecklistItemDetails?> {

            override fun apply(it: RemoteEnvelope<RemoteChecklistItemDetails, RemoteEmptyMeta>):
                    ChecklistItemDetails? = it.data?.toLocal()
        }

        private object SpentTimeDetailsMapper :
            Function<RemoteEnvelope<RemoteChecklistItemDetails, RemoteEmptyMeta>, ChecklistItemDetails?> {

            override fun apply(it: RemoteEnvelope<RemoteChecklistItemDetails, RemoteEmptyMeta>):
                    ChecklistItemDetails? = it.data?.toLocal()
        }

        private object ItemStatusDetailsMapper :
            Function<RemoteEnvelope<RemoteChecklistItemDetails, RemoteEmptyMeta>, ChecklistItemDetails?> {

            override fun apply(it: RemoteEnvelope<RemoteChecklistItemDetails, RemoteEmptyMeta>):
                    ChecklistItemDetails? = it.data?.toLocal()
        }

        // Both parts of the envelope are converted when present. A null meta or a null list stays
        // null, and an empty list stays empty.
        private object IssuesMapper :
            Function<RemoteEnvelope<List<RemoteIssue>, RemoteIssuesMeta>, Envelope<List<Issue>?, IssuesMeta?>> {

            override fun apply(it: RemoteEnvelope<List<RemoteIssue>, RemoteIssuesMeta>):
                    Envelope<List<Issue>?, IssuesMeta?> {
                return Envelope(
                    it.meta?.let { toIssuesMeta(it) },
                    it.data?.map { it.toIssue() }
                )
            }
        }

        // The list in the envelope data is ignored. Only the checklist item carried in the meta
        // becomes the result, and it is null when the meta or its item is absent.
        private object TimeTrackMapper :
            Function<RemoteEnvelope<List<RemoteTimeTrackModel>, RemoteChecklistTimeTrackResponseMeta>, ChecklistTimeTrackModel?> {

            override fun apply(it: RemoteEnvelope<List<RemoteTimeTrackModel>, RemoteChecklistTimeTrackResponseMeta>):
                    ChecklistTimeTrackModel? {
                return it.meta?.checklistItem?.toLocal()
            }
        }

        // The pagination meta and each image are converted independently, and missing parts stay
        // null.
        private object FileImagesMapper :
            Function<RemoteEnvelope<List<RemoteFileImage>, RemotePaginationMeta>, Envelope<List<FileImage>?, PaginationMeta?>> {

            override fun apply(envelope: RemoteEnvelope<List<RemoteFileImage>, RemotePaginationMeta>):
                    Envelope<List<FileImage>?, PaginationMeta?> {
                return Envelope(
                    envelope.meta?.toPaginationMeta(),
                    envelope.data?.map { it.toFileImage() }
                )
            }
        }

        // Converts the pagination meta and each task. Missing parts stay null.
        private object TasksMapper :
            Function<RemoteEnvelope<List<RemoteTask>, RemotePaginationMeta>,
                    Envelope<List<Task>?, PaginationMeta?>> {

            override fun apply(it: RemoteEnvelope<List<RemoteTask>, RemotePaginationMeta>):
                    Envelope<List<Task>?, PaginationMeta?> {
                return Envelope(
                    it.meta?.toPaginationMeta(),
                    it.data?.map { it.toLocal() }
                )
            }
        }

        // ItemDetailsMapper and ItemDetailsUpdateMapper have the same body. They are kept as
        // separate objects for the fetch path and the update path.
        private object ItemDetailsMapper :
            Function<RemoteEnvelope<RemoteChecklistItemDetails, RemoteEmptyMeta>, ChecklistItemDetails?> {

            override fun apply(it: RemoteEnvelope<RemoteChecklistItemDetails, RemoteEmptyMeta>):
                    ChecklistItemDetails? = it.data?.toLocal()
        }

        private object ItemDetailsUpdateMapper :
            Function<RemoteEnvelope<RemoteChecklistItemDetails, RemoteEmptyMeta>, ChecklistItemDetails?> {

            override fun apply(it: RemoteEnvelope<RemoteChecklistItemDetails, RemoteEmptyMeta>):
                    ChecklistItemDetails? = it.data?.toLocal()
        }

        // Converts each remote position through CreateChecklistNodePositionMapper.
        private object PositionsMapper :
            Function<RemoteEnvelope<List<RemoteCreateChecklistNodePosition>, RemoteEmptyMeta>,
                    List<CreateChecklistNodePosition>> {

            /**
             * The override returns a nullable list even though the Function's output type is
             * non-null. A null data list therefore comes out of apply as null.
             */
            override fun apply(envelope: RemoteEnvelope<List<RemoteCreateChecklistNodePosition>, RemoteEmptyMeta>):
                    List<CreateChecklistNodePosition>? =
                envelope.data?.map { CreateChecklistNodePositionMapper.toDomain(it) }
        }

        // Returns the converted data only. The meta is empty and is dropped.
        private object NewFolderMapper :
            Function<RemoteEnvelope<RemoteNewRelatedFolderCreated, RemoteEmptyMeta>,
                    NewRelatedFolderCreated?> {

            override fun apply(envelope: RemoteEnvelope<RemoteNewRelatedFolderCreated, RemoteEmptyMeta>):
                    NewRelatedFolderCreated? = envelope.data?.toLocal()
        }

        // Converts the single node from the create response, or returns null when the data is
        // absent.
        private object NodeMapper :
            Function<RemoteEnvelope<RemoteChecklistNode, RemoteEmptyMeta>, ChecklistNode?> {

            override fun apply(it: RemoteEnvelope<RemoteChecklistNode, RemoteEmptyMeta>):
                    ChecklistNode? = it.data?.toLocal()
        }

        // This is the only mapper that hands the meta to a dedicated mapper object instead of
        // using an extension function.
        private object NodesMapper :
            Function<RemoteEnvelope<List<RemoteChecklistNode>, RemoteChecklistsMeta>,
                    Envelope<List<ChecklistNode>?, ChecklistsMeta?>> {

            override fun apply(envelope: RemoteEnvelope<List<RemoteChecklistNode>, RemoteChecklistsMeta>):
                    Envelope<List<ChecklistNode>?, ChecklistsMeta?> {
                // The meta is passed to ChecklistsMetaMapper as it is, null included, while the
                // nodes are converted one by one.
                return Envelope(
                    ChecklistsMetaMapper.toChecklistsMeta(envelope.meta),
                    envelope.data?.map { it.toLocal() }
                )
            }
        }
    }
}
