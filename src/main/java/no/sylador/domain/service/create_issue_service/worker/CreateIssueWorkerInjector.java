/*
 * Declares a single hook that fills a CreateIssueWorker's injected fields.
 */
package no.sylador.domain.service.create_issue_service.worker;

public interface CreateIssueWorkerInjector {
    void inject(CreateIssueWorker worker);
}
