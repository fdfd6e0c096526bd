/*
 * Wires a MilestoneDetailsActivity. The Builder takes a non-null AppComponent, and build copies it
 * into a new instance. Each inject call then constructs a new MilestoneDetailsPresenter from six
 * AppComponent services and passes it to the activity through
 * MvpAppCompatActivity_MembersInjector. Presenters are not reused between calls.
 */
package no.sylador.presentation.project_milestones.milestone_details;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;

public final class MilestoneDetailsComponentImpl implements MilestoneDetailsComponent {
  private AppComponent component;

  private MilestoneDetailsComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Arguments go in the presenter constructor's order: milestones repository, file repository,
   * format provider, scheduler provider, settings provider, photo storage. A null from any getter
   * fails fast with NullPointerException carrying the shown message.
   */
  private MilestoneDetailsPresenter createPresenter() {
    return new MilestoneDetailsPresenter(
        Preconditions.checkNotNull(
            component.getMilestonesRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            component.getFileRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            component.getFormatProvider(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            component.getSchedulerProvider(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            component.getSettingsProvider(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            component.getPhotoStorage(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The only state copied from the Builder; it is read again on every createPresenter call.
    this.component = builder.component;
  }

  private MilestoneDetailsActivity injectActivity(MilestoneDetailsActivity instance) {
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, createPresenter());
    return instance;
  }

  @Override
  public void inject(MilestoneDetailsActivity activity) {
    injectActivity(activity);
  }

  public static final class Builder {
    private AppComponent component;

    private Builder() {}

    public Builder setComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public MilestoneDetailsComponent build() {
      // Guards against build being called before setComponent; a null argument to setComponent
      // already fails there.
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new MilestoneDetailsComponentImpl(this);
    }
  }
}
