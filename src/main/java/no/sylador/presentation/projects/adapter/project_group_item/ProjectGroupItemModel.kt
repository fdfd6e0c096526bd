package no.sylador.presentation.projects.adapter.project_group_item

import java.io.Serializable

/**
 * A model class for [ProjectGroupItem].
 *
 * @param id the project group ID.
 * @param title the project group title.
 * @param projectsCount a number of projects in a project group.
 * @param progress the total progress for project group.
 * @param unreadIssuesCount a number of unread issues for the group's projects.
 * @param overdueChecklistItemsCount a number of overdue checklist items for the group's projects.
 * @param unreadDocumentsCount a number of unread documents for the group's projects.
 * @param openTasksCount a number of open tasks for the group's projects.
 * @param overdueTasksCount a number of overdue tasks for the group's projects.
 * @param isFinished indicates whether a project group is finished or not.
 */
class ProjectGroupItemModel(
    val id: String,
    val title: String,
    val projectsCount: Int,
    val progress: Int?,
    val unreadIssuesCount: Int,
    val overdueChecklistItemsCount: Int,
    val unreadDocumentsCount: Int,
    private val openTasksCount: Int,
    val overdueTasksCount: Int,
    val isFinished: Boolean
) : Serializable {

    /**
     * Compares every constructor property, including the private openTasksCount, so two models are
     * equal only when all ten values match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProjectGroupItemModel) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (projectsCount != other.projectsCount) return false
        if (progress != other.progress) return false
        if (unreadIssuesCount != other.unreadIssuesCount) return false
        if (overdueChecklistItemsCount != other.overdueChecklistItemsCount) return false
        if (unreadDocumentsCount != other.unreadDocumentsCount) return false
        if (openTasksCount != other.openTasksCount) return false
        if (overdueTasksCount != other.overdueTasksCount) return false
        if (isFinished != other.isFinished) return false
        return true
    }

    /**
     * Folds the same fields as equals with the 31 multiplier, and Int overflow wraps silently. A
     * null progress adds 0, so it hashes like progress 0 while equals still tells the two apart.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + projectsCount
        result = 31 * result + (progress ?: 0)
        result = 31 * result + unreadIssuesCount
        result = 31 * result + overdueChecklistItemsCount
        result = 31 * result + unreadDocumentsCount
        result = 31 * result + openTasksCount
        result = 31 * result + overdueTasksCount
        result = 31 * result + (if (isFinished) 1 else 0)
        return result
    }

    /**
     * Prints openTasksCount too, although outside code can't read it through a getter.
     */
    override fun toString(): String {
        return "ProjectGroupItemModel(id=$id, title=$title, projectsCount=$projectsCount, progress=$progress, unreadIssuesCount=$unreadIssuesCount, overdueChecklistItemsCount=$overdueChecklistItemsCount, unreadDocumentsCount=$unreadDocumentsCount, openTasksCount=$openTasksCount, overdueTasksCount=$overdueTasksCount, isFinished=$isFinished)"
    }
}
