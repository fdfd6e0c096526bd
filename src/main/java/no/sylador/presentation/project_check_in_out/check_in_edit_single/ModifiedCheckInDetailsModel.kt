/*
 * Holds an edited result: mode tells which times apply, while both DateTimes, the comment and the
 * location readings are nullable and default to null, so a caller passes only the values it has.
 */
package no.sylador.presentation.project_check_in_out.check_in_edit_single

import org.joda.time.DateTime

data class ModifiedCheckInDetailsModel(val mode: CheckInEditActivityMode,
                                       val checkOutDateTime: DateTime? = null,
                                       val checkInDateTime: DateTime? = null,
                                       val comment: String? = null,
                                       val lat: Float? = null,
                                       val lng: Float? = null,
                                       val accuracy: Float? = null)
