/*
 * Loads project pages for the current user id from ProjectsApi and pushes them to
 * OfflineProjectsView as ProjectNodeItem rows. onViewCreated starts the first-page load. It also
 * subscribes to the view's scroll-to-bottom stream, which fetches following pages one at a time.
 * The limit, page and canLoadMore fields hold the shared paging and connectivity state.
 * requestRefresh resets page and uses canLoadMore to offer all projects once the connection
 * returns.
 */
package no.sylador.presentation.projects.offline_projects

import timber.log.Timber

import io.reactivex.Single

import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.core.mvp.MvpPresenter
import no.sylador.domain.repository.projects.model.toProjectNodeItemModel
import no.sylador.manager.geofence.GeofenceMonitor
import no.sylador.presentation.projects.adapter.project_item.ProjectNodeItem
import no.sylador.presentation.projects.project_groups_list_fragment.ProjectGroupsCustomization
import no.sylador.projects.impl.ProjectsApi
import no.sylador.data.users.UserRepository
import no.sylador.util.providers.SchedulerProvider

class OfflineProjectsPresenter constructor(
    private val projectsRepository: ProjectsApi,
    private val usersRepository: UserRepository,
    private val schedulerProvider: SchedulerProvider,
    private val connectivityProvider: GeofenceMonitor
) : MvpPresenter<OfflineProjectsView, OfflineProjectsBundle>() {
    /**
     * Page size; also the minimum list size observeSelection needs before reporting the bottom.
     */
    private var limit = 10
    /**
     * Last page requested. loadNextPage pre-increments it, so the first scroll load fetches page
     * 2.
     */
    private var page = 1
    /**
     * Last known result of isOnline, compared in requestRefresh to detect a reconnect.
     */
    private var canLoadMore = true


    private fun isOnline() = connectivityProvider.isEnabled()
    fun getCustomization(): ProjectGroupsCustomization = usersRepository.getProjectGroupsCustomizationForUser()

    fun setCanLoadMore(canLoadMore: Boolean) {
        this.canLoadMore = canLoadMore
    }

    fun getCanLoadMore() = canLoadMore

    override fun onViewCreated() {
        loadFirstPage()
        observeLoadMore()
        // Set after the first load has started, so it records connectivity at view creation.
        canLoadMore = isOnline()
    }

    private fun loadFirstPage() {
        setLoading(true)
        fetchFirstPage(limit = limit)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe(
                { items ->
                    ifViewAttached {
                        it.showProjects(items)
                        it.setRefreshing(items.isEmpty())
                    }
                    setLoading(false)
                },
                {
                    Timber.e(it)
                    setLoading(false)
                })
            .addDisposableTo(disposables)
    }

    override fun requestRefresh(forceRefresh: Boolean) {
        super.requestRefresh(forceRefresh)
        loadFirstPage()
        // Reset after starting the reload, so the next scroll-to-bottom requests page 2 again.
        page = 1

        // Offer the other projects once the connection has come back
        ifViewAttached {
            // For example, a view created offline stores false. A refresh after reconnecting then
            // sees online and false, shows the snackbar once and stores true, so later refreshes
            // skip it.
            if (isOnline() && !getCanLoadMore()) {
                it.setEmptyState(getCanLoadMore())
            }
            setCanLoadMore(isOnline())

        }
    }

    private fun observeLoadMore() {
        ifViewAttached {
            // concatMapSingle runs page loads one after another, so page numbers advance in order.
            // Events not at the bottom map to an empty list, which the subscriber ignores. An
            // error ends this stream after being logged.
            it.observeSelection(limit).orEmptyObservable()
                .concatMapSingle { reachedBottom ->
                    if (reachedBottom) {
                        loadNextPage(limit = limit).subscribeOn(schedulerProvider.io())
                    } else {
                        Single.just(emptyList<ProjectNodeItem>())
                    }
                }
                .observeOn(schedulerProvider.mainThread())
                .subscribe(
                    { items ->
                        if (items.isNotEmpty()) {
                            it.showNearbyProjects(items)
                        }
                    }, {
                        Timber.e(it)
                    })
                .addDisposableTo(disposables)
        }
    }

    private fun loadNextPage(limit: Int): Single<List<ProjectNodeItem>> = fetchProjects(limit = limit, page = ++page)
    private fun setLoading(isLoading: Boolean) {
        ifViewAttached {
            it.setLoading(isLoading)
        }
    }

    private fun fetchFirstPage(limit: Int): Single<List<ProjectNodeItem>> = fetchProjects(limit = limit, page = 1)

    /**
     * Each emitted project is mapped to a ProjectNodeItem, and toList gathers them into one list
     * for the Single result.
     */
    private fun fetchProjects(limit: Int, page: Int) =
        projectsRepository
            .getPagedProjects(usersRepository.userId, page, limit)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .map { ProjectNodeItem(model = it.toProjectNodeItemModel()) }
            .toList()
}
