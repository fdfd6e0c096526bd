/*
 * Supplies ChecklistItemsFragment with its presenter. The Builder takes a required AppComponent.
 * initialize() wraps four AppComponent getters in small Provider adapters and feeds them to
 * ChecklistItemsPresenter_Factory behind DoubleCheck, so the presenter is built lazily on first
 * injection and then shared. inject() hands that presenter to the fragment via
 * MvpFragment_MembersInjector.
 */
package no.sylador.presentation.project_checklists.checklist_items;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpFragment_MembersInjector;
import no.sylador.checklists.repository.ChecklistApi;
import no.sylador.data.users.UserRepository;
import no.sylador.util.providers.SchedulerProvider;
import no.sylador.util.providers.StringProvider;

public final class DaggerChecklistItemsComponent implements ChecklistItemsFragmentInjector {
 /**
  * Set once in initialize(); DoubleCheck makes every get() after the first successful one return
  * the same presenter.
  */
 private
 Provider<ChecklistItemsPresenter> checklistItemsPresenterProvider;
 private ItemsRepositoryProvider itemsRepositoryProvider;
 private ItemsPermissionsProvider itemsPermissionsProvider;
 private ItemsProviderFactory itemsProviderFactory;
 private ItemsUtilsProvider itemsUtilsProvider;

  private void initialize(final Builder builder) {
   // The adapters only keep the AppComponent reference; none of its getters runs until the
   // presenter is first requested.
   this.itemsRepositoryProvider = new ItemsRepositoryProvider(builder.appComponent);
   this.itemsPermissionsProvider = new ItemsPermissionsProvider(builder.appComponent);
   this.itemsProviderFactory = new ItemsProviderFactory(builder.appComponent);
   this.itemsUtilsProvider = new ItemsUtilsProvider(builder.appComponent);
   // Argument order must follow create(): ChecklistApi, UserRepository, SchedulerProvider,
   // StringProvider, which is the order the adapter types line up with here.
   this.checklistItemsPresenterProvider = DoubleCheck.provider(ChecklistItemsPresenter_Factory.create(itemsRepositoryProvider, itemsPermissionsProvider, itemsProviderFactory, itemsUtilsProvider));
  }
  private ChecklistItemsFragment injectChecklistItemsFragment(ChecklistItemsFragment instance) {
    // The first injection constructs the presenter, so a null from any AppComponent getter
    // surfaces here as NullPointerException. Later fragments injected by this component receive
    // the same instance.
    MvpFragment_MembersInjector.inject_injectedPresenter(instance, this.checklistItemsPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(ChecklistItemsFragment checklistItemsFragment) {
    injectChecklistItemsFragment(checklistItemsFragment);
  }
  private DaggerChecklistItemsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // checkNotNull rejects null at once, so build() only fails when this setter was never
      // called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ChecklistItemsFragmentInjector build() {
      // Fails at build time instead of later during injection.
      if(appComponent ==null){ throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set"); }
      return new DaggerChecklistItemsComponent(this);
    }
  }
 /**
  * Supplies the UserRepository slot from appComponent.getUserRepository(). It is read on each
  * get(), but DoubleCheck means this happens only once per component.
  */
 private static class ItemsPermissionsProvider implements Provider<UserRepository> {
   private final AppComponent appComponent;

   ItemsPermissionsProvider(AppComponent appComponent) {
     this.appComponent = appComponent;
   }

   @Override
   public UserRepository get() {
     return Preconditions.checkNotNull(appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
   }
 }

 /**
  * Supplies the SchedulerProvider slot from appComponent.getSchedulerProvider().
  */
 private static class ItemsProviderFactory implements Provider<SchedulerProvider> {
   private final AppComponent appComponent;

   ItemsProviderFactory(AppComponent appComponent) {
     this.appComponent = appComponent;
   }

   @Override
   public SchedulerProvider get() {
     return Preconditions.checkNotNull(appComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method");
   }
 }

 /**
  * Supplies the ChecklistApi slot from appComponent.getChecklistRepository().
  */
 private static class ItemsRepositoryProvider implements Provider<ChecklistApi> {
   private final AppComponent appComponent;

   ItemsRepositoryProvider(AppComponent appComponent) {
     this.appComponent = appComponent;
   }

   @Override
   public ChecklistApi get() {
     return Preconditions.checkNotNull(appComponent.getChecklistRepository(), "Cannot return null from a non-@Nullable component method");
   }
 }

 /**
  * Supplies the StringProvider slot from appComponent.getFormatProvider(); like the other
  * adapters, it throws NullPointerException when that getter returns null.
  */
 private static class ItemsUtilsProvider implements Provider<StringProvider> {
   private final AppComponent appComponent;

   ItemsUtilsProvider(AppComponent appComponent) {
     this.appComponent = appComponent;
   }

   @Override
   public StringProvider get() {
     return Preconditions.checkNotNull(appComponent.getFormatProvider(), "Cannot return null from a non-@Nullable component method");
   }
 }
}
