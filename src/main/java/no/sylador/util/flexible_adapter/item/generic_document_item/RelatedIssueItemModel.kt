/*
 * Row model for a related issue that always uses the issues placeholder theme attribute as
 * errorDrawableId. Every parameter has a default; status defaults to UNKNOWN but may still be
 * passed as null.
 */
package no.sylador.util.flexible_adapter.item.generic_document_item

import no.sylador.R
import no.sylador.domain.repository.files.model.FileImage
import no.sylador.domain.repository.issues.model.issue.IssueStatus

class RelatedIssueItemModel(
        id: String? = null,
        thumbnail: FileImage? = null,
        title: String? = null,
        topRightText: String? = null,
        number: Int? = null,
        subtitle: String? = null,
        val issueId: String? = null,
        projectId: String? = null,
        val status: IssueStatus? = IssueStatus.UNKNOWN
) : GenericDocumentItemModel(
        id = id,
        thumbnail = thumbnail,
        errorDrawableId = R.attr.issues_issuePlaceholder,
        title = title,
        topRightText = topRightText,
        number = number,
        subtitle = subtitle
)
