/*
 * Local delay reason; unlike the other models, id and text are non-null.
 */
package no.sylador.timetrack.data.model

data class TimeTrackDelayReason(
    val id: String,
    val text: String
)
