/*
 * Shows a paged, swipe-to-refresh list of project rows and forwards user actions to
 * OfflineProjectsPresenter. The presenter pushes data in through three methods. showProjects
 * replaces the list, showNearbyProjects appends a page and updateItem changes or drops a single
 * row. This fragment reports scroll-to-bottom events from observeSelection back to the presenter
 * for paging. The single FlexibleAdapter field is the list state that all of these read and
 * change. The host activity must implement ProjectGroupsView, since several methods cast to it.
 */
package no.sylador.presentation.projects.offline_projects

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.recyclerview.scrollEvents

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

import io.reactivex.Observable

import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.dpToPx
import no.sylador.core.extensions.getTintedDrawable
import no.sylador.core.extensions.orZero
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.core.extensions.visibleOrGone
import no.sylador.core.mvp.MvpFragment
import no.sylador.presentation.project_details.ProjectBundle
import no.sylador.presentation.projects.adapter.project_item.ProjectNodeItem
import no.sylador.presentation.projects.project_groups.ProjectGroupsView
import no.sylador.presentation.projects.project_groups_list_fragment.ProjectGroupsCustomization
import no.sylador.util.flexible.AdapterItemClickListener
import no.sylador.util.FlexibleListView
import no.sylador.util.flexible.SpacingItemDecoration

class OfflineProjectsFragment :
    MvpFragment<OfflineProjectsView, OfflineProjectsBundle, OfflineProjectsPresenter>(), OfflineProjectsView, AdapterItemClickListener {
    /**
     * Created with no items; onViewCreated attaches it to the RecyclerView and registers this
     * fragment as its click listener.
     */
    private val adapter: FlexibleAdapter<IFlexible<*>> = FlexibleAdapter(null)

    override fun getAdapter(): FlexibleAdapter<IFlexible<*>> = adapter
    override fun getLayoutResId(): Int = R.layout.fragment_offline_projects
    override fun isSelectionMode(): Boolean = canLoadMore


    // Emits true on scroll once the last item is visible and the list holds at least [limit] items
    override fun observeSelection(limit: Int): Observable<Boolean> = view?.findViewById<RecyclerView>(R.id.offline_projects_recycler_view)?.let { it.scrollEvents() }.orEmptyObservable()
        .map {
            // The RecyclerView is looked up again on each scroll event, so the check uses the
            // adapter and layout manager current at that moment.
            val recyclerView = requireView().findViewById<RecyclerView>(R.id.offline_projects_recycler_view)
            val layoutManager = recyclerView.layoutManager
            val lastVisibleItemPosition = (layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition().orZero()
            val itemCount = recyclerView.adapter?.itemCount.orZero()
            // With limit 10 and 10 items, last visible position 9 gives 9 >= 9 and 10 >= 10, so
            // true is emitted. With only 7 items the second test fails, so a first page shorter
            // than limit never asks for more.
            lastVisibleItemPosition >= itemCount - 1 && itemCount >= limit
        }

    override fun getItems(): List<IFlexible<*>> = adapter.currentItems

    /**
     * Sets the host activity's controls for this tab with the fixed flags false, false, true.
     */
    fun updateParentView() {
        (activity as ProjectGroupsView).setControls(false, false, true)
    }

    override fun setLoading(isLoading: Boolean) {
        // The presenter sets this to true before each first-page fetch and back to false on
        // success or error.
        requireView().findViewById<SwipeRefreshLayout>(R.id.offline_projects_swipe_refresh_layout).apply {
            isRefreshing = isLoading
        }
    }

    override fun setEmptyState(canLoadMore: Boolean) {
        val snackbar = Snackbar.make(requireView().findViewById<ConstraintLayout>(R.id.offline_projects_layout), getString(R.string.offline_projects_only_offline_shown), Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(getString(R.string.offline_projects_show_all)) {
            val customization = presenter.getCustomization()
            // Only the offline filter is switched off, in a copy. The activity receives the new
            // and the previous customization, plus true.
            customization.copy(isOnlyOfflineProjects = false).also { newCustomization ->
                (activity as ProjectGroupsView).setCustomization(newCustomization, customization, true)
            }
        }
        snackbar.show()
    }

    private var canLoadMore = false

    override fun setRefreshing(isRefreshing: Boolean) {
        // Toggles the empty-list template rather than a spinner. The presenter passes
        // items.isEmpty() here after a first-page load.
        requireView().findViewById<View>(R.id.blank_list_template).visibleOrGone(isRefreshing)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.apply {
            mItemClickListener = this@OfflineProjectsFragment
        }
        requireView().findViewById<RecyclerView>(R.id.offline_projects_recycler_view).apply {
            addItemDecoration(SpacingItemDecoration(8.dpToPx().toInt(), 16.dpToPx().toInt(), 16.dpToPx().toInt(), 8.dpToPx().toInt()))
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            this.adapter = this@OfflineProjectsFragment.adapter
            isNestedScrollingEnabled = true
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.offline_projects_swipe_refresh_layout).apply {
            setDistanceToTriggerSync(resources.getDimension(R.dimen.issues_swipe_distance).toInt())
            // Pull-to-refresh forces a refresh, which makes the presenter reload the first page.
            setOnRefreshListener { presenter.requestRefresh(forceRefresh = true) }
        }
        // The blank template is filled once here with offline-specific icon and texts;
        // setRefreshing only switches its visibility later.
        val drawable = requireContext().getTintedDrawable(R.drawable.ic_empty_state_offline, R.color.empty_state_icon_tint)
        val blankListTemplate = requireView().findViewById<View>(R.id.blank_list_template)
        blankListTemplate.findViewById<ImageView>(R.id.blank_list_icon).setImageDrawable(drawable)
        blankListTemplate.findViewById<AppCompatTextView>(R.id.blank_screen_text_first).text = getString(R.string.offline_projects_empty_title)
        blankListTemplate.findViewById<AppCompatTextView>(R.id.blank_screen_text_second).text = getString(R.string.offline_projects_empty_text)
        updateParentView()
        (activity as ProjectGroupsView).setRefreshing(true)
    }

    override fun updateItem(item: ProjectNodeItem) {
        // A project still available offline is refreshed in place; otherwise it no longer belongs
        // in this list and is removed.
        if (item.model.isAvailableOffline) {
            adapter.updateItem(item)
        } else {
            // Finds the last position holding an item equal to item. With duplicates only that one
            // is removed, and with no match nothing is.
            val index = adapter
                .currentItems
                .withIndex()
                .filter { it.value == item }
                .map { it.index }
                .lastOrNull()

            if (index != null) {
                adapter.removeItem(index)
            }
            // After a removal, shows the blank template once no ProjectNodeItem remains in the
            // adapter.
            setRefreshing(adapter.currentItems.filterIsInstance<ProjectNodeItem>().isEmpty())
        }
    }


    override fun showProjects(projects: List<ProjectNodeItem>) {
        // Clearing first makes this a full replacement, used for the first page.
        adapter.clear()
        adapter.addItems(0, projects)
    }

    override fun showNearbyProjects(projects: List<ProjectNodeItem>) {
        // Appends a following page after everything currently in the adapter.
        adapter.addItems(adapter.itemCount, projects)
    }

    override fun inject() {
        DaggerOfflineProjectsFragmentInjector.builder()
            .setComponent(App.appComponent)
            .build()
            .inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onItemClick(view: View, position: Int): Boolean {
        // Only project rows navigate; any other item returns false, leaving the click unconsumed.
        val item = adapter.getItem(position)
        if (item is ProjectNodeItem) {
            // The bundle carries both the project id and the full node model.
            val bundle = ProjectBundle(projectId = item.model.id)
            bundle.projectNode = item.model
            goToProject(bundle)
            return true
        } else {
            return false
        }
    }

    override fun clearItems() {}

    override fun setLoadingVisibility(visible: Boolean) =
        FlexibleListView.FlexibleListViewHelper.setLoadingVisibilityDefault(this, visible)

    override fun setNoMoreLoadVisibility(visible: Boolean) =
        FlexibleListView.FlexibleListViewHelper.setNoMoreLoadVisibility(this, visible)

    override fun setNothingFoundVisibility(visible: Boolean) =
        FlexibleListView.FlexibleListViewHelper.setNothingFoundVisibility(this, visible)

    override fun setProgressItemVisibility(visible: Boolean) =
        FlexibleListView.FlexibleListViewHelper.setProgressItemVisibility(this, visible)

    override fun setCustomization(customization: ProjectGroupsCustomization) {}

    override fun hideProgress() {
        // Hiding progress here triggers a forced refresh, which reloads the first page.
        presenter.requestRefresh(forceRefresh = true)
    }
}
