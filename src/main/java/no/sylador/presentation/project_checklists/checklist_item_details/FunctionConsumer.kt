/*
 * Adapts a Kotlin function to an RxJava Consumer, calling it and dropping its result.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import io.reactivex.functions.Consumer

internal class FunctionConsumer(
    private val function: (Any?) -> Any?
) : Consumer<Any?> {
    override fun accept(t: Any?) {
        function(t)
    }
}
