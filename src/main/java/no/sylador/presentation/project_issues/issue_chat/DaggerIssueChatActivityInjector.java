/*
 * Wires the issue chat activity from an AppComponent. The builder demands a non-null component,
 * and initialize copies it into a field. Every inject call then builds a new IssueChatPresenter
 * and a new AutocompletePresenterFactory from component getters and stores both on the activity,
 * presenter first. Any getter that returns null makes injection fail with a NullPointerException
 * carrying the shown message.
 */
package no.sylador.presentation.project_issues.issue_chat;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;
import no.sylador.presentation.autocomplete.AutocompletePresenterFactory;

public final class DaggerIssueChatActivityInjector implements IssueChatActivityInjector {
  private AppComponent appComponent;

  private DaggerIssueChatActivityInjector(Builder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The component is the only state kept. Each inject call reads services from it again rather
    // than caching them, so calling inject twice yields two distinct presenters.
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(IssueChatActivity target) {
    injectIssueChatActivity(target);
  }

  /**
   * The scheduler provider and project members repository are also fetched for the chat presenter;
   * whether both calls return the same instance depends on the component.
   */
  private AutocompletePresenterFactory createAutocompletePresenter() {
    return new AutocompletePresenterFactory(Preconditions.checkNotNull(appComponent.getTagsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getProjectMembersRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Eleven services are passed by position, so their order here must match the IssueChatPresenter
   * constructor exactly. Adding a dependency means adding both a component getter and an argument
   * in the matching slot.
   */
  private IssueChatPresenter createPresenter() {
    return new IssueChatPresenter(Preconditions.checkNotNull(appComponent.getIssueChatService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getFormatProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getSettingsProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getProjectMembersRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getBlobRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getUploadService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getFavoritesRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPhotoStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getIssuesRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private IssueChatActivity injectIssueChatActivity(IssueChatActivity instance) {
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, createPresenter());
    // Uses the static helper with an already built value, so no Provider is needed.
    IssueChatAutocompleteInjector.injectAutocompletePresenter(instance, createAutocompletePresenter());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument fails here with a NullPointerException, before build() runs.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public IssueChatActivityInjector build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerIssueChatActivityInjector(this);
    }
  }
}
