/*
 * Builds an UnreadItemsPresenter for an UnreadItemsFragment. The Builder takes the AppComponent
 * and build() returns this component. Each inject call makes a new presenter from the
 * notifications service and the scheduler provider and sets it through
 * MvpFragment_MembersInjector, not the activity injector.
 */
package no.sylador.presentation.unread_items.unread_items_fragment;

import dagger.internal.Preconditions;

import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpFragment_MembersInjector;

public final class UnreadItemsComponent implements UnreadItemsInjector {

    /**
     * Never null, because the Builder's setter rejects null and build() throws
     * IllegalStateException until it is set.
     */
    private final AppComponent appComponent;

    private UnreadItemsComponent(Builder builder) {
        appComponent = builder.appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(UnreadItemsFragment fragment) {
        injectMembers(fragment);
    }

    private UnreadItemsFragment injectMembers(UnreadItemsFragment instance) {
        MvpFragment_MembersInjector.inject_injectedPresenter(instance, createPresenter());
        return instance;
    }

    /**
     * Makes a fresh presenter on every call. A null from either AppComponent getter throws
     * NullPointerException with the given message before construction.
     */
    private UnreadItemsPresenter createPresenter() {
        return new UnreadItemsPresenter(
                Preconditions.checkNotNull(appComponent.getNotificationsService(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method")
        );
    }

    /**
     * A builder for {@link UnreadItemsInjector}.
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
         * Builds an instance of {@link UnreadItemsInjector}.
         */
        public UnreadItemsInjector build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new UnreadItemsComponent(this);
        }
    }
}
