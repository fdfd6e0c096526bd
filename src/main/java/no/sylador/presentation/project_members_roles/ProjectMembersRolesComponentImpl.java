/*
 * Builds an injector for one screen. The Builder takes an AppComponent, and build copies it into a
 * new instance. Each inject call then constructs a fresh ProjectMembersRolesPresenter from three
 * AppComponent services and hands it to the activity. Nothing else is cached, so repeated
 * injections get separate presenters.
 */
package no.sylador.presentation.project_members_roles;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;

public final class ProjectMembersRolesComponentImpl implements ProjectMembersRolesComponent {
  /**
   * Set once in initialize from the Builder; build guarantees it is non-null by then.
   */
  private AppComponent component;

  private ProjectMembersRolesComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Arguments must follow the presenter constructor's order: format provider, scheduler provider,
   * invitations repository. A null from any AppComponent getter throws NullPointerException here,
   * before the presenter exists.
   */
  private ProjectMembersRolesPresenter createPresenter() {
    return new ProjectMembersRolesPresenter(
        Preconditions.checkNotNull(
            component.getFormatProvider(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            component.getSchedulerProvider(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            component.getProjectInvitationsRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.component = builder.component;
  }

  private ProjectMembersRolesActivity injectActivity(ProjectMembersRolesActivity instance) {
    // The presenter reaches the activity through MvpAppCompatActivity_MembersInjector rather than
    // a constructor.
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, createPresenter());
    return instance;
  }

  @Override
  public void inject(ProjectMembersRolesActivity activity) {
    injectActivity(activity);
  }

  public static final class Builder {
    private AppComponent component;

    private Builder() {}

    public Builder setComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public ProjectMembersRolesComponent build() {
      // Reached only when setComponent was never called, because setComponent itself rejects null
      // with NullPointerException.
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ProjectMembersRolesComponentImpl(this);
    }
  }
}
