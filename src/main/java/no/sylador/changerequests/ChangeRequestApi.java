package no.sylador.changerequests;

import io.reactivex.o;
import io.reactivex.x;

import no.sylador.domain.repository.change_requests.model.ChangeRequestDecision;
import no.sylador.domain.repository.change_requests.model.ChangeRequestDetails;
import no.sylador.domain.repository.change_requests.model.ChangeRequests;

/**
 * fetchChangeRequests needs only projectId. The single-request calls also need accountId and
 * changeRequestId.
 */
public interface ChangeRequestApi {
    x<ChangeRequests> fetchChangeRequests(String projectId);

    o<ChangeRequestDetails> fetchChangeRequest(String accountId, String projectId, String changeRequestId);

    /**
     * Takes only ids and no payload; decideChangeRequest is the call that carries a decision.
     */
    o<ChangeRequestDetails> updateChangeRequest(String accountId, String projectId, String changeRequestId);

    o<ChangeRequestDetails> decideChangeRequest(String accountId, String projectId, String changeRequestId, ChangeRequestDecision decision);
}
