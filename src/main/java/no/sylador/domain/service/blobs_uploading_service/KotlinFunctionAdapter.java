package no.sylador.domain.service.blobs_uploading_service;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

// Lets a Kotlin function be used where an Rx mapping function is expected.
final class KotlinFunctionAdapter implements Function {
  private final Function1 function;

  KotlinFunctionAdapter(Function1 function) {
    this.function = function;
  }

  @Override
  public final Object apply(Object p) {
    return function.invoke(p);
  }
}
