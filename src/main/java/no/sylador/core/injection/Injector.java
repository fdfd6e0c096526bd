/*
 * Implemented by objects that take their dependencies from a passed AppComponent.
 */
package no.sylador.core.injection;

import no.sylador.core.component.AppComponent;

public interface Injector {

    void inject(AppComponent appComponent);
}
