/*
 * Holds one numbered version of an entry's message. Only id and number are required.
 */
package no.sylador.domain.repository.issues.model.entry

import no.sylador.domain.repository.model.BaseModel

import org.joda.time.DateTime

data class IssueEntryVersion(
        val id: String,
        val number: Int,
        val message: String?,
        val date: DateTime?,
        val current: Boolean?
) : BaseModel()
