package no.sylador.checkin.repository.impl;

import io.reactivex.Observable;
import io.reactivex.Single;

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
     * page and limit are boxed, so null can be passed; this signature does not say what null
     * means.
     */
    Single<Envelope<List<ProjectMemberCheckIn>, ProjectMembersCheckinsMeta>> fetchProjectMemberCheckins(String projectId, Integer page, Integer limit);

    Single<CreatedCheckIn> createCheckIn(String accountId, CreateCheckInRequest request);

    /**
     * Checks the given members and guests out at checkOutTime, with an optional comment.
     */
    Single<Envelope<List<ProjectMemberCheckIn>, CheckinsMeta>> checkOut(String projectId, DateTime checkOutTime, List<String> users, List<String> guests, String comment);

    /**
     * Adds a guest to the project and checks the guest in.
     */
    Single<CreatedCheckIn> createGuestCheckIn(String projectId, String firstName, String lastName, String companyName);

    Single<UserCheckIn> updateCheckIn(String projectId, String checkInId, UpdateCheckInRequest checkinUpdate);

    Observable<UserCheckIn> fetchUserCheckIn(String currentUserId);

    /**
     * Checks the given member check-ins in at checkInTime.
     */
    Single<Envelope<List<ProjectMemberCheckIn>, CheckinsMeta>> checkIn(String projectId, DateTime checkInTime, List<String> membersCheckinsIds);

}
