/*
 * Action CheckInService takes: send a check-in or only dismiss the notification.
 */
package no.sylador.service.check_in

enum class CheckInDecision {
    CHECK_IN,
    IGNORE
}
