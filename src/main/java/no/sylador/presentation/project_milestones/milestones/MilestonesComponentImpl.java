/*
 * Injects a MilestonesActivity with a new MilestonesPresenter built from the AppComponent's
 * milestones repository. The Builder must be given a non-null AppComponent before build, which
 * passes it to this instance.
 */
package no.sylador.presentation.project_milestones.milestones;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;

public final class MilestonesComponentImpl implements MilestonesComponent {
  private AppComponent component;

  private MilestonesComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * A private presenter factory, separate from Builder.build. Each call yields a new presenter,
   * and a null repository throws NullPointerException.
   */
  private MilestonesPresenter build() {
    return new MilestonesPresenter(
        Preconditions.checkNotNull(
            component.getMilestonesRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The sole field, assigned once during construction.
    this.component = builder.component;
  }

  private MilestonesActivity injectActivity(MilestonesActivity instance) {
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, build());
    return instance;
  }

  @Override
  public void inject(MilestonesActivity activity) {
    injectActivity(activity);
  }

  public static final class Builder {
    private AppComponent component;

    private Builder() {}

    public Builder setComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public MilestonesComponent build() {
      // Thrown when setComponent was skipped; passing null to setComponent fails earlier with
      // NullPointerException.
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new MilestonesComponentImpl(this);
    }
  }
}
