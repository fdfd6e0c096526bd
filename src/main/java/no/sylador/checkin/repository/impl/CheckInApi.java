package no.sylador.checkin.repository.impl;

import io.reactivex.o;
import io.reactivex.x;

import java.util.List;

import no.sylador.domain.repository.check_in_out.model.CreateCheckInRequest;
import no.sylador.domain.repository.check_in_out.model.CreatedCheckIn;
import no.sylador.domain.repository.check_in_out.model.UpdateCheckInRequest;
import no.sylador.domain.repository.check_in_out.model.UserCheckIn;
import no.sylador.domain.repository.check_in_out.model.ProjectMemberCheckIn;
import no.sylador.domain.repository.model.envelope.meta.CheckinsMeta;
import no.sylador.domain.repository.model.envelope.meta.ProjectMembersCheckinsMeta;
import no.sylador.domain.repository.model.envelope.Envelope;

import org.joda.time.DateTime;

/**
 * List results come in an Envelope, but the meta type differs by call: project-member listings use
 * ProjectMembersCheckinsMeta and the others use CheckinsMeta.
 */
public interface CheckInApi {

    /**
     * limit and page are boxed, so null can be passed; this signature does not say what null
     * means.
     */
    x<Envelope<List<ProjectMemberCheckIn>, ProjectMembersCheckinsMeta>> fetchProjectMemberCheckins(String projectId, Integer limit, Integer page);

    x<CreatedCheckIn> createCheckIn(String accountId, CreateCheckInRequest request);

    /**
     * until is a Joda DateTime. users and guests are separate filters, and sort is a raw string
     * passed through unchecked.
     */
    x<Envelope<List<ProjectMemberCheckIn>, CheckinsMeta>> fetchCheckins(String accountId, DateTime until, List<String> users, List<String> guests, String sort);

    x<CreatedCheckIn> createCheckInForItem(String accountId, String checklistItemId, String checklistId, String projectId);

    x<UserCheckIn> updateCheckIn(String projectId, String checkInId, UpdateCheckInRequest checkinUpdate);

    o<UserCheckIn> fetchUserCheckIn(String currentUserId);

    x<Envelope<List<ProjectMemberCheckIn>, CheckinsMeta>> fetchCheckinsSince(String projectId, DateTime date, List<String> guestId);

}
