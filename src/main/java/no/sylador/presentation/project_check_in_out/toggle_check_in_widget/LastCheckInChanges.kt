package no.sylador.presentation.project_check_in_out.toggle_check_in_widget

import java.io.Serializable

/**
 * The project the user is checked in to now and the one checked in to before the last change;
 * either is null when there is none. Travels back to the project list inside a result bundle.
 */
data class LastCheckInChanges(
    val currentCheckedInProjectId: String?,
    val previousCheckedInProjectId: String?
) : Serializable
