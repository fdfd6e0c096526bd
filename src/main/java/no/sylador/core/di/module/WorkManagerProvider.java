/*
 * Supplies androidx WorkManager from WorkManagerModule.getWorkManager, which takes no arguments.
 * Each get() goes through provideProxy to getWorkManager and asks the module again.
 */
package no.sylador.core.di.module;

import androidx.work.WorkManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkManagerProvider implements Provider<WorkManager> {
  private final WorkManagerModule module;

  public WorkManagerProvider(WorkManagerModule module) {
    this.module = module;
  }

  public static WorkManagerProvider create(WorkManagerModule module) {
    return new WorkManagerProvider(module);
  }

  public static WorkManager provideProxy(WorkManagerModule module) {
    return getWorkManager(module);
  }

  public static WorkManager getWorkManager(WorkManagerModule module) {
    // A null WorkManager from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.getWorkManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public WorkManager get() {
    return provideProxy(module);
  }
}
