package no.sylador.timetrack.data;

import io.reactivex.x;

import java.util.List;

import kotlin.Pair;

import no.sylador.timetrack.data.model.TimeTrack;
import no.sylador.timetrack.data.model.TimeTrackDelayReason;
import no.sylador.domain.repository.model.envelope.meta.TimeTracksPaginationMeta;

import okhttp3.ResponseBody;

public interface TimeTracksApi {

    /**
     * Despite the name, this emits a list of TimeTrackDelayReason for the project.
     */
    x<List<TimeTrackDelayReason>> getTimeTrackSummaries(String projectId);

    /**
     * The Pair holds the meta first and the list second, the reverse of getReportsPage.
     */
    x<Pair<TimeTracksPaginationMeta, List<TimeTrack>>> getTimeTracks(String projectId, Integer number, Integer size);

    x<ResponseBody> createTimeTrack(String resourceId, double hours, String delayReasonId, String description, String filePath);

    x<ResponseBody> updateTimeTrack(double newHours, String newComment, String delayReasonId, String filePath);

    x<ResponseBody> exportTimeTracks(String resourceId);
}
