/*
 * Converts remote task resources into domain ones. toTaskResource maps the resource type through
 * TaskResourceTypeMapper and hands the payload to RemoteResourceData.toLocal, which picks one of
 * four domain subtypes by the payload's runtime class. Thumbnails, issue status, milestone details
 * and company info go to their own mappers; optional ones stay null when absent instead of
 * reaching a mapper.
 */
package no.sylador.domain.repository.tasks.model

import no.sylador.domain.data.remote.endpoint.tasks.model.RemoteChecklistNodeData
import no.sylador.domain.data.remote.endpoint.tasks.model.RemoteFormData
import no.sylador.domain.data.remote.endpoint.tasks.model.RemoteIssueData
import no.sylador.domain.data.remote.endpoint.tasks.model.RemoteProjectData
import no.sylador.domain.data.remote.endpoint.tasks.model.RemoteResourceData
import no.sylador.domain.data.remote.endpoint.tasks.model.RemoteTaskResource
import no.sylador.domain.repository.files.model.toFileImage
import no.sylador.domain.repository.issues.model.issue.IssueStatusMapper
import no.sylador.domain.repository.projects.model.MilestonesDetailsMapper
import no.sylador.domain.repository.projects.model.SimpleCompanyMapper

/**
 * Each branch passes fields by position, so every argument list must follow its domain class's
 * constructor order. For example, a project payload must supply its two milestone counts before
 * its two unread counts.
 */
fun RemoteResourceData.toLocal(): TaskResourceData {
    // This when has no else branch, so it compiles only while the four branches cover every
    // RemoteResourceData subtype. A new remote subtype needs its own branch here.
    return when (this) {
        is RemoteChecklistNodeData -> ChecklistItemResourceData(
            this.id,
            this.name,
            this.parentId,
            this.externalId,
            this.position,
            this.positionName,
        )
        is RemoteFormData -> FormInstanceResourceData(
            this.id,
            this.name,
            this.recentRevision,
            this.formTemplateId,
            this.recentRevisionId,
            this.formTemplateKey,
            this.webURLEditMode
        )
        is RemoteIssueData -> IssueResourceData(
            this.id,
            this.title,
            this.dateChanged,
            IssueStatusMapper.toIssueStatus(this.status),
            this.thumbnail?.toFileImage()
        )
        is RemoteProjectData -> ProjectResourceData(
            this.id,
            this.name,
            this.thumbnail?.toFileImage(),
            this.startDate,
            this.endDate,
            this.completeMilestonesCount,
            this.totalMilestonesCount,
            this.unreadIssuesCount,
            this.unreadDocumentsCount,
            this.milestonesDetails?.let(MilestonesDetailsMapper::toMilestonesDetails),
            this.simpleCompany?.let(SimpleCompanyMapper::toSimpleCompany),
        )
    }
}

/**
 * A missing type stays null; the data is mapped by its own subtype.
 */
fun RemoteTaskResource.toTaskResource(): TaskResource =
    TaskResource(
        id = id,
        type = type?.let(TaskResourceTypeMapper::toTaskResourceType),
        resourceData = resourceData?.toLocal()
    )
