package no.sylador.presentation.project_issues.issue_chat

import io.reactivex.functions.Consumer

/**
 * Lets a plain Kotlin lambda act as a Consumer by calling it on each accept.
 */
internal class FunctionConsumer<T : Any> internal constructor(private val function: (T) -> Unit) : Consumer<T> {

    override fun accept(o: T) {
        function(o)
    }
}
