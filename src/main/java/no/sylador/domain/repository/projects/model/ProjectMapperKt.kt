package no.sylador.domain.repository.projects.model

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import no.sylador.core.extensions.normalizeCount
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
            group = isGroup,
            project = isProject,
            finished = isFinished,
            favorite = isFavorite,
            aggregateStatus = aggregateStatus,
            checklistsEnabled = checklistsEnabled,
            checkinsEnabled = checkinsEnabled,
            anyoneCheckedIn = isAnyoneCheckedIn,
            unreadIssuesCount = unreadIssuesCount,
            overdueChecklistItemsCount = overdueChecklistItemsCount,
            unreadDocumentsCount = unreadDocumentsCount,
            openTasksCount = openTasksCount,
            overdueTasksCount = overdueTasksCount,
            projectsCount = projectsCount,
            thumbnail = thumbnail?.toFileImage(),
            company = company?.toSimpleCompany(),
            type = type?.toProjectType(),
            isAvailableOffline = isOfflineAvailable ?: false
    )
}

/**
 * Null id and name become empty strings, every count goes through normalizeCount and finished
 * defaults to false, so none of these reach the item model as null.
 */
fun ProjectGroupNode.toProjectGroupItemModel(): ProjectGroupItemModel {
    return ProjectGroupItemModel(
            id = id.orEmpty(),
            name = name.orEmpty(),
            projectsCount = projectsCount.normalizeCount(),
            progress = progress,
            unreadIssuesCount = unreadIssuesCount.normalizeCount(),
            overdueChecklistItemsCount = overdueChecklistItemsCount.normalizeCount(),
            unreadDocumentsCount = unreadDocumentsCount.normalizeCount(),
            openTasksCount = openTasksCount.normalizeCount(),
            overdueTasksCount = overdueTasksCount.normalizeCount(),
            finished = isFinished ?: false
    )
}

fun RemoteNearbyProject.toProjectGroupNode(): ProjectGroupNode {
    // Nearby projects carry no counters or status flags. A missing id becomes an empty string, and
    // project is false, so toProjectItem never builds a ProjectNodeItem from this node.
    return ProjectGroupNode(
            id = project.id ?: "",
            name = project.name,
            project = false,
            thumbnail = FileImage(project.thumbnail),
            company = SimpleCompany(organization.name, organization.logoUrl)
    )
}

fun ProjectGroupNode.toProjectItem(useOldAdapter: Boolean): AbstractFlexibleItem<*> {
    // project is checked before group, so a node flagged as both becomes a project item. A node
    // with neither flag true, null included, becomes an EmptyItem.
    return when {
        project == true -> ProjectNodeItem(toProjectNodeItemModelFromGroupNode(useOldAdapter))
        group == true -> ProjectGroupItem(toProjectGroupItemModel())
        else -> EmptyItem()
    }
}

/**
 * Missing counters read as 0 and missing flags as false. aggregateStatus and aggregateTypes are
 * always null; the project's own aggregateStatus goes into matchingAggregateStatus instead.
 */
fun Project.toProjectNodeItemModel(): ProjectNodeItemModel {
    return ProjectNodeItemModel(
            id = id,
            name = name,
            organizationName = company?.name,
            progress = projectCounters?.progress,
            unreadIssuesCount = projectCounters?.unreadIssuesCount ?: 0,
            overdueChecklistItemsCount = projectCounters?.overdueChecklistItemsCount ?: 0,
            unreadDocumentsCount = projectCounters?.unreadDocumentsCount ?: 0,
            openTasksCount = projectCounters?.openTasksCount ?: 0,
            overdueTasksCount = projectCounters?.overdueTasksCount ?: 0,
            image = image,
            logoImagePath = company?.logoUrl,
            imageKey = image?.key,
            aggregateStatus = null,
            aggregateTypes = null,
            project = true,
            group = false,
            finished = isFinished ?: false,
            favorite = isFavorite ?: false,
            checklistsEnabled = checklistsDetails?.isEnabled ?: false,
            checklistsMode = checklistsDetails?.isEnabled ?: false,
            hasActiveCheckIn = latestCheckIn?.active ?: false,
            hasCurrentUserActiveCheckIn = false,
            matchingAggregateStatus = aggregateStatus,
            builder = false,
            isDemo = false,
            isAvailableOffline = isAvailableOffline ?: false
    )
}

/**
 * Unlike toProjectItem, where a null project flag means not a project, a null project flag here
 * defaults to true. builder carries useOldAdapter, and isDemo is true only for ProjectType.DEMO.
 */
fun ProjectGroupNode.toProjectNodeItemModelFromGroupNode(useOldAdapter: Boolean): ProjectNodeItemModel {
    return ProjectNodeItemModel(
            id = id ?: "",
            name = name ?: "",
            organizationName = company?.name.orEmpty(),
            progress = progress,
            unreadIssuesCount = unreadIssuesCount.normalizeCount(),
            overdueChecklistItemsCount = overdueChecklistItemsCount.normalizeCount(),
            unreadDocumentsCount = unreadDocumentsCount.normalizeCount(),
            openTasksCount = openTasksCount.normalizeCount(),
            overdueTasksCount = overdueTasksCount.normalizeCount(),
            image = thumbnail,
            logoImagePath = company?.logoUrl,
            imageKey = thumbnail?.key,
            aggregateStatus = null,
            aggregateTypes = null,
            project = project ?: true,
            group = false,
            finished = isFinished ?: false,
            favorite = isFavorite ?: false,
            checklistsEnabled = checklistsEnabled ?: false,
            checklistsMode = checkinsEnabled ?: false,
            hasActiveCheckIn = anyoneCheckedIn ?: false,
            hasCurrentUserActiveCheckIn = false,
            matchingAggregateStatus = aggregateStatus,
            builder = useOldAdapter,
            isDemo = type == ProjectType.DEMO,
            isAvailableOffline = isAvailableOffline
    )
}
