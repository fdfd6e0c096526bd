/*
 * Builds the dependency graph for the select-checklist-node screen from an AppComponent and
 * injects its fragment. The builder requires the AppComponent. initialize wraps three of its
 * getters in provider delegates, feeds them to SelectChecklistNodePresenterFactory, and caches
 * that factory with DoubleCheck. inject then hands the cached presenter to the fragment through
 * MvpFragment_MembersInjector, so every fragment injected by one component instance receives the
 * same presenter.
 */
package no.sylador.presentation.project_checklists.select_checklist_node;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import no.sylador.checklists.repository.ChecklistApi;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpFragment_MembersInjector;
import no.sylador.util.providers.SchedulerProvider;
import no.sylador.util.providers.StringProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerSelectChecklistNodeComponent implements SelectChecklistNodeComponent {
  // Yields the StringProvider from getFormatProvider and fills the factory's first parameter,
  // which is typed StringProvider.
  private SchedulersProviderDelegate schedulersProvider;

  // Yields the SchedulerProvider and fills the factory's second parameter.
  private ResourceProviderDelegate resourceProvider;

  // Yields the ChecklistApi from getChecklistRepository, which is the factory's third parameter.
  private ChecklistNodeRepositoryDelegate checklistNodeRepository;

  // DoubleCheck makes this provider build the presenter on the first get and return that same
  // instance on every later call.
  private Provider<SelectChecklistNodePresenter> presenterProvider;

  private DaggerSelectChecklistNodeComponent(SelectChecklistNodeComponentBuilder builder) {
    initialize(builder);
  }

  public static SelectChecklistNodeComponentBuilder builder() {
    return new SelectChecklistNodeComponentBuilder();
  }

  // The delegates only store the AppComponent. Its getters run later, when the presenter is first
  // built, not here.
  private void initialize(final SelectChecklistNodeComponentBuilder builder) {

    this.schedulersProvider =
            new SchedulersProviderDelegate(builder.coreComponent);
    this.resourceProvider =
            new ResourceProviderDelegate(builder.coreComponent);
    this.checklistNodeRepository =
            new ChecklistNodeRepositoryDelegate(builder.coreComponent);
    this.presenterProvider = DoubleCheck.provider(SelectChecklistNodePresenterFactory.create(schedulersProvider, resourceProvider, checklistNodeRepository));
  }

  @Override
  public void inject(SelectChecklistNodeFragment selectChecklistNodeFragment) {
    injectSelectChecklistNodeFragment(selectChecklistNodeFragment);
  }

  // presenterProvider.get builds the presenter on the first injection only. inject discards the
  // returned instance.
  private SelectChecklistNodeFragment injectSelectChecklistNodeFragment(SelectChecklistNodeFragment instance) {
    MvpFragment_MembersInjector.inject_injectedPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class SelectChecklistNodeComponentBuilder {
    private AppComponent coreComponent;

    private SelectChecklistNodeComponentBuilder() {
    }

    public SelectChecklistNodeComponentBuilder setCoreComponent(AppComponent coreComponent) {
      // A null argument fails at once with a NullPointerException, instead of the error surfacing
      // later in build.
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public SelectChecklistNodeComponent build() {
      // Catches a builder whose setCoreComponent was never called, so no delegate is ever created
      // holding a null AppComponent.
      if (coreComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSelectChecklistNodeComponent(this);
    }
  }

  private static class SchedulersProviderDelegate implements Provider<StringProvider> {
    private final AppComponent coreComponent;

    SchedulersProviderDelegate(AppComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public StringProvider get() {
      // A null from the AppComponent throws a NullPointerException with this message instead of
      // reaching the presenter.
      StringProvider stringProvider = Preconditions.checkNotNull(coreComponent.getFormatProvider(), "Cannot return null from a non-@Nullable component method");
      
      return stringProvider;
    }
  }

  private static class ResourceProviderDelegate implements Provider<SchedulerProvider> {
    private final AppComponent coreComponent;

    ResourceProviderDelegate(AppComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public SchedulerProvider get() {
      SchedulerProvider schedulerProvider = Preconditions.checkNotNull(coreComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method");
      
      return schedulerProvider;
    }
  }

  private static class ChecklistNodeRepositoryDelegate implements Provider<ChecklistApi> {
    private final AppComponent coreComponent;

    ChecklistNodeRepositoryDelegate(AppComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public ChecklistApi get() {
      ChecklistApi checklistApi = Preconditions.checkNotNull(coreComponent.getChecklistRepository(), "Cannot return null from a non-@Nullable component method");
      
      return checklistApi;
    }
  }
}
