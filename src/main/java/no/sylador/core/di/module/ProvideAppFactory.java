/*
 * Hands out the App held by ApplicationModule, rejecting a null with NullPointerException.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;
import no.sylador.App;

public final class ProvideAppFactory implements javax.inject.Provider {
    /**
     * The ApplicationModule queried on every get(); nothing is cached in this factory.
     */
    private final ApplicationModule component;

    public ProvideAppFactory(final ApplicationModule component) {
        this.component = component;
    }

    public static ProvideAppFactory create(final ApplicationModule component) {
        return new ProvideAppFactory(component);
    }

    public static App provideFromComponent(final ApplicationModule component) {
        return provideInstance(component);
    }

    public static App provideInstance(final ApplicationModule component) {
        // Fails fast with NullPointerException if getApp() returns null, so callers never receive
        // a null App.
        return Preconditions.checkNotNull(component.getApp(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public App get() {
        return provideFromComponent(this.component);
    }
}
