/*
 * Turns an Application into its locale tag via ApplicationModule.getLocaleTag, throwing
 * NullPointerException when that tag is null.
 */
package no.sylador.core.di.module;

import android.app.Application;
import dagger.internal.Preconditions;

public final class ProvideStringFactory {

    public static String provideString(final ApplicationModule module, final Application application) {
        return Preconditions.checkNotNull(module.getLocaleTag(application), "Cannot return null from a non-@Nullable @Provides method");
    }

}
