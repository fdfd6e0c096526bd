/*
 * Adapts an injected provider of the remote IssuesApi from no.sylador.remote.issues into a raw
 * javax.inject.Provider. Each get() calls the static provideInstance, which pulls one remote
 * IssuesApi and wraps it in a new IssueRepositoryImpl.
 */
package no.sylador.issues.repository;

import javax.inject.Provider;

public final class IssuesApiProvider implements Provider {
    /**
     * Holds a provider of no.sylador.remote.issues.IssuesApi, not of the IssuesApi interface
     * declared in this package.
     */
    private final Provider<no.sylador.remote.issues.IssuesApi> issuesApiProvider;

    public IssuesApiProvider(final Provider<no.sylador.remote.issues.IssuesApi> issuesApiProvider) {
        this.issuesApiProvider = issuesApiProvider;
    }

    public static IssuesApiProvider create(final Provider<no.sylador.remote.issues.IssuesApi> issuesApiProvider) {
        return new IssuesApiProvider(issuesApiProvider);
    }

    public static IssueRepositoryImpl provideInstance(final Provider<no.sylador.remote.issues.IssuesApi> issuesApiProvider) {
        return new IssueRepositoryImpl(issuesApiProvider.get());
    }

    @Override
    public IssueRepositoryImpl get() {
        return IssuesApiProvider.provideInstance(this.issuesApiProvider);
    }
}
