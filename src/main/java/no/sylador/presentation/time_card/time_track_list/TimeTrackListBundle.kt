/*
 * Inputs for the time track list screen: checklist node, project and title.
 */
package no.sylador.presentation.time_card.time_track_list

import no.sylador.core.mvp.bundle.MvpBundle

data class TimeTrackListBundle(
    val checklistNodeId: String,
    val projectId: String,
    val title: String
) : MvpBundle()
