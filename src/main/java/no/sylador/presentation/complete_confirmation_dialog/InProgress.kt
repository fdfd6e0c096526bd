/*
 * Marks the confirmation dialog's action as in progress; one Action subtype.
 */
package no.sylador.presentation.complete_confirmation_dialog

class InProgress : Action()
