/*
 * Serializable form state for a new issue, holding text, ids, the privacy flag, the attachment,
 * categories and member choices. Assigning projectMembers runs its setter, which rebuilds
 * memberIdsToAdd and memberNamesToAdd from the members whose shouldBeSelected is true.
 * selectedMembers is stored on its own and is not touched by that mapping.
 */
package no.sylador.presentation.project_issues.create_issue

import android.net.Uri

import java.io.Serializable

import no.sylador.domain.repository.issues.model.issue.IssueCategory
import no.sylador.domain.repository.issues.model.new_issue.NewIssueChangeRequest
import no.sylador.presentation.project_documents.document_browser.DocumentPickerResult
import no.sylador.util.flexible_adapter.item.project_member_item.ProjectMemberItemModel

class CreateIssueModel(var title: String? = null,
                       var description: String? = null) : Serializable {

    var documentPickerResult: DocumentPickerResult? = null
    var projectId: String? = null
    var userId: String? = null
    var isIssuePrivate: Boolean? = null
    var projectName: String? = null
    var changeRequest: NewIssueChangeRequest? = null
    var selectedMembers: List<ProjectMemberItemModel> = emptyList()
    var memberIdsToAdd: List<String>? = null
    var memberNamesToAdd: String? = null
    var attachmentUri: Uri? = null
    var categories: List<IssueCategory>? = null
    var isSubmitting: Boolean? = false
    /**
     * The initial empty list does not go through the setter, so both derived fields start null
     * until the first assignment.
     */
    var projectMembers: List<ProjectMemberItemModel>? = arrayListOf()
        set(value) {
            field = value
            updateMembersToAddMapping(value)
        }

    /**
     * A null list makes both results null. A selected member with a null id or displayName
     * contributes an empty string. Names join with ", ", so members A and B give "A, B".
     */
    fun updateMembersToAddMapping(value: List<ProjectMemberItemModel>?) {
        memberIdsToAdd = value?.filter { it.shouldBeSelected }?.map { it.id ?: "" }
        memberNamesToAdd = value?.filter { it.shouldBeSelected }?.joinToString {
            it.displayName ?: ""
        }
    }

}
