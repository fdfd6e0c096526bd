package no.sylador.domain.repository.issues.model.issue

import no.sylador.domain.repository.change_requests.model.SimpleChangeRequest
import no.sylador.domain.repository.checklists.model.ChecklistNode
import no.sylador.domain.repository.files.model.FileImage
import no.sylador.domain.repository.model.BaseModel
import org.joda.time.DateTime

/**
 * One issue of a project list.
 */
data class Issue(
    val id: String? = null,
    val uuid: String? = null,
    val title: String? = null,
    val dateChanged: DateTime? = null,
    val dateCreated: DateTime? = null,
    val description: String? = null,
    val totalComments: Int = 0,
    val totalUnreadComments: Int = 0,
    val status: IssueStatus = IssueStatus.UNKNOWN,
    val thumbnail: FileImage? = null,
    val sourceImage: FileImage? = null,
    val originalImage: FileImage? = null,
    val changeRequest: SimpleChangeRequest? = null,
    val assignedChecklistNode: ChecklistNode? = null,
    val categories: List<IssueCategory>? = null,
    val isPrivate: Boolean = false,
    val isFavorite: Boolean = false
) : BaseModel()
