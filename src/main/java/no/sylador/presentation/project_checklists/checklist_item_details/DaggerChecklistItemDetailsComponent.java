/*
 * Builds a ChecklistItemDetailsPresenter from services taken out of an AppComponent and hands it
 * to a ChecklistItemDetailsActivity during inject. The Builder must receive a non-null
 * AppComponent before build, which copies it into the new component. Each inject call creates a
 * fresh presenter, so activities injected by the same component never share one.
 */
package no.sylador.presentation.project_checklists.checklist_item_details;

import dagger.internal.Preconditions;

import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;

public final class DaggerChecklistItemDetailsComponent implements ChecklistItemDetailsComponent {
  private AppComponent appComponent;

  private DaggerChecklistItemDetailsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Asks appComponent for thirteen services in constructor argument order. checkNotNull throws
   * NullPointerException with the given message if any getter returns null, so a missing binding
   * fails here at injection time rather than later inside the presenter.
   */
  private ChecklistItemDetailsPresenter createPresenter() {
    return new ChecklistItemDetailsPresenter(
        Preconditions.checkNotNull(
            appComponent.getUploadService(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getBlobsCreatingService(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getBlobRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getUserRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getChecklistRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getFileRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getDocumentService(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getFormatProvider(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getSchedulerProvider(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getSettingsProvider(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getFavoritesRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getProjectsService(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getCurrencyPreferencesProvider(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // This is the only state the component keeps; build has already rejected a missing
    // AppComponent.
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(ChecklistItemDetailsActivity checklistItemDetailsActivity) {
    injectChecklistItemDetailsActivity(checklistItemDetailsActivity);
  }

  private ChecklistItemDetailsActivity injectChecklistItemDetailsActivity(
      ChecklistItemDetailsActivity instance) {
    // Stores the newly created presenter through the MvpAppCompatActivity injector, which writes
    // the activity's injectedPresenter.
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, createPresenter());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public Builder appComponent(AppComponent appComponent) {
      // checkNotNull rejects null right here, so a null AppComponent can never be stored.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ChecklistItemDetailsComponent build() {
      // Catches a Builder whose appComponent method was never called, naming the missing type in
      // the message.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChecklistItemDetailsComponent(this);
    }
  }
}
