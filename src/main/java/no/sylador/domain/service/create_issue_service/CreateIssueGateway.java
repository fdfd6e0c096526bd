/*
 * Declares issue operations as RxJava streams: the status update and issue creation return
 * Completable, the categories come as a Flowable list that may emit more than once, and the issue
 * lookup returns a Single.
 */
package no.sylador.domain.service.create_issue_service;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

import no.sylador.domain.repository.issues.model.issue.IssueCategory;

public interface CreateIssueGateway {
    Completable updateIssueStatus(final String issueId, boolean status);
    Flowable<List<IssueCategory>> getIssueCategories(String projectId);
    Single<IssueWithChecklistToAssign> getIssue(String issueId);
    Completable createIssue(String matterId, String filterId, String title);
}
