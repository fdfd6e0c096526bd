/*
 * Hands out the Context returned by ApplicationModule.getContext(), checked for null.
 */
package no.sylador.core.di.module;

import android.content.Context;
import dagger.internal.Preconditions;

public final class ProvideContextFactory implements javax.inject.Provider {
    /**
     * Queried on every request; this factory stores no Context itself.
     */
    private final ApplicationModule component;

    public ProvideContextFactory(final ApplicationModule component) {
        this.component = component;
    }

    public static ProvideContextFactory create(final ApplicationModule component) {
        return new ProvideContextFactory(component);
    }

    public static Context provideFromComponent(final ApplicationModule component) {
        return provideInstance(component);
    }

    public static Context provideInstance(final ApplicationModule component) {
        // A NullPointerException with this message replaces a null Context, so a missing Context
        // fails where it is requested rather than where it is used.
        return Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Context get() {
        return provideFromComponent(this.component);
    }
}
