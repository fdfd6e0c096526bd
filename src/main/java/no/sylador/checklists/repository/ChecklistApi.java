package no.sylador.checklists.repository;

import io.reactivex.x;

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
    io.reactivex.a_2 deleteChecklistItem(String accountsId, String checklistId, String itemId);

    x<Envelope<List<FileImage>, PaginationMeta>> fetchChecklistImages(String accountId, String itemId, Integer pageSize, Integer page);

    io.reactivex.a_2 deleteChecklistNode(String accountsId, String itemId);

    x<ChecklistItemDetails> fetchChecklistItem(String projectId, String itemId);

    x<NewRelatedFolderCreated> createRelatedFolder(String projectId, String checklistId);

    x<List<CreateChecklistNodePosition>> fetchChecklistItemTypes(String accountId, String projectId);

    /**
     * Many positional parameters, several of them adjacent booleans. Swapping two of them still
     * compiles, so callers must keep this exact order.
     */
    x<Envelope<List<ChecklistNode>, ChecklistsMeta>> fetchChecklistNodes(String accountId, String checklistId, int limit, int page, String sort, boolean descending, String q, List<String> assignedTo, Boolean isActive, boolean includeCounters, boolean metaCustomTypes, List<String> deadline, boolean reload, boolean isArchiveMode);

    x<Envelope<ChecklistCounters, EmptyMeta>> fetchChecklistCounters(String projectId, String checklistId);

    x<Envelope<List<Task>, PaginationMeta>> fetchTasks(String projectId, String checklistItemId, int limit, int page);

    x<ChecklistItemDetails> updateChecklistItemStatus(String projectId, String checklistId, ChecklistItemStatusUpdate checklistItemStatusUpdate);

    x<ChecklistItemDetails> updateSpentTime(String projectId, String checklistId, String itemId, ChecklistSpentTimeUpdate update);

    /**
     * Callers that leave out referer go through ChecklistApiDefaults, which supplies
     * GET_ISSUES_FOR_CHECKLIST.
     */
    x<Envelope<List<Issue>, IssuesMeta>> issuesRelatedToChecklistItem(String projectId, String checklistId, int page, int limit, GetIssuesReferer referer);

    /**
     * Same risk as fetchChecklistNodes: the adjacent booleans and String lists are positional and
     * unchecked by type.
     */
    x<Envelope<List<ChecklistNode>, ChecklistsMeta>> fetchChecklistNodesPage(String projectId, String checklistId, int pageSize, int page, String sort, boolean sortDesc, String search, List<String> orderBy, Boolean options, boolean metaCustomTypes, boolean metaDeadline, List<String> children);

    x<ChecklistNode> createChecklistNode(String projectId, CreateChecklistNode nodeToLink);


    x<ChecklistItemDetails> updatePlannedTime(String projectId, String checklistId, String itemId, ChecklistPlannedTimeUpdate update);

    io.reactivex.a_2 moveChecklistNode(String projectId, String checklistId, MoveChecklistNode nodeToLink);

    io.reactivex.a_2 addRelatedIssue(String projectId, String checklistItemId, ChecklistItemAddRelatedIssue addRelatedIssue);

    x<ChecklistItemDetails> updateChecklistItem(String accountsId, String checklistId, ChecklistItemUpdate update);

    x<ChecklistTimeTrackModel> fetchTimeTrack(double amount, String fraction);

    /**
     * Static helper for calls that omit trailing arguments.
     */
    final class ChecklistApiDefaults {
        // Bit 16 of the mask means the referer was omitted and takes its default value.
        public static x issuesRelatedToChecklistItem(ChecklistApi api, String projectId, String checklistId, int page, int limit, GetIssuesReferer referer, int mask, Object marker) {
            // A non-null marker fails before api is touched, so no request is ever started on that
            // path.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: issuesRelatedToChecklistItem");
            } else {
                if ((mask & 16) != 0) {
                    referer = GetIssuesReferer.GET_ISSUES_FOR_CHECKLIST;
                }

                return api.issuesRelatedToChecklistItem(projectId, checklistId, page, limit, referer);
            }
        }
    }
}
