/*
 * Declares time-tracking calls on RxJava Singles: delay reasons for a project, paged tracks for a
 * checklist node, and create, update and delete calls that return the raw ResponseBody.
 */
package no.sylador.timetrack.data;

import io.reactivex.Single;

import java.util.List;

import kotlin.Pair;

import no.sylador.timetrack.data.model.TimeTrack;
import no.sylador.timetrack.data.model.TimeTrackDelayReason;
import no.sylador.domain.repository.model.envelope.meta.TimeTracksPaginationMeta;

import okhttp3.ResponseBody;

public interface TimeTracksApi {

    Single<List<TimeTrackDelayReason>> getDelayReasons(String projectId);

    /**
     * The Pair carries the pagination meta first and the list second.
     */
    Single<Pair<TimeTracksPaginationMeta, List<TimeTrack>>> getTimeTracks(String checklistNodeId, Integer page, Integer pageSize);

    Single<ResponseBody> createTimeTrack(double time, String checklistNodeId, String comment, String delayReasonId);

    Single<ResponseBody> updateTimeTrack(String timeTrackId, double time, String checklistNodeId, String comment, String delayReasonId);

    Single<ResponseBody> deleteTimeTrack(String timeTrackId);
}
