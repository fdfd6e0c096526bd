/*
 * Shows a paged, refreshable list of checklist nodes inside the move dialog so a target can be
 * picked. Item clicks go to the presenter, which calls back onChecklistNodeClicked, and that call
 * is forwarded to a ChecklistNodeListener taken from the parent fragment once the view exists.
 * Titles are pushed to the parent fragment, which must implement MoveChecklistNodeView. Search,
 * filters, the add button and the root row are hidden or ignored on this screen.
 */
package no.sylador.presentation.project_checklists.select_checklist_node

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import kotlinx.android.synthetic.main.checklist_item_fragment.*
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.gone
import no.sylador.core.mvp.MvpFragment
import no.sylador.presentation.project_checklists.adapter.checklist_node_item.ChecklistNodeItemModel
import no.sylador.presentation.project_checklists.move_checklist_node.MoveChecklistNodeView
import no.sylador.util.plugins.PaginationManagerPlugin
import no.sylador.util.plugins.PaginationManagerPluginImpl

class SelectChecklistNodeFragment :
    MvpFragment<SelectChecklistNodeView, SelectChecklistNodeBundle, SelectChecklistNodePresenter>(),
    SelectChecklistNodeView,
    FlexibleAdapter.OnItemClickListener {

    private var listener: ChecklistNodeListener? = null

    /**
     * Lazy so the synthetic view lookups run on first use, after the layout exists; adapter,
     * declared below, is already set by then.
     */
    private val paginationManagerPlugin: PaginationManagerPlugin by lazy {
        PaginationManagerPluginImpl(
            adapter,
            checklist_items_recycler_view,
            checklist_items_search_view,
            checklist_items_swipe_to_refresh
        )
    }
    /**
     * Starts with no items; the pagination plugin fills it.
     */
    private val adapter = FlexibleAdapter<IFlexible<*>>(null)

    override fun getAdapter(): FlexibleAdapter<IFlexible<*>> = adapter

    override fun getPaginationPlugin(): PaginationManagerPlugin = paginationManagerPlugin

    override fun setLoadingVisibility(visible: Boolean) {
        checklist_items_swipe_to_refresh.isRefreshing = visible
    }

    override fun setNoMoreLoadVisibility(visible: Boolean) =
        SelectChecklistNodeView.SelectChecklistNodeViewDefaults.setNoMoreLoadVisibility(this, visible)

    override fun setNothingFoundVisibility(visible: Boolean) =
        SelectChecklistNodeView.SelectChecklistNodeViewDefaults.setNothingFoundVisibility(this, visible)

    override fun setProgressItemVisibility(visible: Boolean) =
        SelectChecklistNodeView.SelectChecklistNodeViewDefaults.setProgressItemVisibility(this, visible)

    /** The picker shows no separate root row. */
    override fun setRootVisibility(visible: Boolean) = Unit

    override fun inject() {
        DaggerSelectChecklistNodeComponent.builder()
            .setCoreComponent(App.appComponent)
            .build()
            .inject(this)
    }

    override fun getLayoutResId(): Int = R.layout.checklist_item_fragment

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Takes the host activity as the listener if it implements ChecklistNodeListener,
        // otherwise null; onViewCreated later replaces this with the parent fragment.
        listener = context as? ChecklistNodeListener
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Returning from any launched screen reloads the list, passing false where a swipe refresh
        // passes true.
        presenter.requestRefresh(false)
    }

    override fun onItemClick(view: View, position: Int): Boolean {
        // A missing item is ignored; the click is reported as handled either way.
        val item = adapter.getItem(position) ?: return true
        presenter.onItemClicked(item, position)
        return true
    }

    override fun onDetach() {
        super.onDetach()
        // Dropped so no callbacks reach a detached host.
        listener = null
    }

    /**
     * The cast throws if the parent fragment is not a MoveChecklistNodeView.
     */
    override fun setTitle(title: String) {
        (parentFragment as MoveChecklistNodeView).showMessage(title)
    }

    override fun onChecklistNodeClicked(model: ChecklistNodeItemModel, position: Int) {
        listener?.onChecklistNodeClicked(model, position)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        adapter.mItemClickListener = this
        checklist_items_recycler_view.setHasFixedSize(true)
        checklist_items_recycler_view.layoutManager = layoutManager
        checklist_items_recycler_view.adapter = adapter

        with(checklist_items_swipe_to_refresh) {
            // The swipe must travel one control height before a refresh starts.
            setDistanceToTriggerSync(
                resources.getDimension(R.dimen.controls_height).toInt()
            )
            setOnRefreshListener {
                // A refresh also tells the listener to clear its state and rebuilds the options
                // menu.
                presenter.requestRefresh(true)
                listener?.onClear()
                activity?.invalidateOptionsMenu()
            }
        }
        // A one-character query is enough to start a search.
        paginationManagerPlugin.minQueryLength = 1
        checklist_items_filters_button_container.gone()
        // Assigned after the view exists, so the parent fragment takes precedence over the
        // activity; it becomes null if the parent does not implement the interface.
        listener = parentFragment as? ChecklistNodeListener

        checklist_items_search_view?.gone()
        add_checklist_fab.gone()
    }

    override fun toggleItemSelection(position: Int) {
        adapter.toggleSelection(position)
    }

    override fun setEmptyVisible(visible: Boolean) {
        // No empty state is shown on this screen
    }
}
