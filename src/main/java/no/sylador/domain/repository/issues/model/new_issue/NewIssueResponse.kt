/*
 * Holds the server's reply to creating an issue, exposing its id.
 */
package no.sylador.domain.repository.issues.model.new_issue

import no.sylador.domain.repository.model.BaseModel

class NewIssueResponse(
    val id: String?,
    title: String?,
    description: String?,
    entryType: String?,
    imageFileId: String?,
    documentId: String?
) : BaseModel()
