/*
 * Builds CheckedInWidgetPresenter instances from an AppComponent and writes each one into a
 * CheckedInWidget through CheckedInWidgetMembersInjector. The Builder must be given a non-null
 * AppComponent before build(). Each inject call then constructs a new presenter from the
 * component's check-in repository, user repository and scheduler provider, in that argument order.
 */
package no.sylador.presentation.project_check_in_out.checked_in_widget;

import dagger.internal.Preconditions;

import no.sylador.core.component.AppComponent;
import no.sylador.checkin.repository.impl.CheckInApi;
import no.sylador.data.users.UserRepository;
import no.sylador.util.providers.SchedulerProvider;

public final class DaggerCheckedInWidgetComponent implements CheckedInWidgetInjector {
  private AppComponent appComponent;

  private DaggerCheckedInWidgetComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(CheckedInWidget widget) {
    injectCheckedInWidget(widget);
  }

  private CheckedInWidget injectCheckedInWidget(CheckedInWidget instance) {
    CheckedInWidgetMembersInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  /**
   * Runs once per inject, so every widget gets its own presenter. A null from any of the three
   * AppComponent getters throws NullPointerException before the constructor runs.
   */
  private CheckedInWidgetPresenter createPresenter() {
    return new CheckedInWidgetPresenter(
        Preconditions.<CheckInApi>checkNotNull(appComponent.getCheckInRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.<UserRepository>checkNotNull(appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.<SchedulerProvider>checkNotNull(appComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public CheckedInWidgetInjector build() {
      // Fails with IllegalStateException when appComponent(...) was skipped; the setter rejects
      // null separately.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCheckedInWidgetComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
