/*
 * Turns a project's change requests into two row lists for the summary view: one for costs and one
 * for day impact. onViewCreated reads a VAT flag for the project, builds the shared section
 * headers and then calls handleChangeRequests with the bundle's requests. That method keeps only
 * accepted requests and fetches the project for its initial cost and currency. It then splits the
 * requests by the sign of their cost and of their day impact into a Summary, and buildSummaryRows
 * turns that Summary into the two lists. The header fields must be set before any row is built,
 * because every row builder casts them to non-null.
 */
package no.sylador.presentation.change_request.summary

import android.content.SharedPreferences
import com.github.ajalt.timberkt.e
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import no.sylador.R
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.orZero
import no.sylador.core.mvp.MvpPresenter
import no.sylador.domain.repository.change_requests.model.ChangeRequestStatus
import no.sylador.domain.repository.change_requests.model.SimplifiedChangeRequest
import no.sylador.domain.service.projects_service.ProjectsService
import no.sylador.presentation.change_request.summary.items.SummaryChangeItemModel
import no.sylador.presentation.change_request.summary.items.SummaryHeaderItem
import no.sylador.presentation.change_request.summary.items.SummaryHeaderItemModel
import no.sylador.presentation.change_request.summary.items.SummaryItem
import no.sylador.util.formatAmountWithPreferences
import no.sylador.util.providers.CurrencyPreferencesProvider
import no.sylador.util.providers.StringProvider
import kotlin.math.abs

class SummaryPresenter(
    private val stringProvider: StringProvider,
    private val projectsService: ProjectsService,
    private val currencyPreferencesProvider: CurrencyPreferencesProvider,
    private val sharedPreferences: SharedPreferences

) : MvpPresenter<SummaryActivityView, SummaryBundle>() {

    /**
     * sumSavings only ever collects negative costValues, so savings lower the total: an initial
     * cost of 1000, upgrades of 200 and savings of -50 give 1150.
     */
    private val Summary.amountSpent get() = sumSavings + sumUpgrades + initialCost
    /**
     * Formatting follows the project's currency, which is null when the project has no
     * localization.
     */
    private val Summary.preferences get() = currencyPreferencesProvider.createPreferences(currency)

    // Builds the cost rows (first) and the day-impact rows (second).
    private fun buildSummaryRows(summary: Summary): Pair<List<SummaryItem>, List<SummaryItem>> {
        // Ends up holding, in this order: the upgrade rows and their total, the savings rows and
        // their total, then budget, upgrade total, savings total and amount spent under the main
        // header.
        val amountRows = ArrayList<SummaryItem>()
        // The ArrayList copy constructor leaves the Summary's own lists unchanged when total rows
        // are appended here.
        val modeRows = ArrayList<SummaryItem>(summary.savings)
        val currencyRows = ArrayList<SummaryItem>(summary.upgrades)

        val formatPreferences = summary.preferences

        // This total closes the positive-cost group and shares its header, whose text depends on
        // the VAT flag read in onViewCreated.
        currencyRows.add(
            SummaryItem(
                SummaryChangeItemModel(
                    stringProvider.getString(R.string.summary_view_summary_data_module_summary_amount_title_increases),
                    formatAmountWithPreferences(summary.sumUpgrades, formatPreferences), true
                ), vatHeader as SummaryHeaderItem
            )
        )
        modeRows.add(
            SummaryItem(
                SummaryChangeItemModel(
                    stringProvider.getString(R.string.summary_view_summary_data_module_summary_amount_title_discounts),
                    formatAmountWithPreferences(summary.sumSavings, formatPreferences), true
                ), deductionHeader as SummaryHeaderItem
            )
        )


        // Upgrades always come before savings, whatever order the requests arrived in.
        amountRows.addAll(currencyRows)
        amountRows.addAll(modeRows)

        amountRows.add(
            SummaryItem(
                SummaryChangeItemModel(
                    stringProvider.getString(R.string.summary_view_summary_data_module_summary_amount_title_budget),
                    formatAmountWithPreferences(summary.initialCost, formatPreferences)
                ), mainHeader as SummaryHeaderItem
            )
        )

        // Repeats the upgrades total under the main header, titled with the no-VAT header string
        // whatever the VAT flag is.
        amountRows.add(
            SummaryItem(
                SummaryChangeItemModel(
                    stringProvider.getString(R.string.summary_view_summary_data_module_summary_amount_header_no_vat),
                    formatAmountWithPreferences(summary.sumUpgrades, formatPreferences)
                ), mainHeader as SummaryHeaderItem
            )
        )

        amountRows.add(
            SummaryItem(
                SummaryChangeItemModel(
                    stringProvider.getString(R.string.summary_view_summary_data_module_summary_amount_header_discount_no_vat),
                    formatAmountWithPreferences(summary.sumSavings, formatPreferences)
                ), mainHeader as SummaryHeaderItem
            )
        )

        amountRows.add(
            SummaryItem(
                SummaryChangeItemModel(
                    stringProvider.getString(R.string.summary_view_summary_data_module_summary_amount_title_amount_spent),
                    formatAmountWithPreferences(summary.amountSpent, formatPreferences), true
                ), mainHeader as SummaryHeaderItem
            )
        )

        // Days follow the same pattern as costs: delay rows (positive impact) and their total
        // under the work header, then saved-day rows and their total under the others header.
        val workRows = ArrayList<SummaryItem>()
        workRows.addAll(summary.delays)
        workRows.add(
            SummaryItem(
                SummaryChangeItemModel(
                    stringProvider.getString(R.string.summary_view_summary_data_module_summary_amount_title_accumulated),
                    stringProvider.getQuantityString(
                        R.plurals.summary_view_summary_data_module_quantity_days_plural,
                        summary.sumDelays,
                        summary.sumDelays
                    ),
                    true
                ),
                workHeader as SummaryHeaderItem
            )
        )

        workRows.addAll(summary.daysSaved)
        // The shown count is the absolute value of sumDaysSaved, so -3 is shown as 3, while the
        // signed value is the quantity that selects the plural form.
        workRows.add(
            SummaryItem(
                SummaryChangeItemModel(
                    stringProvider.getString(R.string.summary_view_summary_data_module_summary_amount_title_total),
                    stringProvider.getQuantityString(
                        R.plurals.summary_view_summary_data_module_quantity_days_plural,
                        summary.sumDaysSaved,
                        abs(summary.sumDaysSaved)
                    ),
                    true
                ),
                otherHeader as SummaryHeaderItem
            )
        )

        return amountRows to workRows
    }

    private fun handleChangeRequests(simplifiedChangeRequests: List<SimplifiedChangeRequest>?) {
        // Null or empty input goes straight to handleError(null), so no stream starts and no
        // project is fetched.
        if (simplifiedChangeRequests.isNullOrEmpty()) {
            handleError(null)
            return
        }

        // The list is flattened and gathered again so that only ACCEPTED requests reach the fetch.
        // If none are accepted, the Summary still carries the project's initial cost, with empty
        // groups and zero totals. Errors from the fetch or the mapping go to timber's error log,
        // not to handleError.
        Observable.just(simplifiedChangeRequests)
            .subscribeOn(Schedulers.computation())
            .observeOn(Schedulers.computation())
            .flatMapIterable { it }
            .filter { it.status == ChangeRequestStatus.ACCEPTED }
            .toList()
            .flatMap { changeRequests ->
                projectsService.fetchProject(bundle.projectId)
                    .map { project ->
                        val negativeCostRows = ArrayList<SummaryItem>()
                        val positiveCostRows = ArrayList<SummaryItem>()
                        var positiveCostTotal = 0.0
                        var negativeCostTotal = 0.0
                        var positiveDayCount = 0
                        var negativeDayCount = 0

                        val positiveDayRows = ArrayList<SummaryItem>()
                        val negativeDayRows = ArrayList<SummaryItem>()

                        // Cost and days are classified separately, so one request can add a cost
                        // row, a day row, both or neither. A null costValue adds no cost row, and
                        // 0.0 counts as a positive cost.
                        changeRequests.forEach { item ->
                            item.costValue?.let { costValue ->
                                if (costValue < 0.0) {
                                    //negative cost
                                    negativeCostRows.add(createCostRow(item))
                                    negativeCostTotal += costValue

                                } else {
                                    //positive cost
                                    positiveCostRows.add(createCostRow(item))
                                    positiveCostTotal += costValue
                                }
                            }

                            when {
                                // A null or zero daysImpact matches neither branch, so it adds no
                                // row and leaves both counts unchanged.
                                item.daysImpact.orZero() < 0 -> {
                                    negativeDayCount += item.daysImpact.orZero()
                                    negativeDayRows.add(createAmountRow(item))
                                }
                                item.daysImpact.orZero() > 0 -> {
                                    positiveDayCount += item.daysImpact.orZero()
                                    positiveDayRows.add(createAmountRow(item))
                                }
                            }
                        }

                        // Missing project counters give an initial cost of 0.0. Delays take the
                        // positive-day rows and daysSaved the negative ones.
                        Summary(
                            initialCost= project.projectCounters?.initialCost ?: 0.0,
                            currency= project.projectLocalization?.currency,
                            savings = negativeCostRows,
                            sumSavings = negativeCostTotal,
                            upgrades = positiveCostRows,
                            sumUpgrades = positiveCostTotal,
                            delays = positiveDayRows,
                            sumDelays = positiveDayCount,
                            daysSaved = negativeDayRows,
                            sumDaysSaved = negativeDayCount
                        )
                    }
            }
            .map { summary ->
                buildSummaryRows(summary)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ pair ->
                ifViewAttached { view ->
                    view.showClosedRequests(pair.first)
                    // Cost rows go to showClosedRequests and day rows to showOpenRequests. The
                    // view is only updated if it is still attached when the result reaches the
                    // main thread.
                    view.showOpenRequests(pair.second)
                }
            }, ::e)
            .addDisposableTo(disposables)
    }

    /**
     * Uses the same sign test as handleChangeRequests, so negative costs sit under the deduction
     * header and all others under the VAT header. The shown amount is the request's cost text, not
     * costValue.
     */
    private fun createCostRow(item: SimplifiedChangeRequest): SummaryItem {
        val data = SummaryChangeItemModel(item.title, item.cost, false)
        return if ((item.costValue ?: 0.0) < 0.0) SummaryItem(data, deductionHeader as SummaryHeaderItem) else SummaryItem(data, vatHeader as SummaryHeaderItem)
    }

    /**
     * Only called when daysImpact is nonzero, so toString never prints null here. Negative impacts
     * go under the others header, positive ones under the work header.
     */
    private fun createAmountRow(item: SimplifiedChangeRequest): SummaryItem {
        val data = SummaryChangeItemModel(item.title, item.daysImpact.toString(), false)
        return if (item.daysImpact.orZero() < 0) SummaryItem(data, otherHeader as SummaryHeaderItem) else SummaryItem(data, workHeader as SummaryHeaderItem)
    }

    /**
     * Set in onViewCreated and cast to non-null by every row builder, so building rows before
     * onViewCreated makes the casts throw.
     */
    private var vatHeader: SummaryHeaderItem? = null
    private var deductionHeader: SummaryHeaderItem? = null
    private var mainHeader: SummaryHeaderItem? = null
    private var workHeader: SummaryHeaderItem? = null
    private var otherHeader: SummaryHeaderItem? = null

    override fun onViewCreated() {
        // The VAT flag is stored per project, keyed by projectId, and is false if it was never
        // saved.
        val isVatEnabled = sharedPreferences.getBoolean("isVatEnabled_${bundle.projectId}", false)

        vatHeader = SummaryHeaderItem(SummaryHeaderItemModel(stringProvider.getString(if (isVatEnabled) R.string.summary_view_summary_data_module_summary_amount_header_with_vat else R.string.summary_view_summary_data_module_summary_amount_header_no_vat)))
        deductionHeader = SummaryHeaderItem(SummaryHeaderItemModel(stringProvider.getString(if (isVatEnabled) R.string.summary_view_summary_data_module_summary_amount_header_discount_with_vat else R.string.summary_view_summary_data_module_summary_amount_header_discount_no_vat)))
        mainHeader = SummaryHeaderItem(SummaryHeaderItemModel(stringProvider.getString(if (isVatEnabled) R.string.summary_view_summary_data_module_summary_amount_header_main_with_vat else R.string.summary_view_summary_data_module_summary_amount_header_main_no_vat)))
        // The two day-section headers do not depend on the VAT flag.
        workHeader = SummaryHeaderItem(SummaryHeaderItemModel(stringProvider.getString(R.string.summary_view_summary_data_module_summary_boost_header_work)))
        otherHeader = SummaryHeaderItem(SummaryHeaderItemModel(stringProvider.getString(R.string.summary_view_summary_data_module_summary_boost_header_others)))

        // Runs last because the stream it starts reads the headers set above when building rows.
        handleChangeRequests(bundle.simplifiedChangeRequests)
    }
}
