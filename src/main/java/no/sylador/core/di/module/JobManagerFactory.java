/*
 * Supplies the job queue's JobManager by calling AppServiceModule.provideJobManager with a Context
 * and a UserRepository. get() hands both providers to proxyProvideJobManager, which resolves the
 * Context first and the UserRepository second. It passes them to provideJobManager, which throws
 * NullPointerException if the module returns null. This class keeps no JobManager, so each
 * repeated get() asks the module again.
 */
package no.sylador.core.di.module;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.sylador.data.users.UserRepository;

public final class JobManagerFactory implements Provider<JobManager> {
  private final AppServiceModule module;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the UserRepository passed to the module as its registry argument.
   */
  private final Provider<UserRepository> registryProvider;

  public JobManagerFactory(AppServiceModule module, Provider<Context> contextProvider,
      Provider<UserRepository> registryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.registryProvider = registryProvider;
  }

  @Override
  public JobManager get() {
    return proxyProvideJobManager(module, contextProvider, registryProvider);
  }

  public static JobManagerFactory create(AppServiceModule module,
      Provider<Context> contextProvider, Provider<UserRepository> registryProvider) {
    return new JobManagerFactory(module, contextProvider, registryProvider);
  }

  public static JobManager proxyProvideJobManager(AppServiceModule instance,
      Provider<Context> contextProvider, Provider<UserRepository> registryProvider) {
    return provideJobManager(instance, contextProvider.get(), registryProvider.get());
  }

  public static JobManager provideJobManager(AppServiceModule instance, Context context,
      UserRepository registry) {
    return Preconditions.checkNotNull(instance.provideJobManager(context, registry), "Cannot return null from a non-@Nullable @Provides method");
  }
}
