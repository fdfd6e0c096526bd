package no.sylador.presentation.project_check_in_out.check_in_edit_single

/**
 * Sealed, so every subclass must be declared in this package and module.
 */
sealed class EditState
