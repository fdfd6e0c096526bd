package no.sylador.data.mapper.envelope;

import no.sylador.data.source.remote.api.documents.DocumentsApi;
import no.sylador.api.submittals.SubmittalsApi;

public final class DocumentsApiFactory
implements g.a.a_2 {
    private final g.a.a_2<DocumentsApi> sessionProvider;
    private final g.a.a_2<DocumentsApi> apiClientProvider;
    private final g.a.a_2<SubmittalsApi> projectApiProvider;

    public DocumentsApiFactory(g.a.a_2<DocumentsApi> sessionProvider, g.a.a_2<DocumentsApi> apiClientProvider, g.a.a_2<SubmittalsApi> projectApiProvider) {
        this.sessionProvider = sessionProvider;
        this.apiClientProvider = apiClientProvider;
        this.projectApiProvider = projectApiProvider;
    }

    public static DocumentsApiFactory create(g.a.a_2<DocumentsApi> sessionProvider, g.a.a_2<DocumentsApi> apiClientProvider, g.a.a_2<SubmittalsApi> projectApiProvider) {
        return new DocumentsApiFactory(sessionProvider, apiClientProvider, projectApiProvider);
    }

    /**
     * The first two arguments share the type DocumentsApi, so swapping them still compiles. Their
     * order must match the DocumentsRepositoryImpl constructor.
     */
    public static DocumentsRepositoryImpl newInstance(g.a.a_2<DocumentsApi> sessionProvider, g.a.a_2<DocumentsApi> apiClientProvider, g.a.a_2<SubmittalsApi> projectApiProvider) {
        return new DocumentsRepositoryImpl(sessionProvider.get(), apiClientProvider.get(), projectApiProvider.get());
    }

    /**
     * Calls get() on all three sources and builds a new DocumentsRepositoryImpl on every call.
     * Nothing here caches the instance.
     */
    @Override
    public DocumentsRepositoryImpl get() {
        return DocumentsApiFactory.newInstance(this.sessionProvider, this.apiClientProvider, this.projectApiProvider);
    }
}
