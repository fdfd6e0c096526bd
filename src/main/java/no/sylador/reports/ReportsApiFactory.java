/*
 * Provider that builds a ReportsRepositoryImpl around the remote report endpoint, resolving the
 * endpoint provider on every get() so each call returns a new repository.
 */
package no.sylador.reports;

import no.sylador.domain.data.remote.endpoint.reports.RemoteReportService;

public final class ReportsApiFactory implements javax.inject.Provider<ReportsRepositoryImpl> {
    private final javax.inject.Provider<RemoteReportService> reportsEndpoint;

    public ReportsApiFactory(javax.inject.Provider<RemoteReportService> reportsEndpoint) {
        this.reportsEndpoint = reportsEndpoint;
    }

    @Override
    public ReportsRepositoryImpl get() {
        return newInstance(reportsEndpoint);
    }

    public static ReportsApiFactory create(javax.inject.Provider<RemoteReportService> reportsEndpoint) {
        return new ReportsApiFactory(reportsEndpoint);
    }

    /**
     * Static path that needs no factory object; it gets the endpoint once and passes it straight
     * to the constructor.
     */
    public static ReportsRepositoryImpl newInstance(javax.inject.Provider<RemoteReportService> reportsEndpoint) {
        return new ReportsRepositoryImpl(reportsEndpoint.get());
    }
}
