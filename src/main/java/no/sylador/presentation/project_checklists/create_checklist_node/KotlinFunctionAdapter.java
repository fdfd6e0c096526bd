/*
 * Lets a Kotlin one-argument function act as an RxJava Function: apply forwards to invoke
 * unchanged, including its result and any thrown exception.
 */
package no.sylador.presentation.project_checklists.create_checklist_node;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class KotlinFunctionAdapter implements Function {
    private final Function1 function;

    KotlinFunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object p1) {
        return function.invoke(p1);
    }
}
