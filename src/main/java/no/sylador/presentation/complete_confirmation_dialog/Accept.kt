/*
 * Marks the confirmation dialog's action as accept; one Action subtype.
 */
package no.sylador.presentation.complete_confirmation_dialog

class Accept : Action()
