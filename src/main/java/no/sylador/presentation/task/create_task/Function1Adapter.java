package no.sylador.presentation.task.create_task;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

// Exposes a Kotlin Function1 as an Rx mapping function.
final class Function1Adapter implements Function {
  private final Function1 function;

  Function1Adapter(Function1 function) {
    this.function = function;
  }

  /**
   * The argument is passed to the function as it is, and its result is returned without a cast or
   * a null check.
   */
  @Override
  public final Object apply(Object p1) {
    return function.invoke(p1);
  }
}
