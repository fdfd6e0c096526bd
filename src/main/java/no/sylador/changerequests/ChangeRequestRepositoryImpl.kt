package no.sylador.changerequests

import io.reactivex.o
import io.reactivex.x
import no.sylador.core.extensions.doubleOrZero
import no.sylador.core.extensions.intOrZero
import no.sylador.core.extensions.toFormattedDateTime
import no.sylador.data.source.remote.api.changerequests.ChangeRequestApi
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
import no.sylador.domain.repository.issues.model.issue.toIssueStatus
import no.sylador.util.formatAmountWithPreferences
import no.sylador.util.providers.CurrencyPreferencesProvider

class ChangeRequestRepositoryImpl(
    private val changeRequestsRemoteDataSource: ChangeRequestApi,
    private val currencyPreferencesProvider: CurrencyPreferencesProvider
) : ChangeRequestRepository {


    /**
     * The receiver may be null, and then every field falls back. Cost is formatted from 0.0, or
     * becomes "" if formatting gives null. Author and editor become a single space when both names
     * are missing. All permissions default to false.
     */
    private fun RemoteChangeRequest?.toDetails(): ChangeRequestDetails {
        val preferences = currencyPreferencesProvider.preferencesFor(this?.costCurrency)
        val status = this?.status.toLocal()
        val bundle = this?.permissionsBundle?.toLocal()

        return ChangeRequestDetails(
            title = this?.title,
            status = status,
            cost = formatAmountWithPreferences(this?.costValue ?: 0.0, preferences) ?: "",
            createdAt = this?.createdAt?.toString("dd.MM.yyyy"),
            updatedAt = this?.updatedAt?.toString("dd.MM.yyyy"),
            daysImpact = this?.daysImpact,
            author = "${this?.author?.firstName ?: ""} ${this?.author?.lastName ?: ""}",
            editor = "${this?.editor?.firstName ?: ""} ${this?.editor?.lastName ?: ""}",
            relatedIssueTitle = this?.relatedIssue?.title,
            relatedIssueId = this?.relatedIssue?.issueId,
            relatedIssueDate = this?.relatedIssue?.dateCreated?.toFormattedDateTime(),
            relatedIssueThumbnailUrl = this?.relatedIssue?.thumbnail?.url,
            relatedIssueThumbnailKey = this?.relatedIssue?.thumbnail?.key,
            relatedIssueStatus = toIssueStatus(this?.relatedIssue?.status),
            canAcceptChangeRequest = bundle?.canAcceptChangeRequest ?: false,
            canRemoveChangeRequest = bundle?.canRemoveChangeRequest ?: false,
            canViewChangeRequestCost = bundle?.canViewChangeRequestCost ?: false,
        )
    }


    private fun List<SimpleChangeRequest>?.buildChangeRequests(): ChangeRequests {
        val nonNullList = this.orEmpty()

        // DELETED requests are hidden from the list only. The totals below read the unfiltered
        // list, but they keep only ACCEPTED requests anyway. The order comes from the ordering
        // SimpleChangeRequest itself defines.
        val simplifiedRequests = nonNullList
            .filter { it.status != ChangeRequestStatus.DELETED }
            .sorted()
            .map { changeRequest ->
                val preferences = currencyPreferencesProvider
                    .preferencesFor(changeRequest.costCurrency)

                SimplifiedChangeRequest(
                    id = changeRequest.id,
                    issueId = changeRequest.issueId,
                    uniqueId = changeRequest.uniqueId,
                    title = changeRequest.title,
                    formattedCost = formatAmountWithPreferences(
                        amount = changeRequest.costValue ?: 0.0,
                        preferences = preferences
                    ),
                    daysImpact = changeRequest.daysImpact,
                    status = changeRequest.status,
                    lastUpdatedAt = changeRequest.createdAt?.toFormattedDateTime(),
                    costValue = changeRequest.costValue.doubleOrZero(),
                    currency = changeRequest.costCurrency,
                    isChangeRequestCostVisible = changeRequest.permissionsBundle?.canViewChangeRequestCost ?: false
                )
            }

        // Only ACCEPTED requests count toward the totals, and a null cost counts as 0. Upgrades
        // take the positive costs and savings the negative ones, so savingsCost is never above 0
        // and upgradesCost + savingsCost equals totalCost. For example, accepted costs 500, -200
        // and null give total 300, upgrades 500 and savings -200.
        val totalCost =
            nonNullList.filter { it.status == ChangeRequestStatus.ACCEPTED }.sumOf {
                it.costValue.doubleOrZero()
            }

        val upgradesCost =
            nonNullList.filter {
                it.status == ChangeRequestStatus.ACCEPTED && it.costValue.doubleOrZero() > 0
            }.sumOf { it.costValue.doubleOrZero() }

        val savingsCost =
            nonNullList.filter {
                it.status == ChangeRequestStatus.ACCEPTED && it.costValue.doubleOrZero() < 0
            }.sumOf { it.costValue.doubleOrZero() }

        // A negative daysImpact means days saved, so daysSaved is never above 0. For example,
        // impacts 3, -2 and null give daysDelayed 3 and daysSaved -2.
        val daysSaved =
            nonNullList.filter {
                it.status == ChangeRequestStatus.ACCEPTED && it.daysImpact.intOrZero() < 0
            }.sumOf { it.daysImpact.intOrZero() }

        val daysDelayed =
            nonNullList.filter {
                it.status == ChangeRequestStatus.ACCEPTED && it.daysImpact.intOrZero() > 0
            }.sumOf { it.daysImpact.intOrZero() }

        // The header's currency, locale and cost visibility come from the first request after
        // filtering and sorting. With no visible requests, preferences are looked up for a null
        // currency and costs are hidden.
        val firstRequest = simplifiedRequests.firstOrNull()
        val preferences = currencyPreferencesProvider.preferencesFor(firstRequest?.currency)

        val headerSummary = ChangeRequestHeaderSummary(
            totalCost = totalCost,
            upgradesCost = upgradesCost,
            savingsCost = savingsCost,
            daysDelayed = daysDelayed,
            daysSaved = daysSaved,
            currency = preferences.currency,
            locale = preferences.locale,
            isChangeRequestCostVisible = firstRequest?.isChangeRequestCostVisible ?: false
        )


        return ChangeRequests(
            requests = simplifiedRequests,
            headerSummary = headerSummary
        )
    }

    override fun fetchChangeRequests(
        projectId: String
    ): x<ChangeRequests> {
        return changeRequestsRemoteDataSource.listChangeRequests(projectId)
            .v { envelope ->
                val nonNullList = envelope.data
                    ?.map { changeRequest ->
                        changeRequest.toLocal().also {
                            // Every request gets the same permissions bundle from the envelope
                            // meta, which is why the first request's cost visibility can stand for
                            // the whole header. When data is null, the list stays null and
                            // buildChangeRequests treats it as empty.
                            it.permissionsBundle = envelope.meta?.permissionsBundle?.toLocal()
                        }
                    }

                nonNullList.buildChangeRequests()
            }
    }

    override fun fetchChangeRequest(
        projectId: String,
        issueId: String?,
        uniqueId: String?
    ): o<ChangeRequestDetails> {
        return changeRequestsRemoteDataSource.getChangeRequest(
            projectId,
            issueId,
            uniqueId
        ).map { envelope ->
            envelope.data.toDetails()
        }
    }

    override fun updateChangeRequest(
        projectId: String,
        issueId: String?,
        uniqueId: String?
    ): o<ChangeRequestDetails> {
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
        issueId: String?,
        uniqueId: String?,
        decision: ChangeRequestDecision
    ): o<ChangeRequestDetails> {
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
