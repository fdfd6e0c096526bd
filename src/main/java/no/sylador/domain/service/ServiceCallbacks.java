/*
 * Callbacks for showing a message string, dismissing, and passing a Kotlin no-argument,
 * Unit-returning action to onReady.
 */
package no.sylador.domain.service;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface ServiceCallbacks {
    void showMessage(String message);
    void dismiss();
    void onReady(Function0<kotlin.Unit> action);
}
