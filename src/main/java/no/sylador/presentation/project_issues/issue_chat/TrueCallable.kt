/*
 * Callable that returns true on every call and has no side effects.
 */
package no.sylador.presentation.project_issues.issue_chat

import java.util.concurrent.Callable

internal object TrueCallable : Callable<Boolean> {

    override fun call(): Boolean = true
}
