/*
 * Hands out the Gson built by GsonModule.provideGson(), with a null check.
 */
package no.sylador.core.di.module;

import com.google.gson.Gson;
import dagger.internal.Preconditions;

public final class ProvideGsonFactory implements javax.inject.Provider{
    private final GsonModule module;

    public ProvideGsonFactory(final GsonModule module) {
        this.module = module;
    }

    public static ProvideGsonFactory create(final GsonModule module) {
        return new ProvideGsonFactory(module);
    }

    public static Gson provideFromModule(final GsonModule module) {
        // Needs no upstream provider, since provideGson takes no arguments.
        return ProvideGsonFactory.provideInstance(module);
    }

    public static Gson provideInstance(final GsonModule module) {
        // Runs provideGson on every request, so any single shared Gson must come from the module.
        // Null ends in NullPointerException.
        return Preconditions.checkNotNull(module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Gson get() {
        return ProvideGsonFactory.provideFromModule(this.module);
    }
}
