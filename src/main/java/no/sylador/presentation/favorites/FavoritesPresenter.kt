/*
 * Drives a paged list of favorites that can be filtered by type, and handles toggling single
 * favorites on and off. ListPresenter owns the paging: it calls loadPage to fetch a page from
 * FavoritesService and returns the results through the PagedView callbacks, which pass them to the
 * view's plugins. The selectedTypes set is shared state: each filter toggle flips one type and
 * refreshes the list, and loadPage reads the set to build its type filter. A favorite toggle is
 * sent by item type to an add or remove call that runs on the io scheduler; the result is shown on
 * the main thread, and the item is reverted if the call fails.
 */
package no.sylador.presentation.favorites

import io.reactivex.Completable
import io.reactivex.Single
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.core.mvp.MvpPresenter
import no.sylador.favorites.FavoritesService
import no.sylador.projects.impl.ProjectsLocalStore
import no.sylador.domain.repository.model.envelope.meta.Pagination
import no.sylador.presentation.favorites.adapter.FavoriteItem
import no.sylador.presentation.favorites.adapter.FavoriteItemModel
import no.sylador.presentation.favorites.adapter.FavoriteItemType
import no.sylador.util.ListPresenter
import no.sylador.util.ListVisibility
import no.sylador.util.PagedView
import no.sylador.util.providers.SchedulerProvider
import timber.log.Timber

class FavoritesPresenter(private val favoritesRepository: FavoritesService,
                         private val schedulerProvider: SchedulerProvider,
                         private val projectsInMemoryCache: ProjectsLocalStore) :
    MvpPresenter<FavoritesView, FavoritesBundle>(), PagedView<FavoriteItem> {

    /**
     * Holds the paging state and calls back into this presenter; it is bound in onViewCreated.
     */
    private val paginationManager = ListPresenter<FavoriteItem>(schedulerProvider)

    /**
     * Insertion-ordered, so the type names sent by loadPage follow the order in which the filters
     * were switched on; an empty set sends an empty list.
     */
    private val selectedTypes: MutableSet<FavoriteItemType> = linkedSetOf()


    /**
     * Flips whether type is in the set and returns the new state, true when it is now selected;
     * every call also refreshes the list, so the next loadPage uses the changed filter.
     */
    private fun toggleType(type: FavoriteItemType): Boolean {
        val selected: Boolean
        if (selectedTypes.contains(type)) {
            selectedTypes.remove(type)
            selected = false
        } else {
            selectedTypes.add(type)
            selected = true
        }

        requestRefresh(true)

        return selected
    }

    /**
     * Each show*Filter method toggles one type only while a view is attached, then passes the
     * returned selection state to one view method; with no view attached the filter is left
     * unchanged.
     */
    fun showProjectFilter() {
        ifViewAttached {
            val selected = toggleType(FavoriteItemType.PROJECT)
            it.setEmptyVisible(selected)
        }
    }

    fun showIssueFilter() {
        ifViewAttached {
            val selected = toggleType(FavoriteItemType.ISSUE)
            it.setRefreshing(selected)
        }
    }

    fun showDocumentFilter() {
        ifViewAttached {
            val selected = toggleType(FavoriteItemType.DOCUMENT)
            it.setErrorVisible(selected)
        }
    }


    fun showChecklistNodeFilter() {
        ifViewAttached {
            it.setEditMode(toggleType(FavoriteItemType.CHECKLIST_NODE))
        }
    }

    /**
     * Runs the add request on the io scheduler and reports on the main thread. On failure the item
     * is refreshed with isFavorite set back to false, undoing the toggle in the list; for example,
     * a project toggled on whose request fails is redrawn as not a favorite.
     */
    private fun subscribeAndNotifyAdd(observable: Completable, model: FavoriteItemModel) {
        observable.subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({
                ifViewAttached {
                    it.alerts?.showAddedToFavoritesMessage()
                }
            }, { error ->
                ifViewAttached {
                    handleError(error)
                    paginationManager.refreshItem(FavoriteItem(model.copy(isFavorite = false)))
                }
            }).addDisposableTo(disposables)
    }

    /**
     * Mirrors subscribeAndNotifyAdd for removals: a failed removal redraws the item with
     * isFavorite true again.
     */
    private fun subscribeAndNotifyRemove(observable: Completable, model: FavoriteItemModel) {
        observable.subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread()).subscribe({
                ifViewAttached {
                    it.alerts?.showRemovedFromFavoritesMessage()
                }
            }, { error ->
                ifViewAttached {
                    handleError(error)
                    paginationManager.refreshItem(FavoriteItem(model.copy(isFavorite = true)))
                }
            }).addDisposableTo(disposables)
    }

    /**
     * The cached project is deleted before either request, in both directions, so the local store
     * holds no copy of the project once its favorite state changes.
     */
    private fun handleProject(model: FavoriteItemModel) {
        // Drop the cached copy of the project
        projectsInMemoryCache.deleteProject(model.id ?: "")
        if (model.isFavorite) {
            subscribeAndNotifyAdd(favoritesRepository.addFavoriteProject(model.id ?: ""), model)
        } else {
            subscribeAndNotifyRemove(favoritesRepository.removeFavoriteProject(model.id ?: ""),
                model)
        }
    }

    /**
     * Documents are keyed by documentKey, while the other types use id.
     */
    private fun handleDocument(model: FavoriteItemModel) {
        if (model.isFavorite) {
            subscribeAndNotifyAdd(favoritesRepository.addFavoriteDocument(model.documentKey ?: ""),
                model)
        } else {
            subscribeAndNotifyRemove(favoritesRepository.removeFavoriteDocument(
                model.documentKey ?: ""), model)
        }
    }


    private fun handleIssue(model: FavoriteItemModel) {
        if (model.isFavorite) {
            subscribeAndNotifyAdd(favoritesRepository.addFavoriteIssue(model.id ?: ""), model)
        } else {
            subscribeAndNotifyRemove(favoritesRepository.removeFavoriteIssue(model.id ?: ""),
                model)
        }
    }

    private fun handleChecklistItem(model: FavoriteItemModel) {
        if (model.isFavorite) {
            subscribeAndNotifyAdd(favoritesRepository.addFavoriteChecklist(model.id ?: ""), model)
        } else {
            subscribeAndNotifyRemove(
                favoritesRepository.removeFavoriteChecklist(model.id ?: ""), model)

        }
    }

    /**
     * model.isFavorite already holds the state after the toggle, so true means add and false means
     * remove; item types without a branch do nothing.
     */
    fun onFavoriteToggled(model: FavoriteItemModel) {
        when (model.itemType) {
            FavoriteItemType.PROJECT -> {
                handleProject(model)
            }
            FavoriteItemType.DOCUMENT -> {
                handleDocument(model)
            }
            FavoriteItemType.ISSUE -> {
                handleIssue(model)
            }
            FavoriteItemType.CHECKLIST_ITEM -> {
                handleChecklistItem(model)
            }
            else -> {
            }
        }
    }

    /**
     * Scroll events that emit true ask for the next page; errors in that stream are only logged.
     */
    override fun onViewCreated() {
        paginationManager.bind(this, true)

        ifViewAttached {
            it.plugins.getScrollStateEvents()
                .observeOn(schedulerProvider.mainThread())
                .subscribe({ if (it) paginationManager.loadMore() }, Timber::e).addDisposableTo(disposables)
        }
    }

    override fun loadPage(page: Int,
                          pageSize: Int,
                          query: String?): Single<Pair<Pagination, List<FavoriteItem>>> {
        // For example, selecting ISSUE and then DOCUMENT sends their two typeName values in that
        // order.
        val selectedFavoriteTypeStrings = selectedTypes.map {
            it.typeName
        }

        return favoritesRepository.getFavorites(page, pageSize, selectedFavoriteTypeStrings, null)
            .map {
                // Every returned item is a favorite, so isFavorite is fixed to true. A dto whose
                // type matches no typeName is shown as PROJECT; missing data gives an empty page,
                // and missing meta gives a default Pagination.
                val itemModels = it.data?.map { dto ->
                    FavoriteItem(FavoriteItemModel(title = dto.title,
                        subtitle = dto.description,
                        thumbnailUrl = dto.thumbnail?.url,
                        itemType = FavoriteItemType.values().find { dto.type == it.typeName }
                            ?: FavoriteItemType.PROJECT,
                        projectId = dto.projectId ?: "",
                        documentKey = dto.documentKey,
                        id = dto.id,
                        isFavorite = true))
                } ?: listOf()

                (it.meta ?: Pagination()) to itemModels
            }
    }

    /**
     * Page show callbacks
     */
    override fun showItems(items: List<FavoriteItem>) {
        ifViewAttached {
            // showItems replaces every item, while appendItems adds items to the end of the list.
            it.plugins.replaceItems(items)
        }
    }

    override fun appendItems(items: List<FavoriteItem>) {
        ifViewAttached {
            it.plugins.addItems(items)
        }
    }

    override fun setProgressItemVisibility(visible: Boolean) {
        ifViewAttached {
            it.plugins.setRefreshing(visible)
            // Syncing is shown only when the list is empty and no refresh is running; for example,
            // an empty list with visible false shows it, and any item hides it.
            it.setSyncing(it.plugins.getCurrentItems().isEmpty() && !visible)
        }
    }

    override fun setLoadingVisibility(visible: Boolean) {
        // These three visibility callbacks pass this presenter to the ListVisibility defaults.
        ListVisibility.ListVisibilityDefaults.setLoadingVisibilityDefault(this, visible)
    }

    override fun setNoMoreLoadVisibility(visible: Boolean) {
        ListVisibility.ListVisibilityDefaults.setNoMoreLoadVisibilityDefault(this, visible)
    }

    override fun setNothingFoundVisibility(visible: Boolean) {
        ListVisibility.ListVisibilityDefaults.setNothingFoundVisibilityDefault(this, visible)
    }

    override fun requestRefresh(reload: Boolean) {
        // reload is not read; every request refreshes paginationManager in the same way.
        paginationManager.refresh()
    }
}
