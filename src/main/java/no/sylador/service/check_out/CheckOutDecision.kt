/*
 * Action CheckOutService takes: send a check-out or only dismiss the notification.
 */
package no.sylador.service.check_out

enum class CheckOutDecision {
    CHECK_OUT,
    IGNORE
}
