/*
 * Runs the checklist item detail screen. It fetches one checklist item, caches it in
 * checklistItemDetails and pushes each section (status, dates, costs, time, issues, documents,
 * tasks, images, favorite) to the view through renderDetails. Most edits follow one loop: a
 * repository call that returns the refreshed item is passed to subscribeDetails, which runs it on
 * the io scheduler, stores the result and re-renders the whole screen. Click streams are wired
 * once in onViewCreated, and most subscriptions are collected in disposables. Images come from two
 * places: a paged list that itemUpdater loads, and locally created blob containers that are queued
 * for upload and shown as loading tiles.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import android.content.Intent
import android.net.Uri
import com.github.ajalt.timberkt.e
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.Single
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.floor
import kotlin.text.toDoubleOrNull
import kotlin.text.toIntOrNull
import kotlin.io.nameWithoutExtension
import kotlin.io.extension
import no.sylador.R
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.core.mvp.MvpPresenter
import no.sylador.domain.repository.blobs.model.BlobResourceType
import no.sylador.domain.repository.blobs.model.BlobContainerWithAllBlobs
import no.sylador.domain.repository.blobs.model.Blob
import no.sylador.domain.repository.blobs.model.toFileStatus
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
import no.sylador.domain.repository.checklists.model.ChecklistPlannedTimeUpdate
import no.sylador.domain.repository.checklists.model.ChecklistSpentTimeUpdate
import no.sylador.domain.repository.checklists.model.ChecklistStatus
import no.sylador.domain.repository.checklists.model.ChecklistType
import no.sylador.domain.repository.files.model.FileExtensionGroup
import no.sylador.domain.repository.files.model.FileImage
import no.sylador.domain.repository.files.model.FileImagePermissionsBundle
import no.sylador.domain.repository.files.model.FileResourceType
import no.sylador.domain.repository.files.model.isSupportedExtensionByGroup
import no.sylador.domain.repository.files.model.toFileExtension
import no.sylador.domain.repository.model.envelope.meta.Pagination
import no.sylador.domain.repository.project_members.model.MembersForResourceReferer
import no.sylador.domain.repository.project_members.model.MembersForResourceType
import no.sylador.domain.repository.tasks.model.CreateTaskRelatedResource
import no.sylador.domain.repository.tasks.model.TaskResourceType
import no.sylador.domain.service.blobs_creating_service.BlobFile
import no.sylador.domain.service.blobs_creating_service.CreateBlobContainerRequest
import no.sylador.presentation.assignee_picker.AssigneePickerBundle
import no.sylador.presentation.assignee_picker.AssigneePickerResult
import no.sylador.presentation.edit_text.EditTextBundle
import no.sylador.presentation.edit_text.EditTextType
import no.sylador.presentation.gallery.ImagesGalleryBundle
import no.sylador.presentation.gallery.ImagesGalleryResult
import no.sylador.presentation.project_checklists.move_checklist_node.MoveChecklistNodeBundle
import no.sylador.presentation.project_documents.create_documents.CreateDocumentsBundle
import no.sylador.presentation.project_documents.document_browser.DocumentBrowserBundle
import no.sylador.presentation.project_documents.document_browser.DocumentBrowserMode
import no.sylador.presentation.project_documents.document_browser.DocumentPickerResult
import no.sylador.presentation.project_documents.document_preview.image_preview.ImagePreviewResult
import no.sylador.presentation.project_issues.create_issue.CreateIssueBundle
import no.sylador.presentation.project_issues.issues.IssuesBundle
import no.sylador.presentation.project_issues.issues.IssuesPickerRelatedResource
import no.sylador.presentation.project_issues.issues.IssuesPickerRelatedResourceType
import no.sylador.presentation.project_issues.issues.IssuesPickerResult
import no.sylador.presentation.project_issues.issues.IssuesViewMode
import no.sylador.presentation.project_issues.related_issues.RelatedIssuesBundle
import no.sylador.presentation.project_issues.related_issues.RelatedIssuesResult
import no.sylador.presentation.project_issues.related_issues.RelatedIssuesViewMode
import no.sylador.presentation.resource_comments.ResourceCommentsBundle
import no.sylador.presentation.resource_comments.ResourceType
import no.sylador.presentation.task.create_task.CreateTaskBundle
import no.sylador.presentation.task.tasks.TasksBundle
import no.sylador.presentation.task.tasks.TasksType
import no.sylador.presentation.time_card.TimeTrackBundle
import no.sylador.presentation.time_card.TimeTrackViewMode
import no.sylador.presentation.time_card.time_track_list.TimeTrackListBundle
import no.sylador.presentation.upload_queue.UploadQueueBundle
import no.sylador.presentation.upload_queue.UploadQueueType
import no.sylador.util.Directory
import no.sylador.util.flexible_adapter.item.image_item.ImageItem
import no.sylador.util.flexible_adapter.item.image_item.ImageItemModel
import no.sylador.util.ListPresenter
import no.sylador.util.ListVisibility
import no.sylador.util.PagedView
import no.sylador.util.providers.CurrencyPreferencesProvider
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider
import no.sylador.util.providers.UriProvider
import no.sylador.blobs.repository.BlobRepository
import no.sylador.checklists.repository.ChecklistApi
import no.sylador.documents.DocumentService
import no.sylador.favorites.FavoritesService
import no.sylador.files.FileService
import no.sylador.data.users.UserRepository
import no.sylador.domain.service.work.WorkRequestProvider
import no.sylador.domain.service.projects_service.ProjectsService
import no.sylador.domain.service.blobs_creating_service.BlobsCreatingService
import org.joda.time.DateTime

/**
 * The presenter also implements PagedView, so the image list callbacks live here: loadPage,
 * showItems, appendItems and the visibility setters. renderImages hands this presenter to
 * itemUpdater.
 */
class ChecklistItemDetailsPresenter(
        private val workManagerService: WorkRequestProvider,
        private val blobsCreatingService: BlobsCreatingService,
        private val blobsRepository: BlobRepository,
        private val usersRepository: UserRepository,
        private val checklistsRepository: ChecklistApi,
        private val filesRepository: FileService,
        private val documentsRepository: DocumentService,
        private val stringProvider: StringProvider,
        private val schedulerProvider: SchedulerProvider,
        private val uriProvider: UriProvider,
        private val favoritesRepository: FavoritesService,
        private val projectsService: ProjectsService,
        private val currencyPreferencesProvider: CurrencyPreferencesProvider,
) : MvpPresenter<ChecklistItemDetailsView, ChecklistItemDetailsBundle>(), PagedView<AbstractFlexibleItem<*>> {

    /**
     * Holds the last item received from the server. It is null until the first fetch succeeds, and
     * most handlers read it, falling back to empty strings, nulls or false while it is missing. A
     * failed update leaves the previous value in place, and that value is rendered again.
     */
    private var checklistItemDetails: ChecklistItemDetails? = null
    // true while images are being selected in the gallery section
    private var hasChanges = false
    /**
     * Mirrors the favorite toggle shown in the view. setFavoriteFlag keeps the two in step, and
     * the value is returned in ChecklistItemDetailsResult when the screen closes.
     */
    private var favorite = false

    /**
     * Paged loader for the images section. renderImages binds it to this presenter, so every full
     * render binds it again.
     */
    val itemUpdater = ListPresenter<AbstractFlexibleItem<*>>(schedulerProvider)

    /**
     * Builds the Single that loads the item for the bundle's project and item id, using an empty
     * id when the bundle has none. It is not scheduled here, so callers pass it through
     * subscribeDetails or chain it after another call.
     */
    private fun fetchDetails() = checklistsRepository
            .fetchChecklistItem(bundle.projectId, bundle.checklistItemId ?: "")

    /**
     * An empty list hides loading and reports an error. A single path opens the attachment screen,
     * whose result (handleUri) uploads it. Two or more paths go to uploadFiles, which creates the
     * blob container.
     */
    private fun handlePickedPaths(paths: List<String>) {
        if (paths.isEmpty()) {
            ifViewAttached { view ->
                view.setLoadingVisible(false)
                // Nothing was imported, so the loading indicator started by handleIntentFiles is
                // hidden before the error is reported.
                handleError(null)
            }
        } else if (paths.size == 1) {
            ifViewAttached(CreateAttachmentAction(File(paths.first())))
        } else
            uploadFiles(paths)
    }

    /**
     * Errors from the paged image list go to PagedView's own onError rather than to the presenter
     * base class.
     */
    override fun onError(error: Throwable) {
        super<PagedView>.onError(error)
    }

    override fun setLoadingVisibility(value: Boolean) {
        ifViewAttached { view -> view.setLoadingVisible(value) }
    }

    override fun setNoMoreLoadVisibility(value: Boolean) {
        ifViewAttached { view -> view.setNoMoreLoadVisibility(value) }
    }

    override fun setNothingFoundVisibility(value: Boolean) {
        // Uses the shared default in ListVisibilityDefaults instead of a view call of its own.
        ListVisibility.ListVisibilityDefaults.setNothingFoundVisibilityDefault(this, value)
    }

    override fun setProgressItemVisibility(value: Boolean) {
        ifViewAttached { view -> view.setProgressItemVisibility(value) }
    }

    /**
     * Every page request of the image list is served by fetchImagePage; the query argument is
     * ignored.
     */
    override fun loadPage(page: Int, pageSize: Int, query: String?): Single<Pair<Pagination, List<AbstractFlexibleItem<*>>>> {
        return fetchImagePage(page, pageSize)
    }

    override fun showItems(list: List<AbstractFlexibleItem<*>>) {
        ifViewAttached { view ->
            val canAddImage = checklistItemDetails?.permissionsBundle?.canAddImage ?: false
            // The section stays visible when the user may add images, even if the list is empty.
            // Without add rights it shows only when there are images. Example: canAddImage false
            // with three images gives visible; false with none gives hidden.
            view.setImagesSectionVisible(canAddImage || list.isNotEmpty())
            view.pluginRegistry.replaceItems(list)
        }
    }

    override fun appendItems(list: List<AbstractFlexibleItem<*>>) {
        // Later pages are added after the existing items instead of replacing them.
        ifViewAttached { view -> view.pluginRegistry.addItems(list) }
    }

    //region STATE RENDERING
    private fun renderDetails(details: ChecklistItemDetails) {
        renderStatus(details)
        renderName(details)
        renderCompletionInfo(details)
        renderAssignee(details)
        renderEmptyState()
        renderDescription(details)
        renderComment(details)
        renderStartDate(details)
        renderDueDate(details)
        renderImages(details)
        renderRelevantUrl(details)
        renderRelatedIssues(details)
        renderEstimation(details)
        renderProgress(details)
        renderPlannedCost(details)
        renderActualCost(details)
        renderDocuments(details)
        renderTasks(details)
        renderFavorite(details)
        renderComments(details)
    }

    /**
     * Permissions are read from the cached field, not from the details argument. subscribeDetails
     * and createRelatedFolder store the argument in that field before calling renderDetails. If
     * the permissions bundle is missing, an error is reported and the view keeps its previous
     * permissions.
     */
    private fun renderStatus(details: ChecklistItemDetails) = ifViewAttached { view ->
        view.setStatus(details.status ?: ChecklistStatus.UNKNOWN)
        val permissions = checklistItemDetails?.permissionsBundle
        if (permissions == null) {
            handleError(null)
            return@ifViewAttached
        }
        view.setPermissions(permissions)
    }

    private fun renderName(details: ChecklistItemDetails) = ifViewAttached { view ->
        if (bundle.checklistItemName != (details.name ?: "")) {
            view.setToolbarTitle(details.name ?: "")
        }
        // The subtitle changes from the bundle's position to the item's SFI code, or to blank when
        // the item has none.
        view.setToolbarSubtitle(details.sfi ?: "")
    }

    private fun renderCompletionInfo(details: ChecklistItemDetails) = ifViewAttached { view ->
        val completedText = if (details.status == ChecklistStatus.COMPLETE || details.status == ChecklistStatus.VERIFIED) {
            stringProvider.getString(R.string.checklist_item_details_completed) + " " + stringProvider.formatDate(details.completedAt) + " " +
                    stringProvider.getString(R.string.checklist_item_details_by) + ' ' + (details.completedBy?.displayName ?: "")
        } else if (details.status == ChecklistStatus.IRRELEVANT) {
            stringProvider.getString(R.string.checklist_item_details_irrelevant)
        } else {
            ""
        }
        view.setCompletedInfoText(completedText)
        var verifiedText = ""
        // Only VERIFIED fills the second line. Every other status sets it to an empty string,
        // which clears any older text.
        if (details.status == ChecklistStatus.VERIFIED) {
            verifiedText = stringProvider.getString(R.string.checklist_item_details_verified) + " " + stringProvider.formatDate(details.verifiedAt) + " " +
                    stringProvider.getString(R.string.checklist_item_details_by) + ' ' + (details.verifiedBy?.displayName ?: "")
        }
        view.setVerifiedInfoText(verifiedText)
    }

    private fun renderAssignee(details: ChecklistItemDetails) = ifViewAttached { view ->
        view.showUser(details.assignee)
    }

    private fun renderEmptyState() = ifViewAttached { view ->
        view.setContentVisible(true)
        view.setEmptyStateVisible(false)
    }

    private fun renderDescription(details: ChecklistItemDetails) = ifViewAttached { view ->
        view.setDescription(details.description)
    }

    private fun renderComment(details: ChecklistItemDetails) = ifViewAttached { view ->
        view.setCommentText(details.comment)
    }

    private fun renderStartDate(details: ChecklistItemDetails) = ifViewAttached { view ->
        val bundle = details.permissionsBundle
        val startDate = stringProvider.formatDate(details.plannedStartDate)
        view.setStartDateButtonText(startDate)
        view.setStartDateVisible(bundle?.canViewPlannedStartDate ?: false)
        // The delete button needs both a non-blank formatted date and change rights. The date row
        // itself depends only on the view permission.
        view.setStartDateDeleteVisible(!startDate.isBlank() && (bundle?.canChangePlannedStartDate ?: false))
        view.setStartDateEnabled(bundle?.canChangePlannedStartDate ?: false)
    }

    private fun renderDueDate(details: ChecklistItemDetails) = ifViewAttached { view ->
        val bundle = details.permissionsBundle
        val dueDate = stringProvider.formatDate(details.dueDate)
        view.setDueDateButtonText(dueDate)
        view.setDueDateVisible(bundle?.canViewDeadline ?: false)
        // Follows the same rule as the start date: delete shows only for a non-blank formatted
        // deadline with change rights.
        view.setDueDateDeleteVisible(!dueDate.isBlank() && (bundle?.canChangeDeadline ?: false))
        view.setDueDateEnabled(bundle?.canChangeDeadline ?: false)
    }

    private fun renderImages(details: ChecklistItemDetails) = ifViewAttached { view ->
        val canAddImage = details.permissionsBundle?.canAddImage ?: false
        view.setAddImagesVisible(canAddImage)
        view.setImagesEnabled(canAddImage)
        // Hands this presenter to the image loader as its PagedView on every render, then clears
        // any image selection left from earlier.
        itemUpdater.bind(this@ChecklistItemDetailsPresenter)
        view.clearImagesSelection()
    }

    private fun renderRelevantUrl(details: ChecklistItemDetails) = ifViewAttached { view ->
        view.setRelevantUrlText(details.relevantUrl ?: "")
    }

    private fun renderRelatedIssues(details: ChecklistItemDetails) = ifViewAttached { view ->
        view.setIssueCount(details.relatedIssuesCount ?: 0)
    }

    private fun renderEstimation(details: ChecklistItemDetails) = ifViewAttached { view ->
        val bundle = details.permissionsBundle
        view.setPlannedTimeVisible(bundle?.canViewPlannedHours ?: false)
        view.setSpentTimeVisible(bundle?.canViewSpentHours ?: false)
        view.setTimeTrackVisible(bundle?.canAdvancedTrackTimeSpent ?: false)
        // The item's hasNoHoursPlanned and hasHoursPlanned flags pick between the set and edit
        // buttons, and both also need change rights. Spent time follows the same pattern with
        // track rights. The time-track entry depends on a separate advanced tracking permission.
        view.setSetPlannedTimeVisible((bundle?.canChangePlannedHours ?: false) && details.hasNoHoursPlanned)
        view.setEditPlannedTimeVisible((bundle?.canChangePlannedHours ?: false) && details.hasHoursPlanned)
        view.setSetSpentTimeVisible((bundle?.canTrackSpentHours ?: false) && details.hasNoHoursSpent)
        view.setEditSpentTimeVisible((bundle?.canTrackSpentHours ?: false) && details.hasHoursSpent)
        val spentTimeSuffix = stringProvider.getString(R.string.checklist_item_details_spent_suffix)
        val plannedTimeSuffix = stringProvider.getString(R.string.checklist_item_details_planned_suffix)
        // Each text is the item's preformatted hour string with a localized suffix appended
        // directly, with no separator added here.
        view.setPlannedTimeText(details.hoursPlannedAsString + plannedTimeSuffix)
        view.setSpentTimeText(details.hoursSpentAsString + spentTimeSuffix)
    }

    private fun renderProgress(details: ChecklistItemDetails) = ifViewAttached { view ->
        view.setProgressValue(details.progress ?: 0)
    }

    /**
     * Visibility is set at once from whether plannedCost is null. The amount and currency code are
     * set only after the project loads, because the currency comes from the project's localization
     * settings.
     */
    private fun renderPlannedCost(details: ChecklistItemDetails) {
        // Each render starts a new project fetch here and another in renderActualCost. A failure
        // goes to handleError, and the section keeps the visibility already set below.
        projectsService.fetchProject(bundle.projectId, false)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({ project ->
                    val currencyPreferences =
                            currencyPreferencesProvider.createPreferences(project.projectLocalization?.currency)
                    ifViewAttached { view ->
                        view.setPlannedCostCurrency(currencyPreferences.currency.currencyCode)
                        view.setPlannedCost(details.plannedCost)
                    }
                }, {
                    handleError(it)
                }).addDisposableTo(disposables)
        ifViewAttached { view -> view.setPlannedCostVisible(details.plannedCost != null) }
    }

    private fun renderActualCost(details: ChecklistItemDetails) {
        // Works like renderPlannedCost, for the actual cost fields and with its own project
        // request.
        projectsService.fetchProject(bundle.projectId, false)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({ project ->
                    val currencyPreferences =
                            currencyPreferencesProvider.createPreferences(project.projectLocalization?.currency)
                    ifViewAttached { view ->
                        view.setActualCostCurrency(currencyPreferences.currency.currencyCode)
                        view.setActualCost(details.actualCost)
                    }
                }, {
                    handleError(it)
                }).addDisposableTo(disposables)
        ifViewAttached { view -> view.setActualCostVisible(details.actualCost != null) }
    }

    private fun renderDocuments(details: ChecklistItemDetails) = ifViewAttached { view ->
        view.setRelatedDocumentsFolder(details.relatedDocumentsFolder)
    }

    private fun renderTasks(details: ChecklistItemDetails) = ifViewAttached { view ->
        view.setRelatedTasks(details)
    }

    private fun renderFavorite(details: ChecklistItemDetails) {
        // A null flag counts as not favorite.
        setFavoriteFlag(details.isFavorite ?: false)
        // Favorite controls are offered only for an item that has an id, because markFavorite and
        // unmarkFavorite send that id.
        ifViewAttached { view -> view.setFavoritesVisible(details.id != null) }
    }

    private fun renderComments(details: ChecklistItemDetails) = ifViewAttached { view ->
        view.setCommentsSection(details)
    }

    private fun setFavoriteFlag(isFavorite: Boolean) {
        // The view and the field are updated together, so finishScreen and archiveItem return the
        // state the user last saw.
        ifViewAttached { view -> view.setFavorite(isFavorite) }
        favorite = isFavorite
    }
    //endregion

    //region UPDATE - DELETE - CREATE
    private fun performUpdate(update: ChecklistItemUpdate): Single<ChecklistItemDetails> {
        // Targets the bundle's item id, or an empty id when it is absent, and returns the Single
        // unscheduled. subscribeDetails adds the schedulers and renders the returned item.
        return checklistsRepository
                .updateChecklistItem(bundle.projectId, bundle.checklistItemId ?: "", update)
    }

    fun updateName(name: String) {
        // An unchanged name sends no request. When no item is cached, the comparison with null
        // never matches, so the update is sent.
        if (name == checklistItemDetails?.name) return
        // Unlike performUpdate, the id comes from the cached item rather than from the bundle.
        checklistsRepository
                .updateChecklistItem(bundle.projectId, checklistItemDetails?.id ?: "", ChecklistItemNameUpdate(name))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribeDetails()
    }

    fun updateSfi(sfi: String) {
        // Uses the same skip-then-update flow as updateName, for the SFI code.
        if (sfi == checklistItemDetails?.sfi) return
        checklistsRepository
                .updateChecklistItem(bundle.projectId, checklistItemDetails?.id ?: "", ChecklistItemSfiUpdate(sfi))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribeDetails()
    }

    private fun updateChecklistStatus(status: ChecklistStatus) {
        // The checklist id is checked, but only the item id goes into the request. If either is
        // missing, an error is reported and nothing is sent.
        val checklistId = bundle.checklistId
        val checklistItemId = bundle.checklistItemId
        if (checklistId != null && checklistItemId != null) {
            // subscribeDetails clears the busy state on both success and failure.
            ifViewAttached { view -> view.setBusy(true) }
            checklistsRepository
                    .updateChecklistItemStatus(bundle.projectId, checklistItemId, ChecklistItemStatusUpdate(status))
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.mainThread())
                    .subscribeDetails()
        } else handleError(null)
    }

    fun updateDescription(description: String) {
        // Blank input clears the field: "   " becomes null instead of being stored as spaces.
        val newDescription = if (description.isBlank()) null else description
        performUpdate(ChecklistItemDescriptionUpdate(newDescription)).subscribeDetails()
    }

    fun updateComment(comment: String) {
        // Applies the same blank-to-null rule as updateDescription.
        val newComment = if (comment.isBlank()) null else comment
        performUpdate(ChecklistItemCommentUpdate(newComment)).subscribeDetails()
    }

    fun updateRelevantUrl(relevantUrl: String) {
        // The text is sent as given, with no blank-to-null conversion.
        performUpdate(ChecklistItemRelevantUrlUpdate(relevantUrl)).subscribeDetails()
    }

    fun updateActualCost(item: Double) {
        // Both ids must be present, even though only the item id is sent. No scheduler is set
        // here; subscribeDetails adds one.
        val checklistId = bundle.checklistId
        val checklistItemId = bundle.checklistItemId
        if (checklistId == null || checklistItemId == null) {
            handleError(null)
            return
        }
        checklistsRepository.updateChecklistItem(
                bundle.projectId,
                checklistItemId,
                ChecklistItemActualCostUpdate(item)
        )
                .subscribeDetails()
    }

    fun updatePlannedCost(item: Double) {
        // Uses the same id guard and update flow as updateActualCost, for the planned cost.
        val checklistId = bundle.checklistId
        val checklistItemId = bundle.checklistItemId
        if (checklistId == null || checklistItemId == null) {
            handleError(null)
            return
        }
        checklistsRepository.updateChecklistItem(
                bundle.projectId,
                checklistItemId,
                ChecklistItemPlannedCostUpdate(item)
        )
                .subscribeDetails()
    }

    fun updateProgress(progress: Int) {
        // Uses the same id guard and update flow as updateActualCost, for the progress value.
        val checklistId = bundle.checklistId
        val checklistItemId = bundle.checklistItemId
        if (checklistId == null || checklistItemId == null) {
            handleError(null)
            return
        }
        checklistsRepository.updateChecklistItem(
                bundle.projectId,
                checklistItemId,
                ChecklistItemProgressUpdate(progress)
        )
                .subscribeDetails()
    }

    private fun updateEstimatedTime(
            hours: String,
            minutes: String,
            estimateType: EstimateTimeType
    ) {
        // Both values arrive as strings. Minutes become a fraction of an hour, so "30" gives 0.5,
        // and non-numeric text gives null.
        val hoursDouble = hours.toIntOrNull()
        val minutesDouble = minutes.toIntOrNull()?.div(60.0)

        val checklistId = bundle.checklistId
        val checklistItemId = bundle.checklistItemId
        if (checklistId == null || checklistItemId == null) {
            handleError(null)
            return
        }

        // without hours the time is reset to zero, missing minutes count as zero
        var time = 0.0
        // Example: hours "2" and minutes "30" give 2.5. Hours "2" with minutes "x" give 2.0. Hours
        // "x" gives 0.0 whatever the minutes are.
        if (hoursDouble != null) time = hoursDouble + (minutesDouble ?: 0.0)

        // Spent and planned time each use their own endpoint, which also takes the checklist id,
        // and re-render the item. TIME_TRACK instead sends the computed hours to fetchTimeTrack
        // and passes the result straight to the view, leaving the cached item untouched.
        when (estimateType) {
            EstimateTimeType.SPENT_TIME -> {
                checklistsRepository.updateSpentTime(bundle.projectId, checklistId, checklistItemId, ChecklistSpentTimeUpdate(time))
                        .subscribeDetails()
            }
            EstimateTimeType.PLANNED_TIME -> {
                checklistsRepository.updatePlannedTime(bundle.projectId, checklistId, checklistItemId, ChecklistPlannedTimeUpdate(time))
                        .subscribeDetails()
            }
            EstimateTimeType.TIME_TRACK -> {
                checklistsRepository.fetchTimeTrack(time, checklistItemId)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.mainThread())
                        .subscribe({ timeTrack ->
                            ifViewAttached { view ->
                                view.applyTimeTrack(timeTrack)
                            }
                        }, {
                            // The error is logged and then shown through handleError.
                            e(it)
                            handleError(it)
                        }).addDisposableTo(disposables)
            }
        }
    }

    /**
     * Only the confirmation dialog in handleDeleteChecklistNode calls this. On success the screen
     * closes with the cached item and true as the second result argument, where finishScreen
     * passes false. Without a cached item it closes with an empty result.
     */
    private fun archiveItem() {
        checklistsRepository
                .deleteChecklistNode(bundle.projectId, checklistItemDetails?.id ?: "")
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({
                    ifViewAttached { view ->
                        val details = checklistItemDetails
                        if (details != null) {
                            view.finishWithResult("KEY_CHECKLIST_ITEM_DETAILS", ChecklistItemDetailsResult(details, true, favorite))
                        } else {
                            view.finishWithEmptyResult()
                        }
                    }
                }, { error ->
                    ifViewAttached { view -> view.alerts?.handleError(error) }
                }).addDisposableTo(disposables)
    }

    /**
     * Passes both the intent's clip data and its data URI to the importer, with Directory.BLOBS as
     * the target, on the computation scheduler. The resulting local paths then go to
     * handlePickedPaths.
     */
    fun handleIntentFiles(intent: Intent?) {
        ifViewAttached { view ->
            view.setLoadingVisible(true)
        }
        uriProvider.importFromClip(intent?.clipData, intent?.data, Directory.BLOBS)
                .subscribeOn(schedulerProvider.computation())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({ paths ->
                    handlePickedPaths(paths)
                }, {
                    // Import errors are only logged; the loading indicator is hidden and no
                    // message is shown.
                    e(it)
                    ifViewAttached { view -> view.setLoadingVisible(false) }
                })
                .addDisposableTo(disposables)
    }

    /**
     * Sends no request. It only scrolls to the images, shows the file name and reveals the note
     * input.
     */
    private fun uploadFile(file: File) {
        ifViewAttached { view ->
            view.scrollToImages()
            view.setFileName(file.name)
            view.setAddNoteVisibility(true)
        }
    }

    private fun uploadFiles(paths: List<String?>) {

        // The item id is used both for the container ids and for the blob lookup below, so a
        // missing id stops the upload before anything is sent.
        val id = bundle.checklistItemId
        if (id == null) {
            handleError(null)
            return
        }
        // Reloads the stored attachments for the item alongside the container creation below; the
        // two requests are not ordered against each other.
        loadBlobsForResource(id)

        // Null paths are dropped, and each file is named by its base name: "/cache/photo.jpg"
        // becomes a BlobFile named "photo".
        val blobs = paths
                .filterNotNull()
                .map { return@map File(it) }
                .map { return@map BlobFile(it.nameWithoutExtension, it) }

        // Non-image files are removed here and reported to the user before the request is built.
        val request = createBlobRequest(id, blobs.filterImageBlobs())

        blobsCreatingService.createBlobContainerFromRequest(request)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({ containerWithAllBlobs ->
                    workManagerService.createPendingRequests(containerWithAllBlobs)
                    // Pending upload work is registered for the new container first; only then are
                    // its blobs shown as uploading tiles.
                    showUploadingImages(containerWithAllBlobs)
                }, {
                    e(it)
                    handleError(it)
                })
                .addDisposableTo(disposables)
    }

    private fun showUploadingImages(container: BlobContainerWithAllBlobs) {
        // Tiles are built with the loading flag set and are then marked unselectable, so they
        // cannot be picked while uploading.
        val items = mapImageItems(container.blobs, true)
        if (items != null) {
            items.forEach { it.isSelectable = false }
            ifViewAttached { view -> view.addUploadingImages(items) }
        }
    }

    /**
     * Collects each unsupported extension once, in the order first seen, and passes them to the
     * view. Example: if a.pdf, c.pdf and d.txt are rejected, the list is ["pdf", "txt"] and the
     * text is "pdf, txt". The view is called even when every file passes, with an empty list and
     * an empty string.
     */
    private fun List<BlobFile>.filterImageBlobs(): List<BlobFile> {
        val unsupportedExtensions = mutableListOf<String>()
        forEach { file ->
            if (!file.file.isSupportedExtensionByGroup(FileExtensionGroup.IMAGE)) {
                val extension = file.file.extension
                if (!unsupportedExtensions.contains(extension)) {
                    unsupportedExtensions.add(extension)
                }
            }
        }
        val unsupportedFormatsString = unsupportedExtensions.joinToString()
        ifViewAttached { view ->
            view.showFormatUnsupported(unsupportedExtensions, unsupportedFormatsString)
        }
        return filter {
            it.file.isSupportedExtensionByGroup(FileExtensionGroup.IMAGE)
        }
    }

    private fun createBlobRequest(id: String, blobs: List<BlobFile>): CreateBlobContainerRequest {
        // The item id is passed as both of the first two request arguments, and the container is
        // typed as checklist images.
        return CreateBlobContainerRequest(id, id, blobs, BlobResourceType.CHECKLIST_IMAGE)
    }

    fun addRelatedIssue(issueId: String) {
        val checklistId = bundle.checklistId
        val checklistItemId = bundle.checklistItemId
        if (checklistId == null || checklistItemId == null) {
            handleError(null)
        } else {
            // Busy stays on until subscribeDetails finishes with the refreshed item.
            ifViewAttached { view -> view.setBusy(true) }
            // the completable is turned into a single so the refreshed details can be fetched afterwards
            checklistsRepository.addRelatedIssue(bundle.projectId, checklistItemId, ChecklistItemAddRelatedIssue(issueId))
                    .subscribeOn(schedulerProvider.io())
                    .toSingle { true }
                    .flatMap { fetchDetails() }
                    .subscribeDetails()
        }
    }

    /**
     * Creates the related documents folder, then fetches the item again so relatedDocumentsFolder
     * is filled in. It renders the new item and opens document creation, which now finds the
     * folder id instead of offering folder creation again.
     */
    fun createRelatedFolder() {
        ifViewAttached { view -> view.setBusy(true) }

        val checklistItemId = bundle.checklistItemId ?: ""
        checklistsRepository.createRelatedFolder(bundle.projectId, checklistItemId)
                .subscribeOn(schedulerProvider.io())
                .flatMap { fetchDetails() }
                .observeOn(schedulerProvider.mainThread())
                .subscribe({ details ->
                    this.checklistItemDetails = details
                    renderDetails(details)
                    ifViewAttached { view -> view.setBusy(false) }
                    // Must run after the cached item is replaced above. With the old item,
                    // openCreateDocuments would show the create-folder dialog again.
                    openCreateDocuments()
                }, { error ->
                    e(error)
                    ifViewAttached { view ->
                        view.setBusy(false)
                        view.alerts?.handleError(error)
                    }
                }).addDisposableTo(disposables)
    }

    fun handleDocumentPicked(result: DocumentPickerResult?) {
        // Linking needs the item's related folder. Without one, the user is offered folder
        // creation and the picked document is dropped.
        val folderId = checklistItemDetails?.relatedDocumentsFolder?.id
        if (folderId == null) {
            ifViewAttached { view -> view.showCreateRelatedFolderDialog() }
            return
        }
        // A cancelled picker, or a result without a document id, ends here silently.
        val documentId = result?.documentDetails?.id ?: return
        ifViewAttached { view -> view.setBusy(true) }
        documentsRepository.linkDocument(bundle.projectId, folderId, documentId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({
                    // The link call returns nothing about the item, so a refresh reloads the
                    // details and the images; subscribeDetails then clears the busy state.
                    requestRefresh()
                }, {
                    e(it)
                    ifViewAttached { view -> view.setBusy(false) }
                }).addDisposableTo(disposables)
    }

    fun handleImagePreviewResult(result: ImagePreviewResult?) {
        // Only a preview closed with a removal request does anything. The image key goes to
        // deleteChecklistItem, and the item is then fetched again.
        if (result?.removeImageRequested ?: false) {
            checklistsRepository.deleteChecklistItem(bundle.projectId, bundle.checklistItemId ?: "", result?.imageKey ?: "")
                    .toSingle { true }
                    .flatMap { fetchDetails() }
                    .subscribeDetails()
        }
    }
    //endregion

    //region ACTIONS
    fun markFavorite() {
        // The flag is set before the request so the toggle reacts at once. If the request fails,
        // the error is shown and the flag is set back to false.
        setFavoriteFlag(true)
        favoritesRepository.addFavoriteChecklist(checklistItemDetails?.id ?: "")
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({ ifViewAttached { view -> view.notifyFavoritesUpdated() } }, {
                    handleError(it)
                    setFavoriteFlag(false)
                }).addDisposableTo(disposables)
    }

    fun unmarkFavorite() {
        // Mirrors markFavorite: the flag is cleared first and set back to true if the request
        // fails.
        setFavoriteFlag(false)
        favoritesRepository.removeFavoriteChecklist(checklistItemDetails?.id ?: "")
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({ ifViewAttached { view -> view.notifyRemovedFromFavorites() } }, {
                    setFavoriteFlag(true)
                    handleError(it)
                }).addDisposableTo(disposables)
    }

    fun moveChecklistNode() {
        val checklistNodeId = bundle.checklistItemId
        val checklistId = bundle.checklistId
        // Only the node id is required. A null checklist id is passed to the move screen
        // unchanged.
        if (checklistNodeId == null) {
            // Logs only when a Timber tree is planted.
            if (timber.log.Timber.treeCount() > 0) timber.log.Timber.e("Can't move checklist node because checklistNodeId is null")
            handleError(null)
            return
        }
        ifViewAttached { view -> view.openMoveScreen(MoveChecklistNodeBundle(checklistNodeId, checklistId, bundle.projectId, ChecklistType.CHECKLIST_ITEM)) }
    }

    /**
     * Works as a two-step back action. While an image selection is active, it ends the selection
     * and shows the add-images control again. Otherwise it closes the screen with the cached item,
     * false as the second argument and the favorite flag, or with an empty result when nothing has
     * loaded.
     */
    fun finishScreen() {
        ifViewAttached { view ->
            if (hasChanges) {
                hasChanges = false
                view.setAddImagesVisible(true)
                view.clearImagesSelection()
            } else {
                val result = checklistItemDetails?.let { ChecklistItemDetailsResult(it, false, favorite) }
                if (result != null) view.finishWithResult("KEY_CHECKLIST_ITEM_DETAILS", result)
                else view.finishWithEmptyResult()
            }
        }
    }

    fun onImagesSelectionFinished() {
        // Pairs with onImagesSelectionStarted; hasChanges decides which branch finishScreen takes.
        hasChanges = false
        ifViewAttached { view -> view.setAddImagesVisible(true) }
    }

    fun onImagesSelectionStarted() {
        hasChanges = true
        ifViewAttached { view -> view.setAddImagesVisible(false) }
    }

    fun handleDeleteChecklistNode() {
        // Nothing is deleted until the user confirms the dialog.
        ifViewAttached { view ->
            view.showDeleteDialog { archiveItem() }
        }
    }

    fun handleEditChecklistNodeName() {
        // Prefills the current name, or an empty string before the first fetch. The result goes to
        // updateName, which ignores an unchanged value.
        ifViewAttached { view ->
            view.showTextDialog(stringProvider.getString(R.string.checklist_item_details_name_title), checklistItemDetails?.name ?: "",
                    false) { name -> updateName(name) }
        }
    }

    fun handleEditChecklistNodeSfi() {
        // Uses the same dialog flow for the SFI code, routed to updateSfi.
        ifViewAttached { view ->
            view.showTextDialog(stringProvider.getString(R.string.enter_sfi_code), checklistItemDetails?.sfi ?: "",
                    false) { sfi -> updateSfi(sfi) }
        }
    }

    /**
     * Adding and editing open the same editor with the current comment, which is null when none is
     * set.
     */
    private fun handleAddComment() {
        ifViewAttached { view ->
            view.goToEditComment(EditTextBundle(checklistItemDetails?.comment, EditTextType.CHECKLIST_COMMENT))
        }
    }

    private fun handleEditComment() {
        ifViewAttached { view ->
            view.goToEditComment(EditTextBundle(checklistItemDetails?.comment, EditTextType.CHECKLIST_COMMENT))
        }
    }

    private fun handleRemoveComment() {
        // Sends a null comment directly, with no confirmation step.
        performUpdate(ChecklistItemCommentUpdate(null)).subscribeDetails()
    }

    /**
     * Adding and editing open the same description editor, and the bundle carries only the current
     * text.
     */
    private fun handleAddDescription() {
        ifViewAttached { view ->
            view.goToEditDescription(EditTextBundle(checklistItemDetails?.description))
        }
    }

    private fun handleEditDescription() {
        ifViewAttached { view ->
            view.goToEditDescription(EditTextBundle(checklistItemDetails?.description))
        }
    }

    private fun handleRemoveDescription() {
        performUpdate(ChecklistItemDescriptionUpdate(null)).subscribeDetails()
    }

    private fun handleAddRelevantUrl() {
        // Opens a screen with no prefilled value, unlike editRelevantUrl.
        ifViewAttached { view -> view.goToAddRelevantUrl() }
    }

    private fun editRelevantUrl() {
        ifViewAttached { view ->
            view.goToEditRelevantUrl(EditTextBundle(checklistItemDetails?.relevantUrl, EditTextType.CHECKLIST_RELEVANT_URL))
        }
    }

    private fun clearRelevantUrl() {
        // Clears the URL by sending null. updateRelevantUrl never does this, even for blank input.
        performUpdate(ChecklistItemRelevantUrlUpdate(null)).subscribeDetails()
    }

    private fun handleRelevantUrlClick() {
        // Nothing happens when no URL is stored or when parsing returns null.
        val relevantUrl = checklistItemDetails?.relevantUrl ?: return
        val uri = Uri.parse(relevantUrl) ?: return
        ifViewAttached { view -> view.openUrl(uri) }
    }

    private fun handleAddSpentTimeTrack() {
        // Opens time tracking in create mode for this item; a missing item id is passed as an
        // empty string.
        ifViewAttached { view ->
            view.goToTimeTrack(TimeTrackBundle(bundle.projectId, bundle.checklistItemId ?: "", TimeTrackViewMode.CREATE))
        }
    }

    private fun handleTimeTrackViewClicks() {
        ifViewAttached { view ->
            view.goToTimeTrackList(TimeTrackListBundle(bundle.checklistItemId ?: "", bundle.projectId,
                    stringProvider.getString(R.string.checklist_item_details_time_tracks_title)))
        }
    }

    fun openCreateIssue() {
        // The new issue is linked to this item through checklistNodeInProjectId.
        ifViewAttached { view -> view.goToCreateIssue(CreateIssueBundle(bundle.projectId, checklistNodeInProjectId = bundle.checklistItemId)) }
    }

    fun openIssuesPicker() {
        // Opens the issue list as a picker tied to this checklist item through
        // IssuesPickerRelatedResource.
        ifViewAttached { view ->
            view.goToIssuesPicker(IssuesBundle(bundle.projectId, IssuesViewMode.PICKER, IssuesPickerRelatedResource(
                    checklistItemDetails?.id ?: "", IssuesPickerRelatedResourceType.CHECKLIST
            )))
        }
    }

    private fun handleEditAssignee() {
        // Without an item id the picker is not opened and no error is shown. The current assignee
        // id goes into the bundle.
        val id = bundle.checklistItemId
        if (id != null) ifViewAttached { view ->
            view.goToAssigneePicker(AssigneePickerBundle(
                    bundle.projectId,
                    id,
                    MembersForResourceType.CHECKLIST,
                    MembersForResourceReferer.CHECKLIST,
                    checklistItemDetails?.assignee?.userId,
                    true
            ))
        }
    }

    private fun handleCommentsSectionClick() {
        // The comments screen, task creation and the task list all use the item id. Comments and
        // task creation return silently when it is missing.
        val id = bundle.checklistItemId ?: return
        ifViewAttached { view ->
            view.goToResourceComments(ResourceCommentsBundle(bundle.projectId, id, ResourceType.CHECKLIST_NODE))
        }
    }

    private fun handleAddingRelatedTasks() {
        val id = bundle.checklistItemId ?: return
        ifViewAttached { view ->
            view.goToCreateTask(CreateTaskBundle(bundle.projectId, CreateTaskRelatedResource(id, TaskResourceType.CHECKLIST_NODE)))
        }
    }

    private fun handleShowingRelatedTasks() {
        ifViewAttached { view ->
            view.goToTasks(TasksBundle(bundle.projectId, checklistNodeId = bundle.checklistItemId, tasksType = TasksType.CHECKLIST_NODE))
        }
    }

    private fun handleShowingRelatedIssues() {
        ifViewAttached { view -> view.goToRelatedIssues(RelatedIssuesBundle(bundle.projectId, RelatedIssuesViewMode.RELATED_TO_CHECKLIST, bundle.checklistItemId)) }
    }

    private fun handleAddingRelatedIssues() {
        ifViewAttached { view -> view.showRelatedIssuesBottomSheet() }
    }

    private fun handleShowingRelatedDocuments() {
        // The document browser opens in the item's related folder. Without that folder, the error
        // path runs instead.
        ifViewAttached { view ->
            val folderId = checklistItemDetails?.relatedDocumentsFolder?.id
            if (folderId == null) {
                handleError(null)
                return@ifViewAttached
            }
            view.goToDocumentBrowser(DocumentBrowserBundle(bundle.projectId, DocumentBrowserMode.BROWSER, false, folderId))
        }
    }

    private fun handleStatusButtonClicks() {
        ifViewAttached { view -> view.showStatusPicker() }
    }

    /**
     * Public entry point for the status picker's choice. It goes through the id checks in
     * updateChecklistStatus.
     */
    fun handleStatusChange(status: ChecklistStatus) {
        updateChecklistStatus(status)
    }

    private fun handleSetSpentTime() {
        ifViewAttached { view -> view.showSpentTimePicker() }
    }

    private fun handleSetPlannedTime() {
        ifViewAttached { view -> view.showPlannedTimePicker() }
    }

    private fun handleEditPlannedTime() {
        // Splits the stored decimal hours for the picker: "2.5" gives hours 2.0 and minutes 30.0.
        // Text that does not parse gives 0 and 0.
        val plannedTime = checklistItemDetails?.hoursPlannedAsString ?: ""
        val hours = floor(plannedTime.toDoubleOrNull() ?: 0.0)
        val minutes = plannedTime.toDoubleOrNull()?.let { 60 * (it - hours) } ?: 0.0
        ifViewAttached { view -> view.showPlannedTimePicker(hours, minutes) }
    }

    private fun handleEditSpentTime() {
        // Applies the same split as handleEditPlannedTime to the spent hours.
        val spentTime = checklistItemDetails?.hoursSpentAsString ?: ""
        val hours = floor(spentTime.toDoubleOrNull() ?: 0.0)
        val minutes = spentTime.toDoubleOrNull()?.let { 60 * (it - hours) } ?: 0.0
        ifViewAttached { view -> view.showSpentTimePicker(hours, minutes) }
    }

    private fun handleRemovePlannedTime() {
        // Removal is sent as zero hours and zero minutes, which updateEstimatedTime turns into
        // 0.0.
        updateEstimatedTime("0", "0", EstimateTimeType.PLANNED_TIME)
    }

    private fun handleRemoveSpentTime() {
        updateEstimatedTime("0", "0", EstimateTimeType.SPENT_TIME)
    }

    private fun handleEditProgress(progress: Int) {
        ifViewAttached { view -> view.showProgressPicker(progress) }
    }

    private fun handleEditPlannedCost() {
        ifViewAttached { view -> view.showPlannedCostDialog() }
    }

    private fun handleEditActualCost() {
        ifViewAttached { view -> view.showActualCostDialog() }
    }

    fun openSwipeGallery(currentPosition: Int, selectedImage: ImageItem?) {
        val resourceId = bundle.checklistItemId
        val fileKey = selectedImage?.model?.fileImage?.key
        // Both the item id and the tapped image's key are required. Otherwise the failure is
        // logged when a Timber tree exists and is reported through handleError.
        if (resourceId == null || fileKey == null) {
            if (timber.log.Timber.treeCount() > 0)
                timber.log.Timber.e("Couldn't start swipe gallery, resourceId: $resourceId, fileKey: $fileKey")
            handleError(null)
            return
        }
        // The gallery opens at the tapped position and key, for checklist node files of this item.
        ifViewAttached { view ->
            view.goToSwipeGallery(ImagesGalleryBundle(
                    bundle.projectId,
                    currentPosition,
                    FileResourceType.CHECKLIST_NODE,
                    resourceId,
                    fileKey,
                    10
            ))
        }
    }

    fun handleAssigneePicked(assignee: AssigneePickerResult?) {
        // A result without a chosen user is ignored. Picking the user who is already assigned
        // sends a null assignee, so picking the same person again unassigns them. Any other user
        // becomes the new assignee.
        val chosenId = assignee?.chosenUser?.id ?: return
        if (chosenId == checklistItemDetails?.assignee?.userId)
            performUpdate(ChecklistItemAssigneeUpdate(null))
        else {
            performUpdate(ChecklistItemAssigneeUpdate(chosenId))
        }.subscribeDetails()
    }

    fun handleGalleryResult(result: ImagesGalleryResult?) {
        val removedKeys = result?.removedImageKeys
        // Only a gallery session that removed at least one image triggers a refresh, with loading
        // shown.
        if (removedKeys.isNullOrEmpty().not()) {
            requestRefresh(true)
        }
    }

    fun setEstimate(hours: Int, minutes: Int, estimateTimeType: EstimateTimeType) {
        // Converts the picker's numbers to strings so they go through the same parsing in
        // updateEstimatedTime.
        updateEstimatedTime(hours.toString(), minutes.toString(), estimateTimeType)
    }

    private fun handleEditingDueDate() {
        ifViewAttached { view ->
            val canEdit = checklistItemDetails?.permissionsBundle?.canChangeDeadline ?: true
            if (!canEdit) return@ifViewAttached
            // The picker starts at the current deadline, or at now when there is none.
            val checklistsDate = checklistItemDetails?.dueDate ?: DateTime.now()
            view.showDatePicker(checklistsDate, DateTime.now(), null) { newDate ->
                view.setDueDateButtonText(stringProvider.formatDate(newDate))
                performUpdate(ChecklistItemDueDateUpdate(newDate)).subscribeDetails()
            }
        }
    }

    private fun handleEditingStartDate() {
        ifViewAttached { view ->
            val canEdit = checklistItemDetails?.permissionsBundle?.canChangePlannedStartDate ?: true
            if (!canEdit) return@ifViewAttached
            val checklistsDate = checklistItemDetails?.plannedStartDate ?: DateTime.now()
            // The due date goes in as the last picker argument, where handleEditingDueDate passes
            // null.
            view.showDatePicker(checklistsDate, null, checklistItemDetails?.dueDate) { newDate ->
                view.setStartDateButtonText(stringProvider.formatDate(newDate))
                performUpdate(ChecklistItemStartDateUpdate(newDate)).subscribeDetails()
            }
        }
    }

    private fun handleRemovingDueDate() {
        // The field is cleared in the view at once, ahead of the null update.
        ifViewAttached { view -> view.setDueDateButtonText("") }
        performUpdate(ChecklistItemDueDateUpdate(null)).subscribeDetails()
    }

    private fun handleRemovingStartDate() {
        ifViewAttached { view -> view.setStartDateButtonText("") }
        performUpdate(ChecklistItemStartDateUpdate(null)).subscribeDetails()
    }

    private fun handleGalleryButtonClick() {
        // Both storage permissions must be granted before the multi-select gallery opens. A denied
        // request, or an error turned into false, shows a snackbar instead.
        ifViewAttached { view ->
            view.rxPermissions
                    ?.request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                    .orEmptyObservable()
                    .onErrorReturnItem(false)
                    .subscribe { granted ->
                        if (granted) view.goToGalleryWithMultipleSelect()
                        else view.alerts?.showSnackbar(stringProvider.getString(R.string.invalid_allowed_media_formats))
                    }
                    .addDisposableTo(disposables)
        }
    }

    private fun handleCameraButtonClick() {
        openCamera()
    }

    /**
     * The floating button and the camera button both open the camera.
     */
    private fun handleFabClicks() {
        openCamera()
    }

    fun openCamera() {
        ifViewAttached { view -> view.goToCamera() }
    }

    fun openDocumentPicker() {
        // Requires the related folder, as handleDocumentPicked does, although the picker bundle
        // itself carries no folder id.
        val folderId = checklistItemDetails?.relatedDocumentsFolder?.id
        if (folderId == null) {
            ifViewAttached { view -> view.showCreateRelatedFolderDialog() }
            return
        }
        ifViewAttached { view ->
            view.goToDocumentPicker(DocumentBrowserBundle(bundle.projectId, DocumentBrowserMode.PICKER, false))
        }
    }

    fun openCreateDocuments() {
        // Without a related folder the user is offered to create one. createRelatedFolder calls
        // this method again once the folder exists.
        ifViewAttached { view ->
            val relatedFolderId = checklistItemDetails?.relatedDocumentsFolder?.id

            if (relatedFolderId == null) {
                view.showCreateRelatedFolderDialog()
                return@ifViewAttached
            }

            view.goToCreateDocuments(
                    CreateDocumentsBundle(
                            "",
                            bundle.projectId,
                            relatedFolderId
                    )
            )
        }
    }

    fun openUploadQueue() {
        ifViewAttached { view -> view.goToUploadQueue(UploadQueueBundle(bundle.checklistItemId ?: "", UploadQueueType.CHECKLIST)) }
    }

    fun loadBlobsForResource(resourceId: String) {
        // Blobs are looked up by parent item and current user, with an empty user id when the user
        // has none. Only the first container's blobs are used, and an empty list replaces the
        // attachments when there is no container.
        val userId = usersRepository.user.userId ?: ""
        blobsRepository.getBlobsByParent(resourceId, userId)
                .map { mapImageItems(it.firstOrNull()?.blobs).orEmpty() }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({ items ->
                    ifViewAttached { view -> view.replaceAttachments(items) }
                }, {
                    handleError(it)
                }).addDisposableTo(disposables)
    }

    fun onIssuePicked(result: IssuesPickerResult?) {
        // A null result or a null issue id ends here silently. An issue already assigned to a
        // checklist is linked only after the user confirms.
        if (result == null) return
        val id = result.issueId
        if (id == null) return
        if (result.assignedChecklist != null) ifViewAttached { view ->
            view.showConfirmDialog { addRelatedIssue(id) }
        }
        else addRelatedIssue(id)
    }

    fun handleRelatedIssuesResult(result: RelatedIssuesResult?) {
        if (result == null) return
        val count = result.relatedIssuesTotalCount
        val issuesCount = checklistItemDetails?.relatedIssuesCount
        // A changed count, or no known count, clears the selection and reloads. An equal count
        // changes nothing.
        if (issuesCount == null || count != issuesCount) {
            ifViewAttached { view -> view.clearSelection() }
            requestRefresh()
        }
    }

    override fun onViewCreated() {
        // Starts the details fetch first, then fills the title, subtitle and status from the
        // bundle. The screen shows these until the details arrive and renderDetails overwrites
        // them.
        fetchDetails().subscribeDetails()

        ifViewAttached { view ->
            view.setToolbarTitle(bundle.checklistItemName ?: "")
            view.setToolbarSubtitle(bundle.checklistItemPosition ?: "")
            view.setStatus(bundle.status ?: ChecklistStatus.UNKNOWN)

            // Each click stream is routed to one handler. Errors in a stream are only logged
            // through e.
            view.fabClicks.subscribe({ handleFabClicks() }, ::e).addDisposableTo(disposables)
            view.statusButtonClicks.subscribe({ handleStatusButtonClicks() }, ::e).addDisposableTo(disposables)
            view.addCommentButtonClicks.subscribe({ handleAddComment() }, ::e).addDisposableTo(disposables)
            view.editCommentButtonClicks.subscribe({ handleEditComment() }, ::e).addDisposableTo(disposables)
            view.removeCommentButtonClicks.subscribe({ handleRemoveComment() }, ::e).addDisposableTo(disposables)
            view.commentsSectionClicks.subscribe({ handleCommentsSectionClick() }, ::e).addDisposableTo(disposables)
            view.addDescriptionButtonClicks.subscribe({ handleAddDescription() }, ::e).addDisposableTo(disposables)
            view.editDescriptionButtonClicks.subscribe({ handleEditDescription() }, ::e).addDisposableTo(disposables)
            view.removeDescriptionButtonClicks.subscribe({ handleRemoveDescription() }, ::e).addDisposableTo(disposables)
            view.galleryButtonClicks.subscribe({ handleGalleryButtonClick() }, ::e).addDisposableTo(disposables)
            view.cameraButtonClicks.subscribe({ handleCameraButtonClick() }, ::e).addDisposableTo(disposables)
            view.assigneeButtonClicks.subscribe({ handleEditAssignee() }, ::e).addDisposableTo(disposables)
            view.dueDateDeleteButtonClicks.subscribe({ handleRemovingDueDate() }, ::e).addDisposableTo(disposables)
            view.relatedIssuesShowButtonClicks.subscribe({ handleShowingRelatedIssues() }, ::e).addDisposableTo(disposables)
            view.relatedIssuesAddButtonClicks.subscribe({ handleAddingRelatedIssues() }, ::e).addDisposableTo(disposables)
            view.relatedTasksShowButtonClicks.subscribe({ handleShowingRelatedTasks() }, ::e).addDisposableTo(disposables)
            view.relatedTasksAddButtonClicks.subscribe({ handleAddingRelatedTasks() }, ::e).addDisposableTo(disposables)
            view.dueDateClicks.subscribe({ handleEditingDueDate() }, ::e).addDisposableTo(disposables)
            view.startDateClicks.subscribe({ handleEditingStartDate() }, ::e).addDisposableTo(disposables)
            view.startDateDeleteButtonClicks.subscribe({ handleRemovingStartDate() }, ::e).addDisposableTo(disposables)
            view.relatedDocumentAddButtonClicks.subscribe({ ifViewAttached { it.showRelatedDocumentsBottomSheet() } }, ::e)
                    .addDisposableTo(disposables)
            view.relatedDocumentsShowButtonClicks.subscribe({ handleShowingRelatedDocuments() }, ::e).addDisposableTo(disposables)
            view.addTimeTrackClicks.subscribe({ handleAddSpentTimeTrack() }, ::e).addDisposableTo(disposables)
            view.timeTrackViewClicks.subscribe({ handleTimeTrackViewClicks() }, ::e).addDisposableTo(disposables)
            view.estimationTimeSetSpentTimeClicks.subscribe({ handleSetSpentTime() }, ::e).addDisposableTo(disposables)
            view.estimationTimeEditSpentTimeClicks.subscribe({ handleEditSpentTime() }, ::e).addDisposableTo(disposables)
            view.estimationTimeRemoveSpentTimeClicks.subscribe({ handleRemoveSpentTime() }, ::e).addDisposableTo(disposables)
            view.estimationTimeSetPlannedTimeClicks.subscribe({ handleSetPlannedTime() }, ::e).addDisposableTo(disposables)
            view.estimationTimeEditPlannedTimeClicks.subscribe({ handleEditPlannedTime() }, ::e).addDisposableTo(disposables)
            view.estimationTimeRemovePlannedTimeClicks.subscribe({ handleRemovePlannedTime() }, ::e)
                    .addDisposableTo(disposables)
            // Opens the progress picker with the current progress, or 0 before the first fetch.
            view.progressEditClicks.subscribe({
                handleEditProgress(checklistItemDetails?.progress ?: 0)
            }, ::e).addDisposableTo(disposables)
            view.plannedCostEditClicks.subscribe({ handleEditPlannedCost() }, ::e).addDisposableTo(disposables)
            view.actualCostEditClicks.subscribe({ handleEditActualCost() }, ::e).addDisposableTo(disposables)
            view.relevantUrlClicks.subscribe({ handleRelevantUrlClick() }, ::e)
            view.relevantUrlAddClicks.subscribe { handleAddRelevantUrl() }
            view.relevantUrlEditClicks.subscribe { editRelevantUrl() }
            view.relevantUrlRemoveClicks.subscribe { clearRelevantUrl() }
        }
    }

    override fun requestRefresh(showLoading: Boolean) {
        // Runs the base refresh, then reloads the item details with the same loading flag.
        super.requestRefresh(showLoading)
        fetchDetails().subscribeDetails(showLoading)
    }

    /**
     * Shared sink for every item request. It shows loading as asked, runs the Single on io, and on
     * the main thread stores the new item before rendering it, so render methods that read the
     * field see the same data. On failure it hides loading and busy, shows the error and
     * re-renders the previous item, undoing early view changes such as an already-updated date
     * text.
     */
    private fun Single<ChecklistItemDetails>.subscribeDetails(showLoading: Boolean = true) {
        ifViewAttached { view -> view.setLoadingVisible(showLoading) }
        subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({ details ->
                    this@ChecklistItemDetailsPresenter.checklistItemDetails = details
                    renderDetails(details)
                    ifViewAttached { view -> view.setBusy(false) }
                }, { error ->
                    e(error)
                    ifViewAttached { view ->
                        view.setLoadingVisible(false)
                        view.setBusy(false)
                        view.alerts?.handleError(error)
                        checklistItemDetails?.let { renderDetails(it) }
                    }
                })
                .addDisposableTo(disposables)
    }

    /**
     * Whole amounts print without decimals, others with two, rounding half to even: 12.0 gives
     * "12" and 12.5 gives "12.50".
     */
    fun formatAmount(amount: Double) = if (amount % 1 == 0.0) {
        BigDecimal(amount).setScale(0, RoundingMode.HALF_EVEN).toString()
    } else {
        BigDecimal(amount).setScale(2, RoundingMode.HALF_EVEN).toString()
    }

    /**
     * Requests one page of item images. The mapping runs on the main thread after observeOn; a
     * missing meta gives a default Pagination, and missing images give an empty page.
     */
    private fun fetchImagePage(page: Int, pageSize: Int): Single<Pair<Pagination, List<AbstractFlexibleItem<*>>>> {
        return checklistsRepository
                .fetchChecklistImages(
                        bundle.projectId,
                        bundle.checklistItemId ?: "",
                        page,
                        pageSize
                )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .map { (meta, images) ->
                    val pagination = meta?.pagination ?: Pagination()
                    val data = images.orEmpty().map { image ->
                        ImageItem(
                                ImageItemModel(
                                        image,
                                        projectId = bundle.projectId
                                )
                        )
                    }
                    // The explicit type arguments widen the ImageItem list to the list type that
                    // loadPage returns.
                    return@map Pair<Pagination, List<AbstractFlexibleItem<*>>>(pagination, data)
                }
    }

    fun handleUri(uri: Uri?) {
        // A picked file's path goes through the multi-file upload. A null path is dropped by
        // filterNotNull, which leaves an empty blob list.
        uploadFiles(listOf(uri?.path))
    }

    fun addFile(file: File) {
        // Only prepares the file name and note input; uploadFile sends nothing.
        uploadFile(file)
    }

    /**
     * Returns null for null input so each caller picks its own fallback. Each blob becomes an
     * image tile with its local file path, its status and extension converted to file types, and
     * FileImagePermissionsBundle(false).
     */
    private fun mapImageItems(blobs: List<Blob>?, isLoading: Boolean = false): List<IFlexible<*>>? {
        return blobs?.map { item ->
            ImageItem(
                    ImageItemModel(
                            FileImage(
                                    item.id,
                                    item.status.toFileStatus(),
                                    item.fileExtension.toFileExtension(),
                                    item.blobKey,
                                    null,
                                    FileImagePermissionsBundle(false)
                            ),
                            item.filePath,
                            isLoading,
                            bundle.projectId
                    )
            )
        }
    }
    //endregion ACTIONS
}
