/*
 * Result bundle for the picker holding one chosen member or a list; the presenter sets only
 * chosenUser.
 */
package no.sylador.presentation.assignee_picker

import no.sylador.core.mvp.bundle.MvpBundle
import no.sylador.util.flexible_adapter.item.project_member_item.ProjectMemberItemModel

class AssigneePickerResult(
        val chosenUser: ProjectMemberItemModel? = null,
        val chosenUsers: List<ProjectMemberItemModel>? = null
) : MvpBundle()
