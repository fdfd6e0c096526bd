package no.sylador.domain.repository.projects.model

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import no.sylador.core.extensions.orZero
import no.sylador.core.extensions.toPercent
import no.sylador.domain.data.remote.endpoint.projects.model.RemoteNearbyProject
import no.sylador.domain.data.remote.endpoint.projects.model.RemoteProjectGroupNode
import no.sylador.domain.repository.files.model.FileImage
import no.sylador.domain.repository.files.model.toFileImage
import no.sylador.presentation.projects.adapter.project_group_item.ProjectGroupItem
import no.sylador.presentation.projects.adapter.project_group_item.ProjectGroupItemModel
import no.sylador.presentation.projects.adapter.project_item.ProjectNodeItem
import no.sylador.presentation.projects.adapter.project_item.ProjectNodeItemModel
import no.sylador.util.flexible_adapter.item.EmptyItem

/**
 * Remote source
 */

fun RemoteProjectGroupNode.toProjectGroupNode(): ProjectGroupNode {
    // Counters and most flags stay nullable as received; only isAvailableOffline gets a default of
    // false. progress is converted with toPercent only when present.
    return ProjectGroupNode(
            id = id,
            name = name,
            progress = progress?.toPercent(),
            isGroup = isGroup,
            isProject = isProject,
            isFinished = isFinished,
            isFavorite = isFavorite,
            aggregateStatus = aggregateStatus,
            checklistsEnabled = checklistsEnabled,
            checkinsEnabled = checkinsEnabled,
            isAnyoneCheckedIn = isAnyoneCheckedIn,
            unreadIssuesCount = unreadIssuesCount,
            overdueChecklistItemsCount = overdueChecklistItemsCount,
            unreadDocumentsCount = unreadDocumentsCount,
            openTasksCount = openTasksCount,
            overdueTasksCount = overdueTasksCount,
            projectsCount = projectsCount,
            thumbnail = thumbnail?.toFileImage(),
            company = company?.let(SimpleCompanyMapper::toSimpleCompany),
            type = type?.let(ProjectTypeMapper::toProjectType),
            isAvailableOffline = isAvailableOffline ?: false
    )
}

/**
 * Null id and name become empty strings, every count goes through orZero and isFinished
 * defaults to false, so none of these reach the item model as null.
 */
fun ProjectGroupNode.toProjectGroupItemModel(): ProjectGroupItemModel {
    return ProjectGroupItemModel(
            id = id.orEmpty(),
            title = name.orEmpty(),
            projectsCount = projectsCount.orZero(),
            progress = progress,
            unreadIssuesCount = unreadIssuesCount.orZero(),
            overdueChecklistItemsCount = overdueChecklistItemsCount.orZero(),
            unreadDocumentsCount = unreadDocumentsCount.orZero(),
            openTasksCount = openTasksCount.orZero(),
            overdueTasksCount = overdueTasksCount.orZero(),
            isFinished = isFinished ?: false
    )
}

fun RemoteNearbyProject.toProjectGroupNode(): ProjectGroupNode {
    // Nearby projects carry no counters or status flags. A missing id becomes an empty string, and
    // isProject is false, so toProjectItem never builds a ProjectNodeItem from this node.
    return ProjectGroupNode(
            id = remoteNearbyProjectInfo?.id ?: "",
            name = remoteNearbyProjectInfo?.name,
            isProject = false,
            thumbnail = FileImage(remoteNearbyProjectInfo?.heroImageUrl),
            company = SimpleCompany(organization?.name, organization?.logoUrl)
    )
}

fun ProjectGroupNode.toProjectItem(useOldAdapter: Boolean): AbstractFlexibleItem<*> {
    // isProject is checked before isGroup, so a node flagged as both becomes a project item. A node
    // with neither flag true, null included, becomes an EmptyItem.
    return when {
        isProject == true -> ProjectNodeItem(toProjectNodeItemModelFromGroupNode(useOldAdapter))
        isGroup == true -> ProjectGroupItem(toProjectGroupItemModel())
        else -> EmptyItem()
    }
}

/**
 * Missing counters read as 0 and missing flags as false. confirmationKey and cancellationId are
 * always null; the project's own aggregateStatus goes into aggregateStatus.
 */
fun Project.toProjectNodeItemModel(): ProjectNodeItemModel {
    return ProjectNodeItemModel(
            id = id,
            projectName = name,
            companyName = company?.name,
            progress = projectCounters?.progress,
            unreadIssuesCount = projectCounters?.unreadIssuesCount ?: 0,
            overdueChecklistItemsCount = projectCounters?.overdueChecklistItemsCount ?: 0,
            unreadDocumentsCount = projectCounters?.unreadDocumentsCount ?: 0,
            openTasksCount = projectCounters?.openTasksCount ?: 0,
            overdueTasksCount = projectCounters?.overdueTasksCount ?: 0,
            thumbnail = image,
            companyLogoUrl = company?.logoUrl,
            cacheKey = image?.key,
            confirmationKey = null,
            cancellationId = null,
            isProject = true,
            isGroup = false,
            isFinished = isFinished ?: false,
            isFavorite = isFavorite ?: false,
            checklistsEnabled = checklistsDetails?.isEnabled ?: false,
            checkinsEnabled = checkInDetails?.enabled ?: false,
            isAnyoneCheckedIn = latestCheckIn?.isActive ?: false,
            isCurrentUserCheckedIn = false,
            aggregateStatus = aggregateStatus,
            isProjectNodeItemImageHidden = false,
            isDemoProject = false,
            isAvailableOffline = isAvailableOffline ?: false
    )
}

/**
 * Unlike toProjectItem, where a null project flag means not a project, a null project flag here
 * defaults to true. isProjectNodeItemImageHidden carries useOldAdapter, and isDemoProject is true
 * only for ProjectType.DEMO.
 */
fun ProjectGroupNode.toProjectNodeItemModelFromGroupNode(useOldAdapter: Boolean): ProjectNodeItemModel {
    return ProjectNodeItemModel(
            id = id ?: "",
            projectName = name ?: "",
            companyName = company?.name.orEmpty(),
            progress = progress,
            unreadIssuesCount = unreadIssuesCount.orZero(),
            overdueChecklistItemsCount = overdueChecklistItemsCount.orZero(),
            unreadDocumentsCount = unreadDocumentsCount.orZero(),
            openTasksCount = openTasksCount.orZero(),
            overdueTasksCount = overdueTasksCount.orZero(),
            thumbnail = thumbnail,
            companyLogoUrl = company?.logoUrl,
            cacheKey = thumbnail?.key,
            confirmationKey = null,
            cancellationId = null,
            isProject = isProject ?: true,
            isGroup = false,
            isFinished = isFinished ?: false,
            isFavorite = isFavorite ?: false,
            checklistsEnabled = checklistsEnabled ?: false,
            checkinsEnabled = checkinsEnabled ?: false,
            isAnyoneCheckedIn = isAnyoneCheckedIn ?: false,
            isCurrentUserCheckedIn = false,
            aggregateStatus = aggregateStatus,
            isProjectNodeItemImageHidden = useOldAdapter,
            isDemoProject = type == ProjectType.DEMO,
            isAvailableOffline = isAvailableOffline
    )
}
