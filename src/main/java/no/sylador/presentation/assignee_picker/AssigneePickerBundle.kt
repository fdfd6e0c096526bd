/*
 * Carries the picker's launch arguments to its presenter: the project and resource whose members
 * are listed, and how they may be chosen. canChooseMultiple switches the activity between
 * multi-select with a confirm button and passing a single click on, and chosenAssignees lists
 * models pre-selected by id.
 */
package no.sylador.presentation.assignee_picker

import no.sylador.core.mvp.bundle.MvpBundle
import no.sylador.domain.repository.project_members.model.MembersForResourceReferer
import no.sylador.domain.repository.project_members.model.MembersForResourceType
import no.sylador.util.flexible_adapter.item.project_member_item.ProjectMemberItemModel

class AssigneePickerBundle(val projectId: String,
                           val resourceId: String,
                           val membersForResourceType: MembersForResourceType,
                           val referer: MembersForResourceReferer,
                           val chosenAssigneeId: String? = null,
                           val canChooseLocked: Boolean = false,
                           val canChooseMultiple: Boolean = false,
                           val chosenAssignees: List<ProjectMemberItemModel>? = null)
    : MvpBundle()
