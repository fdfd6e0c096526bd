/*
 * Dagger component with one dependency. The Builder requires an AppComponent, and injectActivity
 * passes that component's StringProvider from getFormatProvider into a new EditTextPresenter, then
 * sets the presenter on the activity.
 */
package no.sylador.presentation.edit_text;

import dagger.internal.Preconditions;

import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;
import no.sylador.util.providers.StringProvider;

/**
 * Builds a new EditTextPresenter for each inject call from the AppComponent set on the builder.
 */
public final class DaggerEditTextComponent implements EditTextComponent {
    private AppComponent appComponent;

    private DaggerEditTextComponent(Builder builder) {
        this.appComponent = builder.appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    private EditTextPresenter createPresenter() {
        // A null from getFormatProvider throws a NullPointerException with this message, so the
        // presenter is never built.
        return new EditTextPresenter(Preconditions.<StringProvider>checkNotNull(
                appComponent.getFormatProvider(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void injectActivity(EditTextActivity activity) {
        MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(activity, createPresenter());
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // A null argument fails here, straight away, with a NullPointerException.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public EditTextComponent build() {
            // Calling build without appComponent(...) fails with an IllegalStateException.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerEditTextComponent(this);
        }
    }
}
