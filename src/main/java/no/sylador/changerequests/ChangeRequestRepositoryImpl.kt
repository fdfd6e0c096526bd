/*
 * Turns remote change request responses into display models, using currencyPreferencesProvider for
 * every amount it formats. The list fetch copies the envelope-level permissions bundle onto each
 * item. buildChangeRequests then hides deleted items, sorts the rest and formats each cost with
 * that item's own currency. It also totals the accepted items into a header summary. The
 * single-item calls (fetch, delete, decide) all map the envelope's data through toDetails, so they
 * produce the same details shape.
 */
package no.sylador.changerequests

import io.reactivex.Observable
import io.reactivex.Single
import no.sylador.core.extensions.orZero
import no.sylador.core.extensions.toFormattedDateTime
import no.sylador.api.changerequests.ChangeRequestApi as ChangeRequestResource
import no.sylador.domain.data.remote.endpoint.change_requests.model.RemoteChangeRequest
import no.sylador.domain.repository.change_requests.model.ChangeRequestDecision
import no.sylador.domain.repository.change_requests.model.ChangeRequestDetails
import no.sylador.domain.repository.change_requests.model.ChangeRequestHeaderSummary
import no.sylador.domain.repository.change_requests.model.ChangeRequestStatus
import no.sylador.domain.repository.change_requests.model.ChangeRequests
import no.sylador.domain.repository.change_requests.model.SimpleChangeRequest
import no.sylador.domain.repository.change_requests.model.SimplifiedChangeRequest
import no.sylador.domain.repository.change_requests.model.toLocal
import no.sylador.domain.repository.change_requests.model.toRemote
import no.sylador.domain.repository.issues.model.issue.IssueStatusMapper.toIssueStatus
import no.sylador.util.formatAmountWithPreferences
import no.sylador.util.providers.CurrencyPreferencesProvider

class ChangeRequestRepositoryImpl(
    private val changeRequestsRemoteDataSource: ChangeRequestResource,
    private val currencyPreferencesProvider: CurrencyPreferencesProvider
) : ChangeRequestApi {


    /**
     * The receiver is nullable, so a missing payload still gives a ChangeRequestDetails, with null
     * text fields and every permission false.
     */
    private fun RemoteChangeRequest?.toDetails(): ChangeRequestDetails {
        val preferences = currencyPreferencesProvider.createPreferences(this?.costCurrency)
        val status = this?.status.toLocal()
        val bundle = this?.permissionsBundle?.toLocal()

        // A missing cost is formatted as 0.0, and a null formatting result becomes "". A missing
        // author or editor yields a single space, because the two name parts are joined with a
        // space.
        return ChangeRequestDetails(
            title = this?.title,
            status = status,
            formattedCostValue = formatAmountWithPreferences(this?.costValue ?: 0.0, preferences) ?: "",
            formattedCreatedAt = this?.createdAt?.toString("dd.MM.yyyy"),
            formattedUpdatedAt = this?.updatedAt?.toString("dd.MM.yyyy"),
            daysImpact = this?.daysImpact,
            authorName = "${this?.author?.firstName ?: ""} ${this?.author?.lastName ?: ""}",
            editorName = "${this?.editor?.firstName ?: ""} ${this?.editor?.lastName ?: ""}",
            relatedIssueTitle = this?.relatedIssue?.title,
            relatedIssueId = this?.relatedIssue?.id,
            relatedIssueShortTimeSince = this?.relatedIssue?.dateCreated?.toFormattedDateTime(),
            relatedIssueThumbnailUrl = this?.relatedIssue?.thumbnail?.url,
            relatedIssueThumbnailKey = this?.relatedIssue?.thumbnail?.key,
            relatedIssueStatus = toIssueStatus(this?.relatedIssue?.status),
            canUserAcceptRequest = bundle?.canAcceptChangeRequest ?: false,
            canRemoveChangeRequest = bundle?.canRemoveChangeRequest ?: false,
            isChangeRequestCostVisible = bundle?.canViewChangeRequestCost ?: false,
        )
    }


    /**
     * The visible item list and the header summary come from the same input but are built
     * separately.
     */
    private fun List<SimpleChangeRequest>?.buildChangeRequests(): ChangeRequests {
        // A null list is treated as empty, so there are no items, all totals are zero and the
        // header uses preferences built for a null currency.
        val nonNullList = this.orEmpty()

        // DELETED items are dropped from the display list; sorted() relies on
        // SimpleChangeRequest's own Comparable ordering.
        val simplifiedRequests = nonNullList
            .filter { it.status != ChangeRequestStatus.DELETED }
            .sorted()
            .map { changeRequest ->
                val preferences = currencyPreferencesProvider
                    .createPreferences(changeRequest.costCurrency)

                SimplifiedChangeRequest(
                    id = changeRequest.id,
                    issueId = changeRequest.issueId,
                    uniqueId = changeRequest.uniqueId,
                    title = changeRequest.title,
                    cost = formatAmountWithPreferences(
                        amount = changeRequest.costValue ?: 0.0,
                        localCurrencyPreferences = preferences
                    ),
                    daysImpact = changeRequest.daysImpact,
                    status = changeRequest.status,
                    shortTimeSince = changeRequest.createdAt?.toFormattedDateTime(),
                    costValue = changeRequest.costValue.orZero(),
                    currency = changeRequest.costCurrency,
                    isChangeRequestCostVisible = changeRequest.permissionsBundle?.canViewChangeRequestCost ?: false
                )
            }

        // Totals read the unfiltered list but only count ACCEPTED items, so deleted, pending or
        // rejected ones never affect them. Amounts are added as raw numbers regardless of each
        // item's currency.
        val totalCost =
            nonNullList.filter { it.status == ChangeRequestStatus.ACCEPTED }.sumOf {
                it.costValue.orZero()
            }

        // For example, accepted costs of 500 and -200 give a total of 300, upgrades of 500 and
        // savings of -200.
        val upgradesCost =
            nonNullList.filter {
                it.status == ChangeRequestStatus.ACCEPTED && it.costValue.orZero() > 0
            }.sumOf { it.costValue.orZero() }

        // Savings stay negative; the sign is not flipped.
        val savingsCost =
            nonNullList.filter {
                it.status == ChangeRequestStatus.ACCEPTED && it.costValue.orZero() < 0
            }.sumOf { it.costValue.orZero() }

        // Saved days come out negative or zero. For example, accepted impacts of -3, 5 and -2 give
        // daysSaved -5 and daysDelayed 5.
        val daysSaved =
            nonNullList.filter {
                it.status == ChangeRequestStatus.ACCEPTED && it.daysImpact.orZero() < 0
            }.sumOf { it.daysImpact.orZero() }

        val daysDelayed =
            nonNullList.filter {
                it.status == ChangeRequestStatus.ACCEPTED && it.daysImpact.orZero() > 0
            }.sumOf { it.daysImpact.orZero() }

        // The header's currency, locale and cost visibility come from the first item after
        // filtering and sorting. With no visible items, visibility is false.
        val firstRequest = simplifiedRequests.firstOrNull()
        val preferences = currencyPreferencesProvider.createPreferences(firstRequest?.currency)

        val headerSummary = ChangeRequestHeaderSummary(
            totalCostImpact = totalCost,
            upgradesTotalCost = upgradesCost,
            savingsTotalCost = savingsCost,
            totalDelay = daysDelayed,
            totalTimeSaved = daysSaved,
            currency = preferences.currency,
            locale = preferences.locale,
            isChangeRequestCostVisible = firstRequest?.isChangeRequestCostVisible ?: false
        )


        return ChangeRequests(
            items = simplifiedRequests,
            headerSummary = headerSummary
        )
    }

    /**
     * Each item is converted and then given the same envelope-wide permissions bundle, since the
     * remote list carries permissions only in its meta.
     */
    override fun fetchChangeRequests(
        projectId: String
    ): Single<ChangeRequests> {
        return changeRequestsRemoteDataSource.listChangeRequests(projectId)
            .map { envelope ->
                val nonNullList = envelope.data
                    ?.map { changeRequest ->
                        changeRequest.toLocal().also {
                            // This overwrites any bundle the converted item had; when meta or its
                            // bundle is missing, it is set to null.
                            it.permissionsBundle = envelope.meta?.permissionsBundle?.toLocal()
                        }
                    }

                // When envelope.data is null, the value here is null despite its name, and
                // buildChangeRequests treats it as empty.
                nonNullList.buildChangeRequests()
            }
    }

    /**
     * The change request is identified by project, issue and unique id; null response data still
     * maps to default details.
     */
    override fun fetchChangeRequest(
        projectId: String,
        issueId: String,
        uniqueId: String
    ): Observable<ChangeRequestDetails> {
        return changeRequestsRemoteDataSource.getChangeRequest(
            projectId,
            issueId,
            uniqueId
        ).map { envelope ->
            envelope.data.toDetails()
        }
    }

    /**
     * The delete response is mapped the same way as a fetch, so callers receive the details the
     * server returns for the removed request.
     */
    override fun deleteChangeRequest(
        projectId: String,
        issueId: String,
        uniqueId: String
    ): Observable<ChangeRequestDetails> {
        return changeRequestsRemoteDataSource.deleteChangeRequest(
            projectId,
            issueId,
            uniqueId
        ).map { envelope ->
            envelope.data.toDetails()
        }
    }

    override fun decideChangeRequest(
        projectId: String,
        issueId: String,
        uniqueId: String,
        decision: ChangeRequestDecision
    ): Observable<ChangeRequestDetails> {
        // The local decision is converted to its remote form before sending, and the updated
        // request comes back as details.
        return changeRequestsRemoteDataSource.updateChangeRequestDecision(
            projectId,
            issueId,
            uniqueId,
            decision.toRemote()
        ).map { envelope ->
            envelope.data.toDetails()
        }
    }

}
