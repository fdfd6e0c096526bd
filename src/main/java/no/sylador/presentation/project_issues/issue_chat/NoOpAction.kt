/*
 * Shared no-argument function object whose invoke does nothing and returns Unit.
 */
package no.sylador.presentation.project_issues.issue_chat

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
