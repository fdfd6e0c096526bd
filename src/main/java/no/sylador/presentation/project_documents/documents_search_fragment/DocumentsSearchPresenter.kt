/*
 * Presenter for a document search screen that loads paged, sorted and filtered documents into a
 * view. onViewCreated binds a ListPresenter with this class as its PagedView, then forwards the
 * view's scroll events to loadMore and its search query changes to filter2. The ListPresenter
 * calls loadPage and the show, append and visibility callbacks back here. Sort type and show
 * filter are read from the user repository on each access. saveCustomization writes them, redraws
 * the sort and filter controls and refreshes the list, and detachView unbinds the list presenter.
 */
package no.sylador.presentation.project_documents.documents_search_fragment

import io.reactivex.Single
import com.github.ajalt.timberkt.e
import no.sylador.R
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.core.mvp.MvpPresenter
import no.sylador.data.mapper.envelope.DocumentsRepository
import no.sylador.data.users.UserRepository
import no.sylador.domain.repository.documents.model.DocumentsRequestModel
import no.sylador.domain.repository.documents.model.isFile
import no.sylador.presentation.project_documents.documents_fragment.DocumentsSortType
import no.sylador.domain.repository.documents.model.toDocumentItem
import no.sylador.domain.repository.model.envelope.meta.Pagination
import no.sylador.presentation.project_documents.adapter.document_item.DocumentItem
import no.sylador.presentation.project_documents.document_browser.DocumentBrowserMode
import no.sylador.presentation.project_documents.documents_fragment.DocumentsCustomization
import no.sylador.presentation.project_documents.documents_fragment.DocumentsCustomizationListener
import no.sylador.presentation.project_documents.documents_fragment.DocumentsCustomizationPermissionsBundle
import no.sylador.presentation.project_documents.documents_fragment.DocumentsShowFilter
import no.sylador.util.ListPresenter
import no.sylador.util.PagedView
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider

class DocumentsSearchPresenter(
    stringProvider: StringProvider,
    val schedulerProvider: SchedulerProvider,
    private val documentsRemoteResource: DocumentsRepository,
    private val usersRepository: UserRepository
) : MvpPresenter<DocumentsSearchView, DocumentsSearchBundle>(),
    DocumentsCustomizationListener, PagedView<DocumentItem> {

    /**
     * Resolved once at construction and passed as the updated-at label into every item that
     * loadPage maps.
     */
    private val updatedAtText = stringProvider.getString(R.string.documents_updated_at)
    /**
     * Bound to this presenter in onViewCreated and unbound in detachView, so the paging callbacks
     * below only reach it between those two calls.
     */
    private val listPresenter = ListPresenter<DocumentItem>(schedulerProvider)

    /**
     * Not cached: each read goes to the repository, so loadPage picks up a customization saved
     * moments earlier.
     */
    val documentsCustomization: DocumentsCustomization
        get() = usersRepository.documentsCustomization

    init {
        // Reads the stored customization once when the presenter is created
        usersRepository.documentsCustomization
    }

    override fun onViewCreated() {
        listPresenter.bind(this)
        // Both subscriptions go into disposables and deliver on the main thread. A scroll event of
        // true asks for the next page, and false is ignored.
        ifViewAttached { view ->
            view.paginationManagerPlugin.getScrollStateEvents().orEmptyObservable()
                .observeOn(schedulerProvider.mainThread())
                .subscribe(
                    { if (it) listPresenter.loadMore() },
                    ::e
                ).addDisposableTo(disposables)
            view.paginationManagerPlugin.getSearchQueryChanges().orEmptyObservable()
                .observeOn(schedulerProvider.mainThread())
                .subscribe(
                    { listPresenter.filter2(it) },
                    ::e
                ).addDisposableTo(disposables)
            view.showSortAndFilter(
                documentsCustomization.sortType,
                documentsCustomization.showFilter
            )
            // Puts the view into search mode as soon as it is created.
            view.setSearching(true)
        }
    }

    override fun loadPage(page: Int, pageSize: Int, search: String?): Single<Pair<Pagination, List<DocumentItem>>> {
        // The sort falls back to creation date when none is stored. At most one annotation flag is
        // true, and both are false for any other show filter.
        val request = DocumentsRequestModel(
            bundle.projectId,
            null,
            page,
            20,
            search,
            sortType = documentsCustomization.sortType ?: DocumentsSortType.CREATION_DATE,
            onlyWithAnnotations = documentsCustomization.showFilter == DocumentsShowFilter.ONLY_WITH_ANNOTATIONS,
            onlyWithoutAnnotations = documentsCustomization.showFilter == DocumentsShowFilter.ONLY_WITHOUT_ANNOTATIONS
        )
        // Fetches on the io scheduler and maps on the computation scheduler, so the item
        // conversion stays off the main thread.
        return documentsRemoteResource
            .getDocuments(request)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.computation())
            .map { (meta, items) ->
                val pagination = meta?.pagination ?: Pagination()
                pagination to (items ?: emptyList()).map {
                    // Items are dimmed only in picker mode, for a file whose permissions
                    // explicitly deny issue creation. For example, canCreateIssue false on a file
                    // dims it, while a null permissions bundle or a null type leaves it undimmed.
                    it.toDocumentItem(
                        showMoreActions = false,
                        updatedAtLabel = updatedAtText,
                        isDimmed = bundle.mode == DocumentBrowserMode.PICKER &&
                                it.permissionsBundle?.canCreateIssue == false && it.type?.isFile()
                            ?: false
                    )
                }
            }
    }

    /**
     * Replaces the whole list, whereas appendItems adds to the end of it.
     */
    override fun showItems(items: List<DocumentItem>) {
        ifViewAttached { view ->
            view.paginationManagerPlugin.replaceItems(items)
        }
    }

    override fun appendItems(items: List<DocumentItem>) {
        ifViewAttached { view ->
            view.paginationManagerPlugin.addItems(items)
        }
    }

    override fun setNoMoreLoadVisibility(isVisible: Boolean) {
        ifViewAttached { view ->
            view.setNoMoreLoadVisibility(isVisible)
        }
    }

    override fun setNothingFoundVisibility(isVisible: Boolean) {
        ifViewAttached { view ->
            view.setNothingFoundVisibility(isVisible)
        }
    }

    override fun setProgressItemVisibility(isVisible: Boolean) {

    }

    override fun setLoadingVisibility(isVisible: Boolean) {
        ifViewAttached { view ->
            view.setLoadingVisibility(isVisible)
        }
    }

    /**
     * When the view has no alerts, the error is not shown.
     */
    override fun onError(throwable: Throwable) {
        ifViewAttached { view ->
            view.alerts?.handleError(throwable)
        }
    }

    override fun requestRefresh(isSilent: Boolean) {
        // The base handling runs first, then the list presenter reloads its data.
        super.requestRefresh(isSilent)
        listPresenter.refresh()
    }

    override fun detachView() {
        // The view is detached before the list presenter is unbound.
        super.detachView()
        listPresenter.unbind()
    }

    fun saveCustomization(documentsCustomization: DocumentsCustomization) {
        // The customization is written first. The qualified reads below then go through the
        // getter, because the parameter shadows the property, so the view shows what the
        // repository returns after the write.
        usersRepository.documentsCustomization = documentsCustomization
        ifViewAttached { view ->
            view.showSortAndFilter(
                this@DocumentsSearchPresenter.documentsCustomization.sortType,
                this@DocumentsSearchPresenter.documentsCustomization.showFilter
            )
        }
        // Reloads from the first page with the new sort and filter.
        requestRefresh()
    }

    fun showCustomizationDialog() {
        // The dialog opens on the current sort and filter, with all three sort options allowed.
        ifViewAttached { view ->
            view.showCustomization(
                DocumentsCustomization(
                    documentsCustomization.sortType,
                    documentsCustomization.showFilter,
                    DocumentsCustomizationPermissionsBundle(
                        canViewCreationDateFilter = true,
                        canViewUpdateDateFilter = true,
                        canViewAlphabeticalFilter = true
                    )
                )
            )
        }
    }
}
