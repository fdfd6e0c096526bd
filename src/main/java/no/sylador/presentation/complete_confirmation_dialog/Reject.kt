/*
 * Marks the confirmation dialog's action as reject; one Action subtype.
 */
package no.sylador.presentation.complete_confirmation_dialog

class Reject : Action()
