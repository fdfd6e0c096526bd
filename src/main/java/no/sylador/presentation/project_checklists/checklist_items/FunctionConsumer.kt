package no.sylador.presentation.project_checklists.checklist_items

import io.reactivex.functions.Consumer

// Adapts a Kotlin function to an Rx Consumer.
private class FunctionConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {
    /**
     * Any exception thrown by the function reaches the Rx caller unchanged.
     */
    override fun accept(obj: T) {
        function.invoke(obj)
    }

}
