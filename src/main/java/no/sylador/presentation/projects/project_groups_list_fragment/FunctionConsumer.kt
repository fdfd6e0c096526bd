/*
 * Adapts a Kotlin function to an RxJava Consumer, passing each accepted item straight to it.
 */
package no.sylador.presentation.projects.project_groups_list_fragment

import io.reactivex.functions.Consumer

internal class FunctionConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {
    @Throws(Exception::class)
    override fun accept(t: T) {
        function.invoke(t)
    }
}
