/*
 * Issue payload for a task resource; every field is optional, and status falls back to
 * IssueStatus.UNKNOWN rather than null when not given.
 */
package no.sylador.domain.repository.tasks.model

import no.sylador.domain.repository.files.model.FileImage
import no.sylador.domain.repository.issues.model.issue.IssueStatus

import org.joda.time.DateTime

class IssueResourceData(
  val id: String? = null,
  val title: String? = null,
  val dateChanged: DateTime? = null,
  val status: IssueStatus = IssueStatus.UNKNOWN,
  val thumbnail: FileImage? = null
) : TaskResourceData()
