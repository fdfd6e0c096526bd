/*
 * Shows a list of resource cards in a RecyclerView backed by a FlexibleAdapter, with
 * swipe-to-refresh and pagination, and passes user actions to the presenter. Tapping a card opens
 * the issue chat for that item; tapping a card's delete button asks the presenter to delete it.
 * The link button opens the issues picker, and the picked result comes back through
 * onActivityResult. The presenter controls the refresh spinner and the button's visibility through
 * the view methods.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_old

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import kotlinx.android.synthetic.main.activity_annotation.*
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.extensions.visibleOrGone
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.domain.repository.issues.model.issue.IssueStatus
import no.sylador.presentation.project_issues.issue_chat.IssueChatBundle
import no.sylador.presentation.project_issues.issues.IssuesPickerResult
import no.sylador.presentation.unread_items.model.update_notification.UpdateNotificationItem
import no.sylador.presentation.unread_items.model.update_notification.UpdateNotificationItemModel
import no.sylador.util.flexible.AdapterItemClickListener
import no.sylador.util.plugins.PaginationManagerPlugin
import no.sylador.util.plugins.PaginationManagerPluginImpl

class AnnotationActivity : MvpAppCompatActivity<AnnotationView, AnnotationBundle, AnnotationPresenter>(),
		AnnotationView, FlexibleAdapter.OnItemClickListener, AdapterItemClickListener {

	override val layoutResId = R.layout.activity_annotation

	/**
	 * The adapter starts with no items, and this activity is registered as its listener.
	 */
	private val resourceAdapter: FlexibleAdapter<IFlexible<*>> = FlexibleAdapter<IFlexible<*>>(null).apply {
		addListener(this@AnnotationActivity)
		// multi selection mode
		mode = 2
	}

	/**
	 * This is lazy so that the recycler and refresh layout are only read on first use, after the
	 * content view exists.
	 */
	private val paginationManagerPlugin by lazy {
		PaginationManagerPluginImpl(
				resourceAdapter,
				annotation_resources_recycler_view,
				refreshLayout = annotation_resources_swipe_to_refresh_layout
		)
	}

	/*
		Init
	 */

	override fun inject() {
		// Builds the screen's component on top of the app-wide component and injects this activity
		// into it.
		AnnotationComponent.builder().apply {
			appComponent(App.appComponent)
		}.build().inject(this)
	}

	/*
		Inherited from FlexibleAdapter.OnItemClickListener
	 */

	override fun onItemClick(view: View, position: Int): Boolean {
		// Positions outside the current items are ignored.
		resourceAdapter.currentItems.getOrNull(position)?.let { item ->
			val model = (item as? UpdateNotificationItem)?.model
			// Status is always UNKNOWN here. Only the project id, resource name and resource id
			// are taken from the item's model.
			val bundle = IssueChatBundle(
				projectId = model?.projectId!!,
				title = model.resourceName!!,
				issueId = model.resourceId!!,
				status = IssueStatus.UNKNOWN
			)
			goToIssueChat(bundle)
		}
		// Always reports the click as handled, even when nothing was opened.
		return true
	}

	/*
		Inherited from AnnotationView
	 */

	override fun setRefreshing(value: Boolean) {
		annotation_resources_swipe_to_refresh_layout.isRefreshing = value
	}

	override fun setLinkFabVisible(value: Boolean) {
		link_resource_fab.visibleOrGone(value)
	}

	/*
		Inherited from AdapterItemClickListener
	 */

	override fun onItemPostClick(view: View, position: Int, item: IFlexible<RecyclerView.ViewHolder>?) = when (view.id) {
		// Only the delete button is handled here. Any other view returns false.
		R.id.card_delete_button -> { presenter.onItemDelete(item, position); true }
		else -> false
	}

	/*
		Inherited from MvpAppCompatActivity
	 */

	override fun onCreate(savedInstanceState: Bundle?) {
		// The setup calls must come after super.onCreate, which sets the layout these views come
		// from.
		super.onCreate(savedInstanceState)
		setupToolbarWithUpNavigation(toolbar)
		setupSwipeToRefresh()
		setupRecyclerView()
		setupLinkFab()
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// Every menu item, not only Up, closes the screen.
		onBackPressed()
		return true
	}


	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Cancelled or failed results are dropped before the request code is checked.
		if (resultCode != Activity.RESULT_OK) return
		when (requestCode) {
			// A missing or mistyped extra reaches the presenter as null.
			144 -> presenter.onIssuePicked(data?.extras?.getSerializable("KEY_ISSUES_PICKER_RESULT") as? IssuesPickerResult)
		}
	}

	/*
		Internal stuff
	 */

	override fun getPaginationPlugin(): PaginationManagerPlugin = paginationManagerPlugin

	private fun setupSwipeToRefresh() = annotation_resources_swipe_to_refresh_layout.apply {
		// The dimension is truncated to whole pixels.
		setDistanceToTriggerSync(resources.getDimension(R.dimen.swipe_refresh_distance_to_trigger_sync).toInt())
		// A user pull always asks the presenter for a refresh with true.
		setOnRefreshListener { presenter.requestRefresh(true) }
	}

	/**
	 * If the button is absent from the layout, no listener is attached.
	 */
	private fun setupLinkFab() = link_resource_fab?.setOnClickListener {
		presenter.openIssuesPicker()
	}

	private fun setupRecyclerView() = annotation_resources_recycler_view.apply {
		adapter = resourceAdapter
		layoutManager = LinearLayoutManager(this@AnnotationActivity)
	}
}
