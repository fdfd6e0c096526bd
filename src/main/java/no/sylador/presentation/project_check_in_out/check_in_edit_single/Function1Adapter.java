/*
 * Wraps a Kotlin Function1 so RxJava operators can call it; apply passes each value straight to
 * invoke and returns its result.
 */
package no.sylador.presentation.project_check_in_out.check_in_edit_single;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

// Bridges a Kotlin function to RxJava's Function interface.
final class Function1Adapter implements Function {
	private final Function1 function;

	@Override
	public final Object apply(Object value) {
		return function.invoke(value);
	}

	Function1Adapter(Function1 function) {
		this.function = function;
	}
}
