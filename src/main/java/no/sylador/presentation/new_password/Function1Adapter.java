package no.sylador.presentation.new_password;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

// Lets a Kotlin function be used where RxJava expects its mapping function type.
final class Function1Adapter implements Function {
    private final Function1 function;

    Function1Adapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object value) {
        // Argument and result pass through without casts; exceptions from the Kotlin function
        // reach RxJava unchanged.
        return this.function.invoke(value);
    }
}
