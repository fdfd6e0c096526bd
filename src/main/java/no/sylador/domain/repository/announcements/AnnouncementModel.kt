/*
 * Holds one announcement as mapped from its remote form; every field may be null.
 */
package no.sylador.domain.repository.announcements

import no.sylador.domain.repository.model.BaseModel

import org.joda.time.DateTime

data class AnnouncementModel(
    val id: String?,
    val text: String?,
    val startDate: DateTime?,
    val endDate: DateTime?
) : BaseModel()
