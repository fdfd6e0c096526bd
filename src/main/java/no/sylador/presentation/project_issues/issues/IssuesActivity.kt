/*
 * Shows a project's issues in a RecyclerView backed by a FlexibleAdapter and passes user actions
 * to the presenter: swipe-to-refresh, the add button, item clicks, the options menu and the
 * customization dialog. The presenter drives the screen back through the IssuesView methods. The
 * pagination plugin is built lazily, so its views and the adapter are only read on the first
 * getPlugins call. setSearchEnabled stores the filter state and re-runs onPrepareOptionsMenu,
 * which tints the customize icon to match. showQuery attaches '#'-triggered tag autocompletion to
 * the search field, and onPopupItemClicked writes the chosen tag into it.
 */
package no.sylador.presentation.project_issues.issues

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText

import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.otaliastudios.autocomplete.Autocomplete
import com.otaliastudios.autocomplete.AutocompleteCallback
import com.otaliastudios.autocomplete.CharPolicy

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

import kotlinx.android.synthetic.main.activity_issues.*

import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.hideSoftInput
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.domain.repository.issues.model.issue.IssueStatus
import no.sylador.presentation.autocomplete.AutocompletePresenterFactory
import no.sylador.presentation.autocomplete.TagsAutocompleteRecyclerViewPresenter
import no.sylador.presentation.project_issues.issues.adapter.IssueItem
import no.sylador.util.flexible.AdapterItemClickListener
import no.sylador.util.plugins.PaginationManagerPlugin
import no.sylador.util.plugins.PaginationManagerPluginImpl
import no.sylador.util.FlexibleListView

class IssuesActivity : MvpAppCompatActivity<IssuesView, IssuesBundle, IssuesPresenter>(),
	IssuesView,
	AdapterItemClickListener,
	IssuesCustomizationListener,
	AutocompleteCallback<String> {

	/**
	 * Non-private lateinit so it can be filled from outside, for example by inject(this);
	 * showQuery throws if it is still unset.
	 */
	lateinit var autocompleteManager: AutocompletePresenterFactory
	/**
	 * Unset until showQuery runs, and replaced on every later showQuery call.
	 */
	private lateinit var autocompletePresenter: TagsAutocompleteRecyclerViewPresenter

	/**
	 * Holds the last value passed to setSearchEnabled; onPrepareOptionsMenu reads it through
	 * isFilterActive.
	 */
	private var filterActive = false

	/**
	 * The lazy delegate defers reading the synthetic views and the adapter until getPlugins is
	 * first called; later calls reuse the same instance.
	 */
	private val paginationManagerPlugin = lazy {
		PaginationManagerPluginImpl(
			adapter,
			issues_recycler_view,
			search_view,
			issues_swipe_to_refresh
		)
	}
	/**
	 * Created with a null item list; rows reach it through getAdapter, the only public access.
	 */
	private val adapter = FlexibleAdapter<IFlexible<*>>(null)

	override val layoutResId: Int?
		get() = R.layout.activity_issues

	override fun getPlugins(): PaginationManagerPlugin = paginationManagerPlugin.value

	override fun inject() {
		IssuesComponentImpl.builder()
			.appComponent(App.appComponent)
			.build()
			.inject(this)
	}

	/**
	 * While the search is expanded, the first back press clears the query without submitting it,
	 * collapses the search and hides the keyboard; only a later press leaves the screen.
	 */
	override fun onBackPressed() {
		if (!search_view.isIconified) {
			search_view.setQuery("", false)
			search_view.isIconified = true
			hideSoftInput()
		} else {
			super.onBackPressed()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setupToolbarWithUpNavigation(toolbar)

		// Places the search view at the right end of the toolbar.
		search_view.layoutParams = Toolbar.LayoutParams(Gravity.RIGHT)
		val mLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

		adapter.setDisplayHeadersAtStartUp(true).mItemClickListener = this
		issues_recycler_view.setHasFixedSize(true)
		issues_recycler_view.layoutManager = mLayoutManager
		issues_recycler_view.adapter = adapter

		// getDimension returns a float pixel size, so it is truncated to int for the trigger
		// distance.
		issues_swipe_to_refresh.setDistanceToTriggerSync(issues_swipe_to_refresh.resources.getDimension(R.dimen.swipe_to_refresh_distance_to_trigger).toInt())
		// A swipe requests a refresh with true, while onActivityResult passes false.
		issues_swipe_to_refresh.setOnRefreshListener { this@IssuesActivity.presenter.requestRefresh(true) }

		add_new_issue_fab.setOnClickListener {
			this@IssuesActivity.presenter.openCreateIssue()
		}
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		menuInflater.inflate(R.menu.search_issues_menu, menu)
		return true
	}

	/**
	 * Returns true for every item, unknown ids included, so each menu event counts as handled
	 * here.
	 */
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			android.R.id.home -> {
				onBackPressed()
			}
			R.id.customize -> {
				presenter.showCustomizationDialog()
			}
		}
		return true
	}

	/**
	 * Every returned result refreshes the list, whatever the request or result code.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		presenter.requestRefresh(false)
	}

	override fun onItemClick(view: View, position: Int): Boolean {
		presenter.onItemClick(adapter.getItem(position), position)
		return true
	}

	/**
	 * Only reached from the failed-upload popup menu; any id other than delete or resubmit returns
	 * false, so that click is not consumed.
	 */
	private fun handleMenuItem(item: MenuItem, issueItem: IssueItem): Boolean {
		return when (item.itemId) {
			R.id.delete -> {
				presenter.cancelFailedUpload(issueItem.model)
				true
			}
			R.id.resubmit -> {
				presenter.retryQueuedUpload(issueItem.model)
				true
			}
			else -> false
		}
	}

	/**
	 * Re-run after invalidateOptionsMenu; the customize icon is tinted accent while a filter is
	 * active and white otherwise.
	 */
	override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
		menu?.findItem(R.id.customize)?.apply {
			if (isFilterActive()) {
				icon.setTint(ContextCompat.getColor(this@IssuesActivity, R.color.colorAccent))
			} else {
				icon.setTint(ContextCompat.getColor(this@IssuesActivity, R.color.colorWhite))
			}
		}
		return super.onPrepareOptionsMenu(menu)
	}


	override fun onPopupVisibilityChanged(shown: Boolean) {
	}

	override fun getAdapter(): FlexibleAdapter<IFlexible<*>> {
		return adapter
	}

	override fun setLoading(value: Boolean) {
		if (value) {
			add_new_issue_fab.show()
		} else {
			add_new_issue_fab.hide()
		}
	}

	override fun setNothingFoundVisibility(value: Boolean) {
		FlexibleListView.FlexibleListViewHelper.setNothingFoundVisibility(this, value)
	}

	override fun setLoadingVisibility(value: Boolean) {
		FlexibleListView.FlexibleListViewHelper.setLoadingVisibilityDefault(this, value)
	}

	override fun setNoMoreLoadVisibility(value: Boolean) {
		FlexibleListView.FlexibleListViewHelper.setNoMoreLoadVisibility(this, value)
	}

	override fun setProgressItemVisibility(value: Boolean) {
		FlexibleListView.FlexibleListViewHelper.setProgressItemVisibility(this, value)
	}

	/**
	 * The safe cast skips non-issue rows such as headers; if no row matches, the adapter is left
	 * unchanged. For example, with ids a, b, a and blobContainerId a, only index 2 is removed.
	 */
	override fun showEmptyMessage(blobContainerId: String) {
		// Only the last matching issue item is removed
		var foundIndex: Int? = null
		adapter.currentItems
			.forEachIndexed { index, abstractFlexibleItem ->
				if ((abstractFlexibleItem as? IssueItem)?.model?.issueId == blobContainerId) {
					foundIndex = index
				}
			}
		foundIndex?.let {
			adapter.removeItem(it)
		}
	}

	/**
	 * The popup opens only when the row's more button is tapped on an issue whose queued upload
	 * failed, and true is returned then; every other case returns false.
	 */
	override fun onItemPreClick(view: View, position: Int): Boolean {
		when (view.id) {
			R.id.issue_node_item_more_button -> {
				if (adapter.getItem(position) is IssueItem) {
					(adapter.getItem(position) as IssueItem).also { item ->
						if (item.model.status == IssueStatus.QUEUED_UPLOAD_FAILED) {
							val popup = PopupMenu(this, view)
							val inflater = menuInflater
							inflater.inflate(R.menu.issue_failed_options, popup.menu)
							popup.show()
							popup.setOnMenuItemClickListener { item2 ->
								handleMenuItem(item2, item)
							}
							return true
						}
					}
				}
			}
		}
		return false
	}

	override fun onItemPostClick(view: View, position: Int, flexible: IFlexible<RecyclerView.ViewHolder>?): Boolean {
		return super.onItemPostClick(view, position, flexible)
	}

	override fun onItemQueryClick(view: View, position: Int, query: String?): Boolean {
		return super.onItemQueryClick(view, position, query)
	}

	override fun onItemTextClick(
		view: View,
		position: Int,
		flexible: IFlexible<RecyclerView.ViewHolder>?,
		text: String?
	): Boolean {
		return super.onItemTextClick(view, position, flexible, text)
	}

	/**
	 * The dialog is tagged with its class's simple name in the fragment manager.
	 */
	override fun showCustomization(issuesCustomizationModel: IssuesCustomizationModel) {
		IssuesCustomizationDialog.newInstance(issuesCustomizationModel).show(supportFragmentManager, IssuesCustomizationDialog::class.java.simpleName)
	}

	/**
	 * The presenter gets the new customization before the listener's default onApply runs.
	 */
	override fun onApply(dialogFragment: DialogFragment, issuesCustomizationModel: IssuesCustomizationModel) {
		presenter.updateCustomization(issuesCustomizationModel)
		super.onApply(dialogFragment, issuesCustomizationModel)

	}

	override fun onCancel(dialogFragment: DialogFragment) {
		super.onCancel(dialogFragment)
	}

	/**
	 * invalidateOptionsMenu makes the framework call onPrepareOptionsMenu again, so the icon tint
	 * follows the new value.
	 */
	override fun setSearchEnabled(value: Boolean) {
		filterActive = value
		invalidateOptionsMenu()
	}

	fun isFilterActive() = filterActive

	/**
	 * Each call builds a new tag presenter bound to projectId and a new autocomplete on the search
	 * field.
	 */
	override fun showQuery(projectId: String) {
		autocompletePresenter = autocompleteManager.createTagsPresenter(this)
		autocompletePresenter.projectId = projectId
		autocompletePresenter.registerQueryChanges()
		// Used as the background of the autocomplete popup.
		val drawable = ColorDrawable(ContextCompat.getColor(this, R.color.colorPrimary))

		// Attach tag autocompletion to the SearchView's inner text field
		with(
			Autocomplete.on<String>(
				search_view.findViewById<EditText>(
					search_view.context.resources.getIdentifier(
						"android:id/search_src_text",
						null,
						null
					)
				)
			)
		) {
			// Typing '#' opens the tag popup.
			with(CharPolicy('#'))
			with(autocompletePresenter)
			with(drawable)
			// Registers this activity as the callback, so a chosen tag arrives in
			// onPopupItemClicked.
			with(this@IssuesActivity)
			build()
		}
	}

	/**
	 * Keeps the first character and replaces the rest with the chosen tag, so "#bu" with "bug"
	 * picked becomes "#bug". It then colors the whole text in the accent color and returns true to
	 * mark the click as handled.
	 */
	override fun onPopupItemClicked(rootEditable: Editable?, item: String): Boolean {
		rootEditable?.replace(1, rootEditable.length, item)
		rootEditable?.setSpan(
			ForegroundColorSpan(ContextCompat.getColor(baseContext, R.color.colorAccent)),
			0,
			rootEditable.length,
			Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
		return true
	}


	/**
	 * Expands the search view and submits the query at once, because the second argument is true.
	 */
	override fun showSortLabel(query: String) {
		search_view.isIconified = false
		search_view.setQuery(query, true)
	}
}
