/*
 * Shows one paged list of notification rows and passes the user's actions on to
 * UnreadItemsPresenter. onViewCreated wires up the RecyclerView, the FlexibleAdapter with this
 * fragment as its click listener, paging when the list reaches its end, and swipe-to-refresh,
 * which it publishes on a subject the presenter reads through observeRefresh. The presenter pushes
 * data back through showTodos, showUpdates, removeItem and the visibility setters. A tap on a row
 * opens its resource, and a tap on its dismiss button marks it as read.
 */
package no.sylador.presentation.unread_items.unread_items_fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import no.sylador.App
import no.sylador.R
import no.sylador.core.mvp.MvpFragment
import no.sylador.presentation.unread_items.model.NotificationItem
import no.sylador.presentation.unread_items.model.UserNotificationType
import no.sylador.util.FlexibleListView

/**
 * One list of the notifications screen: the to-dos or the updates, chosen by the bundle.
 */
class UnreadItemsFragment : MvpFragment<UnreadItemsView, UnreadItemsBundle, UnreadItemsPresenter>(),
    UnreadItemsView, FlexibleAdapter.OnItemClickListener {

    /**
     * Starts with no items; every list the presenter sends replaces or extends this one adapter
     * for the fragment's whole life.
     */
    private val adapter = FlexibleAdapter<IFlexible<*>>(null)
    /**
     * A PublishSubject only passes on values emitted after someone subscribes, so swipes made
     * before the presenter subscribes are lost.
     */
    private val refreshes = PublishSubject.create<Boolean>()

    /**
     * Null until onViewCreated finds them; every use goes through ?. for that reason.
     */
    private var recyclerView: RecyclerView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var emptyView: View? = null

    override fun getLayoutResId(): Int = R.layout.fragment_unread_items

    override fun inject() {
        UnreadItemsComponent.builder()
            .appComponent(App.appComponent)
            .build()
            .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        recyclerView = view.findViewById(R.id.unread_items_recycler_view)
        swipeRefreshLayout = view.findViewById(R.id.unread_items_swipe_to_refresh)
        emptyView = view.findViewById(R.id.unread_items_empty_placeholder)
        adapter.mItemClickListener = this
        recyclerView?.layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
        recyclerView?.adapter = adapter
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false once the last row is fully in view, so each
                // scroll event at the bottom asks the presenter for the next page.
                if (!recyclerView.canScrollVertically(1)) presenter?.loadMore()
            }
        })
        // Each swipe emits true; the presenter refreshes only on true values.
        swipeRefreshLayout?.setOnRefreshListener { refreshes.onNext(true) }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onItemClick(view: View?, position: Int): Boolean {
        // Rows that are not notification items leave the click unconsumed by returning false.
        val item = adapter.getItem(position) as? NotificationItem<*> ?: return false
        // Row taps and dismiss-button taps share this listener; the dismiss button's id picks the
        // read path, and anything else opens the resource.
        if (view?.id == R.id.user_notification_dismiss) {
            presenter?.onDismiss(item.notificationModel)
        } else {
            presenter?.onItemClick(item.notificationModel)
        }
        return true
    }

    override fun getAdapter(): FlexibleAdapter<IFlexible<*>> = adapter

    override fun setLoadingVisibility(visible: Boolean) =
        FlexibleListView.FlexibleListViewHelper.setLoadingVisibilityDefault(this, visible)

    override fun setNoMoreLoadVisibility(visible: Boolean) =
        FlexibleListView.FlexibleListViewHelper.setNoMoreLoadVisibility(this, visible)

    override fun setNothingFoundVisibility(visible: Boolean) =
        FlexibleListView.FlexibleListViewHelper.setNothingFoundVisibility(this, visible)

    /**
     * The list's progress item is shown as the swipe-refresh spinner.
     */
    override fun setProgressItemVisibility(visible: Boolean) {
        swipeRefreshLayout?.isRefreshing = visible
    }

    override fun setEmptyState(emptyState: Boolean) {
        emptyView?.visibility = if (emptyState) View.VISIBLE else View.GONE
    }

    override fun showNotificationDetails(type: UserNotificationType) {
        // The type is ignored; passing true makes the presenter call refresh(false), because it
        // inverts the flag.
        presenter?.requestRefresh(true)
    }

    override fun setNotificationEnabled(type: UserNotificationType, supportsTasks: Boolean) {
        // Only labels the list with the type's tag; the supportsTasks flag is not used here.
        recyclerView?.contentDescription = type.tag
    }

    override fun showTodos(items: List<IFlexible<*>>) {
        // Both list kinds replace the whole data set; appended pages go through the presenter's
        // appendItems instead.
        adapter.updateDataSet(items)
    }

    override fun showUpdates(items: List<IFlexible<*>>) {
        adapter.updateDataSet(items)
    }

    override fun setRefreshing(refreshing: Boolean) {
        swipeRefreshLayout?.isRefreshing = refreshing
    }

    override fun observeRefresh(): Observable<Boolean> = refreshes

    override fun removeItem(position: Int) {
        adapter.removeItem(position)
        // Shows the empty placeholder once the last row has been removed.
        setEmptyState(adapter.itemCount == 0)
    }

    companion object {
        /**
         * The type travels as the fragment's argument bundle, which the MVP base hands to the
         * presenter as its bundle.
         */
        fun newInstance(type: UserNotificationType): UnreadItemsFragment =
            UnreadItemsFragment().apply { setSerializableArgument(UnreadItemsBundle(type)) }
    }
}
