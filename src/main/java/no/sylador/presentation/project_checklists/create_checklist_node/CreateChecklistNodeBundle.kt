/*
 * Screen input: the project, an optional node id, the allowed node types, and SFI availability,
 * which defaults to true only for the MARINE_MANAGER flavor.
 */
package no.sylador.presentation.project_checklists.create_checklist_node

import no.sylador.AppConfig
import no.sylador.core.mvp.bundle.MvpBundle
import no.sylador.util.AppFlavor

data class CreateChecklistNodeBundle(
        val projectId: String,
        val checklistNodeId: String?,
        val canAddChecklist: Boolean,
        val canAddChecklistItem: Boolean,
        val isSfiAvailable: Boolean = AppConfig.FLAVOR == AppFlavor.MARINE_MANAGER
) : MvpBundle()
