package no.sylador.presentation.task.edit_task;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

// Lets a Kotlin function be used where Rx expects its mapping function type.
final class Function1Adapter implements Function {
  private final Function1 function;

  /**
   * The function is stored as given and is not null-checked.
   */
  Function1Adapter(Function1 function) {
    this.function = function;
  }

  @Override
  public final Object apply(Object obj) {
    // The result passes through unchanged. Any exception from the Kotlin function propagates to
    // the caller.
    return function.invoke(obj);
  }
}
