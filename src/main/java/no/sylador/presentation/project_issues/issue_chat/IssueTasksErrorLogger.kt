/*
 * Throwable callback that only logs the error through Timber.e.
 */
package no.sylador.presentation.project_issues.issue_chat

import timber.log.Timber

internal object IssueTasksErrorLogger : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        Timber.e(throwable)
    }
}
