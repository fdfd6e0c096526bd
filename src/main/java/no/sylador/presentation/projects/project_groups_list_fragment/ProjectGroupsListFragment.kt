/*
 * Shows a list of project groups and project nodes in a FlexibleAdapter-backed RecyclerView, with
 * swipe-to-refresh, a search view and an empty-state template. The presenter drives it through the
 * ProjectGroupsListView methods. Item clicks and toolbar-level state go to the host activity,
 * through the ProjectsView listener captured in onAttach or through ProjectGroupsView casts. An
 * invitations header item sits at index 0: showEmptyView inserts it, showDetails replaces it, and
 * setItems keeps it while appending new items after it. Most methods look views up with
 * requireView, so they need a created view.
 */
package no.sylador.presentation.projects.project_groups_list_fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.SearchView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration
import eu.davidea.flexibleadapter.items.IFlexible
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.appCompatActivity
import no.sylador.core.extensions.getTintedDrawable
import no.sylador.core.extensions.gone
import no.sylador.core.extensions.showSoftInput
import no.sylador.core.extensions.visible
import no.sylador.core.extensions.visibleOrGone
import no.sylador.core.extensions.visibleOrInvisible
import no.sylador.core.mvp.MvpFragment
import no.sylador.di.ProjectsView
import no.sylador.presentation.projects.adapter.project_group_item.ProjectGroupItem
import no.sylador.presentation.projects.adapter.project_item.ProjectNodeItem
import no.sylador.presentation.projects.project_groups.ProjectGroupsView
import no.sylador.projects.invitations.InvitationsHeaderItem
import no.sylador.projects.invitations.InvitationsHeaderItemModel
import no.sylador.util.FlexibleListView
import no.sylador.util.flexible.AdapterItemClickListener
import no.sylador.util.plugins.PaginationManagerPlugin
import no.sylador.util.plugins.PaginationManagerPluginImpl

class ProjectGroupsListFragment : MvpFragment<ProjectGroupsListView, ProjectGroupsListBundle, ProjectGroupsListPresenter>(), ProjectGroupsListView, AdapterItemClickListener {

    /**
     * Held as a field, so it outlives each view. onViewCreated attaches it to the RecyclerView and
     * onDestroyView detaches it. It starts with a null item list.
     */
    private val adapter = FlexibleAdapter<IFlexible<*>>(null)

    override fun getAdapter(): FlexibleAdapter<IFlexible<*>> = adapter


    /**
     * updateItem goes through this getter, so item updates reach the adapter via the cached
     * pagination plugin.
     */
    override fun getPluginHelper(): PaginationManagerPlugin = paginationManagerPlugin

    /**
     * Cleared in onDestroyView, so the next view gets a plugin built on its own RecyclerView,
     * SearchView and refresh layout.
     */
    private var paginationManagerPluginCache: PaginationManagerPluginImpl? = null

    /**
     * Built on first access because it needs the view. First access before the view exists makes requireView throw.
     * It keeps the views it found at that first access until the view is destroyed.
     */
    private val paginationManagerPlugin: PaginationManagerPluginImpl
        get() = paginationManagerPluginCache ?: PaginationManagerPluginImpl(
                adapter = getAdapter(),
                recyclerView = requireView().findViewById(R.id.project_groups_list_recycler_view),
                searchView = requireView().findViewById(R.id.projects_groups_list_search_view),
                refreshLayout = requireView().findViewById(R.id.project_groups_list_swipe_refresh_layout))
                .also { paginationManagerPluginCache = it }

    override fun getLayoutResId(): Int = R.layout.fragment_project_groups_list

    /**
     * Builds the Dagger injector from App.appComponent and injects this fragment's members.
     */
    override fun inject() {
        DaggerProjectGroupsListFragmentInjector.builder()
                .setComponent(App.appComponent)
                .build()
                .inject(this)
    }

    override fun showTitle(title: String) {
        appCompatActivity()?.supportActionBar?.setTitle(title)
    }

    /**
     * Makes the blank template and the list mutually exclusive. For example, true shows the
     * template, sets the list to INVISIBLE so it keeps its layout space, and calls
     * setRefreshing(false) on the activity.
     */
    override fun setProgressVisible(visible: Boolean) {
        requireView().findViewById<View>(R.id.blank_list_template).visibleOrGone(visible)
        requireView().findViewById<RecyclerView>(R.id.project_groups_list_recycler_view).visibleOrInvisible(!visible)
        (activity as? ProjectGroupsView)?.setRefreshing(!visible)
    }

    override fun hideProgress() {
        presenter?.requestRefresh(true)
    }

    /**
     * Forwards to the listener. It is a no-op while the fragment is detached.
     */
    override fun setFabVisible(shown: Boolean) {
        listener?.setProgressVisible(shown)
    }

    override fun setLoadingVisibility(visible: Boolean) =
        FlexibleListView.FlexibleListViewHelper.setLoadingVisibilityDefault(this, visible)

    override fun setNoMoreLoadVisibility(visible: Boolean) =
        FlexibleListView.FlexibleListViewHelper.setNoMoreLoadVisibility(this, visible)

    override fun setNothingFoundVisibility(visible: Boolean) =
        FlexibleListView.FlexibleListViewHelper.setNothingFoundVisibility(this, visible)

    override fun setProgressItemVisibility(shown: Boolean) {
        // Toggles only the SwipeRefreshLayout spinner, not the blank template or the list.
        requireView().findViewById<SwipeRefreshLayout>(R.id.project_groups_list_swipe_refresh_layout).isRefreshing = shown
    }

    override fun scrollToPosition(position: Int) { // Empty screen template
        // Offline icon, tinted with the empty-state colour.
        val drawable = requireContext().getTintedDrawable(R.drawable.ic_empty_state_offline, R.color.empty_state_icon_tint)

        requireView().findViewById<View>(R.id.blank_list_template).apply {
            (findViewById<ImageView>(R.id.blank_list_icon)).setImageDrawable(drawable)
            (findViewById<AppCompatTextView>(R.id.blank_screen_text_first)).text = getString(R.string.project_groups_list_no_projects)
            (findViewById<AppCompatTextView>(R.id.blank_screen_text_second)).text = this@ProjectGroupsListFragment.resources.getQuantityString(R.plurals.project_groups_list_offline_projects_count, position, position)

            (requireView().findViewById<AppCompatButton>(R.id.blank_screen_action_button)).text = getString(R.string.project_groups_list_show_offline_projects)
            (requireView().findViewById<AppCompatButton>(R.id.blank_screen_action_button)).visible()
        }
    }

    override fun updateItem(model: ProjectNodeItem) {
        getPluginHelper().updateItem(model)
    }

    /**
     * Every resume reloads invited projects and reapplies the customization.
     */
    override fun onResume() {
        super.onResume()
        presenter?.loadInvitedProjects()
        presenter?.showCustomization()
    }

    override fun getItems(): MutableList<IFlexible<*>> = adapter.getCurrentItems()

    override fun clearItems() {
        presenter?.showTitle()
    }

    override fun showEmptyView() {
        // Inserts a header with an empty model at index 0, which showDetails later replaces in
        // place.
        adapter.addItem(0, InvitationsHeaderItem(InvitationsHeaderItemModel(listOf()), this))
    }

    /**
     * Selection mode is stored only as the searchShown flag.
     */
    override fun isSelectionMode(): Boolean = searchShown

    override fun setSelectionMode(selected: Boolean) {
        searchShown = selected
        if (selected) {
            requireView().findViewById<SearchView>(R.id.projects_groups_list_search_view).apply {
                visible()
                isFocusable = true
                // Passing true as the submit flag submits the empty query, so any previous filter
                // is reset.
                setQuery("", true)
                requestFocusFromTouch()

                // The keyboard opens for whichever view the activity reports as focused after
                // requestFocusFromTouch.
                activity?.currentFocus?.let {
                    activity?.showSoftInput(it, 0)
                }
            }
        } else {
            requireView().findViewById<SearchView>(R.id.projects_groups_list_search_view).gone()
        }
    }

    /**
     * Set in onAttach only when the context implements ProjectsView. While it is null, every
     * listener call is skipped.
     */
    private var listener: ProjectsView? = null

    override fun onItemTextClick(view: View, position: Int, item: IFlexible<RecyclerView.ViewHolder>?, query: String?): Boolean {
        return super.onItemTextClick(view, position, item, query)
    }

    override fun onItemQueryClick(view: View, position: Int, query: String?): Boolean {
        return super.onItemQueryClick(view, position, query)
    }

    override fun onItemPostClick(view: View, position: Int, item: IFlexible<RecyclerView.ViewHolder>?): Boolean {
        // Null when the item is not a ProjectNodeItem, in which case the ids below are passed as
        // null.
        val viewItem = (item as? ProjectNodeItem)?.model
        return when (view.id) {
            R.id.recycler_holder_project_node_item_invitation_button_bar_container_join_button -> {
                // Join sends the node id and its confirmationKey to the listener.
                listener?.showMessage(viewItem?.id, viewItem?.confirmationKey)
                true
            }

            R.id.recycler_holder_project_node_item_invitation_button_bar_container_ignore_button -> {
                // Ignore sends the node id and its cancellationId to the listener.
                listener?.openProjectUrl(viewItem?.id, viewItem?.cancellationId)
                true
            }

            // "Hide" on a demo project's row asks before leaving the demo projects.
            R.id.project_hide_demo_button -> {
                (activity as? ProjectGroupsView)?.showCheckOutAllWarning()
                true
            }

            R.id.blank_screen_action_button -> {
                listener?.showEmptyState()
                true
            }

            else -> {
                // Returning false reports the click as not handled here.
                false
            }
        }
    }

    override fun onItemPreClick(view: View, position: Int): Boolean {
        return super.onItemPreClick(view, position)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? ProjectsView
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onItemClick(view: View, position: Int): Boolean {
        // Dispatches on item type. The header and any other item type fall through and return
        // false.
        when (val item = adapter.getItem(position)) {
            is ProjectNodeItem -> {
                // Passes the model together with its adapter position.
                listener?.showProjectNode(item.model, position)
                return true
            }

            is ProjectGroupItem -> {
                listener?.showProjectGroup(item.model, position)
                return true
            }

            else -> return false
        }
    }

    override fun showDetails(details: InvitationsHeaderItemModel) {
        // Replaces the item at index 0, so the header must already be there. The non-null Any()
        // payload goes with the change notification.
        adapter.updateItem(0, InvitationsHeaderItem(details, this), Any())
    }

    override fun showItemCount(count: Int) {
        (activity as? ProjectGroupsView)?.showCount(count)
    }

    override fun setControls(search: Boolean, filter: Boolean, edit: Boolean) {
        (activity as? ProjectGroupsView)?.setControls(search, filter, edit)
    }

    override fun setCustomization(customization: ProjectGroupsCustomization) {
        // Hands the customization back to the presenter to apply.
        presenter.applyCustomization(customization)
    }

    override fun setItems(items: List<IFlexible<*>>) {
        // Keeps only items of view type R.layout.invitations_header_item and appends the new items after them. If one
        // such item remains, the new items start at index 1.
        adapter.clearAllBut(R.layout.invitations_header_item)
        // itemCount is read after clearing. For example, with one header kept, the new items are
        // added from index 1.
        adapter.addItems(adapter.itemCount, items)
    }

    override fun refreshList() {
        // Removes only items of view type R.layout.invitations_header_item; everything else stays.
        adapter.removeItemsOfType(R.layout.invitations_header_item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Keeps this fragment instance across configuration changes, so the adapter, presenter and
        // searchShown fields survive.
        retainInstance = true
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.project_groups_list_recycler_view).apply {
            // View type R.layout.invitations_header_item gets zero offset. The two other types get 16 left, 0 top, 16
            // right and 16 bottom. withEdge also applies the offsets at the list edges.
            val itemDecoration = FlexibleItemDecoration(requireContext())
                .addItemViewType(R.layout.invitations_header_item, 0)
                .addItemViewType(R.layout.recycler_holder_project_node_item, 16, 0, 16, 16)
                .addItemViewType(R.layout.recycler_holder_project_group_item, 16, 0, 16, 16)
                .withEdge(true)

            addItemDecoration(itemDecoration)

            // Vertical layout, not reversed.
            layoutManager = LinearLayoutManager(this@ProjectGroupsListFragment.context, RecyclerView.VERTICAL, false)
            this.adapter = this@ProjectGroupsListFragment.getAdapter()
            isNestedScrollingEnabled = true
        }

        // Routes adapter clicks to onItemClick in this fragment.
        getAdapter().mItemClickListener = this

        requireView().findViewById<SwipeRefreshLayout>(R.id.project_groups_list_swipe_refresh_layout).apply {
            // The pull distance comes from a dimension resource, truncated to whole pixels.
            setDistanceToTriggerSync(resources.getDimension(R.dimen.issues_swipe_distance).toInt())

            setOnRefreshListener {
                // A pull forces a refresh and hides the activity's empty state.
                presenter?.requestRefresh(true)
                listener?.hideEmptyState()
            }
        }

        requireView().findViewById<AppCompatButton>(R.id.blank_screen_action_button)?.setOnClickListener {
            // Switches to offline-only projects: it copies the current customization with
            // isOnlyOfflineProjects set to true and refreshes the presenter with that copy.
            val curretCustomization = presenter.getCustomization()
            val newCustomization = curretCustomization.copy(isOnlyOfflineProjects = true)
            presenter.refreshWithCustomization(newCustomization)
            (activity as? ProjectGroupsView)?.run {
                // Gives the activity both the new and the previous customization.
                this.setCustomization(newCustomization, curretCustomization, true)
            }
        }
    }

    /**
     * Backs isSelectionMode and is written only by setSelectionMode.
     */
    private var searchShown = false

    override fun onDestroyView() {
        // Detaches the retained adapter from the RecyclerView, so the adapter no longer points to
        // a view that is being destroyed.
        view?.findViewById<RecyclerView>(R.id.project_groups_list_recycler_view)?.adapter = null
        // Forces the next plugin access to build against the new view.
        paginationManagerPluginCache = null
        super.onDestroyView()
    }

}
