/*
 * Constructs DocumentFoldersPresenter objects from three providers, for a StringProvider, a
 * SchedulerProvider and a DocumentsRepository. The instance get() and the static newInstance share
 * one path that resolves each provider and passes the results to the presenter constructor. Every
 * get() therefore yields a new presenter, and DocumentFoldersFragmentComponent adds reuse by
 * wrapping this factory in DoubleCheck.
 */
package no.sylador.presentation.project_documents.move_document_node_dialog_fragment.document_folders_fragment;

import javax.inject.Provider;
import no.sylador.data.mapper.envelope.DocumentsRepository;
import no.sylador.util.providers.SchedulerProvider;
import no.sylador.util.providers.StringProvider;

public final class DocumentFoldersPresenterFactory implements Provider<DocumentFoldersPresenter> {

    /**
     * Source of the first constructor argument, the StringProvider.
     */
    private final Provider<StringProvider> sessionProvider;

    /**
     * Source of the SchedulerProvider, passed second.
     */
    private final Provider<SchedulerProvider> userProvider;

    /**
     * Source of the DocumentsRepository, passed third.
     */
    private final Provider<DocumentsRepository> presenterSourceProvider;

    public DocumentFoldersPresenterFactory(
            final Provider<StringProvider> sessionProvider,
            final Provider<SchedulerProvider> userProvider,
            final Provider<DocumentsRepository> presenterSourceProvider) {
        this.sessionProvider = sessionProvider;
        this.userProvider = userProvider;
        this.presenterSourceProvider = presenterSourceProvider;
    }

    @Override
    public DocumentFoldersPresenter get() {
        return newInstance(
            this.sessionProvider,
            this.userProvider,
            this.presenterSourceProvider);
    }

    /**
     * Static entry used by the fragment component; it only stores the providers and resolves none
     * of them yet.
     */
    public static DocumentFoldersPresenterFactory create(
            final Provider<StringProvider> sessionProvider,
            final Provider<SchedulerProvider> userProvider,
            final Provider<DocumentsRepository> presenterSourceProvider) {
        return new DocumentFoldersPresenterFactory(
            sessionProvider,
            userProvider,
            presenterSourceProvider);
    }

    /**
     * Providers are resolved in argument order at call time, so a provider that throws aborts
     * construction before the presenter exists.
     */
    public static DocumentFoldersPresenter newInstance(
            final Provider<StringProvider> sessionProvider,
            final Provider<SchedulerProvider> userProvider,
            final Provider<DocumentsRepository> presenterSourceProvider) {
        return new DocumentFoldersPresenter(
            sessionProvider.get(),
            userProvider.get(),
            presenterSourceProvider.get());
    }
}
