/*
 * Drives a project details screen: onViewCreated copies the project id from the bundle and loads
 * the project through the service, on the io scheduler and rendering on the main thread. Each
 * successful load stores the project and shows either an HSE acknowledgement prompt or the summary
 * with cards. The summary also shares the project through the relay and starts listening for
 * check-in changes, reloading the project on each one. Most navigation methods build a bundle from
 * the stored id or project and send missing values to handleError(null). finishWithProjectResult
 * packs the loaded data, favourite state and last check-in change into the result handed back.
 */
package no.sylador.presentation.project_details

import android.content.SharedPreferences
import android.util.Patterns
import io.reactivex.BackpressureStrategy
import no.sylador.R
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.orDefault
import no.sylador.core.extensions.orZero
import no.sylador.core.mvp.MvpPresenter
import no.sylador.domain.repository.projects.model.Project
import no.sylador.domain.service.projects_service.ProjectsService
import no.sylador.presentation.catenda.CatendaProjectsBundle
import no.sylador.presentation.change_request.change_requests.ChangeRequestsBundle
import no.sylador.presentation.forms.FormsBundle
import no.sylador.presentation.project_check_in_out.toggle_check_in_widget.LastCheckInChanges
import no.sylador.presentation.project_checklists.checklists.ChecklistsBundle
import no.sylador.presentation.project_details.adapter.category_item.ProjectCardItem
import no.sylador.presentation.project_details.events.ProjectDetailsContract
import no.sylador.presentation.project_details.events.ProjectHeaderState
import no.sylador.presentation.project_documents.document_browser.DocumentBrowserBundle
import no.sylador.presentation.project_documents.document_browser.DocumentBrowserMode
import no.sylador.presentation.project_info.ProjectInfoBundle
import no.sylador.presentation.project_issues.issues.IssuesBundle
import no.sylador.presentation.project_members.ProjectMembersBundle
import no.sylador.presentation.project_members.ViewMode
import no.sylador.presentation.project_milestones.milestones.MilestonesBundle
import no.sylador.presentation.project_settings.ProjectSettingsBundle
import no.sylador.presentation.project_settings.ProjectSettingsResult
import no.sylador.presentation.projects.adapter.project_item.ProjectNodeItemModel
import no.sylador.presentation.projects.project_groups.ProjectChangesResultBundle
import no.sylador.presentation.task.tasks.TasksBundle
import no.sylador.presentation.task.tasks.TasksType
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider

/**
 * Every subscription is added to disposables from MvpPresenter, and the state fields below are
 * only written in main-thread subscribers.
 */
class ProjectDetailsPresenter(
    private val projectDetailsRelay: ProjectDetailsContract,
    private val schedulerProvider: SchedulerProvider,
    private val stringProvider: StringProvider,
    private val projectsService: ProjectsService,
    private val projectCardsProvider: ProjectCardsMapper,
    private val sharedPreferences: SharedPreferences
) : MvpPresenter<ProjectView, ProjectBundle>() {

    /**
     * Null until onViewCreated copies it from the bundle; each method guarding on it reports
     * handleError(null) while it is null.
     */
    private var projectId: String? = null
    /**
     * Null before the first successful load, so readers fall back to defaults with ?: or
     * orDefault.
     */
    private var project: Project? = null
    /**
     * Only becomes true after a successful load; until then finishWithProjectResult returns a null
     * result.
     */
    private var projectLoaded = false
    /**
     * Latest change from the relay, forwarded unchanged in the project result.
     */
    private var lastCheckInChanges: LastCheckInChanges? = null
    /**
     * Set by acknowledgeHse, which also stores the acceptance on the server.
     */
    private var hseConfirmed = false
    /**
     * Seeded from bundle.navigationVisible and passed as is to showFavorite.
     */
    private var favorite: Boolean? = null

    /**
     * The mapper is also called with a null project, so it decides which cards to build without
     * one.
     */
    private fun buildProjectCards(project: Project?) {
        val cards = projectCardsProvider.buildCards(project)
        val items = cards.map { ProjectCardItem(it) }
        ifViewAttached { it.showCards(items) }
    }

    private fun observeCheckIns() {
        // LATEST keeps only the newest pending change if downstream falls behind; flatMap starts a
        // reload per change without waiting for earlier ones, and only the change itself goes on,
        // not the reloaded project.
        projectDetailsRelay.lastCheckInChanges
            .toFlowable(BackpressureStrategy.LATEST)
            .flatMap { checkIn ->
                // Reload the project on every check-in change, then pass the change on
                projectsService
                    .getProject(bundle.projectId, true)
                    .subscribeOn(schedulerProvider.io())
                    .map { checkIn }

            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe(
                { changes -> lastCheckInChanges = changes },
                { error ->
                    timber.log.Timber.e(error)
                    // An error ends this stream, so later check-in changes are not recorded unless
                    // observeCheckIns subscribes again.
                    ifViewAttached { it.alerts?.handleError(error) }
                }
            )
            .addDisposableTo(disposables)
    }

    /**
     * The favourite, fab, editable and offline state are set before branching, so they show even
     * while the HSE prompt hides the summary.
     */
    private fun showProjectDetails(project: Project?) {
        ifViewAttached {
            it.showFavorite(favorite)
            it.setFabVisible(false)
            it.setEditable(true)
            it.showAvailableOffline(project?.isAvailableOffline ?: false)
            if (isHseAcknowledgementRequired(project)) {
                it.showTitle(project?.hseRules?.note)
                it.showNoProjects()
            } else {
                showProjectSummary(project)
            }
        }
    }

    /**
     * True only when the server marks the rules as awaiting acceptance and acknowledgeHse has not
     * run; for example, awaiting=true with hseConfirmed=false gives true, and a project without
     * hseRules gives false.
     */
    private fun isHseAcknowledgementRequired(project: Project?): Boolean {
        return (project?.hseRules?.isAwaitingAcceptance ?: false) && !hseConfirmed
    }

    /**
     * With no project id the error is reported and nothing is requested; forceLoad is passed
     * straight to the service.
     */
    private fun loadProject(fabVisible: Boolean = false, forceLoad: Boolean = false) {
        val projectId = projectId ?: return handleError(null)
        ifViewAttached { it.setFabVisible(fabVisible) }
        projectsService.getProject(projectId, forceLoad)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ project ->
                this.project = project
                // Remember per project whether VAT info is shown for change requests
                sharedPreferences.edit()
                    .putBoolean("isVatEnabled_$projectId", project.projectSettings?.showVATInfoForChangeRequests ?: false)
                    .apply()
                // Set before rendering, so a result can be built even if no view is attached now.
                projectLoaded = true
                showProjectDetails(this.project)
            }, { error ->
                ifViewAttached {
                    // The fab may have been shown when the load started, so it is hidden again on
                    // failure.
                    it.setFabVisible(false)
                    it.alerts?.handleError(error)
                }
            })
            .addDisposableTo(disposables)
    }

    /**
     * If the header state names this project (state.name equals bundle.projectId), its checkedIn
     * flag wins; for example "p1" against "p1" with checkedIn=true gives true, otherwise the
     * loaded project's flag or false is used.
     */
    private fun isFavorite(state: ProjectHeaderState?): Boolean {
        return if (state != null && state.name == bundle.projectId) {
            return state.checkedIn
        } else {
            project?.isFavorite ?: false
        }
    }

    /**
     * The relay only receives non-null projects.
     */
    private fun showProjectSummary(project: Project?) {
        project?.let { projectDetailsRelay.setProject(it) }
        ifViewAttached {
            it.showCounter(project?.projectCounters?.progress)
            it.setRefreshing(project?.permissionsBundle?.canViewCatenda ?: false)
            buildProjectCards(project)
            // An empty id is shown when no project is loaded.
            it.showDetails(
                project?.id ?: "",
                project?.company?.logoUrl,
                project?.company?.name
            )
            it.showMessage(project?.image?.url, project?.image?.key)
        }
        // Runs after every summary render, not only the first.
        observeCheckIns()
    }

    /**
     * The id must be set before loadProject, which returns an error when projectId is null.
     */
    override fun onViewCreated() {
        projectId = bundle.projectId
        favorite = bundle.navigationVisible
        loadProject(true)
    }

    /**
     * Always forces a reload; the refresh flag only decides whether the fab is shown meanwhile.
     */
    override fun requestRefresh(refresh: Boolean) {
        super.requestRefresh(refresh)
        loadProject(refresh, forceLoad = true)
    }

    /**
     * Without an HSE folder id the error is reported; nothing happens when no view is attached.
     */
    fun openHseDocuments() {
        ifViewAttached {
            val folderId = project?.hseRules?.organizationHSEFolderId
                ?: return@ifViewAttached handleError(null)
            it.goToDocumentBrowser(DocumentBrowserBundle(
                bundle.projectId,
                DocumentBrowserMode.HSE,
                false,
                folderId
            ))
        }
    }

    /**
     * The flag is set before the request, so the prompt is lifted locally even if the request
     * fails; only success triggers a forced reload.
     */
    fun acknowledgeHse() {
        hseConfirmed = true
        projectsService.acceptHseRules(bundle.projectId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ loadProject(true, forceLoad = true) }, { error -> ifViewAttached { it.alerts?.handleError(error) } })
            .addDisposableTo(disposables)
    }

    /**
     * Missing fields become empty strings, and trim drops the joining space, so a missing first
     * name gives "Doe" rather than " Doe".
     */
    fun openProjectInfo() {
        ifViewAttached {
            val description = project?.projectDescription.orDefault("")
            val name = "${project?.contactInfo?.firstName.orDefault("")} ${project?.contactInfo?.lastName.orDefault("")}".trim()
            val role = project?.contactInfo?.role.orDefault("")
            val phone = project?.contactInfo?.phoneNumber.orDefault("")
            it.goToProjectInfo(ProjectInfoBundle(description, name, role, phone))
        }
    }

    /**
     * Only a result with reset counters triggers anything; null or other results are ignored.
     */
    fun onProjectSettingsResult(result: ProjectSettingsResult?) {
        if (result?.areCountersReset == true) {
            ifViewAttached { it.setFabVisible(true) }
            requestRefresh()
        }
    }

    fun openProjectSettings() {
        projectId?.let { id -> ifViewAttached { it.goToProjectSettings(ProjectSettingsBundle(id)) } }
                ?: handleError(null)
    }

    /**
     * The URL must be non-null and match Patterns.WEB_URL; otherwise the error is reported, and
     * only while a view is attached.
     */
    fun openRfi() {
        val rfiUrl = project?.rfiUrl
        ifViewAttached {
            if (rfiUrl != null && Patterns.WEB_URL.matcher(rfiUrl).matches()) {
                it.goToWebBrowser(rfiUrl)
            } else {
                handleError(null)
            }
        }
    }

    fun openSubmittals() {
        val submittalsUrl = project?.submittalsUrl
        ifViewAttached {
            if (submittalsUrl != null && Patterns.WEB_URL.matcher(submittalsUrl).matches()) {
                it.goToWebBrowser(submittalsUrl)
            } else {
                handleError(null)
            }
        }
    }

    /**
     * The lambda parameter is the non-null id, later shadowed by the view inside ifViewAttached.
     */
    fun openTasks() {
        projectId?.let {
            val tasksBundle = TasksBundle(projectId = it, tasksType = TasksType.PROJECT)
            ifViewAttached { it.goToTasks(tasksBundle) }
        } ?: handleError(null)
    }

    fun openCatenda() {
        projectId?.let {
            val catendaBundle = CatendaProjectsBundle(projectId = it)
            ifViewAttached { it.goToCatendaProjects(catendaBundle) }
        } ?: handleError(null)
    }

    fun openChangeRequests() {
        projectId?.let { id ->
            ifViewAttached { it.goToChangeRequests(ChangeRequestsBundle(projectId = id)) }
        } ?: handleError(null)
    }

    fun openChecklists() {
        projectId?.let { id ->
            ifViewAttached { it.goToChecklists(ChecklistsBundle(projectId = id)) }
        } ?: handleError(null)
    }

    /**
     * Browser mode passes true and no folder, unlike the HSE call, which passes false and a folder
     * id.
     */
    fun openDocuments() {
        projectId?.let { id ->
            ifViewAttached {
                it.goToDocumentBrowser(DocumentBrowserBundle(
                    id,
                    DocumentBrowserMode.BROWSER,
                    true
                ))
            }
        } ?: handleError(null)
    }

    /**
     * Reads bundle.projectId directly, so there is no null check on projectId here.
     */
    fun openForms() {
        val formsBundle = FormsBundle(bundle.projectId)
        ifViewAttached { it.goToForms(formsBundle) }
    }

    fun openIssues() {
        projectId?.let { id ->
            ifViewAttached { it.goToIssues(IssuesBundle(projectId = id)) }
        } ?: handleError(null)
    }

    fun openMembers() {
        ifViewAttached {
            it.setFabVisible(false)
            // The local val shadows the presenter's bundle only after this line, so
            // bundle.projectId on the right still reads the presenter's bundle.
            val bundle = ProjectMembersBundle(stringProvider.getString(R.string.title_members), bundle.projectId, ViewMode.VIEW)
            it.goToProjectMembers(bundle)
        }
    }

    fun openMilestones() {
        projectId?.let { id ->
            ifViewAttached { it.goToMilestones(MilestonesBundle(projectId = id)) }
        } ?: handleError(null)
    }

    /**
     * Called to close the screen; the caller receives either a rebuilt project node or null.
     */
    fun finishWithProjectResult() {
        ifViewAttached {
            val id = projectId
            val collapsed = projectDetailsRelay.headerState
            if (projectLoaded && id != null) {
                // Starts from the node passed in, or a fresh one for this id, and overwrites only
                // the fields below.
                val item = bundle.projectNode ?: ProjectNodeItemModel(id)
                val builder = ProjectNodeItemModel.Builder(item)
                builder.projectName = project?.name
                builder.companyName = project?.company?.name
                builder.isAvailableOffline = project?.isAvailableOffline ?: false
                builder.isFavorite = isFavorite(collapsed)
                // Unread counts are copied only when isWatching is true; false or null gives 0 for
                // both.
                when (project?.isWatching) {
                    true -> {
                        builder.unreadIssuesCount = project?.projectCounters?.unreadIssuesCount.orZero()
                        builder.unreadDocumentsCount = project?.projectCounters?.unreadDocumentsCount.orZero()
                    }
                    else -> {
                        builder.unreadIssuesCount = 0
                        builder.unreadDocumentsCount = 0
                    }
                }
                // The same key is used on both branches, so the caller tells them apart by a null
                // bundle.
                it.finishWithResult("KEY_PROJECT_RESULT", ProjectChangesResultBundle(builder.build(), id, lastCheckInChanges))
            } else {
                it.finishWithResult("KEY_PROJECT_RESULT", null)
            }
        }
    }
}
