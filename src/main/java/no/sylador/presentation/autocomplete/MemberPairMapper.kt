package no.sylador.presentation.autocomplete

import io.reactivex.functions.Function
import no.sylador.domain.repository.model.envelope.Envelope
import no.sylador.domain.repository.model.envelope.meta.PaginationMeta
import no.sylador.domain.repository.project_members.model.ProjectMember

internal object MemberPairMapper : Function<Envelope<List<ProjectMember>, PaginationMeta>, List<Pair<String, String>>> {

    override fun apply(members: Envelope<List<ProjectMember>, PaginationMeta>): List<Pair<String, String>> {
        // Rows show "firstName lastName"; a null username becomes "", and a null data list gives an
        // empty list.
        val items = members.data?.map {
            val name = "${it.firstName} ${it.lastName}"
            val username = it.username ?: ""
            Pair(name, username)
        }
        return items ?: emptyList()
    }
}
