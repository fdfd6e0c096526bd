/*
 * Marks the confirmation dialog's action as reopen; one Action subtype.
 */
package no.sylador.presentation.complete_confirmation_dialog

class Reopen : Action()
