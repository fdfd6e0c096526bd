package no.sylador.presentation.time_card

import no.sylador.core.mvp.bundle.MvpBundle

/**
 * Parameters necessary for displaying Time Track input.
 *
 * @property projectId ID of the project that the time card belongs to.
 * @property checklistNodeId ID of the node that the time card is reported on.
 * @property mode Mode in which the time card is displayed. Defines if the time card can be
 * editable.
 * @property timeTrackId ID of an existing time report, used when editing it.
 * @property isOvertime Flag indicating whether the time card is for over time.
 * @property time Reported time value.
 * @property comment Comment for a time card.
 * @property responsible Information about who reported the time card, for display only.
 * @property delayReason Delay reason shown for the time card.
 * @property delayReasonId ID of the selected delay reason.
 * @property creationDate Creation date of the time card, for display only.
 */
data class TimeTrackBundle(
  val projectId: String,
  val checklistNodeId: String,
  val mode: TimeTrackViewMode,
  val timeTrackId: String? = null,
  val isOvertime: Boolean? = false,
  val time: Double? = null,
  val comment: String? = null,
  val responsible: String? = null,
  val delayReason: String? = null,
  val delayReasonId: String? = null,
  val creationDate: String? = null
) : MvpBundle()
