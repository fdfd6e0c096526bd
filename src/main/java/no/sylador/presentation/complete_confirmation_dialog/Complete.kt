/*
 * Marks the confirmation dialog's action as complete; one Action subtype.
 */
package no.sylador.presentation.complete_confirmation_dialog

class Complete : Action()
