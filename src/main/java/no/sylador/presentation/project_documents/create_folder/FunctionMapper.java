package no.sylador.presentation.project_documents.create_folder;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to an Rx mapping function.
final class FunctionMapper implements Function {
  private final Function1 function;

  FunctionMapper(Function1 function) {
    this.function = function;
  }

  @Override
  public final Object apply(Object p) {
    // Returns whatever the wrapped function returns, null included, with no cast or check.
    return this.function.invoke(p);
  }
}
