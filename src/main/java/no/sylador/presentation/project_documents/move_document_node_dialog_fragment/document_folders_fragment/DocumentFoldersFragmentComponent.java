/*
 * Supplies a DocumentFoldersFragment with a DocumentFoldersPresenter assembled from an
 * AppComponent's StringProvider, SchedulerProvider and DocumentsRepository. During construction,
 * initialize builds three adapters, each reading one of these from the AppComponent. It passes
 * them to DocumentFoldersPresenterFactory and wraps the factory in DoubleCheck. The presenter is
 * therefore created lazily on the first inject, and every fragment injected through this component
 * gets the same instance; a fresh presenter needs a new component.
 */
package no.sylador.presentation.project_documents.move_document_node_dialog_fragment.document_folders_fragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpFragment_MembersInjector;
import no.sylador.data.mapper.envelope.DocumentsRepository;
import no.sylador.util.providers.SchedulerProvider;
import no.sylador.util.providers.StringProvider;

public final class DocumentFoldersFragmentComponent implements DocumentFoldersFragmentInjector {

    /**
     * Memoizing provider: the first get() runs the factory and triggers the three adapters'
     * AppComponent lookups, and later calls return the stored presenter.
     */
    private Provider<DocumentFoldersPresenter> presenterProvider;

    private SessionProvider sessionProvider;

    private UserProvider userProvider;

    private PresenterSourceProvider presenterSourceProvider;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * All adapters share the Builder's AppComponent, which build() guarantees is non-null. They
     * are built before the factory because the factory receives them as arguments.
     */
    private void initialize(final Builder builder) {

        this.sessionProvider = new SessionProvider(builder.appComponent);

        this.userProvider = new UserProvider(builder.appComponent);

        this.presenterSourceProvider = new PresenterSourceProvider(builder.appComponent);

        this.presenterProvider = DoubleCheck.provider(DocumentFoldersPresenterFactory.create(
            sessionProvider,
            userProvider,
            presenterSourceProvider));

    }

    /**
     * Hands the cached presenter to the fragment's injectedPresenter member through the MVP
     * fragment base injector.
     */
    private DocumentFoldersFragment injectFragment(final DocumentFoldersFragment instance) {
        MvpFragment_MembersInjector.inject_injectedPresenter(instance, presenterProvider.get());
        return instance;
    }

    @Override
    public void inject(final DocumentFoldersFragment fragment) {
        injectFragment(fragment);
    }

    private DocumentFoldersFragmentComponent(final Builder builder) {

        initialize(builder);

    }

    /**
     * Returns the AppComponent's StringProvider on each call; a null from the getter raises
     * NullPointerException.
     */
    private static class SessionProvider implements Provider<StringProvider> {

        private final AppComponent appComponent;

        SessionProvider(final AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public StringProvider get() {
            final StringProvider fetchedStringProvider = this.appComponent.getFormatProvider();
            Preconditions.checkNotNull(fetchedStringProvider,
                "Cannot return null from a non-@Nullable component method");
            return fetchedStringProvider;
        }
    }

    /**
     * Returns the AppComponent's SchedulerProvider, looked up on each call and null-checked; the
     * factory passes it as the presenter's second argument.
     */
    private static class UserProvider implements Provider<SchedulerProvider> {

        private final AppComponent appComponent;

        UserProvider(final AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SchedulerProvider get() {
            final SchedulerProvider fetchedSchedulerProvider = this.appComponent.getSchedulerProvider();
            Preconditions.checkNotNull(fetchedSchedulerProvider,
                "Cannot return null from a non-@Nullable component method");
            return fetchedSchedulerProvider;
        }
    }

    /**
     * Returns the AppComponent's DocumentsRepository, checked for null, which the factory passes
     * as the presenter's third argument.
     */
    private static class PresenterSourceProvider implements Provider<DocumentsRepository> {

        private final AppComponent appComponent;

        PresenterSourceProvider(final AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public DocumentsRepository get() {
            final DocumentsRepository fetchedDocumentFoldersFactory = this.appComponent.getDocumentsRepository();
            Preconditions.checkNotNull(fetchedDocumentFoldersFactory,
                "Cannot return null from a non-@Nullable component method");
            return fetchedDocumentFoldersFactory;
        }
    }

    public static final class Builder {

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * A null argument fails fast with NullPointerException; calling this again replaces the
         * stored AppComponent.
         */
        public Builder setAppComponent(final AppComponent appComponent) {
            Preconditions.checkNotNull(appComponent);
            this.appComponent = (AppComponent) appComponent;
            return this;
        }

        /**
         * Throws IllegalStateException naming AppComponent if it was never set; otherwise each
         * call creates an independent component with its own presenter cache.
         */
        public DocumentFoldersFragmentInjector build() {
            if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DocumentFoldersFragmentComponent(this);
        }
    }
}
