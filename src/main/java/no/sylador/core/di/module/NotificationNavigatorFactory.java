package no.sylador.core.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.sylador.domain.service.NotificationNavigationManagerImpl;
import no.sylador.domain.service.PushMessageHandler;

/**
 * Supplies PushMessageHandler as the NotificationNavigationManagerImpl its provider returns. The
 * handler is therefore the same object that provider yields, and it is fetched again on each
 * get().
 */
public final class NotificationNavigatorFactory implements Provider<PushMessageHandler> {
  private final AppServiceModule module;

  private final Provider<NotificationNavigationManagerImpl> managerProvider;

  public NotificationNavigatorFactory(AppServiceModule module,
      Provider<NotificationNavigationManagerImpl> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public PushMessageHandler get() {
    return proxyProvideNotificationNavigator(module, managerProvider);
  }

  public static NotificationNavigatorFactory create(AppServiceModule module,
      Provider<NotificationNavigationManagerImpl> managerProvider) {
    return new NotificationNavigatorFactory(module, managerProvider);
  }

  public static PushMessageHandler proxyProvideNotificationNavigator(AppServiceModule instance,
      Provider<NotificationNavigationManagerImpl> managerProvider) {
    return provideNotificationNavigator(instance, managerProvider.get());
  }

  /**
   * Whatever provideNotificationNavigationManager returns is discarded. Only the manager passed in is checked
   * and returned, and a null manager throws NullPointerException.
   */
  public static PushMessageHandler provideNotificationNavigator(AppServiceModule instance,
      NotificationNavigationManagerImpl manager) {
    // The module binds the implementation itself, so the argument is what gets returned.
    instance.provideNotificationNavigationManager(manager);
    return Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
  }
}
