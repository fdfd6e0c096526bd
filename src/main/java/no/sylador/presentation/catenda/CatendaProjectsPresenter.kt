/*
 * Loads projects page by page from the repository and pushes them into the attached view. The
 * pagination manager is bound to this presenter when the view is created and unbound on detach,
 * with the presenter acting as its PagedView that supplies pages and receives items. Scroll events
 * from the view's plugin ask the manager for more pages. A project tap opens the viewer only when
 * its model has an id and a URL.
 */
package no.sylador.presentation.catenda

import com.github.ajalt.timberkt.e
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import io.reactivex.Single
import no.sylador.catenda.pages.CatendaProjectApi
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.core.mvp.MvpPresenter
import no.sylador.domain.repository.model.envelope.meta.Pagination
import no.sylador.presentation.catenda_viewer.CatendaViewerBundle
import no.sylador.util.ListPresenter
import no.sylador.util.PagedView
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider

class CatendaProjectsPresenter(
        private val schedulerProvider: SchedulerProvider,
        private val stringProvider: StringProvider,
        private val catendaRepository: CatendaProjectApi,
        private val paginationManager: ListPresenter<AbstractFlexibleItem<*>>
) : MvpPresenter<CatendaProjectsView, CatendaProjectsBundle>(),

        PagedView<AbstractFlexibleItem<*>> {

    override fun loadPage(page: Int, pageSize: Int, query: String?): Single<Pair<Pagination, List<AbstractFlexibleItem<*>>>> {
        // The page number is passed as given; the mapper turns each envelope into its pagination
        // meta plus list items.
        return catendaRepository.fetchProjects(bundle.projectId, page).map(PagedResultMapper)
    }

    override fun showItems(list: List<AbstractFlexibleItem<*>>) {
        ifViewAttached { view ->
            view.paginationManagerPlugin.replaceItems(list)
            // Adds the view's item count to the new list's size, so the blank template shows only
            // when both are zero.
            val isDataEmpty = (view.items.size + list.size) == 0
            view.setRefreshing(isDataEmpty)
        }
    }

    override fun appendItems(list: List<AbstractFlexibleItem<*>>) {
        ifViewAttached { view ->
            view.paginationManagerPlugin.addItems(list)
            val isDataEmpty = (view.items.size + list.size) == 0
            view.setRefreshing(isDataEmpty)
        }
    }

    override fun setProgressItemVisibility(visible: Boolean) {
        ifViewAttached { view ->
            view.paginationManagerPlugin.setRefreshing(visible)
        }
    }

    override fun detachView() {
        super.detachView()
        // Unbinds after the base detach, ending the manager's link to this presenter.
        paginationManager.unbind()
    }

    override fun onViewCreated() {
        paginationManager.bind(this)

        ifViewAttached { view ->
            view.paginationManagerPlugin.getScrollStateEvents()
                    .orEmptyObservable()
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe({
                        // Only true events load the next page; stream errors go to Timber's e.
                        if (it) {
                            paginationManager.loadMore()
                        }
                    }, ::e)
                    .addDisposableTo(disposables)
        }
    }

    fun onProjectClick(item: CatendaProjectItem?, position: Int) {
        val model = item?.model
        // A blank id or URL counts as invalid; for example, an empty modelUrl sends the tap to
        // handleError(null) instead of the viewer.
        if (model != null && model.id.isNotBlank() && model.modelUrl.isNotBlank()) {
            val bundle = CatendaViewerBundle(bundle.projectId, model.id, model.name, model.modelUrl)
            ifViewAttached { view -> view.goToCatendaViewer(bundle) }
        } else {
            handleError(null)
        }
    }

    override fun requestRefresh(cleanup: Boolean) {
        // The manager resets first, with cleanup passed through, and only then does the base
        // presenter's refresh run.
        paginationManager.refresh(cleanup)
        super.requestRefresh(cleanup)
    }
}
