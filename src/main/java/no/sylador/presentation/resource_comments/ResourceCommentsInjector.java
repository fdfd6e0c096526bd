/*
 * Gives each resource-comments activity a new presenter built from the application component's
 * comment repository and scheduler provider. The component moves from the builder into the
 * injector at construction and is read again on every injectMembers call.
 */
package no.sylador.presentation.resource_comments;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;

public final class ResourceCommentsInjector implements ResourceCommentsMembersInjector {
  private AppComponent appComponent;

  private ResourceCommentsInjector(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private ResourceCommentsPresenter createPresenter() {
    // The two getters are checked in order. If the comment repository comes back null, the
    // NullPointerException carries this message before the scheduler provider is even asked for.
    return new ResourceCommentsPresenter(Preconditions.checkNotNull(appComponent.getCommentRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  private ResourceCommentsActivity injectPresenter(ResourceCommentsActivity instance) {
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, createPresenter());
    return instance;
  }

  @Override
  public void injectMembers(ResourceCommentsActivity instance) {
    injectPresenter(instance);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The setter rejects null with its own exception, so this check only catches a build with no
     * appComponent call at all.
     */
    public ResourceCommentsMembersInjector build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ResourceCommentsInjector(this);
    }
  }
}
