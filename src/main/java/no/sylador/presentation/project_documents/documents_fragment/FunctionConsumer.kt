package no.sylador.presentation.project_documents.documents_fragment

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin function to an RxJava [Consumer].
 */
internal class FunctionConsumer<T>(private val action: (value: T) -> Unit) : Consumer<T> {
  /**
   * Any exception thrown by action propagates, as Consumer.accept allows.
   */
  override fun accept(value: T) {
    this.action(value)
  }
}
