/*
 * Groups non-null pagination, a parent checklist node and its permissions bundle, so every one of
 * them must be supplied at construction.
 */
package no.sylador.domain.repository.model.envelope.meta

import no.sylador.domain.repository.checklists.model.parent_checklist_node.ParentChecklistNode
import no.sylador.domain.repository.checklists.model.parent_checklist_node.ParentChecklistNodePermissionsBundle

data class ChecklistsMeta(

        val pagination: Pagination,
        val checklist: ParentChecklistNode,
        val permissionsBundle: ParentChecklistNodePermissionsBundle,

) : BaseMeta()
