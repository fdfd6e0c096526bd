/*
 * Shows a project's change requests as a list grouped under pending and resolved headers, with a
 * cost and time summary above it, and acts as the passive view for ChangeRequestsPresenter.
 * onCreate connects the toolbar, list, swipe-to-refresh and summary button to presenter callbacks
 * and builds the two shared header items. The presenter then pushes data back through showHeader,
 * showRequests, setRefreshing, showEmptyState and showProgress. Item clicks, pulls, the summary
 * button and any returning child activity are all forwarded to the presenter, which handles
 * loading and navigation.
 */
package no.sylador.presentation.change_request.change_requests

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import eu.davidea.flexibleadapter.FlexibleAdapter

import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.invisible
import no.sylador.core.extensions.orZero
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.extensions.visible
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.util.formatAmount
import no.sylador.domain.repository.change_requests.model.ChangeRequestHeaderSummary
import no.sylador.domain.repository.change_requests.model.ChangeRequestStatus
import no.sylador.domain.repository.change_requests.model.SimplifiedChangeRequest
import no.sylador.domain.repository.change_requests.model.toLocalizedString
import no.sylador.presentation.change_request.change_requests.adapter.ChangeRequestItem
import no.sylador.presentation.change_request.change_requests.adapter.ChangeRequestItemModel
import no.sylador.util.flexible_adapter.item.HeaderItem
import no.sylador.util.flexible_adapter.item.HeaderItemModel

class ChangeRequestsActivity :
    MvpAppCompatActivity<ChangeRequestsView, ChangeRequestsBundle, ChangeRequestsPresenter>(),
    ChangeRequestsView, FlexibleAdapter.OnItemClickListener {

    /**
     * Starts with no items; showRequests replaces its whole data set each time the presenter
     * delivers a list.
     */
    private val adapter: FlexibleAdapter<ChangeRequestItem> = FlexibleAdapter(null)

    /**
     * Both headers are built once at the end of onCreate and shared by every item of the same
     * group; showRequests must not run before they are set, or lateinit access throws.
     */
    private lateinit var pendingHeaderItem: HeaderItem
    private lateinit var resolvedHeaderItem: HeaderItem

    // value reflects the project's VAT setting; it selects which set of header labels is shown
    override fun showProgress(value: Boolean) {
        // true switches all three labels to their VAT string resources and false to the plain
        // ones; the amount values themselves are not touched here.
        if (value) {
            findViewById<AppCompatTextView>(R.id.change_requests_header_total_impact_label).text =
                    getString(R.string.issues_change_requests_total_impact_vat)
            findViewById<AppCompatTextView>(R.id.change_requests_header_upgrades_label).text =
                    getString(R.string.issues_change_requests_upgrades_vat)
            findViewById<AppCompatTextView>(R.id.change_requests_header_savings_label).text =
                    getString(R.string.issues_change_requests_savings_vat)
        } else {
            findViewById<AppCompatTextView>(R.id.change_requests_header_total_impact_label).text =
                    getString(R.string.issues_change_requests_total_impact)
            findViewById<AppCompatTextView>(R.id.change_requests_header_upgrades_label).text =
                    getString(R.string.issues_change_requests_upgrades)
            findViewById<AppCompatTextView>(R.id.change_requests_header_savings_label).text =
                    getString(R.string.issues_change_requests_savings)
        }
    }

    override fun showEmptyState(value: Boolean) {
        val emptyStateView: NestedScrollView = findViewById(R.id.content_change_requests)
        // true makes the content container visible and false hides it; the presenter hides it
        // before a first load and shows it again once a load or an error finishes.
        if (value) {
            emptyStateView.visible()
        } else {
            emptyStateView.invisible()
        }
    }

    override fun setRefreshing(value: Boolean) {
        val swipeRefreshLayout: SwipeRefreshLayout = findViewById(R.id.change_requests_swipe_to_refresh)
        swipeRefreshLayout.isRefreshing = value
    }

    override fun showHeader(headerSummary: ChangeRequestHeaderSummary) {
        val summaryHeader: ConstraintLayout = findViewById(R.id.change_requests_header_container)
        // When costs are not to be shown, the whole summary block is removed from layout with
        // GONE, though its texts are still filled in below.
        summaryHeader.visibility = if (headerSummary.isChangeRequestCostVisible) View.VISIBLE else View.GONE

        // Each amount is formatted with the locale and currency carried by the summary itself.
        findViewById<AppCompatTextView>(R.id.change_requests_header_total_impact).text = formatAmount(headerSummary.totalCostImpact, headerSummary.locale, headerSummary.currency)
        findViewById<AppCompatTextView>(R.id.change_requests_header_upgrades).text = formatAmount(headerSummary.upgradesTotalCost, headerSummary.locale, headerSummary.currency)
        findViewById<AppCompatTextView>(R.id.change_requests_header_savings).text = formatAmount(headerSummary.savingsTotalCost, headerSummary.locale, headerSummary.currency)
        // The day count both picks the plural form and fills the placeholder, e.g. in English
        // totalDelay 1 gives the singular form with 1 and 3 gives the plural form with 3.
        findViewById<AppCompatTextView>(R.id.change_requests_header_delay).text = resources.getQuantityString(R.plurals.issues_days, headerSummary.totalDelay, headerSummary.totalDelay)
        findViewById<AppCompatTextView>(R.id.change_requests_header_time_saved).text = resources.getQuantityString(R.plurals.issues_days, headerSummary.totalTimeSaved, headerSummary.totalTimeSaved)
    }

    override val layoutResId: Int? = R.layout.activity_change_requests

    /**
     * Localized status name with its first character upper-cased; used to title the two group
     * headers.
     */
    fun getStatusLabel(changeRequestStatus: ChangeRequestStatus) =
            changeRequestStatus.toLocalizedString(this).capitalize()

    /**
     * Builds this screen's Dagger component on top of the application component and injects this
     * activity's dependencies.
     */
    override fun inject() {
        DaggerChangeRequestsComponent.builder().setAppComponent(App.appComponent).build().inject(this)
    }

    override fun showRequests(simplifiedChangeRequestItems: ArrayList<SimplifiedChangeRequest>) {
        val requestItems: ArrayList<ChangeRequestItem> = arrayListOf()
        for (simplifiedChangeRequest: SimplifiedChangeRequest in simplifiedChangeRequestItems) {
            // Null fields get defaults: a missing daysImpact counts as 0 days, a missing status
            // becomes UNKNOWN and a missing cost-visibility flag becomes false.
            val changeRequestItemModel = ChangeRequestItemModel(
                    simplifiedChangeRequest.id,
                    simplifiedChangeRequest.issueId,
                    simplifiedChangeRequest.uniqueId,
                    simplifiedChangeRequest.title,
                    simplifiedChangeRequest.cost,
                    resources.getQuantityString(R.plurals.issues_days, simplifiedChangeRequest.daysImpact.orZero(), simplifiedChangeRequest.daysImpact.orZero()),
                    simplifiedChangeRequest.shortTimeSince,
                    simplifiedChangeRequest.status ?: ChangeRequestStatus.UNKNOWN,
                    simplifiedChangeRequest.isChangeRequestCostVisible ?: false
            )
            // Only PENDING goes under the pending header; every other status, including a null
            // one, is grouped under the resolved header.
            val headerItem = if (simplifiedChangeRequest.status == ChangeRequestStatus.PENDING) pendingHeaderItem else resolvedHeaderItem
            val changeRequestItem = ChangeRequestItem(changeRequestItemModel, headerItem)
            requestItems.add(changeRequestItem)
        }
        // Replaces the adapter content with the newly built items in one step.
        adapter.updateDataSet(requestItems)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any returning activity reloads the list, whatever its request or result code; false asks
        // for the reload without the swipe spinner.
        presenter?.requestRefresh(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setupToolbarWithUpNavigation(toolbar)

        val showSummary: AppCompatButton = findViewById(R.id.change_requests_header_show_summary_button)
        showSummary.setOnClickListener { presenter?.onShowSummaryClicked() }

        // Lets header items be displayed as soon as data is set, so the group titles appear with
        // the first list.
        adapter.setDisplayHeadersAtStartUp(true)
        adapter.mItemClickListener = this@ChangeRequestsActivity
        val recyclerView: RecyclerView = findViewById(R.id.change_requests_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this@ChangeRequestsActivity)
        recyclerView.adapter = adapter
        recyclerView.isNestedScrollingEnabled = false

        val swipeRefreshLayout: SwipeRefreshLayout = findViewById(R.id.change_requests_swipe_to_refresh)
        // A pull calls the presenter's no-argument requestRefresh form.
        swipeRefreshLayout.setOnRefreshListener { presenter?.requestRefresh() }
        // The pull distance comes from a dimension resource, truncated to whole pixels.
        swipeRefreshLayout.setDistanceToTriggerSync(swipeRefreshLayout.resources.getDimension(R.dimen.issues_swipe_distance).toInt())

        // Both headers are created once here and reused by every later showRequests call.
        pendingHeaderItem = HeaderItem(HeaderItemModel(getStatusLabel(ChangeRequestStatus.PENDING)))
        resolvedHeaderItem = HeaderItem(HeaderItemModel(getStatusLabel(ChangeRequestStatus.RESOLVED)))
    }

    override fun onItemClick(view: View, position: Int): Boolean {
        // The item at the clicked position is cast to ChangeRequestItem and handed to the
        // presenter, which decides whether details can be opened.
        val changeRequestItem = adapter.getItem(position) as ChangeRequestItem
        presenter?.onChangeRequestClicked(changeRequestItem)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the toolbar's up arrow is handled, by closing this screen; true is returned for
        // every item, so each selection counts as consumed.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }
}
