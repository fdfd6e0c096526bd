/*
 * Builds DocumentsRepositoryImpl from two DocumentsApi providers and one SubmittalsApi provider;
 * get delegates to the static newInstance, which resolves each provider and constructs a new
 * repository on each call.
 */
package no.sylador.data.mapper.envelope;

import no.sylador.documents.remote.DocumentsApi;
import no.sylador.api.submittals.SubmittalsApi;

public final class DocumentsApiFactory
implements javax.inject.Provider {
    /**
     * sessionProvider and apiClientProvider share the type DocumentsApi, so only their position
     * tells them apart: swapping them at construction or in the newInstance call would still
     * compile.
     */
    private final javax.inject.Provider<DocumentsApi> sessionProvider;
    private final javax.inject.Provider<DocumentsApi> apiClientProvider;
    private final javax.inject.Provider<SubmittalsApi> projectApiProvider;

    public DocumentsApiFactory(javax.inject.Provider<DocumentsApi> sessionProvider, javax.inject.Provider<DocumentsApi> apiClientProvider, javax.inject.Provider<SubmittalsApi> projectApiProvider) {
        this.sessionProvider = sessionProvider;
        this.apiClientProvider = apiClientProvider;
        this.projectApiProvider = projectApiProvider;
    }

    public static DocumentsApiFactory create(javax.inject.Provider<DocumentsApi> sessionProvider, javax.inject.Provider<DocumentsApi> apiClientProvider, javax.inject.Provider<SubmittalsApi> projectApiProvider) {
        return new DocumentsApiFactory(sessionProvider, apiClientProvider, projectApiProvider);
    }

    /**
     * Arguments reach the DocumentsRepositoryImpl constructor in field order: session, then api
     * client, then the SubmittalsApi.
     */
    public static DocumentsRepositoryImpl newInstance(javax.inject.Provider<DocumentsApi> sessionProvider, javax.inject.Provider<DocumentsApi> apiClientProvider, javax.inject.Provider<SubmittalsApi> projectApiProvider) {
        return new DocumentsRepositoryImpl(sessionProvider.get(), apiClientProvider.get(), projectApiProvider.get());
    }

    @Override
    public DocumentsRepositoryImpl get() {
        return DocumentsApiFactory.newInstance(this.sessionProvider, this.apiClientProvider, this.projectApiProvider);
    }
}
