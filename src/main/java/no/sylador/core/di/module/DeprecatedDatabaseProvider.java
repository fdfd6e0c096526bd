/*
 * Supplies SyladorDatabase by resolving the Application and passing it to
 * DatabaseModule.provideSyladorDatabase. The static create builds an instance bound to a module
 * and an Application provider. provideProxy and providesSyladorDatabase let callers produce a
 * database without an instance, the latter when the Application is already in hand.
 */
package no.sylador.core.di.module;

import android.app.Application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.sylador.domain.data.local.sylador_database_deprecated.SyladorDatabase;

/**
 * Yields SyladorDatabase from provideSyladorDatabase, using the same Application input
 * LocalDatabaseProvider uses. Each get() calls the module again, so a single shared database
 * depends on scoping outside this class.
 */
public final class DeprecatedDatabaseProvider implements Provider<SyladorDatabase> {
  private final DatabaseModule module;

  private final Provider<Application> applicationProvider;

  public DeprecatedDatabaseProvider(DatabaseModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static DeprecatedDatabaseProvider create(DatabaseModule module,
      Provider<Application> applicationProvider) {
    return new DeprecatedDatabaseProvider(module, applicationProvider);
  }

  public static SyladorDatabase provideProxy(DatabaseModule module,
      Provider<Application> applicationProvider) {
    return providesSyladorDatabase(module, applicationProvider.get());
  }

  public static SyladorDatabase providesSyladorDatabase(DatabaseModule module,
      Application application) {
    // The module's result is passed through unchanged once it is known to be non-null, and a null
    // throws NullPointerException with the message shown.
    return Preconditions.checkNotNull(module.provideSyladorDatabase(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SyladorDatabase get() {
    return provideProxy(module, applicationProvider);
  }
}
