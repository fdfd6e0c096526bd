/*
 * Builds a FormInstancesPresenter from services held by an AppComponent and attaches it to a
 * FormInstancesActivity. Callers get a builder from newBuilder, pass the component to
 * setComponent, and then call build. The builder refuses to build without a component. Each
 * injectInto call creates a fresh presenter and stores it on the activity through the MVP activity
 * members injector, so injecting twice replaces the first presenter.
 */
package no.sylador.presentation.forms;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;

public final class FormInstancesActivityInjector implements FormInstancesInjector {
  /**
   * Copied from the builder at construction and read every time a presenter is created.
   */
  private AppComponent component;

  public static FormInstancesInjectorBuilder newBuilder() {
    return new FormInstancesInjectorBuilder();
  }

  private FormInstancesPresenter createPresenter() {
    // Each service is null-checked before use, so a component that returns null fails here with a
    // NullPointerException carrying this message. The argument order must match the presenter
    // constructor: schedulers, documents repository, then formats.
    return new FormInstancesPresenter(
        Preconditions.checkNotNull(component.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.getDocumentsRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.getFormatProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final FormInstancesInjectorBuilder builder) {
    this.component = builder.component;
  }

  private FormInstancesActivity injectPresenter(FormInstancesActivity instance) {
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, createPresenter());
    return instance;
  }

  @Override
  public void injectInto(FormInstancesActivity activity) {
    injectPresenter(activity);
  }

  private FormInstancesActivityInjector(FormInstancesInjectorBuilder builder) {
    initialize(builder);
  }

  public static final class FormInstancesInjectorBuilder {
    private AppComponent component;

    public FormInstancesInjectorBuilder setComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public FormInstancesInjector build() {
      // setComponent already rejects null, so this only catches a builder whose setComponent was
      // never called.
      if (this.component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }

      return new FormInstancesActivityInjector(this);
    }

    private FormInstancesInjectorBuilder() {
    }
  }
}
