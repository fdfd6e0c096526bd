/*
 * Wraps a Kotlin one-argument function as an RxJava Function. apply passes its argument to invoke
 * and returns the result unchanged.
 */
package no.sylador.presentation.project_documents.update_document;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class Function1Adapter implements Function {
   private final Function1 function;

   Function1Adapter(Function1 function) {
      this.function = function;
   }

   @Override
   public final Object apply(Object value) {
      return this.function.invoke(value);
   }
}
