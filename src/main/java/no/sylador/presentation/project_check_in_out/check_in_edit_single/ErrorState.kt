/*
 * Edit state that carries a StatusCode describing an error.
 */
package no.sylador.presentation.project_check_in_out.check_in_edit_single

import no.sylador.core.extensions.StatusCode

class ErrorState(val error: StatusCode) : EditState()
