/*
 * Names a related resource by its id and its type.
 */
package no.sylador.presentation.project_issues.issues

import no.sylador.domain.repository.model.BaseModel

data class IssuesPickerRelatedResource(
	val resourceId: String,
	val resourceType: IssuesPickerRelatedResourceType
) : BaseModel()
