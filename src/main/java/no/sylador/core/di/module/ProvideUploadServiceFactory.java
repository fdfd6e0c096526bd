/*
 * Supplies a WorkRequestProvider that is the WorkManagerScheduler instance from an upstream
 * provider, returned as is.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;
import no.sylador.domain.service.work.WorkManagerScheduler;
import no.sylador.domain.service.work.WorkRequestProvider;

public final class ProvideUploadServiceFactory implements javax.inject.Provider {
    private final ServiceBindingModule module;
    /**
     * WorkManagerScheduler must be assignable to WorkRequestProvider, since provideInstance
     * returns it under that type.
     */
    private final javax.inject.Provider<WorkManagerScheduler> provider;

    public ProvideUploadServiceFactory(final ServiceBindingModule module, final javax.inject.Provider<WorkManagerScheduler> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ProvideUploadServiceFactory create(final ServiceBindingModule module, final javax.inject.Provider<WorkManagerScheduler> provider) {
        return new ProvideUploadServiceFactory(module, provider);
    }

    public static WorkRequestProvider provideFromProvider(final
                                                          ServiceBindingModule module, final javax.inject.Provider<WorkManagerScheduler> provider) {
        // Fetches a WorkManagerScheduler on each call; whether it is the same object depends on
        // that provider.
        return provideInstance(module, provider.get());
    }

    public static WorkRequestProvider provideInstance(final
                                                      ServiceBindingModule module, final WorkManagerScheduler instance) {
        // Called for its effect only; any value it returns is discarded.
        module.bindWorkManagerService(instance);

        // A null scheduler throws NullPointerException with this message.
        return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public WorkRequestProvider get() {
        return provideFromProvider(module, provider);
    }
}
