/*
 * Builds the presenter for the document search fragment from objects exposed by an AppComponent
 * and hands it to the fragment. A Builder must receive the AppComponent before build() stores it
 * in the component. Each inject call then asks the AppComponent for a StringProvider,
 * SchedulerProvider, DocumentsRepository and UserRepository, null-checks each one, constructs a
 * new DocumentsSearchPresenter from them and passes it to MvpFragment_MembersInjector. Nothing is
 * cached, so injecting twice yields two separate presenters.
 */
package no.sylador.presentation.project_documents.documents_search_fragment;

import dagger.internal.Preconditions;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpFragment_MembersInjector;
import no.sylador.data.mapper.envelope.DocumentsRepository;
import no.sylador.data.users.UserRepository;
import no.sylador.util.providers.SchedulerProvider;
import no.sylador.util.providers.StringProvider;

public final class DocumentsSearchFragmentComponent implements DocumentsSearchFragmentInjector {

    /**
     * Set once during construction from the Builder; createPresenter reads it on every call, and
     * build() guarantees it is non-null.
     */
    private AppComponent appComponent;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Fetches the four dependencies in the presenter constructor's parameter order; any getter
     * that returns null raises NullPointerException with the given message before a presenter is
     * built.
     */
    private DocumentsSearchPresenter createPresenter() {
        final StringProvider fetchedStringProvider = this.appComponent.getFormatProvider();
        Preconditions.checkNotNull(fetchedStringProvider,
            "Cannot return null from a non-@Nullable component method");
        final StringProvider stringProvider = fetchedStringProvider;
        final SchedulerProvider fetchedSchedulerProvider = this.appComponent.getSchedulerProvider();
        Preconditions.checkNotNull(fetchedSchedulerProvider,
            "Cannot return null from a non-@Nullable component method");
        final SchedulerProvider schedulerProvider = fetchedSchedulerProvider;
        final DocumentsRepository fetchedDocumentsApi = this.appComponent.getDocumentsRepository();
        Preconditions.checkNotNull(fetchedDocumentsApi,
            "Cannot return null from a non-@Nullable component method");
        final DocumentsRepository documentsApi = fetchedDocumentsApi;
        final UserRepository fetchedUserRepository = this.appComponent.getUserRepository();
        Preconditions.checkNotNull(fetchedUserRepository,
            "Cannot return null from a non-@Nullable component method");
        final UserRepository userRepository = fetchedUserRepository;

        return new DocumentsSearchPresenter(
            stringProvider,
            schedulerProvider,
            documentsApi,
            userRepository);
    }

    private void initialize(final Builder builder) {

        this.appComponent = builder.appComponent;

    }

    /**
     * Delivers a freshly built presenter to the fragment's injectedPresenter member through the
     * MVP base fragment's injector and returns the same fragment.
     */
    private DocumentsSearchFragment injectFragment(final DocumentsSearchFragment instance) {
        MvpFragment_MembersInjector.inject_injectedPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(final DocumentsSearchFragment fragment) {
        injectFragment(fragment);
    }

    private DocumentsSearchFragmentComponent(final Builder builder) {

        initialize(builder);

    }

    public static final class Builder {

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Null is rejected here with NullPointerException, so build() can only find the
         * AppComponent missing when this method was never called.
         */
        public Builder setAppComponent(final AppComponent appComponent) {
            Preconditions.checkNotNull(appComponent);
            this.appComponent = (AppComponent) appComponent;
            return this;
        }

        /**
         * Fails with IllegalStateException, whose message is AppComponent's canonical name
         * followed by " must be set", when setAppComponent was skipped.
         */
        public DocumentsSearchFragmentInjector build() {
            if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DocumentsSearchFragmentComponent(this);
        }
    }
}
