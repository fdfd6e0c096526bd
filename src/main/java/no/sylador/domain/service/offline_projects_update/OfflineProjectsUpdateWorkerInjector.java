/*
 * Contract for filling an OfflineProjectsUpdateWorker's injectable fields after it is constructed.
 */
package no.sylador.domain.service.offline_projects_update;

public interface OfflineProjectsUpdateWorkerInjector {
    void injectMembers(OfflineProjectsUpdateWorker instance);
}
