/*
 * Wraps a remote time-track data source behind an interface and turns its responses into local
 * models through the toLocal mappers. Read calls map the response data and use an empty list when
 * the data is null. Write calls build a RemoteCreateTimeTrackModel and pass the raw ResponseBody
 * through. The injected data source is the only state.
 */
package no.sylador.timetrack.data

import io.reactivex.Single
import no.sylador.timetrack.data.model.TimeTrack
import no.sylador.timetrack.data.model.TimeTrackDelayReason
import no.sylador.timetrack.data.model.toLocal
import no.sylador.api.timetrack.TimeTrackApi
import no.sylador.domain.data.remote.endpoint.timetrack.model.RemoteCreateTimeTrackModel
import no.sylador.domain.repository.model.envelope.meta.TimeTracksPaginationMeta
import no.sylador.domain.repository.model.envelope.meta.toTimeTracksPaginationMeta
import okhttp3.ResponseBody

class TimeTrackRepositoryImpl(
    private val timeTrackRemoteDataSource: TimeTrackApi
) : TimeTracksApi {

    /**
     * A null data list gives an empty list rather than an error.
     */
    override fun getDelayReasons(projectId: String): Single<List<TimeTrackDelayReason>> =
        timeTrackRemoteDataSource.getDelayReasons(projectId).map { response ->
            response.data?.map { it.toLocal() } ?: emptyList()
        }

    /**
     * page and pageSize are passed on unchanged, nulls included, so any default is left to the
     * remote source.
     */
    override fun getTimeTracks(
        checklistNodeId: String,
        page: Int?,
        pageSize: Int?
    ): Single<Pair<TimeTracksPaginationMeta?, List<TimeTrack>>> =
        timeTrackRemoteDataSource.getChecklistTimeTracks(checklistNodeId, page, pageSize).map { response ->
            val meta = response.meta?.toTimeTracksPaginationMeta()
            // meta stays null when the response has none, so callers must handle missing
            // pagination.
            val timeTracks = response.data?.map {
                it.toLocal()
            }

            // For example, absent meta and null data give null paired with an empty list.
            meta to (timeTracks ?: emptyList())
        }

    override fun createTimeTrack(
        time: Double,
        checklistNodeId: String,
        comment: String?,
        delayReasonId: String?
    ): Single<ResponseBody> =
        timeTrackRemoteDataSource.createTimeTrack(
            RemoteCreateTimeTrackModel(time, checklistNodeId, comment, delayReasonId)
        )

    /**
     * Update sends the same model as create and adds only the id of the entry.
     */
    override fun updateTimeTrack(
        timeTrackId: String,
        time: Double,
        checklistNodeId: String,
        comment: String?,
        delayReasonId: String?
    ): Single<ResponseBody> =
        timeTrackRemoteDataSource.updateTimeTrack(
            timeTrackId,
            RemoteCreateTimeTrackModel(time, checklistNodeId, comment, delayReasonId)
        )

    override fun deleteTimeTrack(timeTrackId: String): Single<ResponseBody> =
        timeTrackRemoteDataSource.deleteTimeTrack(timeTrackId)
}
