/*
 * Builds a FormsPresenter from AppComponent services and attaches it to a FormsActivity. A caller
 * sets the component on the builder from newBuilder and then calls build, which throws if no
 * component was set. Each injectInto call creates a new presenter and stores it through the MVP
 * activity members injector.
 */
package no.sylador.presentation.forms;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;

public final class FormsActivityInjector implements FormsInjector {
  private AppComponent component;

  public static FormsInjectorBuilder newBuilder() {
    return new FormsInjectorBuilder();
  }

  private FormsPresenter createPresenter() {
    // The services are null-checked in the order of the presenter constructor: schedulers,
    // formats, then documents repository. This differs from the form-instances presenter, so
    // copying argument lists between the two would mismatch.
    return new FormsPresenter(
        Preconditions.checkNotNull(component.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.getFormatProvider(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(component.getDocumentsRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final FormsInjectorBuilder builder) {
    this.component = builder.component;
  }

  private FormsActivity injectPresenter(FormsActivity instance) {
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, createPresenter());
    return instance;
  }

  @Override
  public void injectInto(FormsActivity activity) {
    injectPresenter(activity);
  }

  private FormsActivityInjector(FormsInjectorBuilder builder) {
    initialize(builder);
  }

  public static final class FormsInjectorBuilder {
    private AppComponent component;

    public FormsInjectorBuilder setComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public FormsInjector build() {
      // Only reached when setComponent was never called, because setComponent itself rejects null.
      if (this.component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }

      return new FormsActivityInjector(this);
    }

    private FormsInjectorBuilder() {
    }
  }
}
