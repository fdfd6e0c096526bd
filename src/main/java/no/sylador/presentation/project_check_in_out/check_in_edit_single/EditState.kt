package no.sylador.presentation.project_check_in_out.check_in_edit_single

/**
 * Base of the check-in edit results; CheckInEditStub (a Java class) and ErrorState extend it.
 */
abstract class EditState
