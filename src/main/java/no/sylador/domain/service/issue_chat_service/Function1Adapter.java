/*
 * Wraps a Kotlin Function1 so RxJava operators that expect a Function can call it; apply passes
 * each value straight to invoke.
 */
package no.sylador.domain.service.issue_chat_service;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class Function1Adapter<P1, R> implements Function<P1, R> {
  private final Function1<P1, R> mapper;

  Function1Adapter(Function1<P1, R> mapper) {
    this.mapper = mapper;
  }

  @Override
  public final R apply(P1 p1) {
    return this.mapper.invoke(p1);
  }
}
