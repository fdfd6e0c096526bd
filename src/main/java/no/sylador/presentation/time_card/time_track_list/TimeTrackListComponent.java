/*
 * Builds a TimeTrackListPresenter for a TimeTrackListActivity. The Builder takes the AppComponent
 * and build() returns this component. Each inject call makes a new presenter from the scheduler
 * provider and the time-tracks repository and sets it through
 * MvpAppCompatActivity_MembersInjector.
 */
package no.sylador.presentation.time_card.time_track_list;

import dagger.internal.Preconditions;

import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;

public final class TimeTrackListComponent implements TimeTrackListInjector {

    /**
     * Never null once constructed, because Builder.appComponent rejects null and build() throws
     * until it has been set.
     */
    private final AppComponent appComponent;

    private TimeTrackListComponent(Builder builder) {
        appComponent = builder.appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(TimeTrackListActivity activity) {
        injectMembers(activity);
    }

    private TimeTrackListActivity injectMembers(TimeTrackListActivity instance) {
        MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, createPresenter());
        return instance;
    }

    /**
     * The scheduler provider comes first and the repository second, the reverse of the order used
     * for TimeTrackPresenter. A null from either getter throws NullPointerException with the given
     * message.
     */
    private TimeTrackListPresenter createPresenter() {
        return new TimeTrackListPresenter(
                Preconditions.checkNotNull(appComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getTimeTracksRepository(), "Cannot return null from a non-@Nullable component method")
        );
    }

    /**
     * A builder for {@link TimeTrackListInjector}.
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
         * Builds an instance of {@link TimeTrackListInjector}.
         */
        public TimeTrackListInjector build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new TimeTrackListComponent(this);
        }
    }
}
