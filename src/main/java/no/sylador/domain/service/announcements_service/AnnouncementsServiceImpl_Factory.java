/*
 * Builds AnnouncementsServiceImpl objects from two injected providers, one for the
 * AnnouncementRepository and one for the SchedulerProvider. The create method wraps the providers
 * in a factory. Its get delegates to the static newInstance, so both paths construct the service
 * the same way.
 */
package no.sylador.domain.service.announcements_service;

import javax.inject.Provider;

import no.sylador.domain.repository.announcements.AnnouncementRepository;
import no.sylador.util.providers.SchedulerProvider;

public final class AnnouncementsServiceImpl_Factory implements Provider<AnnouncementsServiceImpl> {
  private final Provider<AnnouncementRepository> repositoryProvider;

  private final Provider<SchedulerProvider> providersProvider;

  public AnnouncementsServiceImpl_Factory(
      Provider<AnnouncementRepository> repositoryProvider,
      Provider<SchedulerProvider> providersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.providersProvider = providersProvider;
  }

  @Override
  public AnnouncementsServiceImpl get() {
    return newInstance(repositoryProvider, providersProvider);
  }

  public static AnnouncementsServiceImpl_Factory create(
      Provider<AnnouncementRepository> repositoryProvider,
      Provider<SchedulerProvider> providersProvider) {
    return new AnnouncementsServiceImpl_Factory(repositoryProvider, providersProvider);
  }

  public static AnnouncementsServiceImpl newInstance(Provider<AnnouncementRepository> repositoryProvider,
      Provider<SchedulerProvider> providersProvider) {
    // Each call pulls fresh values from both providers, left to right, and builds a new service.
    // Nothing is cached here, so whether the service is shared depends on the providers
    // themselves.
    return new AnnouncementsServiceImpl(repositoryProvider.get(), providersProvider.get());
  }
}
