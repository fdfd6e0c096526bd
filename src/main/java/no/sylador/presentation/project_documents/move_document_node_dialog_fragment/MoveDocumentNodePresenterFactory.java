/*
 * Builds MoveDocumentNodePresenter objects from two providers, one for a StringProvider and one
 * for a DocumentsRepository. Each get() call pulls values from both providers and constructs a new
 * presenter. The dialog component wraps this factory in DoubleCheck, which gives it one presenter
 * per component instance.
 */
package no.sylador.presentation.project_documents.move_document_node_dialog_fragment;

import javax.inject.Provider;
import no.sylador.data.mapper.envelope.DocumentsRepository;
import no.sylador.util.providers.StringProvider;

public final class MoveDocumentNodePresenterFactory implements Provider<MoveDocumentNodePresenter> {

    private final Provider<StringProvider> sessionProvider;

    private final Provider<DocumentsRepository> presenterProvider;

    public MoveDocumentNodePresenterFactory(
            final Provider<StringProvider> sessionProvider,
            final Provider<DocumentsRepository> presenterProvider) {
        this.sessionProvider = sessionProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public MoveDocumentNodePresenter get() {
        // Delegates to newInstance, so the instance and static paths share one construction
        // routine.
        return newInstance(this.sessionProvider, this.presenterProvider);
    }

    public static MoveDocumentNodePresenterFactory create(
            final Provider<StringProvider> sessionProvider,
            final Provider<DocumentsRepository> presenterProvider) {
        return new MoveDocumentNodePresenterFactory(sessionProvider, presenterProvider);
    }

    /**
     * Resolves the StringProvider first and then the DocumentsRepository, matching the presenter
     * constructor's parameter order.
     */
    public static MoveDocumentNodePresenter newInstance(
            final Provider<StringProvider> sessionProvider,
            final Provider<DocumentsRepository> presenterProvider) {
        return new MoveDocumentNodePresenter(
            sessionProvider.get(),
            presenterProvider.get());
    }
}
