/*
 * Local model of a time-track entry's creator; every field may be null.
 */
package no.sylador.timetrack.data.model

data class TimeTrackCreator(
    val archived: Boolean?,
    val companyName: String?,
    val firstName: String?,
    val id: String?,
    val lastName: String?,
    val occupation: String?,
    val username: String?
)
