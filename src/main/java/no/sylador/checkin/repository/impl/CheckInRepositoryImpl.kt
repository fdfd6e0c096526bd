/*
 * Adapts a remote check-in API to the repository interface by turning each remote call into an
 * RxJava stream of domain models. Each method builds a remote request, calls the injected data
 * source, and maps the remote envelope's data and meta through extension mappers. Guest check-in
 * is the one method that makes two calls, one after the other. The class keeps no state between
 * calls, so the methods need no particular call order.
 */
package no.sylador.checkin.repository.impl

import io.reactivex.Observable
import io.reactivex.Single

import org.joda.time.DateTime

import no.sylador.api.checkins.CheckInApi as CheckInsRemoteDataSource
import no.sylador.domain.data.remote.endpoint.checkIns.model.RemoteProjectMembersCheckinsGuest
import no.sylador.domain.data.remote.endpoint.checkIns.model.RemoteProjectMembersMultipleCheckIn
import no.sylador.domain.data.remote.endpoint.checkIns.model.RemoteProjectMembersMultipleCheckOut
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.toProjectMembersCheckinsMeta
import no.sylador.domain.repository.check_in_out.model.CreateCheckInRequest
import no.sylador.domain.repository.check_in_out.model.CreatedCheckIn
import no.sylador.domain.repository.check_in_out.model.ProjectMemberCheckIn
import no.sylador.domain.repository.check_in_out.model.UpdateCheckInRequest
import no.sylador.domain.repository.check_in_out.model.UserCheckIn
import no.sylador.domain.repository.check_in_out.model.toCreatedCheckIn
import no.sylador.domain.repository.check_in_out.model.toProjectMemberCheckIn
import no.sylador.domain.repository.check_in_out.model.toRemoteCreateCheckInRequest
import no.sylador.domain.repository.check_in_out.model.toRemoteUpdateCheckInRequest
import no.sylador.domain.repository.check_in_out.model.toUserCheckIn
import no.sylador.domain.repository.model.envelope.meta.CheckinsMeta
import no.sylador.domain.repository.model.envelope.meta.ProjectMembersCheckinsMeta
import no.sylador.domain.repository.model.envelope.meta.CheckinsMetaMapper.toCheckinsMeta
import no.sylador.domain.repository.model.envelope.Envelope

/**
 * The remote data source is the only field, and every request goes through it.
 */
internal class CheckInRepositoryImpl constructor(
    private val checkInsRemoteDataSource: CheckInsRemoteDataSource
) : CheckInApi {


    /**
     * Page and pageSize are passed through unchanged, nulls included.
     */
    override fun fetchProjectMemberCheckins(
        projectId: String,
        page: Int?,
        pageSize: Int?
    ): Single<Envelope<List<ProjectMemberCheckIn>?, ProjectMembersCheckinsMeta?>> =
        checkInsRemoteDataSource.listProjectMemberCheckIns(
            projectId = projectId,
            page = page,
            pageSize = pageSize
        ).map {
            // Meta and data are mapped separately, and each stays null when the remote envelope
            // lacks it, so callers must handle either part being missing.
            Envelope(
                meta = it.meta?.let { meta -> toProjectMembersCheckinsMeta(meta) },
                data = it.data?.map { checkIn -> checkIn.toProjectMemberCheckIn() }
            )
        }

    /**
     * Only the envelope's data is mapped to a CreatedCheckIn; its meta is dropped.
     */
    override fun createCheckIn(
        projectId: String,
        createCheckIn: CreateCheckInRequest
    ): Single<CreatedCheckIn> = checkInsRemoteDataSource.createCheckIn(
        projectId, createCheckIn.toRemoteCreateCheckInRequest()
    ).flatMap { envelope -> Single.just(envelope.data?.toCreatedCheckIn()) }

    /**
     * The guest is created first, and a check-in is made for the returned guest id only after that
     * succeeds. An error from the first call ends the stream with no check-in.
     */
    override fun createGuestCheckIn(
        projectId: String,
        firstName: String,
        lastName: String,
        companyName: String?
    ): Single<CreatedCheckIn> =
        checkInsRemoteDataSource.createGuestCheckIn(
            projectId = projectId,
            remoteProjectMembersCheckinsGuest = RemoteProjectMembersCheckinsGuest(
                companyName = companyName,
                firstName = firstName,
                lastName = lastName,
            )
        ).flatMap {
            // DateTime.now() runs when the guest response arrives, not when this method is called,
            // so the start time is taken after the guest is created.
            createCheckIn(
                projectId,
                CreateCheckInRequest(
                    startDate = DateTime.now(),
                    guestId = it.data?.id.toString()
                )
            )
        }

    /**
     * Users and guests are checked out in one request, and either id list may be null. The time
     * sent is three seconds earlier than the one given, so 17:00:03 goes out as 17:00:00.
     */
    override fun checkOut(
        projectId: String,
        checkOutTime: DateTime,
        usersIds: List<String>?,
        guestsIds: List<String>?,
        comment: String?
    ): Single<Envelope<List<ProjectMemberCheckIn>?, CheckinsMeta?>> = checkInsRemoteDataSource
        .checkOutProjectMembers(
            projectId = projectId,
            remoteProjectMembersMultipleCheckOut = RemoteProjectMembersMultipleCheckOut(
                checkOutTime = checkOutTime.minusSeconds(3),
                membersCheckinsIds = usersIds,
                guestsCheckinsIds = guestsIds,
                checkOutComment = comment
            )
        ).map { envelope ->
            Envelope(
                toCheckinsMeta(envelope.meta),
                envelope.data?.map { it.toProjectMemberCheckIn() })
        }

    /**
     * The time is shifted back three seconds here too, so 08:00:10 goes out as 08:00:07. Only
     * member ids are sent, with no guests or comment.
     */
    override fun checkIn(
        projectId: String,
        checkInTime: DateTime,
        membersCheckinsIds: List<String>
    ): Single<Envelope<List<ProjectMemberCheckIn>?, CheckinsMeta?>> = checkInsRemoteDataSource
        .checkInProjectMembers(
            projectId = projectId,
            remoteProjectMembersMultipleCheckIn = RemoteProjectMembersMultipleCheckIn(
                checkInTime = checkInTime.minusSeconds(3),
                membersCheckinsIds = membersCheckinsIds
            )
        ).map { envelope ->
            Envelope(
                meta = toCheckinsMeta(envelope.meta),
                data = envelope.data?.map { it.toProjectMemberCheckIn() }
            )
        }

    /**
     * The envelope's data is unwrapped and then mapped to a UserCheckIn; its meta is discarded.
     */
    override fun updateCheckIn(
        projectId: String,
        checkInId: String,
        updateCheckIn: UpdateCheckInRequest
    ): Single<UserCheckIn> =
        checkInsRemoteDataSource.updateCheckIn(
            projectId,
            checkInId,
            updateCheckIn.toRemoteUpdateCheckInRequest()
        ).flatMap { envelope -> Single.just(envelope.data) }
            .map { checkIn -> checkIn.toUserCheckIn() }

    /**
     * Requests the user's active check-ins, first page, at most 10, and emits only the first one.
     * If the page is empty or its data is null, a default UserCheckIn is emitted instead, so a
     * successful call always yields exactly one item.
     */
    override fun fetchUserCheckIn(userId: String): Observable<UserCheckIn> =
        checkInsRemoteDataSource.listUserCheckIns(
            userId = userId,
            isActive = true,
            page = 1,
            limit = 10
        ).toObservable()
            .flatMap { envelope ->
                Observable.just(
                    envelope.data?.firstOrNull()?.toUserCheckIn() ?: UserCheckIn()
                )
            }
}
