package no.sylador.presentation.project_members_invitation;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

// Lets a Kotlin function be passed where an Rx Function is expected.
final class Function1Adapter implements Function {
    private final Function1 function;

    Function1Adapter(Function1 function) {
        super();
        this.function = function;
    }

    /**
     * Raw types, so the argument and result pass through unchecked. Anything invoke throws
     * propagates to the Rx caller.
     */
    @Override
    public final Object apply(Object p1) {
        return this.function.invoke(p1);
    }
}
