/*
 * Describes a project invitation: the project's id, name and thumbnail, the invitation time, a
 * confirmation key, a cancellation id and a company, with every field nullable.
 */
package no.sylador.domain.repository.projects.model

import no.sylador.domain.repository.files.model.FileImage
import no.sylador.domain.repository.model.BaseModel

import org.joda.time.DateTime

data class InvitedProject(
        val id: String?,
        val name: String?,
        val thumbnail: FileImage?,
        val invitedAt: DateTime?,
        val confirmationKey: String?,
        val cancellationId: String?,
        val simpleCompany: SimpleCompany?
) : BaseModel()
