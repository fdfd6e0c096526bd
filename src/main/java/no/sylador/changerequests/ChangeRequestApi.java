package no.sylador.changerequests;

import io.reactivex.Observable;
import io.reactivex.Single;

import no.sylador.domain.repository.change_requests.model.ChangeRequestDecision;
import no.sylador.domain.repository.change_requests.model.ChangeRequestDetails;
import no.sylador.domain.repository.change_requests.model.ChangeRequests;

/**
 * fetchChangeRequests needs only projectId. The single-request calls also need accountId and
 * changeRequestId.
 */
public interface ChangeRequestApi {
    Single<ChangeRequests> fetchChangeRequests(String projectId);

    Observable<ChangeRequestDetails> fetchChangeRequest(String accountId, String projectId, String changeRequestId);

    /**
     * Takes only ids and no payload, and discards the change request; decideChangeRequest is the
     * call that carries a decision.
     */
    Observable<ChangeRequestDetails> deleteChangeRequest(String accountId, String projectId, String changeRequestId);

    Observable<ChangeRequestDetails> decideChangeRequest(String accountId, String projectId, String changeRequestId, ChangeRequestDecision decision);
}
