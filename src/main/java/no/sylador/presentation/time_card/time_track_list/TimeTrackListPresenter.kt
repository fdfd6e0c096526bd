/*
 * Lists the time tracks of one checklist node page by page and lets the user search, refresh,
 * open, create and delete entries. A ListPresenter is bound with this presenter as its listener.
 * It asks loadPage for data and receives the PagedView callbacks. Those callbacks forward results
 * and loading, empty and end-of-list states to the attached view. Once the view is created, scroll
 * and search events from the view's plugins feed back into that manager. Every subscription is
 * added to disposables, which ties it to the presenter's lifetime.
 */
package no.sylador.presentation.time_card.time_track_list

import io.reactivex.Single
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.core.extensions.orZero
import no.sylador.core.extensions.toFormattedDateTime
import no.sylador.core.mvp.MvpPresenter
import no.sylador.timetrack.data.TimeTracksApi
import no.sylador.timetrack.data.model.TimeTrack
import no.sylador.domain.repository.model.envelope.meta.Pagination
import no.sylador.presentation.time_card.TimeTrackBundle
import no.sylador.presentation.time_card.TimeTrackViewMode
import no.sylador.presentation.time_card.time_track_list.item.TimeTrackItem
import no.sylador.presentation.time_card.time_track_list.item.TimeTrackItemModel
import no.sylador.util.ListPresenter
import no.sylador.util.PagedView
import no.sylador.util.providers.SchedulerProvider
import timber.log.Timber

class TimeTrackListPresenter(
    private val schedulerProvider: SchedulerProvider,
    private val timeTrackRepository: TimeTracksApi
) : MvpPresenter<TimeTrackListView, TimeTrackListBundle>(),
    PagedView<TimeTrackItem> {

    private val paginationManager = ListPresenter<TimeTrackItem>(
        schedulerProvider = schedulerProvider
    )

    /**
     * Null fields fall back to defaults. Time becomes zero, createdAt becomes an empty string, and
     * the overtime and permission flags become false.
     */
    private fun mapToListItems(list: List<TimeTrack>): List<TimeTrackItem> =
        list.map { timetrack ->
            TimeTrackItem(
                TimeTrackItemModel(
                    timetrack.id,
                    timetrack.time.orZero(),
                    timetrack.creator?.username,
                    timetrack.comment,
                    timetrack.createdAt?.toFormattedDateTime().orEmpty(),
                    timetrack.isOvertime ?: false,
                    timetrack.delayReason?.text,
                    timetrack.delayReason?.id,
                    timetrack.permissionBundle?.canRemove ?: false,
                    timetrack.permissionBundle?.canEdit ?: false
                )
            )
        }

    override fun setNoMoreLoadVisibility(noMoreItems: Boolean) {
        ifViewAttached { view ->
            view.setNoMoreLoadVisibility(noMoreItems)
        }
    }

    override fun setLoadingVisibility(loading: Boolean) {
        ifViewAttached { view ->
            view.setLoadingVisibility(loading)
        }
    }

    /**
     * The error is forwarded only when the view has an alerts object; otherwise it is dropped.
     */
    override fun onError(error: Throwable) = ifViewAttached { view ->
        view.alerts?.handleError(error)
    }

    override fun loadPage(
        page: Int,
        pageSize: Int,
        query: String?
    ): Single<Pair<Pagination, List<TimeTrackItem>>> = timeTrackRepository.getTimeTracks(
        bundle.checklistNodeId,
        page,
        pageSize
    ).map {
        // The first element of the pair carries both the permission bundle and the pagination. If
        // the pagination is missing, a default Pagination() is passed on so the pair is never
        // null.
        ifViewAttached { view ->
            view.setRefreshing(
                it.first?.permissionBundle?.canAddAdvancedTimeTracks ?: false
            )
        }
        (it.first?.pagination ?: Pagination()) to mapToListItems(it.second)
    }

    override fun showItems(items: List<TimeTrackItem>) = ifViewAttached { view ->
        view.plugins.replaceItems(items)
    }

    override fun setProgressItemVisibility(loading: Boolean) = ifViewAttached { view ->
        view.plugins.setRefreshing(loading)
    }

    override fun appendItems(items: List<TimeTrackItem>) = ifViewAttached { view ->
        view.plugins.addItems(items)
    }

    override fun setNothingFoundVisibility(nothingFound: Boolean) {
        ifViewAttached { view ->
            view.setNothingFoundVisibility(nothingFound)
        }
    }

    /**
     * The pagination manager is bound with refreshOnBind set to true so it can start loading. Only
     * after that are the view's scroll and search streams subscribed.
     */
    override fun onViewCreated() {
        paginationManager.bind(
            listener = this,
            refreshOnBind = true
        )
        ifViewAttached {
            it.showMessage(bundle.title)
            it.plugins.getScrollStateEvents()
                .observeOn(schedulerProvider.mainThread())
                .subscribe(
                    {
                        // Only true scroll-state emissions trigger loadMore; false ones are
                        // ignored.
                        if (it) {
                            paginationManager.loadMore()
                        }
                    },
                    Timber::e
                ).addDisposableTo(disposables)
            it.plugins.getSearchQueryChanges()
                .observeOn(schedulerProvider.mainThread())
                .subscribe(
                    {
                        // Every search text change is passed straight to the pagination manager as
                        // the new query.
                        paginationManager.filter2(query = it)
                    },
                    Timber::e
                ).addDisposableTo(disposables)
        }
    }

    override fun requestRefresh(forceLoad: Boolean) {
        paginationManager.refresh()
    }

    fun goToCreateTimeTrack() = ifViewAttached {
        it.goToTimeTrack(
            TimeTrackBundle(
                bundle.projectId,
                bundle.checklistNodeId,
                TimeTrackViewMode.CREATE
            )
        )
    }

    fun deleteTimeTrack(model: TimeTrackItemModel) {
        // Without an id there is nothing to delete, so the call returns quietly.
        if (model.id == null) return
        timeTrackRepository.deleteTimeTrack(
            model.id
        ).subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe(
                {
                    // After the server confirms the delete, the row is removed locally by finding
                    // the first adapter item with the same id, so the list is not reloaded.
                    ifViewAttached { view ->
                        view.adapter.removeItem(
                            view.adapter.currentItems.indexOfFirst {
                                (it as TimeTrackItem).model.id == model.id
                            }
                        )
                    }
                },
                ::handleError
            ).addDisposableTo(disposables)
    }

    fun showTrackDetails(model: TimeTrackItemModel) = ifViewAttached { view ->
        view.showOptions(model)
    }

    fun openTimeTrack(
        model: TimeTrackItemModel
    ) = ifViewAttached { view ->
        view.goToTimeTrack(
            TimeTrackBundle(
                bundle.projectId,
                bundle.checklistNodeId,
                if (model.canEdit) {
                    TimeTrackViewMode.EDIT
                } else {
                    TimeTrackViewMode.VIEW
                },
                model.id,
                model.isOvertime,
                model.time,
                model.comment,
                model.responsible,
                model.overtimeReason,
                model.overtimeReasonId,
                model.timestamp
            )
        )
    }
}
