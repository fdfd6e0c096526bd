/*
 * Callable singleton whose call always returns true.
 */
package no.sylador.presentation.project_issues.issue_chat

import java.util.concurrent.Callable

object ReturnTrueCallable : Callable<Boolean> {
    override fun call(): Boolean = true
}
