/*
 * Loads a project's change requests on an IO thread, delivers them on the main thread, and keeps
 * them in a list that outlives a single view, so a re-created view is refilled without a new
 * fetch. View updates go through ifViewAttached, which runs them only while a view is attached.
 * Besides loading, it reads the project's VAT flag from shared preferences and routes item and
 * summary clicks to navigation.
 */
package no.sylador.presentation.change_request.change_requests

import android.content.SharedPreferences

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

import timber.log.Timber

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import no.sylador.changerequests.ChangeRequestApi
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.mvp.MvpPresenter
import no.sylador.domain.repository.change_requests.model.SimplifiedChangeRequest
import no.sylador.presentation.change_request.change_request_details.ChangeRequestDetailsBundle
import no.sylador.presentation.change_request.summary.SummaryBundle
import no.sylador.presentation.change_request.change_requests.adapter.ChangeRequestItem

class ChangeRequestsPresenter(
    private val changeRequestsRepository: ChangeRequestApi,
    private val sharedPreferences: SharedPreferences
) : MvpPresenter<ChangeRequestsView, ChangeRequestsBundle>() {

    /**
     * Cached result of the last successful fetch; the same list instance is passed to showRequests
     * and to the summary bundle.
     */
    private val simplifiedChangeRequests: ArrayList<SimplifiedChangeRequest> = arrayListOf()

    private fun loadChangeRequests(refresh: Boolean) {
        // refresh only decides whether the spinner is switched on at the start; both the success
        // path and the error path switch it off.
        ifViewAttached(SetRefreshingAction(refresh))

        // The subscription is added to disposables so it can be disposed along with the
        // presenter's other subscriptions.
        changeRequestsRepository.fetchChangeRequests(bundle.projectId)
            .subscribeOn(Schedulers.io())
            .toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Clearing before adding makes each fetch replace the cache instead of
                    // appending duplicates.
                    simplifiedChangeRequests.clear()
                    simplifiedChangeRequests.addAll(it.items)
                    ifViewAttached(object : ViewAction<ChangeRequestsView> {
                        override fun run(view: ChangeRequestsView) {
                            view.showHeader(it.headerSummary)
                            view.showRequests(simplifiedChangeRequests)
                            view.setRefreshing(false)
                            // Shows the content container again after it was hidden in
                            // onViewCreated.
                            view.showEmptyState(true)
                        }
                    })
                },
                {
                    Timber.e(it)
                    ifViewAttached(ShowErrorAction(it))
                }
            ).addDisposableTo(disposables)
    }

    private fun loadVatSetting() {
        // The flag is stored per project, e.g. project id 42 gives the key isVatEnabled_42, and it
        // defaults to false when absent.
        val showVat = sharedPreferences.getBoolean("isVatEnabled_" + bundle.projectId, false)
        ifViewAttached(ShowVatAction(showVat))
    }

    override fun onViewCreated() {
        ifViewAttached(object : ViewAction<ChangeRequestsView> {
            override fun run(view: ChangeRequestsView) {
                // An empty cache, including one left by a fetch that returned no items, triggers a
                // load with the spinner; otherwise the cached list is shown without a network
                // call.
                if (simplifiedChangeRequests.isEmpty()) {
                    view.showEmptyState(false)
                    loadChangeRequests(true)
                } else {
                    view.showRequests(simplifiedChangeRequests)
                }
            }
        })
        // The VAT flag is re-read each time a view is created.
        loadVatSetting()
    }

    override fun requestRefresh(refresh: Boolean) {
        // Runs the base refresh handling first, then reloads, passing the spinner flag through.
        super.requestRefresh(refresh)
        loadChangeRequests(refresh)
    }

    fun onChangeRequestClicked(changeRequestItem: ChangeRequestItem) {
        ifViewAttached(object : ViewAction<ChangeRequestsView> {
            override fun run(view: ChangeRequestsView) {
                val id = changeRequestItem.model.id
                val issueId = changeRequestItem.model.issueId
                // Both ids are needed for the details bundle; if either is null, an error alert is
                // shown and no navigation happens.
                if (id == null || issueId == null) {
                    view.alerts?.showCannotDisplayDetailsError()
                    return
                }
                view.goToChangeRequestDetails(ChangeRequestDetailsBundle(issueId, id, bundle.projectId))
            }
        })
    }

    fun onShowSummaryClicked() {
        ifViewAttached(object : ViewAction<ChangeRequestsView> {
            override fun run(view: ChangeRequestsView) {
                // Hands over whatever is cached, which is empty if no fetch has succeeded yet.
                view.goToSummary(SummaryBundle(simplifiedChangeRequests, bundle.projectId))
            }
        })
    }
}
