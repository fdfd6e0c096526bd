/*
 * Presenter for a paged list of project items, with a ListPresenter handling the paging. That
 * manager reports back through the PagedView callbacks implemented here, such as loadPage,
 * showItems, appendItems and onError. onViewCreated sends search-query changes and scroll events
 * to the manager, may load project invitations, and then binds the manager. loadPage uses
 * bundle.mode to choose between a grouped project fetch and a nearby-projects fetch. The loaders
 * set the shared flags hasMore, hasResults and offlineOnly, and these flags decide when the
 * offline entry point and the no-more-load indicator are shown. detachView unbinds the manager.
 */
package no.sylador.presentation.projects.project_groups_list_fragment

import com.github.ajalt.timberkt.d
import com.github.ajalt.timberkt.e
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import no.sylador.R
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.core.mvp.MvpPresenter
import no.sylador.data.users.UserRepository
import no.sylador.domain.repository.model.envelope.meta.Pagination
import no.sylador.domain.repository.projects.model.toProjectItem
import no.sylador.domain.service.projects_service.ProjectsService
import no.sylador.projects.invitations.InvitationsHeaderItemModel
import no.sylador.manager.geofence.GeofenceMonitor
import no.sylador.presentation.projects.adapter.project_item.ProjectNodeItem
import no.sylador.presentation.projects.adapter.project_item.ProjectNodeItemModel
import no.sylador.util.ListPresenter
import no.sylador.util.PagedView
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider

class ProjectGroupsListPresenter(
    private val schedulerProvider: SchedulerProvider,
    private val connectivityProvider: GeofenceMonitor,
    private val projectsService: ProjectsService,
    private val usersRepository: UserRepository,
    stringProvider: StringProvider
) : MvpPresenter<ProjectGroupsListView, ProjectGroupsListBundle>(), PagedView<AbstractFlexibleItem<*>> {

    /**
     * Title used by showTitle when bundle.parentName is null.
     */
    private val defaultTitle = stringProvider.getString(R.string.issues_chat_system_author)
    /**
     * Owns paging state; bind(this) registers this presenter as the PagedView it reports to.
     */
    private val paginationManager = ListPresenter<AbstractFlexibleItem<*>>(schedulerProvider)
    /**
     * Set by the page loaders: nearby loads set it when any result came back, grouped loads take
     * meta.hasAnyProjects, and it defaults to true when meta is null.
     */
    private var hasMore = false
    /**
     * True when the last invitation load found at least one invitation; cleared whenever a groupId
     * is set.
     */
    private var hasResults = false
    /**
     * Last value given to setNoMoreLoadVisibility, stored only while a view is attached.
     */
    private var offlineOnly = false

    override fun onViewCreated() {
        // Selection mode mirrors whether search is enabled for this screen.
        ifViewAttached { it.setSelectionMode(bundle.isSearchEnabled) }

        ifViewAttached {
            it.pluginHelper
                .getSearchQueryChanges()
                .orEmptyObservable()
                .observeOn(schedulerProvider.mainThread())
                .subscribe({
                    // Each emitted query goes to the pagination manager's filter2; stream errors
                    // are only logged.
                    paginationManager.filter2(it)
                }, ::e)
                .addDisposableTo(disposables)
        }

        ifViewAttached {
            it.pluginHelper
                .getScrollStateEvents()
                .orEmptyObservable()
                .observeOn(schedulerProvider.mainThread())
                .subscribe({
                    // The scroll stream emits Booleans, and only true asks for the next page.
                    if (it) {
                        paginationManager.loadMore()
                    }
                }, ::e)
                .addDisposableTo(disposables)
        }

        // The empty view is shown before the asynchronous invitation request returns.
        if (bundle.shouldLoadProjectInvitations) {
            ifViewAttached { it.showEmptyView() }
            loadInvitedProjects()
        }

        // Bound after both event streams are subscribed.
        paginationManager.bind(this)
    }

    /**
     * Resets paging, pushes the current customization to the view controls, and reloads
     * invitations unless the view is in selection mode.
     */
    override fun requestRefresh(requestFullRefresh: Boolean) {
        super.requestRefresh(requestFullRefresh)
        paginationManager.refresh()
        ifViewAttached {
            it.setControls(getCustomization().isWatched, getCustomization().hideFinished, getCustomization().isOnlyOfflineProjects)
            if (!it.isSelectionMode) {
                loadInvitedProjects()
            }
        }
    }

    /**
     * Ignores paging: it asks for 20 nearby projects and falls back to -1.0 for a missing lat or
     * long. A Pagination is built from fixed values plus the result count, so 7 results give a
     * count of 7 and hasMore = true.
     */
    private fun loadNearbyProjects(): Single<Pair<Pagination, List<AbstractFlexibleItem<*>>>> =
        projectsService.getNearbyProjects(bundle.lat ?: -1.0, bundle.long ?: -1.0, 20)
            .subscribeOn(schedulerProvider.io())
            .map {
                hasMore = it.isNotEmpty()
                Pair(
                    Pagination(1, null, null, 0, 20, it.size, 0),
                    it.map {
                        // Every nearby entry is marked as a project before conversion, and images
                        // are not hidden.
                        it.copy(isProject = true).toProjectItem(false)
                    }
                )
            }

    /**
     * A missing groupId or query is sent as "". The map block runs on the io scheduler and has
     * side effects: it sets hasMore, publishes the overdue count and shows the open-task count.
     */
    private fun loadProjectGroups(
        searchQuery: String?,
        page: Int,
        pageSize: Int,
        customization: ProjectGroupsCustomization): Single<Pair<Pagination, List<AbstractFlexibleItem<*>>>> =
        projectsService
            .getProjectGroups(
                bundle.groupId ?: "",
                customization.isGrouped,
                customization.isWatched,
                customization.hideFinished,
                customization.isSortedByLastUpdated,
                searchQuery ?: "",
                page,
                pageSize)
            .subscribeOn(schedulerProvider.io())
            .map { (meta, items) ->
                hasMore = meta?.hasAnyProjects ?: true
                // The overdue task count, or 0 without meta, is pushed to the users repository's
                // unread subject.
                usersRepository.unreadCountSubject.onNext(meta?.overdueTasksCount ?: 0)

                val openTasksCount = meta?.openTasksCount ?: 0
                // The view must be touched on the main thread, so the count display is scheduled
                // there because map runs on io.
                schedulerProvider.mainThread().scheduleDirect {
                    ifViewAttached { view ->
                        view.showItemCount(openTasksCount)
                    }
                }

                (meta?.pagination ?: Pagination()) to (items ?: listOf())
                    .map { it.toProjectItem(customization.isProjectNodeItemImageHidden) }
            }

    /**
     * Treats both null and "" as no group, meaning the top level.
     */
    private fun isGroupIdEmpty() = (bundle.groupId ?: "").isEmpty()

    /**
     * Search mode always uses the default customization instead of the saved project-groups one.
     */
    fun getCustomization() =
        if (bundle.isSearchEnabled) projectsService.getDefaultGroupsCustomization() else projectsService.getProjectGroupsCustomization()

    override fun setNoMoreLoadVisibility(value: Boolean) {
        ifViewAttached {
            offlineOnly = value
            // The indicator appears only when offline-only is set and more pages exist.
            it.setNoMoreLoadVisibility(offlineOnly && hasMore)
        }
    }

    /**
     * Invitations belong only at the top level; inside a group, hasResults is cleared and the list
     * is just refreshed.
     */
    fun loadInvitedProjects() {
        d { "isGroupIdEmpty: ${isGroupIdEmpty()}" }

        if (!(isGroupIdEmpty())) {
            hasResults = false
            ifViewAttached { it.refreshList() }
            return
        }

        projectsService
            .getInvitedProject()
            .subscribeOn(schedulerProvider.io())
            .delay(100, TimeUnit.MILLISECONDS)
            .map {
                // Each invitation becomes a node item with a building placeholder, and a missing
                // id becomes "". All of them are then collected into one header model.
                ProjectNodeItemModel(
                    id = it.id ?: "",
                    projectName = it.name,
                    companyName = it.simpleCompany?.name,
                    thumbnail = it.thumbnail,
                    cacheKey = it.thumbnail?.key,
                    companyLogoUrl = it.simpleCompany?.logoUrl,
                    invitationPlaceholder = R.drawable.placeholder_building,
                    cancellationId = it.cancellationId,
                    confirmationKey = it.confirmationKey
                )
            }
            .map { ProjectNodeItem(model = it) }
            .toList()
            .map { InvitationsHeaderItemModel(it) }
            .observeOn(schedulerProvider.mainThread())
            .subscribe({
                // A header with at least one invitation is shown; an empty one instead makes the
                // view refresh its list.
                hasResults = it.items.isNotEmpty()
                ifViewAttached { view ->
                    if (hasResults) {
                        view.showDetails(it)
                    } else {
                        view.refreshList()
                    }
                    // The offline FAB needs offline-only mode, the top level, no invitations and
                    // no further pages.
                    view.setFabVisible(offlineOnly && isGroupIdEmpty() && !hasResults && !hasMore)
                }
            }, {
                // Errors are logged and passed to the view's alert handler.
                e(it)
                ifViewAttached { view ->
                    view.alerts?.handleError(it)
                }
            })
            .addDisposableTo(disposables)
    }

    /**
     * Customization is read fresh on each page request; NEARBY_PROJECTS ignores page, pageSize and
     * query.
     */
    override fun loadPage(page: Int, pageSize: Int, query: String?): Single<Pair<Pagination, List<AbstractFlexibleItem<*>>>> {
        val customization = getCustomization()
        return when (bundle.mode) {
            ProjectListMode.PROJECTS ->
                loadProjectGroups(query, page, pageSize, customization = customization)
            ProjectListMode.NEARBY_PROJECTS ->
                loadNearbyProjects()
        }
    }

    /**
     * Triggers requestRefresh, which reads settings again through getCustomization.
     */
    fun applyCustomization(customization: ProjectGroupsCustomization) {
        refreshWithCustomization(customization)
    }

    fun refreshWithCustomization(value: ProjectGroupsCustomization) {
        requestRefresh()
    }

    fun showCustomization() {
        // Controls are only updated outside search mode.
        if (!bundle.isSearchEnabled) {
            getCustomization().let {
                ifViewAttached { view ->
                    view.setControls(it.isWatched, it.hideFinished, it.isOnlyOfflineProjects)
                }
            }
        }
    }

    fun showTitle() {
        ifViewAttached { it.showTitle(bundle.parentName ?: defaultTitle) }
    }

    override fun setLoadingVisibility(visible: Boolean) {
        ifViewAttached { it.setLoadingVisibility(visible) }
    }

    override fun onError(error: Throwable) {
        // After the alert, loadOfflineCount decides whether to fall back to offline content.
        ifViewAttached { view -> view.alerts?.handleError(error) }
        loadOfflineCount()
    }

    override fun showItems(list: List<AbstractFlexibleItem<*>>) {
        ifViewAttached {
            it.setItems(list)
            // Progress is hidden only when the list has items; an empty list leaves it as it was.
            if (list.isNotEmpty()) {
                it.setProgressVisible(false)
            }
        }
    }

    override fun setProgressItemVisibility(visible: Boolean) {
        ifViewAttached { it.setProgressItemVisibility(visible) }
    }

    override fun appendItems(list: List<AbstractFlexibleItem<*>>) {
        ifViewAttached { view ->
            view.pluginHelper.addItems(list)
            if (list.isNotEmpty()) {
                view.setProgressVisible(false)
            }
        }
    }

    override fun detachView() {
        super.detachView()
        // The pagination manager is unbound after the base presenter detaches.
        paginationManager.unbind()
    }

    override fun setNothingFoundVisibility(visible: Boolean) {
        ifViewAttached { it.setNothingFoundVisibility(visible) }
    }

    // Shows the offline entry point when there is nothing else to list; otherwise
    // asks for the offline project count (only when offline mode applies).
    private fun loadOfflineCount() {
        val shouldShowOfflineEntryPoint = offlineOnly && isGroupIdEmpty() && !hasResults && !hasMore
        ifViewAttached {
            it.setFabVisible(shouldShowOfflineEntryPoint)
        }

        if (shouldShowOfflineEntryPoint) {
            return
        }

        // The project count is fetched only when the offline module is enabled,
        // connectivityProvider.isEnabled is false and search is off; otherwise the count is
        // treated as 0.
        val config = usersRepository.offlineModuleConfig
        (if (config?.isEnabled == true && !connectivityProvider.isEnabled && !bundle.isSearchEnabled) {
            projectsService.getProjectCount()
        } else {
            Single.just(0)
        })
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({
                // For example, a count of 5 scrolls to position 5 and shows progress, while 0
                // shows the no-more-load indicator if offlineOnly and hasMore are both true.
                when {
                    it > 0 -> ifViewAttached { view ->
                        view.scrollToPosition(it)
                        view.setProgressVisible(true)
                    }
                    else -> ifViewAttached { it.setNoMoreLoadVisibility(offlineOnly && hasMore) }
                }
            }, {
                // Count failures go to the view's alert handler.
                ifViewAttached { view ->
                    view.alerts?.handleError(it)
                }
            }).addDisposableTo(disposables)
    }
}
