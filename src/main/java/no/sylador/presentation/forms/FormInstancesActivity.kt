/*
 * Screen that lists form instances and lets the user open, rename, delete and create them, passing
 * each action to the presenter. One FlexibleAdapter instance is shared by the recycler view, the
 * pagination plugin and the click callbacks, so every list change appears in all three. onCreate
 * wires the list, the swipe-to-refresh and the create button. The presenter calls back through the
 * FormInstancesView methods to toggle loading, the empty state and the toolbar title. Dialogs and
 * popup menus collect user input and hand the result straight to the presenter.
 */
package no.sylador.presentation.forms

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.MenuItem
import android.view.View
import android.widget.SearchView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.jakewharton.rxbinding2.widget.RxTextView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration
import eu.davidea.flexibleadapter.items.IFlexible
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.dpToPx
import no.sylador.core.extensions.hideSoftInput
import no.sylador.core.extensions.inflate
import no.sylador.core.extensions.orZero
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.extensions.visibleOrGone
import no.sylador.core.extensions.wrapWithTheme
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.presentation.forms.item.FormInstanceItem
import no.sylador.presentation.forms.item.FormInstanceItemModel
import no.sylador.util.flexible.AdapterItemClickListener
import no.sylador.util.FlexibleListView
import no.sylador.util.plugins.PaginationManagerPlugin
import no.sylador.util.plugins.PaginationManagerPluginImpl
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class FormInstancesActivity : MvpAppCompatActivity<FormInstancesView, FormInstancesBundle, FormInstancesPresenter>(),
	FormInstancesView, AdapterItemClickListener {

	override val layoutResId: Int? = R.layout.form_instances_view

	/**
	 * Created empty; rows arrive only through this same instance, which getAdapter returns to the
	 * plugin and the recycler view.
	 */
	private var adapter: FlexibleAdapter<IFlexible<*>> = FlexibleAdapter(emptyList())
	override fun getAdapter(): FlexibleAdapter<IFlexible<*>> = adapter

	/**
	 * Built on first getPlugins call; every findViewById here needs the layout already inflated,
	 * otherwise the non-null locals fail on assignment.
	 */
	private val paginationManagerPlugin by lazy {
		val adapter: FlexibleAdapter<IFlexible<*>> = getAdapter()
		val recyclerView: RecyclerView = findViewById(R.id.form_instances_recycler_view)
		val swipeToRefreshLayout: SwipeRefreshLayout = findViewById(R.id.form_instances_swipe_to_refresh_layout)
		val searchView: SearchView = findViewById(R.id.search_view)
		searchView.layoutParams = Toolbar.LayoutParams(5)
		PaginationManagerPluginImpl(
			adapter = adapter,
			recyclerView = recyclerView,
			searchView = searchView,
			refreshLayout = swipeToRefreshLayout
		)
	}

	override fun getPlugins(): PaginationManagerPlugin = paginationManagerPlugin

	/**
	 * Does the same as setLoading; both drive only the swipe-refresh spinner.
	 */
	override fun setLoadingVisibility(visible: Boolean) {
		findViewById<SwipeRefreshLayout>(R.id.form_instances_swipe_to_refresh_layout).isRefreshing = visible
	}

	override fun setNoMoreLoadVisibility(visible: Boolean) = FormInstancesView.FormInstancesViewHelper.showError(this, visible)

	override fun setNothingFoundVisibility(visible: Boolean) = FormInstancesView.FormInstancesViewHelper.showEnabled(this, visible)

	override fun setProgressItemVisibility(visible: Boolean) =
		FlexibleListView.FlexibleListViewHelper.setProgressItemVisibility(this, visible)

	/**
	 * The injector is built from the app-wide component on each call, so it must run before the
	 * presenter is used.
	 */
	override fun inject() {
		val injector = FormInstancesActivityInjector
			.newBuilder()
			.setComponent(App.appComponent)
			.build()
		injector.injectInto(this)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val toolbar: Toolbar = findViewById(R.id.toolbar)
		setupToolbarWithUpNavigation(toolbar = toolbar)

		// The adapter is attached after the layout manager and divider, so its first layout uses
		// both.
		findViewById<RecyclerView>(R.id.form_instances_recycler_view).apply {
			layoutManager = LinearLayoutManager(this@FormInstancesActivity)
			addItemDecoration(
				FlexibleItemDecoration(this@FormInstancesActivity).withDefaultDivider()
			)
			adapter = this@FormInstancesActivity.getAdapter()
		}
		// Routes row taps to onItemClick and child-view taps to onItemPostClick.
		getAdapter().mItemClickListener = this
		findViewById<SwipeRefreshLayout>(R.id.form_instances_swipe_to_refresh_layout).apply {
			setDistanceToTriggerSync(resources.getDimension(R.dimen.refresh_indicator_height).toInt())
			// A swipe passes true to requestRefresh, unlike the activity-result path, which uses
			// the default argument.
			setOnRefreshListener { presenter.requestRefresh(true) }
		}
		findViewById<FloatingActionButton>(R.id.create_new_instance_button)
			.setOnClickListener {
				showCreateDialog()
			}
	}

	@Override
	override fun onItemClick(view: View, position: Int): Boolean {
		val item = getAdapter().getItem(position)
		val model = (item as FormInstanceItem).model
		presenter.openItem(model)
		return true
	}

	/**
	 * A row that is not a FormInstanceItem is reported through alerts with a null error and left
	 * unhandled. Only the more button opens the item menu; taps on other views return false.
	 */
	override fun onItemPostClick(view: View, position: Int, item: IFlexible<RecyclerView.ViewHolder>?): Boolean {
		val model = (item as? FormInstanceItem)?.model ?: run {
			alerts.handleError(null)
			return false
		}
		return when (view.id) {
			R.id.more_button -> {
				showItemMenu(view, model, position)
				true
			}
			else -> false
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Only request code 420 triggers a refresh; results for any other code are ignored.
		when (requestCode) {
			420 -> presenter.requestRefresh()
		}
	}

	override fun setLoading(value: Boolean) = findViewById<SwipeRefreshLayout>(R.id.form_instances_swipe_to_refresh_layout).run {
		isRefreshing = value
	}

	/**
	 * The create button is shown only while the presenter reports the empty state, and is gone
	 * otherwise.
	 */
	override fun setEmptyState(value: Boolean) =
		findViewById<FloatingActionButton>(R.id.create_new_instance_button).visibleOrGone(value)

	/**
	 * Despite the name, the text is shown as the toolbar title, not as a transient message.
	 */
	override fun showMessage(title: String) = findViewById<Toolbar>(R.id.toolbar).run {
		this.title = title
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			android.R.id.home -> {
				onBackPressed()
				true
			}
			else -> super.onOptionsItemSelected(item)
		}
	}

	/**
	 * Back closes the soft keyboard, then collapses an expanded search view and clears its query.
	 * Only when the search is already collapsed does it leave the screen.
	 */
	override fun onBackPressed() {
		hideSoftInput()
		findViewById<SearchView>(R.id.search_view).apply {
			if (!isIconified) {
				setQuery("", false)
				isIconified = true
			} else {
				super.onBackPressed()
			}
		}
	}

	/**
	 * The menu is shown before its listener is set; that works because item clicks can only arrive
	 * later. Rename and delete return true, and any other item returns false so it is not
	 * consumed.
	 */
	private fun showItemMenu(view: View, model: FormInstanceItemModel, position: Int) = PopupMenu(
		ContextThemeWrapper(this, R.style.Theme_AppCompat_Light_DarkActionBar),
		view
	).apply {
		this@FormInstancesActivity.menuInflater.inflate(R.menu.fragment_forms_item_action, menu)
		show()
		setOnMenuItemClickListener { item ->
			when (item.itemId) {
				R.id.form_reports_action_rename -> showRenameDialog(model)
				R.id.forms_action_delete -> deleteItem(model, position)
				else -> return@setOnMenuItemClickListener false
			}
			true
		}
	}

	/**
	 * The input is prefilled with the current template name. alwaysCallInputCallback makes
	 * InputLengthValidator run on every change, so Rename stays disabled for blank text or text
	 * over 255 characters.
	 */
	fun showRenameDialog(model: FormInstanceItemModel) {
		val templateName = model.templateName
		val title = ("${resources.getString(R.string.desc_rename)} \"$templateName\"")
		MaterialDialog.Builder(wrapWithTheme())
			.title(title)
			.positiveText(R.string.title_rename)
			.negativeText(R.string.cancel)
			.inputRange(1, 255, R.color.md_red_900)
			.inputType(InputType.TYPE_CLASS_TEXT)
			.alwaysCallInputCallback()
			.input(null, templateName, false, InputLengthValidator)
			.onPositive { dialog, _ ->
				val itemName = dialog.inputEditText?.text.toString()

				presenter.renameItem(model, itemName)
			}
			.show()
	}

	fun deleteItem(
		model: FormInstanceItemModel,
		position: Int
	) {
		presenter.deleteItem(model, position)
	}

	/**
	 * Builds a suggested name of the form "title - date (page)". For example, when
	 * presenter.currentPage is null, orZero gives 0, so the suffix is "(1)". A missing bundle
	 * title leaves the name starting with " - ".
	 */
	private fun showCreateDialog() {
		val ctx = ContextThemeWrapper(this, R.style.Theme_AppCompat_Light_DarkActionBar)

		val view = ctx.inflate(R.layout.view_required_text_input).apply {
			val p = 16.dpToPx().toInt()
			setPadding(p, p, p, p)
		}

		// The title is read back from the intent extra under the key "serializable" rather than
		// from the presenter.
		val title = (intent.extras?.getSerializable("serializable") as? FormInstancesBundle)?.title ?: ""
		val dateString = DateTimeFormat.forPattern("MMM dd, yyyy").print(DateTime.now())
		val pageNumber = presenter.currentPage.orZero() + 1
		view.findViewById<TextInputEditText>(R.id.view_required_text_input_edit_text)
			.setText("$title - $dateString ($pageNumber)")

		// Stays empty until the text watcher below fills it, and Create sends whatever it holds
		// when pressed.
		var input = ""

		AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_DarkActionBar).apply {
			setTitle(getString(R.string.add_instance))
			setNegativeButton(R.string.cancel) { _, _ -> }
			setPositiveButton(R.string.create) { _, _ ->
				presenter.createInstance(input)
			}
			setView(view)
		}.show().apply {
			// getButton returns a button only after show(), which is why the watcher is attached
			// here. RxTextView emits the current text on subscribe, so input takes the prefilled
			// name at once and Create starts enabled.
			getButton(AlertDialog.BUTTON_POSITIVE).let { create ->
				view.findViewById<TextInputEditText>(R.id.view_required_text_input_edit_text).apply {
					// The subscription is added to presenter.disposables, so it lives as long as
					// the presenter rather than the dialog.
					RxTextView.textChanges(this).subscribe { sequence ->
						input = sequence.toString()
						create.isEnabled = sequence.isNotEmpty()
					}.addDisposableTo(presenter.disposables)
				}
			}
		}
	}
}
