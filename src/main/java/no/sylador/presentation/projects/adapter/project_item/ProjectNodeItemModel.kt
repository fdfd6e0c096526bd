package no.sylador.presentation.projects.adapter.project_item

import java.io.Serializable
import no.sylador.domain.repository.files.model.FileImage
import no.sylador.domain.repository.projects.model.AggregateStatus

/**
 * A model class for [ProjectNodeItem].
 *
 * @param id a project or folder ID.
 * @param projectName the project or folder name.
 * @param companyName the company name.
 * @param progress the total progress for project item or the sum of progresses
 * for descendants in case of folder node type.
 * @param unreadIssuesCount the unread issues count.
 * @param overdueChecklistItemsCount the overdue checklist items count.
 * @param unreadDocumentsCount the unread documents count.
 * @param openTasksCount the open tasks count.
 * @param overdueTasksCount the overdue tasks count.
 * @param thumbnail the optional thumbnail image.
 * @param companyLogoUrl the optional company logo URL.
 * @param cacheKey the cache key.
 * @param confirmationKey the confirmation key.
 * @param cancellationId the cancellation ID.
 * @param isProject indicates whether a item node is a project.
 * @param isGroup indicates whether a item node is a group.
 * @param isFinished indicates whether a project is finished or not.
 * @param isFavorite indicates whether a project is favorite or not.
 * @param checklistsEnabled indicates whether a project has checklists feature enabled.
 * @param checkinsEnabled indicates whether a project has checkins feature enabled.
 * @param isAnyoneCheckedIn indicates whether anyone has checked in.
 * @param isCurrentUserCheckedIn indicates whether current user is checked in.
 * @param isProjectNodeItemImageHidden indicates whether project node item image is hidden or not.
 * @param isDemoProject indicates whether it is a demo project or not.
 */
class ProjectNodeItemModel(
    val id: String,
    val projectName: String? = null,
    val companyName: String? = null,
    val progress: Int? = null,
    val unreadIssuesCount: Int = 0,
    val overdueChecklistItemsCount: Int = 0,
    val unreadDocumentsCount: Int = 0,
    val openTasksCount: Int = 0,
    val overdueTasksCount: Int = 0,
    val thumbnail: FileImage? = null,
    val companyLogoUrl: String? = null,
    val cacheKey: String? = null,
    val confirmationKey: String? = null,
    val cancellationId: String? = null,
    val isProject: Boolean = false,
    val isGroup: Boolean = false,
    val isFinished: Boolean = false,
    val isFavorite: Boolean = false,
    val checklistsEnabled: Boolean = false,
    val checkinsEnabled: Boolean = false,
    var isAnyoneCheckedIn: Boolean = false,
    var isCurrentUserCheckedIn: Boolean = false,
    val aggregateStatus: AggregateStatus? = null,
    val isProjectNodeItemImageHidden: Boolean = false,
    val isDemoProject: Boolean = false,
    val isAvailableOffline: Boolean = false,
    val invitationPlaceholder: Int? = null
) : Serializable {

    /**
     * Used only by Builder.build(), since the constructor is private to this class.
     */
    private constructor(builder: Builder) : this(
        id = builder.id,
        projectName = builder.projectName,
        companyName = builder.companyName,
        progress = builder.progress,
        unreadIssuesCount = builder.unreadIssuesCount,
        overdueChecklistItemsCount = builder.overdueChecklistItemsCount,
        unreadDocumentsCount = builder.unreadDocumentsCount,
        openTasksCount = builder.openTasksCount,
        overdueTasksCount = builder.overdueTasksCount,
        thumbnail = builder.thumbnail,
        companyLogoUrl = builder.companyLogoUrl,
        cacheKey = builder.cacheKey,
        confirmationKey = builder.confirmationKey,
        cancellationId = builder.cancellationId,
        isProject = builder.isProject,
        isGroup = builder.isGroup,
        isFinished = builder.isFinished,
        isFavorite = builder.isFavorite,
        checklistsEnabled = builder.isChecklistsEnabled,
        checkinsEnabled = builder.isCheckinsEnabled,
        isAnyoneCheckedIn = builder.isAnyoneCheckedIn,
        isCurrentUserCheckedIn = builder.isCurrentUserCheckedIn,
        aggregateStatus = builder.aggregateStatus,
        isProjectNodeItemImageHidden = builder.isProjectNodeItemImageHidden,
        isDemoProject = builder.isDemoProject,
        isAvailableOffline = builder.isAvailableOffline,
        invitationPlaceholder = builder.invitationPlaceholder
    )

    /**
     * Starts as a copy of an existing model. Only projectName, companyName, unreadIssuesCount,
     * unreadDocumentsCount, isFavorite and isAvailableOffline are var. These six are the only
     * values a caller can change before build.
     */
    class Builder(toCopyFrom: ProjectNodeItemModel) {

        // id is a val, so a copy always keeps the ID of its source.
        val id: String = toCopyFrom.id
        var projectName: String? = toCopyFrom.projectName
        var companyName: String? = toCopyFrom.companyName
        val progress: Int? = toCopyFrom.progress
        var unreadIssuesCount: Int = toCopyFrom.unreadIssuesCount
        val overdueChecklistItemsCount: Int = toCopyFrom.overdueChecklistItemsCount
        var unreadDocumentsCount: Int = toCopyFrom.unreadDocumentsCount
        val openTasksCount: Int = toCopyFrom.openTasksCount
        val overdueTasksCount: Int = toCopyFrom.overdueTasksCount
        // Object fields are assigned by reference. The built copy shares the same thumbnail and
        // aggregateStatus instances as its source.
        val thumbnail: FileImage? = toCopyFrom.thumbnail
        val companyLogoUrl: String? = toCopyFrom.companyLogoUrl
        val cacheKey: String? = toCopyFrom.cacheKey
        val confirmationKey: String? = toCopyFrom.confirmationKey
        val cancellationId: String? = toCopyFrom.cancellationId
        val isProject: Boolean = toCopyFrom.isProject
        val isGroup: Boolean = toCopyFrom.isGroup
        val isFinished: Boolean = toCopyFrom.isFinished
        var isFavorite: Boolean = toCopyFrom.isFavorite
        // These two builder names differ from the model's: isChecklistsEnabled and
        // isCheckinsEnabled feed checklistsEnabled and checkinsEnabled.
        val isChecklistsEnabled: Boolean = toCopyFrom.checklistsEnabled
        val isCheckinsEnabled: Boolean = toCopyFrom.checkinsEnabled
        // The check-in flags are read-only here but var on the model, so they can still be changed
        // on the built instance.
        val isAnyoneCheckedIn: Boolean = toCopyFrom.isAnyoneCheckedIn
        val isCurrentUserCheckedIn: Boolean = toCopyFrom.isCurrentUserCheckedIn
        val aggregateStatus: AggregateStatus? = toCopyFrom.aggregateStatus
        val isProjectNodeItemImageHidden: Boolean = toCopyFrom.isProjectNodeItemImageHidden
        val isDemoProject: Boolean = toCopyFrom.isDemoProject
        var isAvailableOffline: Boolean = toCopyFrom.isAvailableOffline
        val invitationPlaceholder: Int? = toCopyFrom.invitationPlaceholder

        // Returns a new instance on each call. The model doesn't override equals, so a copy is
        // never == to its source or to another build result. Java serialization of such a copy
        // also writes thumbnail and aggregateStatus, and throws NotSerializableException if a
        // non-null one is not Serializable.
        fun build(): ProjectNodeItemModel {
            return ProjectNodeItemModel(this)
        }
    }
}
