package no.sylador.presentation.project_milestones.milestones

import no.sylador.util.flexible_adapter.item.avatar_with_text_two_line_item.MilestoneFlexibleItem

/**
 * The list title ("complete/active") and the milestone rows built from one load.
 */
data class MilestonesContent(val title: String, val items: List<MilestoneFlexibleItem>)
