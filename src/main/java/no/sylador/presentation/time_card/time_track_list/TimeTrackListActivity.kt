/*
 * Shows a paginated list of time track entries and passes user actions on to the presenter. The
 * activity owns a single FlexibleAdapter. In onCreate it attaches that adapter to the RecyclerView
 * and registers itself as the adapter's click listener. The pagination plugin is built lazily from
 * the same adapter, recycler view and swipe-to-refresh layout. A tapped item's model goes to the
 * presenter, which call depending on which child view was hit. Pulling to refresh or coming back
 * with an activity result asks the presenter to refresh, and every back navigation finishes with
 * an empty result.
 */
package no.sylador.presentation.time_card.time_track_list

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration
import eu.davidea.flexibleadapter.items.IFlexible
import kotlinx.android.synthetic.main.activity_time_track_list.*
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.extensions.visibleOrGone
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.presentation.time_card.time_track_list.item.TimeTrackItem
import no.sylador.util.FlexibleListView
import no.sylador.util.plugins.PaginationManagerPlugin
import no.sylador.presentation.time_card.time_track_list.item.TimeTrackItemModel
import no.sylador.util.flexible.AdapterItemClickListener
import no.sylador.util.plugins.PaginationManagerPluginImpl

class TimeTrackListActivity : MvpAppCompatActivity<TimeTrackListView, TimeTrackListBundle, TimeTrackListPresenter>(), TimeTrackListView,
    AdapterItemClickListener {

    override val layoutResId: Int
        get() = R.layout.activity_time_track_list

    /**
     * Starts empty and gets its contents later. The same instance is handed to both the recycler
     * view and the pagination plugin through getAdapter.
     */
    private val adapter : FlexibleAdapter<IFlexible<*>> = FlexibleAdapter(emptyList())

    /**
     * Lazy because it reads synthetic view references, which only resolve after the layout has
     * been inflated, so it must not be touched before onCreate has run.
     */
    private val paginationManagerPlugin: PaginationManagerPluginImpl by lazy {
        // create and initialize the pagination plugin
        PaginationManagerPluginImpl(
            getAdapter(),
            time_track_list_recycler_view,
            refreshLayout = time_track_list_swipe_to_refresh_layout
        )
    }

    /*=============
    Override & Inject
    =============*/
    override fun inject() {
        TimeTrackListComponent.builder()
            .appComponent(App.appComponent)
            .build()
            .inject(this)
    }

    override fun getAdapter(): FlexibleAdapter<IFlexible<*>> {
        return adapter
    }

    override fun getPlugins(): PaginationManagerPlugin = paginationManagerPlugin

    override fun setLoadingVisibility(visible: Boolean) =
        FlexibleListView.FlexibleListViewHelper.setLoadingVisibilityDefault(this, visible)

    override fun setNoMoreLoadVisibility(visible: Boolean) =
        FlexibleListView.FlexibleListViewHelper.setNoMoreLoadVisibility(this, visible)

    override fun setNothingFoundVisibility(visible: Boolean) =
        FlexibleListView.FlexibleListViewHelper.setNothingFoundVisibility(this, visible)

    override fun setProgressItemVisibility(visible: Boolean) =
        FlexibleListView.FlexibleListViewHelper.setProgressItemVisibility(this, visible)

    override fun setRefreshing(value: Boolean) {
        add_time_track_button.visibleOrGone(value)
    }

    /**
     * Asks for confirmation before deleting. Only the positive button reaches the presenter, and
     * cancel uses the no-op listener, so the dialog just closes.
     */
    override fun showOptions(model: TimeTrackItemModel) {
        AlertDialog.Builder(this).run {
            setMessage(R.string.timetable_delete_entry)
            setPositiveButton(R.string.common_delete) { dialog, which ->
                presenter?.deleteTimeTrack(model)
            }
            setNegativeButton(R.string.common_cancel, NoOpDialogClickListener)
            show()
        }
    }

    /**
     * The given text replaces the toolbar title instead of appearing as a transient message.
     */
    override fun showMessage(title: String) {
        toolbar.title = title
    }

    /*=================================
    Callback from time track list item
    =================================*/
    override fun onItemClick(view: View, position: Int): Boolean {

        return false
    }

    /**
     * Casts the adapter item at the clicked position to TimeTrackItem, so any other item type at a
     * clickable position throws ClassCastException. It then dispatches on the tapped view's id,
     * and ids not listed do nothing but still return true.
     */
    override fun onItemPostClick(view: View, position: Int, item: IFlexible<RecyclerView.ViewHolder>?): Boolean {
        val clickedItem = getAdapter().getItem(position) as TimeTrackItem
        val item: TimeTrackItemModel = clickedItem.model
        when (view.id) {
            R.id.menu_popup -> {
                presenter.showTrackDetails(item)
            }
            R.id.delete_button -> presenter.showTrackDetails(item)
            R.id.item_layout -> {
                presenter.openTimeTrack(item)
            }
        }

        return true
    }

    /*======================
    Override Activity methods
    ======================*/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbarWithUpNavigation(toolbar)

        // Setup RecyclerView
        val view = time_track_list_recycler_view

        view.apply {
            layoutManager = LinearLayoutManager(this@TimeTrackListActivity)
            addItemDecoration(FlexibleItemDecoration(this@TimeTrackListActivity).withDefaultDivider())
            adapter = this@TimeTrackListActivity.getAdapter()
        }
        // Registers the activity as the adapter's click listener, so item taps reach the callbacks
        // above.
        getAdapter().mItemClickListener = this

        time_track_list_swipe_to_refresh_layout.apply {
            // getDimension already returns pixels, and the layout needs an integer distance, so
            // the fraction is truncated: 64.5 becomes 64.
            val refreshDistance = resources.getDimension(R.dimen.swipe_refresh_distance)
            setDistanceToTriggerSync(refreshDistance.toInt())
            // Pull-to-refresh passes true to requestRefresh, unlike the plain call made after
            // returning from another screen.
            setOnRefreshListener {
                presenter.requestRefresh(true)
            }
        }

        add_time_track_button.setOnClickListener {
            presenter.goToCreateTimeTrack()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every activity result triggers a refresh, whatever the request or result code, and this
        // happens before the default handling.
        presenter.requestRefresh()
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Both the toolbar up arrow and the system back key end here, so the screen closes through
     * finishWithEmptyResult instead of the default back behaviour.
     */
    override fun onBackPressed() {
        finishWithEmptyResult()
    }


    /**
     * Stateless singleton that ignores the click, while the dialog's own button handling still
     * dismisses it.
     */
    object NoOpDialogClickListener: DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) { }
    }
}
