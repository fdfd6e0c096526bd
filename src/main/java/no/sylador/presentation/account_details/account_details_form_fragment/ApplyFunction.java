/*
 * Adapts a Kotlin Function1 to the RxJava Function interface so it can be used in Rx operators.
 */
package no.sylador.presentation.account_details.account_details_form_fragment;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class ApplyFunction<T, R> implements Function<T, R> {
    private final Function1 function;

    ApplyFunction(Function1 function) {
        this.function = function;
    }

    @Override
    public final R apply(T t) {
        // The cast to R is unchecked and erased, so a type mismatch surfaces at the caller.
        return (R) function.invoke(t);
    }
}
