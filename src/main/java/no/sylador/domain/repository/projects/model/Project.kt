/*
 * Holds a project as an immutable data class where only the id is required and every other
 * attribute defaults to null. A project whose id is "-1" stands for "no project": empty() builds
 * it and isEmpty() detects it. Two derived values come from the permissions bundle and the
 * metadata roles.
 */
package no.sylador.domain.repository.projects.model

import androidx.annotation.Keep
import no.sylador.domain.repository.check_in_out.model.CheckInDetails
import no.sylador.domain.repository.check_in_out.model.UserCheckIn
import no.sylador.domain.repository.files.model.FileImage
import no.sylador.domain.repository.issues.model.issue.IssueCategory
import no.sylador.domain.repository.model.BaseModel
import no.sylador.domain.repository.model.envelope.meta.ProjectMeta
import no.sylador.util.toBitMask

@Keep
data class Project(
    val id: String,
    val name: String? = null,
    val image: FileImage? = null,
    val company: SimpleCompany? = null,
    val projectMeta: ProjectMeta? = null,
    val projectSpecification: ProjectSpecification? = null,
    val projectLocalization: ProjectLocalization? = null,
    val projectCounters: ProjectCounters? = null,
    val checklistsDetails: ChecklistDetails? = null,
    val milestonesDetails: MilestonesDetails? = null,
    val checkInDetails: CheckInDetails? = null,
    val changeRequestsDetails: ChangeRequestsDetails? = null,
    val submittalsDetails: SubmittalsDetails? = null,
    val rfiDetails: RfiDetails? = null,
    val latestCheckIn: UserCheckIn? = null,
    val permissionsBundle: ProjectDetailsPermissionsBundle? = null,
    val hseRules: HSERules? = null,
    val isWatching: Boolean? = null,
    val isAvailableOffline: Boolean? = null,
    val isAutoCheckInEnabled: Boolean? = null,
    val isFavorite : Boolean? = null,
    val isFinished : Boolean? = null,
    val aggregateStatus : AggregateStatus? = null,
    val categories: List<IssueCategory>? = null,
    val projectDescription: String? = null,
    val contactInfo: ProjectContactInfo? = null,
    val projectSettings : ProjectSettings? = null,
    val rfiUrl : String? = null,
    val submittalsUrl : String? = null,
    val canViewRfi : Boolean? = null,
    val canViewSubmittals : Boolean? = null,
    val geofencingDetails: GeofencingDetails? = null
): BaseModel() {
    /**
     * Elvis binds tighter than ||, so each permission defaults to false on its own; a null bundle
     * gives false. The value is computed once at construction and, being declared in the body, is
     * left out of the data class's equals, hashCode and copy.
     */
    val isProjectAvailableOfflineEnabled: Boolean =
            permissionsBundle?.canAddProjectToAvailableOffline ?: false ||
                    permissionsBundle?.canRemoveProjectFromAvailableOffline ?: false

    /**
     * Only the id is compared, so a project with id "-1" counts as empty even if other fields are
     * set.
     */
    fun isEmpty() = id == "-1"

    /**
     * Null or empty roles give null, so toBitMask only ever sees a non-empty list.
     */
    fun rolesBitMask() = if (projectMeta?.roles.isNullOrEmpty()) null else projectMeta?.roles?.toBitMask()

    companion object {
        fun empty() = Project(id = "-1")
    }
}
