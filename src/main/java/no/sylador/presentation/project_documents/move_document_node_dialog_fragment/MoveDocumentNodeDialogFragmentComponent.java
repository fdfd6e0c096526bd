/*
 * Wires a MoveDocumentNodeDialogFragment to a MoveDocumentNodePresenter built from an
 * AppComponent's StringProvider and DocumentsRepository. initialize wraps two small adapters
 * around the AppComponent, feeds them to MoveDocumentNodePresenterFactory, and wraps that factory
 * in DoubleCheck. As a result the presenter is created once, on the first injection, and then
 * reused. Every later inject call on the same component instance receives that same presenter
 * object.
 */
package no.sylador.presentation.project_documents.move_document_node_dialog_fragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpDialogFragment_MembersInjector;
import no.sylador.data.mapper.envelope.DocumentsRepository;
import no.sylador.util.providers.StringProvider;

public final class MoveDocumentNodeDialogFragmentComponent implements MoveDocumentNodeDialogFragmentInjector {

    /**
     * Memoized through DoubleCheck: the first get() builds the presenter and later calls return
     * it, so the AppComponent getters are not touched until the first inject.
     */
    private Provider<MoveDocumentNodePresenter> presenterProvider;

    private SessionProvider sessionProvider;

    private PresenterSourceProvider presenterSource;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Both adapters must exist before the factory is created, because the factory receives them as
     * its dependency providers.
     */
    private void initialize(final Builder builder) {

        this.sessionProvider = new SessionProvider(builder.appComponent);

        this.presenterSource = new PresenterSourceProvider(builder.appComponent);

        this.presenterProvider = DoubleCheck.provider(MoveDocumentNodePresenterFactory.create(
            sessionProvider,
            presenterSource));

    }

    /**
     * presenterProvider.get() builds the presenter on the first call only and returns the stored
     * instance afterwards.
     */
    private MoveDocumentNodeDialogFragment injectFragment(final MoveDocumentNodeDialogFragment instance) {
        MvpDialogFragment_MembersInjector.inject_injectedPresenter(instance, presenterProvider.get());
        return instance;
    }

    @Override
    public void inject(final MoveDocumentNodeDialogFragment fragment) {
        injectFragment(fragment);
    }

    private MoveDocumentNodeDialogFragmentComponent(final Builder builder) {

        initialize(builder);

    }

    /**
     * Adapter that reads the StringProvider from the AppComponent on each get() and throws
     * NullPointerException if the getter returns null.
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
     * Adapter that reads the DocumentsRepository from the AppComponent on each get(); a null
     * result fails with NullPointerException.
     */
    private static class PresenterSourceProvider implements Provider<DocumentsRepository> {

        private final AppComponent appComponent;

        PresenterSourceProvider(final AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public DocumentsRepository get() {
            final DocumentsRepository fetchedMoveDocumentProductFactory = this.appComponent.getDocumentsRepository();
            Preconditions.checkNotNull(fetchedMoveDocumentProductFactory,
                "Cannot return null from a non-@Nullable component method");
            return fetchedMoveDocumentProductFactory;
        }
    }

    public static final class Builder {

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder setAppComponent(final AppComponent appComponent) {
            Preconditions.checkNotNull(appComponent);
            this.appComponent = (AppComponent) appComponent;
            return this;
        }

        /**
         * Throws IllegalStateException if setAppComponent was never called, since the adapters
         * would otherwise hold a null AppComponent.
         */
        public MoveDocumentNodeDialogFragmentInjector build() {
            if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new MoveDocumentNodeDialogFragmentComponent(this);
        }
    }
}
