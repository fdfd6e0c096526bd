/*
 * Shows a project's milestones in a vertical list. The presenter builds the rows and hands them
 * over through showMilestones, which swaps the whole data set and toggles an empty placeholder.
 * Input flows back the other way: pull-to-refresh and a return with request code 129 both call
 * presenter.requestRefresh, differing only in the flag they pass, and a row click forwards that
 * row's model. The status lookups let the presenter or its rows get a background, an icon and a
 * label for each MilestoneStatus from this activity's resources.
 */
package no.sylador.presentation.project_milestones.milestones

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import kotlinx.android.synthetic.main.activity_milestones.*
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.domain.repository.milestones.model.MilestoneStatus
import no.sylador.util.flexible_adapter.item.avatar_with_text_two_line_item.MilestoneFlexibleItem

/**
 * The milestones of a project with their status; a click opens the milestone's details.
 */
class MilestonesActivity : MvpAppCompatActivity<MilestonesView, MilestonesBundle, MilestonesPresenter>(),
    MilestonesView, FlexibleAdapter.OnItemClickListener {

    override val layoutResId: Int? = R.layout.activity_milestones

    /**
     * Created with no items; it is filled only by showMilestones.
     */
    private val adapter = FlexibleAdapter<IFlexible<*>>(null)

    override fun inject() {
        MilestonesComponentImpl.newBuilder()
            .setComponent(App.appComponent)
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbarWithUpNavigation(toolbar)

        // Row clicks arrive in onItemClick below.
        adapter.mItemClickListener = this
        milestones_recycler_view.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        milestones_recycler_view.adapter = adapter
        // A user pull passes true, while the refresh after returning from a screen passes false;
        // the spinner stops only when the presenter calls setLoading(false).
        milestones_swipe_to_refresh.setOnRefreshListener { presenter.requestRefresh(true) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A milestone may have changed in its details screen.
        if (requestCode == 129) presenter.requestRefresh(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Rows that are not MilestoneFlexibleItem are ignored, yet the click is still reported as
     * handled.
     */
    override fun onItemClick(view: View?, position: Int): Boolean {
        (adapter.getItem(position) as? MilestoneFlexibleItem)?.also { presenter.onMilestoneClicked(it.getModel()) }
        return true
    }

    override fun showTitle(projectName: String) {
        // The project name goes into the subtitle, not the title.
        toolbar.subtitle = projectName
    }

    override fun showMilestones(milestones: List<IFlexible<*>>) {
        adapter.updateDataSet(milestones)
        // Zero milestones show the placeholder; a single row is enough to hide it again.
        milestones_empty_placeholder.visibility = if (milestones.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * The else branch covers INCOMPLETE and UNKNOWN, so both share the incomplete background.
     */
    override fun getStatusBackground(status: MilestoneStatus): Drawable? =
        ContextCompat.getDrawable(this, when (status) {
            MilestoneStatus.COMPLETE -> R.drawable.issues_milestone_complete_background
            MilestoneStatus.IGNORED -> R.drawable.issues_milestone_ignored_background
            else -> R.drawable.issues_milestone_incomplete_background
        })

    /**
     * As with the background, INCOMPLETE and UNKNOWN share one icon.
     */
    override fun getStatusIcon(status: MilestoneStatus): Drawable? =
        ContextCompat.getDrawable(this, when (status) {
            MilestoneStatus.COMPLETE -> R.drawable.issues_ic_done
            MilestoneStatus.IGNORED -> R.drawable.issues_ic_close
            else -> R.drawable.issues_ic_more
        })

    /**
     * Unlike the drawables, each of the four statuses gets its own label, and with no else branch
     * this when must stay exhaustive over MilestoneStatus.
     */
    override fun getStatusLabel(status: MilestoneStatus): String = getString(when (status) {
        MilestoneStatus.COMPLETE -> R.string.issues_milestone_status_complete
        MilestoneStatus.IGNORED -> R.string.issues_milestone_status_ignored
        MilestoneStatus.INCOMPLETE -> R.string.issues_milestone_status_incomplete
        MilestoneStatus.UNKNOWN -> R.string.issues_milestone_status_unknown
    })

    override fun setLoading(loading: Boolean) {
        milestones_swipe_to_refresh.isRefreshing = loading
    }
}
