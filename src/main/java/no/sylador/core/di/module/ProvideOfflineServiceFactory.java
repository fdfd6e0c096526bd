/*
 * Supplies a NotificationsService that is the UnreadNotificationsServiceImpl instance from an
 * upstream provider, returned unchanged.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;
import no.sylador.domain.service.notifications.NotificationsService;
import no.sylador.domain.service.notifications.UnreadNotificationsServiceImpl;

/**
 * Raw Provider, so get() narrows its return to NotificationsService. That holds because
 * UnreadNotificationsServiceImpl must be assignable to NotificationsService for provideInstance to
 * compile.
 */
public final class ProvideOfflineServiceFactory implements javax.inject.Provider {
    private final ServiceBindingModule module;
    private final javax.inject.Provider<UnreadNotificationsServiceImpl> provider;

    public ProvideOfflineServiceFactory(final ServiceBindingModule module, final javax.inject.Provider<UnreadNotificationsServiceImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ProvideOfflineServiceFactory create(final ServiceBindingModule module, final javax.inject.Provider<UnreadNotificationsServiceImpl> provider) {
        return new ProvideOfflineServiceFactory(module, provider);
    }

    public static NotificationsService provideFromProvider(final
                                                           ServiceBindingModule module, final javax.inject.Provider<UnreadNotificationsServiceImpl> provider) {
        // Requests the implementation again on each call; this class caches nothing.
        return provideInstance(module, provider.get());
    }

    public static NotificationsService provideInstance(final
                                                       ServiceBindingModule module, final UnreadNotificationsServiceImpl instance) {
        // Invoked only for its effect. Any value it returns is ignored, and the instance argument
        // is returned instead.
        module.bindUserNotificationsService(instance);

        // A null implementation instance throws NullPointerException.
        return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public NotificationsService get() {
        return provideFromProvider(module, provider);
    }
}
