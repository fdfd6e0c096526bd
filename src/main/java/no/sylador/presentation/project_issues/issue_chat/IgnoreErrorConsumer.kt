/*
 * Error consumer that drops each throwable with no logging or other effect.
 */
package no.sylador.presentation.project_issues.issue_chat

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
    }
}
