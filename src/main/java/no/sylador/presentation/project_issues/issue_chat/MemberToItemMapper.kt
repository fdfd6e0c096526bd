/*
 * RxJava mapping function that turns project members into list-item models. It makes one item per
 * member, in the same order, with none preselected.
 */
package no.sylador.presentation.project_issues.issue_chat

import io.reactivex.functions.Function
import no.sylador.domain.repository.project_members.model.ProjectMember
import no.sylador.util.flexible_adapter.item.project_member_item.ProjectMemberItemModel

internal object MemberToItemMapper : Function<List<ProjectMember>, List<ProjectMemberItemModel>> {

    override fun apply(members: List<ProjectMember>): List<ProjectMemberItemModel> {
        val list = members.map {
            // Initials join the first character of each name, using nothing for a null or empty
            // name, then upper-case the result; e.g. "ola" and "nordmann" give "ON".
            ProjectMemberItemModel(
                    id = it.id,
                    initials = "${it.firstName?.firstOrNull() ?: ""}${it.lastName?.firstOrNull() ?: ""}".toUpperCase(),
                    displayName = "${it.firstName} ${it.lastName}",
                    email = it.username,
                    roles = it.roles,
                    shouldBeSelected = false,
                    phone = it.phone,
                    companyName = it.companyName,
                    occupation = it.occupation)
        }

        // The mapped list is returned as a mutable copy.
        return list.toMutableList()
    }
}
