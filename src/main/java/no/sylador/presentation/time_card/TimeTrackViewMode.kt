package no.sylador.presentation.time_card

/**
 * Modes in which the Time Card screen can be displayed
 *
 * EDIT - an existing time card can be edited
 * VIEW - time card can only be displayed
 * CREATE - time card has not been created yet
 */
enum class TimeTrackViewMode {
  /**
   * Only EDIT and CREATE send a save request; VIEW never does.
   */
  EDIT,
  VIEW,
  CREATE
}
