/*
 * Drives a change-request details screen by fetching a change request through ChangeRequestApi,
 * caching the latest response in details and pushing it to the view. Accept, reject and delete
 * calls return their results to the view the same way. Each network call subscribes on the io
 * scheduler, delivers on the main thread and is added to the base class disposables. Every view
 * update goes through ifViewAttached, so a result that arrives with no view attached changes only
 * the fields.
 */
package no.sylador.presentation.change_request.change_request_details

import android.content.SharedPreferences
import no.sylador.changerequests.ChangeRequestApi
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.mvp.MvpPresenter
import no.sylador.domain.repository.change_requests.model.ChangeRequestDecision
import no.sylador.domain.repository.change_requests.model.ChangeRequestDetails
import no.sylador.domain.repository.change_requests.model.ChangeRequestStatus
import no.sylador.presentation.project_issues.issue_chat.IssueChatBundle
import no.sylador.util.providers.SchedulerProvider

class ChangeRequestPresenter(
        private val changeRequestsRepository: ChangeRequestApi,
        private val schedulerProvider: SchedulerProvider,
        private val sharedPreferences: SharedPreferences
) : MvpPresenter<ChangeRequestDetailsView, ChangeRequestDetailsBundle>() {

    /**
     * Holds the last change request returned by a fetch or a decision. It stays null until the
     * first success, and onViewCreated reuses it rather than fetching again.
     */
    private var details: ChangeRequestDetails? = null
    /**
     * Starts as null, and updateStatus sets it to true only after a decision succeeds.
     */
    private var allowed: Boolean? = null

    fun openIssueChat() {
        ifViewAttached { view ->
            val details = this@ChangeRequestPresenter.details
            val title = details?.relatedIssueTitle
            val id = details?.relatedIssueId

            // The details, title and id must all be present to build the chat bundle. Otherwise
            // handleError(null) is called and no navigation happens.
            if (details == null || title == null || id == null) {
                handleError(null)
                return@ifViewAttached
            }

            view.goToIssueChat(IssueChatBundle(
                    projectId = bundle.projectId,
                    title = title,
                    issueId = id,
                    status = details.relatedIssueStatus
            ))
        }
    }

    fun rejectRequest() {
        updateStatus(ChangeRequestStatus.REJECTED)
    }

    /**
     * Reports the cached status for the bundle's change request, or UNKNOWN when nothing has
     * loaded yet. When allowed is false, the empty state is shown instead.
     */
    fun returnResult() {
        ifViewAttached { view ->
            if (allowed == false) {
                view.showEmptyState()
            } else {
                val result = ChangeRequestDetailsResult(bundle.changeRequestId, details?.status
                        ?: ChangeRequestStatus.UNKNOWN)
                view.showResult(result)
            }
        }
    }

    fun acceptRequest() {
        updateStatus(ChangeRequestStatus.ACCEPTED)
    }

    /**
     * Sends status.value as the decision and shows the returned details on success. On failure it
     * calls setEditable(false) and passes the error to the view's alerts, which may be null.
     */
    private fun updateStatus(status: ChangeRequestStatus) {
        ifViewAttached { view -> view.setEditable(true) }
        val disposable = changeRequestsRepository.decideChangeRequest(
                bundle.projectId,
                bundle.issueId,
                bundle.changeRequestId,
                ChangeRequestDecision(status.value))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({
                    details = it
                    ifViewAttached { view ->
                        view.showDetails(it)
                        view.setEditable(false)
                        view.setRefreshing(it.canRemoveChangeRequest)
                    }
                    allowed = true
                    // A forced fetch follows even though the decide response has already been
                    // shown.
                    loadDetails(true)
                }, {
                    ifViewAttached { view ->
                        view.setEditable(false)
                        view.alerts?.handleError(it)
                    }
                })
        disposable.addDisposableTo(disposables)
    }

    /**
     * When details is already cached, the view gets it directly with no network call; otherwise a
     * forced fetch starts. The VAT flag is read in both cases.
     */
    override fun onViewCreated() {
        if (details != null) {
            ifViewAttached { view -> view.showDetails(details!!) }
        } else {
            loadDetails(true)
        }
        loadVatSetting()
    }

    override fun requestRefresh(refresh: Boolean) {
        super.requestRefresh(refresh)
        loadDetails(refresh)
    }

    private fun loadVatSetting() {
        // The key is per project, so project 7 reads isVatEnabled_7, and a missing key reads as
        // false.
        val value = sharedPreferences.getBoolean("isVatEnabled_${bundle.projectId}", false)
        ifViewAttached {
            it.setLoading(value)
        }
    }

    /**
     * force is passed to setEditable before the request, and setEditable(false) follows either
     * outcome.
     */
    private fun loadDetails(force: Boolean) {
        ifViewAttached { view -> view.setEditable(force) }
        val disposable = changeRequestsRepository.fetchChangeRequest(
                bundle.projectId, bundle.issueId, bundle.changeRequestId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({
                    details = it
                    ifViewAttached { view ->
                        view.showDetails(it)
                        view.setEditable(false)
                        view.setRefreshing(it.canRemoveChangeRequest)
                    }
                }, {
                    // Only this fetch path logs the error to Timber before showing it.
                    timber.log.Timber.e(it)
                    ifViewAttached { view ->
                        view.setEditable(false)
                        view.alerts?.handleError(it)
                    }
                })
        disposable.addDisposableTo(disposables)
    }

    /**
     * Deletes the change request and reports the status from the delete response, or UNKNOWN when
     * that status is null. The cached details are left unchanged.
     */
    fun loadResult() {
        ifViewAttached { view -> view.setEditable(true) }
        val disposable = changeRequestsRepository.deleteChangeRequest(
                bundle.projectId, bundle.issueId, bundle.changeRequestId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({
                    ifViewAttached { view ->
                        view.setEditable(false)
                        view.showResult(
                                ChangeRequestDetailsResult(bundle.changeRequestId, it.status
                                        ?: ChangeRequestStatus.UNKNOWN))
                    }
                }, {
                    ifViewAttached { view ->
                        view.setEditable(false)
                        view.alerts?.handleError(it)
                    }
                })
        disposable.addDisposableTo(disposables)
    }
}
