package no.sylador.presentation.project_issues.issue_chat

import io.reactivex.e0.g_2

/**
 * Lets a plain Kotlin lambda act as a g_2 by calling it on each accept.
 */
internal class FunctionConsumer<T : Any> internal constructor(private val function: (T) -> Unit) : g_2<T> {

    override fun accept(o: T) {
        function(o)
    }
}
