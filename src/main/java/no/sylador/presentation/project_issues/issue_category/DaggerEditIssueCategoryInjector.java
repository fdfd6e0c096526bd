/*
 * Builds the Dagger injector for the issue-category edit screen. The builder must receive an
 * AppComponent before build() succeeds. Each inject call then hands the activity a newly
 * constructed EditIssueCategoryPresenter through the MVP members injector. That presenter takes no
 * constructor arguments, so no component getters are called.
 */
package no.sylador.presentation.project_issues.issue_category;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;

public final class DaggerEditIssueCategoryInjector implements EditIssueCategoryInjector {
  private DaggerEditIssueCategoryInjector(Builder builder) {

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(EditIssueCategoryActivity target) {
    injectEditIssueCategoryActivity(target);
  }

  private EditIssueCategoryActivity injectEditIssueCategoryActivity(EditIssueCategoryActivity instance) {
    MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, new EditIssueCategoryPresenter());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // checkNotNull throws a NullPointerException at once on null, so the check in build() only
      // trips when appComponent(...) was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public EditIssueCategoryInjector build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEditIssueCategoryInjector(this);
    }
  }
}
