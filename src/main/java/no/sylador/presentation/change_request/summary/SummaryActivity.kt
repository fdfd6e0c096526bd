/*
 * Shows two tabs over a ViewPager whose adapter holds two ChangeRequestsSummaryFragment pages,
 * with closed requests going to page 0 and open requests to page 1. The view methods
 * showOpenRequests and showClosedRequests take a list, get the page at the matching index from the
 * adapter and pass the list to that page. The tabs and the pager follow each other: a page change
 * listener moves the selected tab, and selecting a tab sets the pager's current item.
 */
package no.sylador.presentation.change_request.summary

import android.os.Bundle
import android.view.MenuItem
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.activity_change_requests_summary.*
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.orZero
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.presentation.change_request.summary.items.SummaryItem
import no.sylador.presentation.change_request.summary.items.SummaryPagerAdapter

class SummaryActivity : MvpAppCompatActivity<SummaryActivityView, SummaryBundle, SummaryPresenter>(), SummaryActivityView,
        TabLayout.OnTabSelectedListener {

    /**
     * The fragment instances are created once, when the activity is built. showOpenRequests and
     * showClosedRequests ask the adapter for the page it shows at an index, which after a
     * recreation is the fragment that the fragment manager restored, not the one in this list.
     */
    private val pagerAdapter: SummaryPagerAdapter = SummaryPagerAdapter(arrayListOf(
            ChangeRequestsSummaryFragment(), ChangeRequestsSummaryFragment()), supportFragmentManager)

    override val layoutResId: Int = R.layout.activity_change_requests_summary

    /**
     * Builds the Dagger component on top of App.appComponent and injects this activity's
     * dependencies.
     */
    override fun inject() {
        DaggerSummaryComponent.builder()
            .setAppComponent(App.appComponent)
            .build()
            .inject(this)
    }

    override fun showOpenRequests(openRequests: List<SummaryItem>) {
        // Asking the adapter for index 1 gives the page that sits at that position, so the list
        // reaches whichever fragment is there.
        val fragment = this.pagerAdapter.instantiateItem(change_requests_summary_view_pager, 1) as ChangeRequestsSummaryView
        // Closes the update that instantiateItem began, because the PagerAdapter contract pairs
        // the two calls.
        pagerAdapter.finishUpdate(change_requests_summary_view_pager)
        fragment.showSummaries(openRequests)
    }

    override fun showClosedRequests(closedRequests: List<SummaryItem>) {
        // Index 0 is the page under the costs tab, the same position the open list uses with index
        // 1.
        val fragment = this.pagerAdapter.instantiateItem(change_requests_summary_view_pager, 0) as ChangeRequestsSummaryView
        pagerAdapter.finishUpdate(change_requests_summary_view_pager)
        fragment.showSummaries(closedRequests)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbarWithUpNavigation(toolbar)

        // The tabs are added at fixed positions 0 and 1, which must match the pager's page
        // indices, since each side sets the other by position alone.
        change_requests_summary_tab_layout.addTab(
                change_requests_summary_tab_layout.newTab().apply {
                    text = getString(R.string.change_requests_summary_costs_tab_title)
                }, 0)
        change_requests_summary_tab_layout.addTab(
                change_requests_summary_tab_layout.newTab().apply {
                    text = getString(R.string.change_requests_summary_timeline_tab_title)
                }, 1)
        change_requests_summary_view_pager.adapter = pagerAdapter
        change_requests_summary_view_pager.addOnPageChangeListener(
                TabLayout.TabLayoutOnPageChangeListener(change_requests_summary_tab_layout))
        change_requests_summary_tab_layout.addOnTabSelectedListener(this)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // For a null tab, tab?.position is null, and orZero supplies the index used instead.
        change_requests_summary_view_pager.currentItem = tab?.position.orZero()
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
    override fun onTabReselected(tab: TabLayout.Tab?) = Unit

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        // Returns true for every item, so only the home button does anything here, and no item is
        // passed on to the superclass handling.
        return true
    }
}
