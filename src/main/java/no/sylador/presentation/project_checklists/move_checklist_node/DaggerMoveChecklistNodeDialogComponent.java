/*
 * Builds the dependencies for MoveChecklistNodeFragment. Three small providers each read one
 * dependency from the AppComponent on demand, and MoveChecklistNodePresenter_Factory combines them
 * into a presenter. Wrapping that factory in DoubleCheck means one presenter is created per
 * component instance and reused by every inject call. The builder must receive an AppComponent
 * before build().
 */
package no.sylador.presentation.project_checklists.move_checklist_node;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import no.sylador.checklists.repository.ChecklistApi;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpDialogFragment_MembersInjector;
import no.sylador.util.providers.SchedulerProvider;
import no.sylador.util.providers.StringProvider;

public final class DaggerMoveChecklistNodeDialogComponent implements MoveChecklistNodeDialogInjector {
  /**
   * Field names don't follow the types: instanceProvider yields the StringProvider and
   * factoryProvider yields the SchedulerProvider.
   */
  private ProvidersInstanceProvider instanceProvider;

  private ProvidersFactoryProvider factoryProvider;

  private ChecklistRepositoryProvider repositoryProvider;

  private Provider<MoveChecklistNodePresenter> presenterProvider;

  public static DaggerMoveChecklistNodeDialogComponentBuilder builder() {
    return new DaggerMoveChecklistNodeDialogComponentBuilder();
  }

  private DaggerMoveChecklistNodeDialogComponent(DaggerMoveChecklistNodeDialogComponentBuilder builder) {
    initialize(builder);
  }

  private void initialize(final DaggerMoveChecklistNodeDialogComponentBuilder builder) {
    this.instanceProvider = new ProvidersInstanceProvider(builder.component);
    this.factoryProvider = new ProvidersFactoryProvider(builder.component);
    this.repositoryProvider = new ChecklistRepositoryProvider(builder.component);
    // DoubleCheck memoizes the factory. The first get() builds the presenter and later calls
    // return that same instance, so two fragments injected through one component share one
    // presenter.
    this.presenterProvider = DoubleCheck.provider(MoveChecklistNodePresenter_Factory.create(instanceProvider, factoryProvider, repositoryProvider));
  }

  private MoveChecklistNodeFragment injectMembers(MoveChecklistNodeFragment instance) {
    // On the first inject, this get() is the point where the presenter is actually constructed.
    MvpDialogFragment_MembersInjector.inject_injectedPresenter(instance, presenterProvider.get());

    return instance;
  }

  @Override
  public void inject(MoveChecklistNodeFragment instance) {
    injectMembers(instance);
  }

  public static final class DaggerMoveChecklistNodeDialogComponentBuilder {
    private AppComponent component;

    private DaggerMoveChecklistNodeDialogComponentBuilder() {
    }

    public DaggerMoveChecklistNodeDialogComponentBuilder setComponent(AppComponent component) {
      Preconditions.checkNotNull(component);
      this.component = component;
      return this;
    }

    /**
     * Throws IllegalStateException naming AppComponent when setComponent was never called.
     */
    public MoveChecklistNodeDialogInjector build() {
      if (component == null) {
        StringBuilder sb = new StringBuilder();
        sb.append(AppComponent.class.getCanonicalName());
        sb.append(" must be set");
        throw new IllegalStateException(sb.toString());
      }

      return new DaggerMoveChecklistNodeDialogComponent(this);
    }
  }

  /**
   * Each of these providers calls its AppComponent getter on every get() and null-checks the
   * result. Because DoubleCheck builds the presenter once, each getter runs only once per
   * component.
   */
  private static class ChecklistRepositoryProvider implements Provider<ChecklistApi> {
    private final AppComponent appComponent;

    ChecklistRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ChecklistApi get() {
        // A null repository throws NullPointerException with this message instead of reaching the
        // presenter.
        return Preconditions.checkNotNull(appComponent.getChecklistRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Despite its name, supplies the SchedulerProvider.
   */
  private static class ProvidersFactoryProvider implements Provider<SchedulerProvider> {
    private final AppComponent appComponent;

    ProvidersFactoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SchedulerProvider get() {
        return Preconditions.checkNotNull(appComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Despite its name, supplies the StringProvider from getFormatProvider().
   */
  private static class ProvidersInstanceProvider implements Provider<StringProvider> {
    private final AppComponent appComponent;

    ProvidersInstanceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StringProvider get() {
        return Preconditions.checkNotNull(appComponent.getFormatProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
