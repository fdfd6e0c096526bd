/*
 * Wires a SelectedImagesBarWidget by hand. The Builder must receive a non-null AppComponent before
 * build(). inject() then creates a new SelectedImagesBarWidgetPresenter from the component's
 * upload service and stores it through SelectedImagesBarWidget_MembersInjector. Nothing is cached,
 * so each inject() call builds a fresh presenter.
 */
package no.sylador.presentation.project_checklists.checklist_item_details.selected_images_bar_widget;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;

public final class SelectedImagesBarWidgetComponentImpl implements SelectedImagesBarWidgetInjector {
  private AppComponent appComponent;

  private SelectedImagesBarWidgetPresenter providePresenter() {
    // Throws NullPointerException with this message if getUploadService() returns null; it runs on
    // every injection, not just once.
    return new SelectedImagesBarWidgetPresenter(Preconditions.checkNotNull(appComponent.getUploadService(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(Builder builder) {
    this.appComponent = builder.appComponent;
  }

  private SelectedImagesBarWidget injectMembers(SelectedImagesBarWidget instance) {
    SelectedImagesBarWidget_MembersInjector.injectPresenter(instance, providePresenter());
    return instance;
  }

  @Override
  public void inject(SelectedImagesBarWidget selectedImagesBarWidget) {
    injectMembers(selectedImagesBarWidget);
  }

  private SelectedImagesBarWidgetComponentImpl(Builder builder) {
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
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SelectedImagesBarWidgetInjector build() {
      // Only reached when appComponent(...) was never called, since that setter already rejects
      // null.
      if(appComponent ==null){ throw new java.lang.IllegalStateException(AppComponent.class.getCanonicalName() + " must be set"); }
      return new SelectedImagesBarWidgetComponentImpl(this);
    }
  }
}
