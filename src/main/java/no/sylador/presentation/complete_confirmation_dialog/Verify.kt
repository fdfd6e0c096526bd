/*
 * Marks the confirmation dialog's action as verify; one Action subtype.
 */
package no.sylador.presentation.complete_confirmation_dialog

class Verify : Action()
