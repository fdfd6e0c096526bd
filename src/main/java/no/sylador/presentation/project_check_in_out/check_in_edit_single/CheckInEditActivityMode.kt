/*
 * Chooses whether the edit screen handles a check-in, a check-out, or both.
 */
package no.sylador.presentation.project_check_in_out.check_in_edit_single

enum class CheckInEditActivityMode {
    CHECK_IN,
    CHECK_OUT,
    CHECK_OUT_AND_CHECK_IN
}
