/*
 * Provides WorkManagerScheduler instances built from a WorkManager and a Gson. get and newInstance
 * resolve both providers on each call and construct a new scheduler, so any sharing must come from
 * the binding that uses this factory.
 */
package no.sylador.domain.service.work;

import androidx.work.WorkManager;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class WorkRequestProviderFactory implements Provider<WorkManagerScheduler> {
  private final Provider<WorkManager> workManagerProvider;

  private final Provider<com.google.gson.Gson> gsonProvider;

  public WorkRequestProviderFactory(Provider<WorkManager> workManagerProvider,
      Provider<Gson> gsonProvider) {
    this.workManagerProvider = workManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  public static WorkRequestProviderFactory create(Provider<WorkManager> workManagerProvider,
      Provider<Gson> gsonProvider) {
    return new WorkRequestProviderFactory(workManagerProvider, gsonProvider);
  }

  public static WorkManagerScheduler newInstance(Provider<WorkManager> workManagerProvider,
      Provider<Gson> gsonProvider) {
    // WorkManager comes first and Gson second, matching the WorkManagerScheduler constructor.
    return new WorkManagerScheduler(workManagerProvider.get(), gsonProvider.get());
  }

  @Override
  public WorkManagerScheduler get() {
    return newInstance(workManagerProvider, gsonProvider);
  }
}
