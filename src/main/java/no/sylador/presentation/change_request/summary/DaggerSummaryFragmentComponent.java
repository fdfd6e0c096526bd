/*
 * Injects ChangeRequestsSummaryFragment with a new ChangeRequestsSummaryPresenter, which takes no
 * constructor arguments, through the MVP fragment members injector each time inject is called. The
 * component holds no state, so one instance can inject any number of fragments.
 */
package no.sylador.presentation.change_request.summary;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpFragment_MembersInjector;

public final class DaggerSummaryFragmentComponent implements SummaryFragmentComponent {

  private DaggerSummaryFragmentComponent(Builder builder) {}

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(ChangeRequestsSummaryFragment fragment) {
    injectChangeRequestsSummaryFragment(fragment);
  }

  @SuppressWarnings("unchecked")
  private ChangeRequestsSummaryFragment injectChangeRequestsSummaryFragment(
      ChangeRequestsSummaryFragment instance) {
    // Each call constructs its own presenter, so fragments never share one.
    MvpFragment_MembersInjector.inject_injectedPresenter(instance, new ChangeRequestsSummaryPresenter());

    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public SummaryFragmentComponent build() {
      // build throws IllegalStateException unless setAppComponent was called first.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSummaryFragmentComponent(this);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
