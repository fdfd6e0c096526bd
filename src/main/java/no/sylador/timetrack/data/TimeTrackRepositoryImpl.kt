package no.sylador.timetrack.data

import io.reactivex.x
import no.sylador.timetrack.data.model.TimeTrack
import no.sylador.timetrack.data.model.TimeTrackDelayReason
import no.sylador.timetrack.data.model.toLocal
import no.sylador.api.timetrack.TimeTrackApi
import no.sylador.domain.data.remote.endpoint.timetrack.model.RemoteCreateTimeTrackModel
import no.sylador.domain.repository.model.envelope.meta.TimeTracksPaginationMeta
import no.sylador.domain.repository.model.envelope.meta.toTimeTracksPaginationMeta
import okhttp3.ResponseBody

/**
 * Turns remote time-track responses into the local models in the data.model package.
 */
class TimeTrackRepositoryImpl(
    private val timeTrackRemoteDataSource: TimeTrackApi
) : TimeTracksApi {

    override fun getTimeTrackSummaries(projectId: String): x<List<TimeTrackDelayReason>> =
        timeTrackRemoteDataSource.getDelayReasons(projectId).v { response ->
            response.data?.map { it.toLocal() }
        }

    /**
     * page and pageSize go to the API as given; null is passed through, not defaulted here.
     */
    override fun getTimeTracks(
        checklistNodeId: String,
        page: Int?,
        pageSize: Int?
    ): x<Pair<TimeTracksPaginationMeta?, List<TimeTrack>>> =
        timeTrackRemoteDataSource.getChecklistTimeTracks(checklistNodeId, page, pageSize).v { response ->
            val meta = response.meta?.toTimeTracksPaginationMeta()
            val timeTracks = response.data?.map {
                it.toLocal()
            }

            // A missing data list becomes an empty list, so callers always get a list even though
            // meta may be null.
            meta to (timeTracks ?: emptyList())
        }

    override fun createTimeTrack(
        timeTrackId: String,
        time: Double,
        checklistNodeId: String,
        comment: String?,
        delayReasonId: String?
    ): x<ResponseBody> =
        timeTrackRemoteDataSource.updateTimeTrack(
            timeTrackId,
            RemoteCreateTimeTrackModel(time, checklistNodeId, comment, delayReasonId)
        )

    override fun updateTimeTrack(
        time: Double,
        checklistNodeId: String,
        comment: String?,
        delayReasonId: String?
    ): x<ResponseBody> =
        timeTrackRemoteDataSource.createTimeTrack(
            RemoteCreateTimeTrackModel(time, checklistNodeId, comment, delayReasonId)
        )

    override fun exportTimeTracks(timeTrackId: String): x<ResponseBody> =
        timeTrackRemoteDataSource.deleteTimeTrack(timeTrackId)
}
