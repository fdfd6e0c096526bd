/*
 * Copies remote creator fields by position, so the argument order must match the TimeTrackCreator
 * constructor.
 */
package no.sylador.timetrack.data.model

import no.sylador.domain.data.remote.endpoint.timetrack.model.RemoteTimeTrackCreator

fun RemoteTimeTrackCreator.toLocal(): TimeTrackCreator = TimeTrackCreator(
    archived, companyName, firstName, id, lastName, occupation, username
)
