/*
 * Shows one parent checklist node's children as a paged, selectable list and reports taps on them
 * to the view. The presenter binds paginationManager to itself as its PagedView. The manager calls
 * loadPage, and the results come back through showItems and appendItems to the view's
 * paginationPlugin. Each successful fetch stores the parent from the response meta, and that
 * parent drives the title and the root-visibility flag. Scroll events trigger further pages, and
 * detachView unbinds the manager.
 */
package no.sylador.presentation.project_checklists.select_checklist_node

import com.github.ajalt.timberkt.e
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.functions.Function
import io.reactivex.Single
import no.sylador.R
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.core.mvp.MvpPresenter
import no.sylador.checklists.repository.ChecklistApi
import no.sylador.domain.repository.checklists.model.ChecklistNode
import no.sylador.domain.repository.checklists.model.ChecklistType
import no.sylador.domain.repository.checklists.model.parent_checklist_node.ParentChecklistNode
import no.sylador.domain.repository.checklists.model.parent_checklist_node.ParentChecklistNodePermissionsBundle
import no.sylador.domain.repository.checklists.model.toChecklistItem
import no.sylador.domain.repository.checklists.model.toChecklistNodeItem
import no.sylador.domain.repository.model.envelope.meta.ChecklistsMeta
import no.sylador.domain.repository.model.envelope.meta.Pagination
import no.sylador.domain.repository.model.envelope.Envelope
import no.sylador.presentation.project_checklists.adapter.checklist_item.ChecklistItemFlexibleItem
import no.sylador.presentation.project_checklists.adapter.checklist_node_item.ChecklistNodeItemAdapterItem
import no.sylador.util.ListPresenter
import no.sylador.util.PagedView
import no.sylador.util.flexible_adapter.item.EmptyItem
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider

class SelectChecklistNodePresenter(private val stringProvider: StringProvider,
                                   private val schedulerProvider: SchedulerProvider,
                                   private val checklistsRepository: ChecklistApi) : MvpPresenter<SelectChecklistNodeView, SelectChecklistNodeBundle>(), PagedView<AbstractFlexibleItem<*>> {

    /**
     * Null until the first page succeeds. After that it holds meta.checklist or an empty
     * ParentChecklistNode, so updateTitle switches from bundle values to buildDescription.
     */
    private var parentNode: ParentChecklistNode? = null

    /**
     * Bound in onViewCreated and unbound in detachView. While bound, it calls loadPage and the
     * visibility, show and append callbacks below.
     */
    private val paginationManager = ListPresenter<AbstractFlexibleItem<*>>(schedulerProvider)

    private val defaultTitle = stringProvider.getString(R.string.label_choose)

    fun applyPermissions(permissions: ParentChecklistNodePermissionsBundle) {

    }

    private fun updateTitle() {
        // Before the first page loads, parentNode is null, so the title comes from the bundle. For
        // example, ordinal "3." with no title gives "3." followed by the label_choose string.
        val title = parentNode?.buildDescription() ?: "${bundle.checklistOrdinal} ${bundle.title ?: defaultTitle}"

        ifViewAttached { it.setTitle(title) }
    }

    /**
     * Downloads list of checklist nodes.
     */
    private fun loadChecklistPage(page: Int, pageSize: Int, query: String?): Single<Pair<Pagination, List<AbstractFlexibleItem<*>>>> {
        val parentId = bundle.id

        // The success side effects run on the main thread because they touch view state. The chain
        // then switches to io, so ChecklistNodeMapper builds the adapter items off the main
        // thread.
        return with(bundle) {
            // Only nodes under bundle.id are fetched, with no filters. The two type flags are both
            // false unless the bundle type is CHECKLIST or CHECKLIST_ITEM.
            checklistsRepository.fetchChecklistNodes(
                    projectId,
                    parentId,
                    page,
                    pageSize,
                    query,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    checklistType == ChecklistType.CHECKLIST,
                    checklistType == ChecklistType.CHECKLIST_ITEM
            ).observeOn(schedulerProvider.mainThread())
                .doOnSuccess { envelope ->
                    val meta = envelope.meta

                    // A missing permissions bundle is replaced by a default-constructed one, so
                    // applyPermissions never receives null.
                    applyPermissions(meta?.permissionsBundle ?: ParentChecklistNodePermissionsBundle())

                    // A missing meta.checklist becomes an empty ParentChecklistNode rather than
                    // null. The title therefore comes from buildDescription on every load after
                    // the first.
                    parentNode = meta?.checklist ?: ParentChecklistNode()

                    ifViewAttached {
                        updateTitle()

                        // This replaces the value that loadPage set from bundle.id, using the id
                        // of the parent the server returned instead.
                        it.setRootVisibility(parentNode?.id == null)
                    }
                }
        }
                .observeOn(schedulerProvider.io())
                .map(ChecklistNodeMapper)
    }

    /**
     * These PagedView callbacks are invoked by paginationManager. Each one forwards to the view
     * through ifViewAttached.
     */
    override fun setNoMoreLoadVisibility(visible: Boolean) {
        ifViewAttached {
            it.setNoMoreLoadVisibility(visible)
        }
    }

    override fun setLoadingVisibility(visible: Boolean) {
        ifViewAttached {
            it.setLoadingVisibility(visible)
        }
    }

    /**
     * Errors go to the view's alerts. If alerts is null, the safe call does nothing.
     */
    override fun onError(error: Throwable) {
        ifViewAttached {
            it.alerts?.handleError(error)
        }
    }

    /**
     * Root visibility is set from bundle.id before the request is made. loadChecklistPage corrects
     * it once the response arrives.
     */
    override fun loadPage(page: Int, perPage: Int, query: String?): Single<Pair<Pagination, List<AbstractFlexibleItem<*>>>> {
        ifViewAttached {
            it.setRootVisibility(bundle.id == null)
        }

        return loadChecklistPage(page, perPage, query)
    }

    /**
     * Replaces the whole adapter content, whereas appendItems adds to the end. paginationManager
     * decides which of the two is called.
     */
    override fun showItems(list: List<AbstractFlexibleItem<*>>) {
        ifViewAttached {
            it.paginationPlugin.replaceItems(list)
        }
    }

    override fun setProgressItemVisibility(visible: Boolean) {
        ifViewAttached {
            it.setProgressItemVisibility(visible)
        }
    }

    override fun appendItems(list: List<AbstractFlexibleItem<*>>) {
        ifViewAttached {
            it.paginationPlugin.addItems(list)
        }
    }

    override fun detachView() {
        super.detachView()

        // Unbinding after the base detach stops the manager from calling back into this presenter.
        paginationManager.unbind()
    }

    override fun setNothingFoundVisibility(visible: Boolean) {
        ifViewAttached {
            it.setNothingFoundVisibility(visible)
        }
    }

    override fun onViewCreated() {
        // Binding comes before the scroll subscription, so loadMore always has a bound target.
        paginationManager.bind(this)

        ifViewAttached {
            val disposable = it.paginationPlugin.getScrollStateEvents()
                    .orEmptyObservable()
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe({
                        // Only true scroll-state emissions request the next page; false is
                        // ignored. Stream errors are logged through timber's e instead of being
                        // shown.
                        if (it) {
                            paginationManager.loadMore()
                        }
                    }, ::e)

            disposable.addDisposableTo(disposables)
        }

        // On the first call parentNode is still null, so the title is built from
        // bundle.checklistOrdinal and bundle.title.
        updateTitle()
    }

    override fun requestRefresh(refreshing: Boolean) {
        super.requestRefresh(refreshing)

        // The base request is handled first, and then paginationManager reloads the list.
        paginationManager.refresh()
    }

    fun onItemClicked(item: IFlexible<*>, position: Int) {
        // Taps on checklist items are ignored. Item types not listed here also do nothing.
        when (item) {
            is ChecklistItemFlexibleItem -> return
            is ChecklistNodeItemAdapterItem -> {
                // Nodes whose children are checklist items also toggle the selection at the tapped
                // position before the view is notified. Other nodes only notify.
                if (item.model.isParentOfChecklistItems) {
                    ifViewAttached {
                        //Refresh current position
                        it.toggleItemSelection(position)

                        //Refresh clicked item
                        it.onChecklistNodeClicked(item.model, position)
                    }
                } else {
                    ifViewAttached {
                        it.onChecklistNodeClicked(item.model, position)
                    }
                }
            }
        }
    }

    /**
     * Turns one response envelope into the pair that paginationManager expects. Null data becomes
     * an empty list, and null pagination becomes a default Pagination().
     */
    private object ChecklistNodeMapper : Function<Envelope<List<ChecklistNode>, ChecklistsMeta>, Pair<Pagination, List<AbstractFlexibleItem<*>>>> {

        override fun apply(envelope: Envelope<List<ChecklistNode>, ChecklistsMeta>): Pair<Pagination, List<AbstractFlexibleItem<*>>> {
            val data = envelope.data ?: emptyList()

            val meta = envelope.meta

            val pagination = meta?.pagination ?: Pagination()

            return Pair(
                    first = pagination,
                    second = data.map {
                        val isChecklistItem = it.type == ChecklistType.CHECKLIST_ITEM

                        // Maps each node by type: CHECKLIST becomes a node item, CHECKLIST_ITEM
                        // becomes a checklist item, and UNKNOWN becomes an EmptyItem placeholder.
                        when (it.type) {
                            ChecklistType.CHECKLIST -> {
                                it.toChecklistNodeItem(false)
                            }
                            ChecklistType.CHECKLIST_ITEM -> {

                                it.toChecklistItem(false).apply {
                                    // isChecklistItem is always true inside this branch, so every
                                    // checklist item is created with isEnabled false.
                                    isEnabled = !isChecklistItem
                                }
                            }
                            ChecklistType.UNKNOWN -> EmptyItem()
                        }
                    }
            )
        }
    }

}
