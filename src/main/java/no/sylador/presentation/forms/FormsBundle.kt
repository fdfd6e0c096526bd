/*
 * Holds the project id passed to the forms screen as its MvpBundle.
 */
package no.sylador.presentation.forms

import no.sylador.core.mvp.bundle.MvpBundle

data class FormsBundle(
        val projectId: String
) : MvpBundle()
