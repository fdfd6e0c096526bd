package no.sylador.presentation.project_check_in_out.member_check_ins

import no.sylador.core.mvp.bundle.ProjectIdBundle

/**
 * The project whose members on site are shown; the name goes to the edit screen.
 */
data class MemberCheckInsActivityBundle(
    override var projectId: String,
    val projectName: String?
) : ProjectIdBundle()
