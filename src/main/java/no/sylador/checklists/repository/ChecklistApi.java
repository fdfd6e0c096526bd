/*
 * Declares the remote checklist operations: reading, creating, moving, updating and deleting
 * checklist nodes and items, plus their images, tasks, counters, related issues, related folders
 * and time tracking. Paged reads return an Envelope that pairs the data with a meta type, while
 * calls with no result use Completable. ChecklistApiDefaults fills in the referer for
 * issuesRelatedToChecklistItem when a caller leaves it out.
 */
package no.sylador.checklists.repository;

import io.reactivex.Single;

import java.util.List;

import no.sylador.domain.repository.checklists.model.ChecklistCounters;
import no.sylador.domain.repository.checklists.model.ChecklistItemAddRelatedIssue;
import no.sylador.domain.repository.checklists.model.ChecklistItemDetails;
import no.sylador.domain.repository.checklists.model.ChecklistItemStatusUpdate;
import no.sylador.domain.repository.checklists.model.ChecklistItemUpdate;
import no.sylador.domain.repository.checklists.model.ChecklistNode;
import no.sylador.domain.repository.checklists.model.ChecklistPlannedTimeUpdate;
import no.sylador.domain.repository.checklists.model.ChecklistSpentTimeUpdate;
import no.sylador.domain.repository.checklists.model.ChecklistTimeTrackModel;
import no.sylador.domain.repository.checklists.model.CreateChecklistNode;
import no.sylador.domain.repository.checklists.model.CreateChecklistNodePosition;
import no.sylador.domain.repository.checklists.model.MoveChecklistNode;
import no.sylador.domain.repository.checklists.model.NewRelatedFolderCreated;
import no.sylador.domain.repository.files.model.FileImage;
import no.sylador.domain.repository.issues.model.GetIssuesReferer;
import no.sylador.domain.repository.issues.model.issue.Issue;
import no.sylador.domain.repository.model.envelope.meta.ChecklistsMeta;
import no.sylador.domain.repository.model.envelope.meta.EmptyMeta;
import no.sylador.domain.repository.model.envelope.meta.IssuesMeta;
import no.sylador.domain.repository.model.envelope.meta.PaginationMeta;
import no.sylador.domain.repository.model.envelope.Envelope;
import no.sylador.domain.repository.tasks.model.Task;

public interface ChecklistApi {
    /**
     * Unlike deleteChecklistNode, which needs only an item id, this call also names the checklist.
     */
    io.reactivex.Completable deleteChecklistItem(String accountsId, String checklistId, String itemId);

    /**
     * Boxed Integer page and limit let a caller pass null, unlike the int paging of fetchTasks and
     * fetchChecklistNodes.
     */
    Single<Envelope<List<FileImage>, PaginationMeta>> fetchChecklistImages(String projectId, String itemId, Integer page, Integer limit);

    io.reactivex.Completable deleteChecklistNode(String accountsId, String itemId);

    Single<ChecklistItemDetails> fetchChecklistItem(String projectId, String itemId);

    Single<NewRelatedFolderCreated> createRelatedFolder(String projectId, String checklistId);

    Single<List<CreateChecklistNodePosition>> fetchChecklistItemTypes(String accountId, String projectId);

    /**
     * Many positional parameters, several of them adjacent booleans. Swapping two of them still
     * compiles, so callers must keep this exact order: the filters of fetchChecklistNodesPage,
     * then whether positions for a checklist and for a checklist item are added.
     */
    Single<Envelope<List<ChecklistNode>, ChecklistsMeta>> fetchChecklistNodes(String projectId, String checklistId, int page, int limit, String search, Boolean onlyMy, String assignedTo, List<String> projectMembers, Boolean withTasks, Boolean onlyOverdue, Boolean onlyOverdueTasks, List<String> statuses, boolean forChecklist, boolean forChecklistItem);

    Single<Envelope<ChecklistCounters, EmptyMeta>> fetchChecklistCounters(String projectId, String checklistId);

    Single<Envelope<List<Task>, PaginationMeta>> fetchTasks(String projectId, String checklistItemId, int page, int limit);

    /**
     * Takes no separate item id, unlike updateSpentTime and updatePlannedTime, which pass itemId
     * on its own.
     */
    Single<ChecklistItemDetails> updateChecklistItemStatus(String projectId, String checklistId, ChecklistItemStatusUpdate checklistItemStatusUpdate);

    Single<ChecklistItemDetails> updateSpentTime(String projectId, String checklistId, String itemId, ChecklistSpentTimeUpdate update);

    Single<Envelope<List<Issue>, IssuesMeta>> issuesRelatedToChecklistItem(String projectId, String checklistId, int page, int limit, GetIssuesReferer referer);

    /**
     * Its twelve parameters are exactly the first twelve of fetchChecklistNodes, so a change to
     * one list must be mirrored in the other.
     */
    Single<Envelope<List<ChecklistNode>, ChecklistsMeta>> fetchChecklistNodesPage(String projectId, String checklistId, int page, int limit, String search, Boolean onlyMy, String assignedTo, List<String> projectMembers, Boolean withTasks, Boolean onlyOverdue, Boolean onlyOverdueTasks, List<String> statuses);

    Single<ChecklistNode> createChecklistNode(String projectId, CreateChecklistNode nodeToLink);


    Single<ChecklistItemDetails> updatePlannedTime(String projectId, String checklistId, String itemId, ChecklistPlannedTimeUpdate update);

    /**
     * Both this call and createChecklistNode name their argument nodeToLink, but the types differ:
     * MoveChecklistNode here, CreateChecklistNode there.
     */
    io.reactivex.Completable moveChecklistNode(String projectId, String checklistId, MoveChecklistNode nodeToLink);

    io.reactivex.Completable addRelatedIssue(String projectId, String checklistItemId, ChecklistItemAddRelatedIssue addRelatedIssue);

    /**
     * Keyed by accountsId rather than projectId, like the two delete calls.
     */
    Single<ChecklistItemDetails> updateChecklistItem(String accountsId, String checklistId, ChecklistItemUpdate update);

    /**
     * The only call with no project or checklist id; it takes a numeric amount and a fraction
     * string.
     */
    Single<ChecklistTimeTrackModel> fetchTimeTrack(double amount, String fraction);

    /**
     * A static helper that lets callers omit the referer of issuesRelatedToChecklistItem. It reads
     * the mask to choose between the given referer and GET_ISSUES_FOR_CHECKLIST, then calls the
     * api passed in.
     */
    final class ChecklistApiDefaults {
        // Bit 16 of the mask means the referer was omitted and takes its default value.
        public static Single issuesRelatedToChecklistItem(ChecklistApi api, String projectId, String checklistId, int page, int limit, GetIssuesReferer referer, int mask, Object marker) {
            // Callers must pass null here, because any non-null marker throws
            // UnsupportedOperationException before the api is reached.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: issuesRelatedToChecklistItem");
            } else {
                // Example: a mask of 16 or 31 swaps in GET_ISSUES_FOR_CHECKLIST, while a mask of 0
                // or 15 keeps the caller's referer, even a null one.
                if ((mask & 16) != 0) {
                    referer = GetIssuesReferer.GET_ISSUES_FOR_CHECKLIST;
                }

                // No other mask bit is read, so page, limit and both ids always reach the api
                // exactly as given.
                return api.issuesRelatedToChecklistItem(projectId, checklistId, page, limit, referer);
            }
        }
    }
}
