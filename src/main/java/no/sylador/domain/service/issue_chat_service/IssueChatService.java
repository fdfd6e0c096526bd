package no.sylador.domain.service.issue_chat_service;

import android.net.Uri;

import io.reactivex.o;
import io.reactivex.x;

import java.math.BigDecimal;
import java.util.List;

import kotlin.Pair;

import no.sylador.domain.repository.files.model.FileImage;
import no.sylador.domain.repository.issues.model.UpdateIssueRequest;
import no.sylador.domain.repository.issues.model.UpdatedIssueEntry;
import no.sylador.domain.repository.issues.model.UserInIssue;
import no.sylador.domain.repository.issues.model.entry.IssueEntryVersion;
import no.sylador.domain.repository.issues.model.issue.IssueCategory;
import no.sylador.domain.repository.issues.model.issue.IssueChatPermissionsBundle;
import no.sylador.domain.repository.issues.model.issue.IssueStatus;
import no.sylador.domain.service.issue_chat_service.attachment.IssueChatAttachment;
import no.sylador.domain.service.issue_chat_service.model.IssueChatEntry;
import no.sylador.domain.service.issue_chat_service.model.IssueChatEntryChangeRequest;
import no.sylador.domain.service.issue_chat_service.model.IssueChatEntryUser;
import no.sylador.util.flexible_adapter.item.project_member_item.ProjectMemberItemModel;

/**
 * Operations on one issue's chat: entries, unread counts, categories, members, permissions and the
 * issue itself.
 */
public interface IssueChatService {
  o<IssueChatEntry> loadEntries(String userId, String orgId, IssueStatus status);

  o<IssueChatEntry> loadIssueEntry(String userId, String orgId, IssueStatus status);

  o<IssueChatEntryChangeRequest> getChangeRequest();

  o<Integer> getEntryCount();

  /**
   * Two unread counts come together in one Pair; keep the order of first and second in step with
   * every consumer.
   */
  o<Pair<Integer, Integer>> getUnreadCounts();

  o<Double> getProgress();

  /**
   * Plain entry with an attachment; addTextEntry adds a message to the same kind of attachment.
   */
  o<IssueChatEntry> addEntry(String userId, String orgId, IssueStatus status, IssueChatAttachment attachment);

  IssueChatEntryUser getCurrentUser();

  o<IssueChatEntry> addTextEntry(String userId, String orgId, IssueStatus status, String message, IssueChatAttachment attachment);

  o<IssueChatEntry> addImageEntry(String userId, String orgId, IssueStatus status, Uri fileUri);

  o<IssueChatEntry> updateEntryStatus(String userId, String orgId, String entryId, IssueStatus status);

  /**
   * Unlike the other add methods, this takes orgId and projectId rather than userId. daysImpact is
   * a boxed Integer, so it may be null.
   */
  o<IssueChatEntry> addCostEntry(String orgId, String projectId, IssueStatus status, String category, BigDecimal subtotal, String note, Integer daysImpact);

  x<FileImage> downloadImage(String userId, String orgId, String fileId);

  /**
   * Takes a projectId as well as the issueId, while setCategories takes only orgId and issueId.
   */
  io.reactivex.a_2 updateCategories(String orgId, String projectId, String issueId, List<IssueCategory> categories);

  io.reactivex.a_2 assignMembers(List<ProjectMemberItemModel> members, String orgId, String issueId);

  io.reactivex.a_2 addMembers(String orgId, String projectId, List<ProjectMemberItemModel> projectMode);

  o<List<IssueCategory>> getCategories();

  o<List<IssueCategory>> getCategoriesFor(String projectId);

  io.reactivex.a_2 setCategories(String orgId, String issueId, List<IssueCategory> category);

  o<IssueChatPermissionsBundle> getPermissions();

  /**
   * Needs the caller's version string next to the request data.
   */
  x<UpdatedIssueEntry> updateIssue(String orgId, String issueId, String version, UpdateIssueRequest data);

  /**
   * Archive and delete identify the target by orgId, projectId and an etag, not by issueId.
   */
  io.reactivex.a_2 archiveIssue(String orgId, String projectId, String etag);

  io.reactivex.a_2 deleteIssue(String orgId, String projectId, String etag);

  io.reactivex.a_2 deleteEntry(String orgId, String issueId, String uid);

  /**
   * Versions are looked up per event id within one issue.
   */
  x<List<IssueEntryVersion>> getEntryVersions(String orgId, String issueId, String eventId);

  o<List<UserInIssue>> getUsers();

  o<Boolean> canWrite();

  o<Boolean> canEdit();

  o<Boolean> isOffline();

}
