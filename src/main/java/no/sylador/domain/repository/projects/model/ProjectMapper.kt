/*
 * Converts a RemoteProject from the network layer, together with the ProjectMeta taken from the
 * response envelope, into the domain Project. toProject first gathers the flat remote fields into
 * three grouped values: specification, localization and counters. It then builds the Project,
 * handing each nested remote section to that section's own mapper object and leaving the section
 * null when it is absent. The object holds no state, so its calls need no particular order.
 */
package no.sylador.domain.repository.projects.model

import no.sylador.core.extensions.floatToIntRounded
import no.sylador.core.extensions.orZero
import no.sylador.domain.data.remote.endpoint.projects.model.RemoteProject
import no.sylador.domain.repository.check_in_out.model.CheckInDetailsMapper
import no.sylador.domain.repository.check_in_out.model.toUserCheckIn
import no.sylador.domain.repository.files.model.toFileImage
import no.sylador.domain.repository.model.envelope.meta.ProjectMeta

object ProjectMapper {
    /**
     * Mapper method for [Project]
     * @param remoteProject [RemoteProject] to be mapped to [Project] entity
     * @param projectMeta [ProjectMeta] metadata taken from the envelop of initial http response
     *
     * @return [Project] entity
     */
    fun toProject(remoteProject: RemoteProject, projectMeta: ProjectMeta): Project {
        // Vessel fields are copied unchanged. Only projectType is converted, through
        // ProjectTypeMapper, and a missing type stays null rather than becoming UNKNOWN.
        val projectSpecification = with(remoteProject) {
            ProjectSpecification(
                type = projectType?.let { ProjectTypeMapper.toProjectType(it) },
                vesselName = vesselName,
                vesselImoNumber = vesselImoNumber,
                vesselRegistrationNumber = vesselRegistrationNumber,
                mmsiNumber = mmsiNumber,
                vesselType = vesselType,
                nationality = nationality,
                callSign = callSign,
                yearBuilt = yearBuilt,
                grossTonnage = grossTonnage,
                vesselWidth = vesselWidth,
                vesselLength = vesselLength,
                vesselDraft = vesselDraft,
            )
        }

        // Address, currency and coordinates pass through as they are, with no defaulting, so each
        // may be null in the result.
        val projectLocalization = with(remoteProject) {
            ProjectLocalization(
                addressStreet = addressStreet,
                addressCity = addressCity,
                addressPostCode = addressPostCode,
                addressCountry = addressCountry,
                currency = currency,
                lat = lat,
                lng = lng,
            )
        }

        // Absent counts and cost become zero so they can be shown directly, but progress and
        // documentsCount stay null, keeping "no value" apart from zero. checklists is zero both
        // when checklistsDetails is missing and when its overdue count is.
        val projectCounters = with(remoteProject) {
            // overdueChecklistItemsCount is the only counter taken from a nested section. progress
            // goes through floatToIntRounded only when it is present.
            ProjectCounters(
                initialCost = initialCost ?: 0.0,
                unreadDocumentsCount = unreadDocumentsCount.orZero(),
                unreadIssuesCount = unreadIssuesCount.orZero(),
                pendingChangeRequestsCount = pendingChangeRequestsCount.orZero(),
                openTasksCount = openTasksCount.orZero(),
                overdueTasksCount = overdueTasksCount.orZero(),
                changeRequestsCount = changeRequestsCount.orZero(),
                overdueChecklistItemsCount = checklistsDetails?.overdueChecklistsItemsCount.orZero(),
                progress = progress?.floatToIntRounded(),
                documentsCount = documentsCount,
            )
        }

        // Each optional section maps to null when absent. canViewRfi and canViewSubmittals come from
        // that section's own view permission, so they are null, not false, when the section is
        // missing.
        with(remoteProject) {
            // A missing projectId becomes an empty id via orEmpty, so Project always receives a
            // non-null id. name and the boolean flags below are passed through unchanged.
            return Project(
                id = projectId.orEmpty(),
                name = projectName,
                image = imageLarge?.toFileImage(),
                company = company?.let { SimpleCompanyMapper.toSimpleCompany(it) },
                projectMeta = projectMeta,
                projectSpecification = projectSpecification,
                projectLocalization = projectLocalization,
                projectCounters = projectCounters,
                checklistsDetails = checklistsDetails?.toLocal(),
                milestonesDetails = milestonesDetails?.let { MilestonesDetailsMapper.toMilestonesDetails(it) },
                checkInDetails = checkinDetails?.let { CheckInDetailsMapper.toCheckInDetails(it) },
                changeRequestsDetails = changeRequestsDetails?.let {
                    ChangeRequestsDetailsMapper.toChangeRequestsDetails(
                        it
                    )
                },
                submittalsDetails = submittalsDetails?.let {
                    // SubmittalsDetailsMapper and RfiDetailsMapper keep only the enabled flag. For
                    // that reason the view permissions of these same remote sections are read
                    // separately into canViewSubmittals and canViewRfi further down.
                    SubmittalsDetailsMapper.toSubmittalsDetails(it)
                },
                rfiDetails = rfiDetails?.let {
                    RfiDetailsMapper.toRfiDetails(it)
                },
                latestCheckIn = latestCheckin?.toUserCheckIn(),
                permissionsBundle = permissionsBundle?.let {
                    // The second argument is the view permission from
                    // integrations.catenda.permissionsBundle, and it is false when any link in
                    // that chain is null. It is used only when the project's own permissionsBundle
                    // exists; otherwise permissionsBundle is null and that flag is not carried
                    // anywhere.
                    ProjectDetailsPermissionsBundleMapper.toProjectDetailsPermissionsBundle(it, integrations?.catenda?.permissionsBundle?.canView ?: false)
                },
                hseRules = hseRules?.let {
                    // As with the other sections, HSE rules are mapped only when hseRules is
                    // present, so HSERulesMapper is never called with null.
                    HSERulesMapper.toHSERules(it)
                },
                isWatching = isWatching,
                isAvailableOffline = isOfflineAvailable,
                isAutoCheckInEnabled = isAutoCheckInEnabled,
                isFavorite = isFavorite,
                isFinished = isFinished,
                aggregateStatus = aggregateStatus,
                projectDescription = description,
                contactInfo = contactInfo?.let { ProjectContactInfoMapper.toProjectContactInfo(it) },
                projectSettings = projectSettings?.let { ProjectSettingsMapper.toProjectSettings(it) },
                rfiUrl = rfiUrl,
                submittalsUrl = submittalsUrl,
                canViewRfi = rfiDetails?.permissionsBundle?.canView,
                canViewSubmittals = submittalsDetails?.permissionsBundle?.canView,
                geofencingDetails = geofencingDetails?.let { GeofencingDetailsMapper.toGeofencingDetails(it) }
            )
        }
    }
}
