/*
 * Shows a paged, pull-to-refresh list of projects and forwards user actions to the presenter.
 * onCreate wires the toolbar, swipe layout, recycler and the adapter's click listener, while the
 * presenter drives the list through the pagination plugin, items and setRefreshing. The pagination
 * plugin is created lazily, so its findViewById lookups run on first use rather than at
 * construction, when no layout exists yet. Both the swipe gesture and the blank list's reload
 * button call requestRefresh(true).
 */
package no.sylador.presentation.catenda

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.getTintedDrawable
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.extensions.visible
import no.sylador.core.extensions.visibleOrGone
import no.sylador.core.extensions.visibleOrInvisible
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.util.flexible.AdapterItemClickListener
import no.sylador.util.plugins.PaginationManagerPlugin
import no.sylador.util.plugins.PaginationManagerPluginImpl

class CatendaProjectsActivity : MvpAppCompatActivity<CatendaProjectsView, CatendaProjectsBundle, CatendaProjectsPresenter>(), CatendaProjectsView, AdapterItemClickListener {
    @LayoutRes override val layoutResId: Int? = R.layout.activity_catenda_projects
    /**
     * Starts with no items; the presenter fills it through the pagination plugin, and items reads
     * back its current contents.
     */
    val adapter = FlexibleAdapter<IFlexible<*>>(null)
    override val paginationManagerPlugin: PaginationManagerPlugin by lazy {
        PaginationManagerPluginImpl(adapter,
                recyclerView = findViewById(R.id.catenda_projects_recycler_view),
                refreshLayout = findViewById(R.id.catenda_projects_swipe_refresh_layout)
        )
    }

    /**
     * Here value means the list is empty: true shows the blank template and makes the recycler
     * invisible, keeping its layout space, while false hides the template and shows the recycler.
     */
    override fun setRefreshing(value: Boolean) {
        findViewById<View>(R.id.catenda_projects_blank_list_template).visibleOrGone(value)
        findViewById<View>(R.id.catenda_projects_recycler_view).visibleOrInvisible(!value)
    }

    override val items: List<IFlexible<*>>
        get() = adapter.currentItems

    /**
     * Only reports the click as consumed; navigation for project rows happens in onItemPreClick.
     */
    override fun onItemClick(view: View, position: Int): Boolean = true

    /**
     * Only taps on the project row are handled, and other views return false. An item that is not
     * a CatendaProjectItem reaches the presenter as null, which it treats as an error.
     */
    override fun onItemPreClick(view: View, position: Int): Boolean {
        when (view.id) {
            R.id.catenda_project_item_root_view -> {
                val item = adapter.getItem(position)
                presenter.onProjectClick(item as? CatendaProjectItem, position)
            }
            else -> return false
        }
        return true
    }

    /**
     * Builds this screen's component on top of the app-wide component and injects this activity's
     * members.
     */
    override fun inject() {
        CatendaProjectsComponent.builder()
                .appComponent(App.appComponent)
                .build()
                .injectMembers(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fills the blank template up front, so an empty first load already shows its icon, texts
        // and reload button.
        this.setupBlankListTemplate()

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setupToolbarWithUpNavigation(toolbar)

        val refreshLayout = findViewById<SwipeRefreshLayout>(R.id.catenda_projects_swipe_refresh_layout)
        // Reuses the issues screen's swipe distance; getDimension gives pixels as a float,
        // truncated here to an int.
        refreshLayout.setDistanceToTriggerSync(refreshLayout.resources.getDimension(R.dimen.issues_swipe_distance).toInt())
        refreshLayout.setOnRefreshListener {
            presenter.requestRefresh(true)
        }

        val recycler = findViewById<RecyclerView>(R.id.catenda_projects_recycler_view)
        recycler.adapter = adapter
        recycler.layoutManager = LinearLayoutManager(this)
        // Registers this activity so taps on adapter items reach onItemPreClick and onItemClick.
        adapter.mItemClickListener = this
    }

    /**
     * Puts the offline icon, tinted with the empty-state colour, the two message lines and a
     * reload button into the blank template.
     */
    private fun setupBlankListTemplate() {
        val iconText = getTintedDrawable(this, R.drawable.ic_empty_state_offline, R.color.empty_state_icon_tint)
        val parentViewFrame = findViewById<View>(R.id.catenda_projects_blank_list_template)
        parentViewFrame.findViewById<ImageView>(R.id.blank_list_icon).apply {
            setImageDrawable(iconText)
        }
        parentViewFrame.findViewById<TextView>(R.id.blank_screen_text_first).apply {
            text = this@CatendaProjectsActivity.getString(R.string.docs_catenda_no_models)
        }
        parentViewFrame.findViewById<TextView>(R.id.blank_screen_text_second).apply {
            text = this@CatendaProjectsActivity.getString(R.string.docs_catenda_no_models_hint)
        }
        parentViewFrame.findViewById<AppCompatButton>(R.id.blank_screen_action_button).apply {
            text = this@CatendaProjectsActivity.getString(R.string.docs_catenda_reload)
            visible()
            // The button is made visible and asks for a refresh with cleanup, the same as a swipe.
            setOnClickListener { presenter.requestRefresh(true) }
        }
    }
}
