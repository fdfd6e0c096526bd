package no.sylador.reports;

import no.sylador.domain.data.remote.endpoint.reports.RemoteReportService;

/**
 * Wraps the report endpoint in a ReportsRepositoryImpl, and makes a new instance on every get().
 */
public final class ReportsApiFactory implements g.a.a_2<ReportsRepositoryImpl> {
    private final g.a.a_2<RemoteReportService> reportsEndpoint;

    public ReportsApiFactory(g.a.a_2<RemoteReportService> reportsEndpoint) {
        this.reportsEndpoint = reportsEndpoint;
    }

    @Override
    public ReportsRepositoryImpl get() {
        return newInstance(reportsEndpoint);
    }

    public static ReportsApiFactory create(g.a.a_2<RemoteReportService> reportsEndpoint) {
        return new ReportsApiFactory(reportsEndpoint);
    }

    public static ReportsRepositoryImpl newInstance(g.a.a_2<RemoteReportService> reportsEndpoint) {
        // The endpoint provider is resolved each time a repository is built.
        return new ReportsRepositoryImpl(reportsEndpoint.get());
    }
}
