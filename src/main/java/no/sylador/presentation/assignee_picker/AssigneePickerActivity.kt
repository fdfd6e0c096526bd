/*
 * Lists project members and lets the user pick assignees, then hands them back to the calling
 * screen as a serializable result. The presenter supplies rows through showMembers, which replaces
 * the list, or showSelectedMembers, which appends to it. Both methods pre-select rows whose id
 * matches an entry in the bundle's chosenAssignees. The bundle's canChooseMultiple decides what a
 * click does: it either toggles a selection that the confirm button later returns, or it passes
 * the clicked member to the presenter. Pagination, search and refresh views are given to a plugin
 * that is built on first use.
 */
package no.sylador.presentation.assignee_picker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flipview.FlipView
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.extensions.visibleOrGone
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.util.flexible_adapter.item.project_member_item.ProjectMemberItem
import no.sylador.util.flexible_adapter.item.project_member_item.ProjectMemberItemModel
import no.sylador.util.plugins.PaginationManagerPlugin
import no.sylador.util.plugins.PaginationManagerPluginImpl

class AssigneePickerActivity
    : MvpAppCompatActivity<AssigneePickerView, AssigneePickerBundle, AssigneePickerPresenter>(),
                                                                     AssigneePickerView,
                                                                     FlexibleAdapter.OnItemClickListener {

    // Starts with no items, so rows appear only through showMembers or showSelectedMembers.
    private val flexibleAdapter = FlexibleAdapter<IFlexible<*>>(null)
    // Built lazily because its findViewById calls need the content view to be set, so it must not
    // be accessed before the layout exists.
    private val paginationManagerPlugin by lazy {
        PaginationManagerPluginImpl(adapter,
                                    findViewById(R.id.project_members_recycler_view),
                                    findViewById(R.id.search_view),
                                    findViewById(R.id.project_members_task_swipe_refresh))
    }

    override fun getAdapter(): FlexibleAdapter<IFlexible<*>> = flexibleAdapter

    // Turns each selected position into its member model; the cast fails if a selected position
    // holds anything other than a ProjectMemberItem.
    private fun selectedMembers(): List<ProjectMemberItemModel> {
        return adapter.getSelectedPositionsAsSet()
                .map { adapter.getCurrentItems()[it] as ProjectMemberItem }
                .map { it.model }
    }

    private fun setBottomContainerVisible(isVisible: Boolean) {
        findViewById<ConstraintLayout>(R.id.bottom_container).visibleOrGone(isVisible)
    }

    // Rebuilds the options menu for the new loading state; the flag itself is not read here.
    override fun setLoading(loading: Boolean) {
        invalidateOptionsMenu()
    }

    override fun getPluginRegistry(): PaginationManagerPlugin = paginationManagerPlugin

    override fun setLoadingVisibility(visible: Boolean) {
        findViewById<SwipeRefreshLayout>(R.id.project_members_task_swipe_refresh).isRefreshing = visible
    }

    // Uses the interface's default implementations: the no-more-to-load state shows the error
    // view, nothing-found shows the empty view, and the progress item maps to the progress view.
    override fun setNoMoreLoadVisibility(visible: Boolean) =
        AssigneePickerView.DefaultImpls.setErrorViewVisible(this, visible)

    override fun setNothingFoundVisibility(visible: Boolean) =
        AssigneePickerView.DefaultImpls.setEmptyViewVisible(this, visible)

    override fun setProgressItemVisibility(visible: Boolean) =
        AssigneePickerView.DefaultImpls.setProgressVisible(this, visible)

    override fun showMembers(items: List<ProjectMemberItem>) {
        // return@forEach only moves on to the next item and does not stop the scan, so every item
        // with a matching id is marked. For example, chosen ids [a, c] over items [a, b, c] mark a
        // and c.
        val selectedAssignees: ArrayList<ProjectMemberItem>? = presenter.bundle.chosenAssignees?.map { ProjectMemberItem(it) }
                ?.let { ArrayList(it) }
        selectedAssignees?.run {
            for (selectedAssignee in this) {
                items.forEach {
                    if (it.model.id == selectedAssignee.model.id) {
                        it.model.shouldBeSelected = true
                        return@forEach
                    }
                }
            }
        }
        // Clearing first makes this a full replacement, and positions are looked up only after
        // insertion because getCardinalPositionOf needs the item to be in the adapter.
        adapter.clear()
        adapter.addItems(0, items)
        items.filter { it.model.shouldBeSelected }
        .forEach { adapter.addSelection(adapter.getCardinalPositionOf(it)) }
        // The confirm bar is shown only while one or more rows are selected.
        setBottomContainerVisible(adapter.selectedItemCount > 0)
    }

    override fun showSelectedMembers(items: List<ProjectMemberItem>) {
        val selectedAssignees: ArrayList<ProjectMemberItem>? = presenter.bundle.chosenAssignees?.map { ProjectMemberItem(it) }
                ?.let { ArrayList(it) }
        selectedAssignees?.run {
            for (selectedAssignee in this) {
                items.forEach {
                    if (it.model.id == selectedAssignee.model.id) {
                        it.model.shouldBeSelected = true
                        return@forEach
                    }
                }
            }
        }
        // Inserting at itemCount keeps earlier rows and their selections in place.
        adapter.addItems(adapter.itemCount, items)
        items.filter { it.model.shouldBeSelected }
                .forEach { adapter.addSelection(adapter.getCardinalPositionOf(it)) }
        setBottomContainerVisible(adapter.selectedItemCount > 0)
    }

    @LayoutRes
    override val layoutResId: Int? = R.layout.activity_assignee_picker

    override fun inject() {
        DaggerAssigneePickerComponent.builder()
                .setAppComponent(App.appComponent)
                .build()
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setupToolbarWithUpNavigation(toolbar)
        val adapter = adapter
        adapter.setStickyHeaderElevation(6)
        adapter.mItemClickListener = this
        findViewById<RecyclerView>(R.id.project_members_recycler_view).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.project_members_recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.project_members_recycler_view).adapter = adapter
        findViewById<SwipeRefreshLayout>(R.id.project_members_task_swipe_refresh).setOnRefreshListener {
            presenter?.requestRefresh(true)
        }
        // The refresh listener is registered, but the layout is disabled, so pull-to-refresh does
        // nothing unless something enables it later.
        findViewById<SwipeRefreshLayout>(R.id.project_members_task_swipe_refresh).isEnabled = false

        // Selection mode: 2 allows several members, 1 allows a single member
        if (presenter.bundle.canChooseMultiple) {
            adapter.setMode(2)
        } else {
            adapter.setMode(1)
        }
        findViewById<AppCompatButton>(R.id.confirm_button).setOnClickListener {
            // Returns whatever rows are selected at the moment of the tap, which can be an empty
            // list.
            returnResult(AssigneePickerResult(chosenUsers = selectedMembers()))
        }

    }

    // Clicks on non-member rows are ignored. In single mode the adapter selection is left
    // unchanged and the presenter decides what happens. Returning true marks the click as handled.
    override fun onItemClick(view: View, position: Int): Boolean {
        (adapter.getItem(position) as? ProjectMemberItem)?.model?.let {
            if (presenter.bundle.canChooseMultiple) {
                adapter.toggleSelection(position)
                // Flips the row's initials view so that it shows the new selected state.
                view.findViewById<FlipView>(R.id.project_member_initials).flip(adapter.isSelected(
                        position))
                setBottomContainerVisible(adapter.selectedItemCount > 0)
            }
            else {
                presenter?.onItemClicked(it)
            }
        }
        return true
    }

    // Reports every menu item as handled, although only Up has an action, which behaves like Back.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return true
    }

    override fun returnResult(result: AssigneePickerResult) {
        val intent = Intent()
        intent.putExtras(Bundle().apply {
            // The caller must read the result under this exact key.
            putSerializable("KEY_ASSIGNEE_PICKER_RESULT",
                            result)
        })
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

}
