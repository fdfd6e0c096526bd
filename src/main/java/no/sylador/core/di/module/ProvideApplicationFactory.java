/*
 * Hands out the Application held by ApplicationModule through getApplication().
 */
package no.sylador.core.di.module;

import android.app.Application;
import dagger.internal.Preconditions;

public final class ProvideApplicationFactory implements javax.inject.Provider {
    /**
     * Read on every get(). This factory keeps no Application of its own, so whatever the module
     * returns at that moment is passed straight through.
     */
    private final ApplicationModule component;

    public ProvideApplicationFactory(final ApplicationModule component) {
        this.component = component;
    }

    public static ProvideApplicationFactory create(final ApplicationModule component) {
        return new ProvideApplicationFactory(component);
    }

    public static Application provideFromComponent(final ApplicationModule component) {
        return provideInstance(component);
    }

    public static Application provideInstance(final ApplicationModule component) {
        // A null Application ends in NullPointerException here rather than at a later use.
        return Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Application get() {
        return provideFromComponent(this.component);
    }
}
