/*
 * Builds a TimeTrackPresenter for a TimeTrackActivity and sets it on the activity. A Builder takes
 * the AppComponent and build() yields this component. Each inject call then makes a new presenter
 * from three AppComponent services and sets it through MvpAppCompatActivity_MembersInjector.
 * Nothing is cached between inject calls.
 */
package no.sylador.presentation.time_card;

import dagger.internal.Preconditions;

import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;

public final class TimeTrackActivityComponent implements TimeTrackActivityInjector {

    /**
     * Source of every presenter dependency, set once from the Builder. It is never null, because
     * the Builder's setter rejects null and build() rejects an unset value.
     */
    private final AppComponent appComponent;

    private TimeTrackActivityComponent(Builder builder) {
        appComponent = builder.appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(TimeTrackActivity activity) {
        injectMembers(activity);
    }

    private TimeTrackActivity injectMembers(TimeTrackActivity instance) {
        MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, createPresenter());
        return instance;
    }

    /**
     * The arguments are passed in the order repository, scheduler provider, format provider. A
     * null from any getter throws NullPointerException with the given message before the presenter
     * is made.
     */
    private TimeTrackPresenter createPresenter() {
        return new TimeTrackPresenter(
                Preconditions.checkNotNull(appComponent.getTimeTracksRepository(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getFormatProvider(), "Cannot return null from a non-@Nullable component method")
        );
    }

    /**
     * A builder for {@link TimeTrackActivityInjector}.
     */
    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Builds an instance of {@link TimeTrackActivityInjector}.
         */
        public TimeTrackActivityInjector build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new TimeTrackActivityComponent(this);
        }
    }
}
