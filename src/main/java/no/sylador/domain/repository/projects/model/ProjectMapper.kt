package no.sylador.domain.repository.projects.model

import no.sylador.core.extensions.floatToIntRounded
import no.sylador.core.extensions.nullToZero
import no.sylador.domain.data.remote.endpoint.projects.model.RemoteProject
import no.sylador.domain.repository.check_in_out.model.CheckInDetailsMapper
import no.sylador.domain.repository.check_in_out.model.toUserCheckIn
import no.sylador.domain.repository.files.model.toFileImage
import no.sylador.domain.repository.model.envelope.meta.ProjectMeta

/**
 * Builds domain Project entities from remote payloads. Each nested remote section is mapped only
 * when it is present.
 */
object ProjectMapper {
    /**
     * Mapper method for [Project]
     * @param remoteProject [RemoteProject] to be mapped to [Project] entity
     * @param projectMeta [ProjectMeta] metadata taken from the envelop of initial http response
     *
     * @return [Project] entity
     */
    fun toProject(remoteProject: RemoteProject, projectMeta: ProjectMeta): Project {
        // Vessel data is copied unchanged. projectType stays null when the payload has none,
        // rather than becoming UNKNOWN.
        val projectSpecification = with(remoteProject) {
            ProjectSpecification(
                projectType = projectType?.let { ProjectTypeMapper.toProjectType(it) },
                vesselName = vesselName,
                vesselImoNumber = vesselImoNumber,
                vesselRegistrationNumber = vesselRegistrationNumber,
                mmsiNumber = mmsiNumber,
                vesselType = vesselType,
                nationality = nationality,
                callSign = callSign,
                year = yearBuilt,
                tons = grossTonnage,
                width = vesselWidth,
                length = vesselLength,
                draft = vesselDraft,
            )
        }

        // Address, currency and coordinates pass through unchanged, with no defaults applied.
        val projectLocalization = with(remoteProject) {
            ProjectLocalization(
                street = addressStreet,
                city = addressCity,
                postCode = addressPostCode,
                country = addressCountry,
                currency = currency,
                lat = lat,
                lng = lng,
            )
        }

        // Absent counts and cost become zero so they can be shown directly, but progress and
        // allDocumentsCount stay null, keeping "no value" apart from zero. checklists is zero both
        // when checklistsDetails is missing and when its overdue count is.
        val projectCounters = with(remoteProject) {
            ProjectCounters(
                costWidget = initialCost ?: 0.0,
                documents = unreadDocumentsCount.nullToZero(),
                issues = unreadIssuesCount.nullToZero(),
                changeRequests = pendingChangeRequestsCount.nullToZero(),
                tasks = openTasksCount.nullToZero(),
                overdueTasks = overdueTasksCount.nullToZero(),
                allChangeRequests = changeRequestsCount.nullToZero(),
                checklists = checklistsDetails?.overdueChecklistsItemsCount.nullToZero(),
                progress = progress?.floatToIntRounded(),
                allDocumentsCount = documentsCount,
            )
        }

        // Each optional section maps to null when absent. showRfi and showSubmittals come from
        // that section's own view permission, so they are null, not false, when the section is
        // missing.
        with(remoteProject) {
            return Project(
                id = projectId,
                projectName = projectName,
                projectLargeImage = imageLarge?.toFileImage(),
                createdBy = company?.let { SimpleCompanyMapper.toSimpleCompany(it) },
                projectMeta = projectMeta,
                projectSpecification = projectSpecification,
                projectLocalization = projectLocalization,
                projectCounters = projectCounters,
                checklistsDetails = checklistsDetails?.let { CheckListMapper.toChecklistDetails(it) },
                milestonesDetails = milestonesDetails?.let { MilestonesDetailsMapper.toMilestonesDetails(it) },
                checkInDetails = checkInDetails?.let { CheckInDetailsMapper.toCheckInDetails(it) },
                changeRequestsDetails = changeRequestsDetails?.let {
                    ChangeRequestsDetailsMapper.toChangeRequestsDetails(
                        it
                    )
                },
                submittalsDetails = submittalsDetails?.let {
                    SubmittalsDetailsMapper.toSubmittalsDetails(it)
                },
                requestForInformation = rfiDetails?.let {
                    RfiDetailsMapper.toRfiDetails(it)
                },
                latestCheckin = latestCheckin?.toUserCheckIn(),
                permissionsBundle = permissionsBundle?.let {
                    // The integration's view permission falls back to false when integrations, its
                    // nested object, its bundle or canView is null, so a partial payload never
                    // grants it.
                    ProjectDetailsPermissionsBundleMapper.toProjectDetailsPermissionsBundle(it, integrations?.catenda?.permissionsBundle?.canView ?: false)
                },
                hseRules = hseRules?.let {
                    HSERulesMapper.toHSERules(it)
                },
                isWatching = isWatching,
                isOfflineAvailable = isOfflineAvailable,
                isAutoCheckInEnabled = isAutoCheckInEnabled,
                isFavorite = isFavorite,
                isFinished = isFinished,
                aggregateStatus = aggregateStatus,
                description = description,
                contactInfo = contactInfo?.let { ProjectContactInfoMapper.toProjectContactInfo(it) },
                settings = projectSettings?.let { ProjectSettingsMapper.toProjectSettings(it) },
                rfiUrl = rfiUrl,
                submittalsUrl = submittalsUrl,
                showRfi = rfiDetails?.permissionsBundle?.canView,
                showSubmittals = submittalsDetails?.permissionsBundle?.canView,
                geofencingDetails = geofencingDetails?.let { GeofencingDetailsMapper.toGeofencingDetails(it) }
            )
        }
    }
}
