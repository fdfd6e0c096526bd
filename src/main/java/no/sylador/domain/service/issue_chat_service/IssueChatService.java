/*
 * Contract of the issue chat feature. It covers loading and adding chat entries (text, image,
 * attachment and cost), changing an entry's status, and managing issue categories and members. It
 * also covers updating, archiving or deleting an issue, and exposing counts, progress, users and
 * permission flags. Data that can change over time is exposed as Observables, which may emit
 * repeatedly. One-shot fetches such as downloadImage, updateIssue and getEntryVersions return
 * Singles, which give one value or an error. Write-only actions return Completables, which report
 * only success or failure.
 */
package no.sylador.domain.service.issue_chat_service;

import android.net.Uri;

import io.reactivex.Observable;
import io.reactivex.Single;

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

public interface IssueChatService {
  Observable<IssueChatEntry> loadEntries(String userId, String orgId, IssueStatus status);

  Observable<IssueChatEntry> loadIssueEntry(String userId, String orgId, IssueStatus status);

  Observable<IssueChatEntryChangeRequest> getChangeRequest();

  Observable<Integer> getEntryCount();

  /**
   * Two integers are emitted together as one kotlin Pair, so both counts arrive in the same
   * emission.
   */
  Observable<Pair<Integer, Integer>> getUnreadCounts();

  Observable<Double> getProgress();

  Observable<IssueChatEntry> addEntry(String userId, String orgId, IssueStatus status, IssueChatAttachment attachment);

  /**
   * getCurrentUser is the only member that returns its value directly instead of through an Rx
   * type, so it does not wait on any stream.
   */
  IssueChatEntryUser getCurrentUser();

  Observable<IssueChatEntry> addTextEntry(String userId, String orgId, IssueStatus status, String message, IssueChatAttachment attachment);

  Observable<IssueChatEntry> addImageEntry(String userId, String orgId, IssueStatus status, Uri fileUri);

  Observable<IssueChatEntry> updateEntryStatus(String userId, String orgId, String entryId, IssueStatus status);

  /**
   * addCostEntry is keyed by orgId and projectId, with no userId, and carries the subtotal as
   * BigDecimal so decimal amounts are not rounded the way a double would round them.
   */
  Observable<IssueChatEntry> addCostEntry(String orgId, String projectId, IssueStatus status, String category, BigDecimal subtotal, String note, Integer daysImpact);

  Single<FileImage> downloadImage(String userId, String orgId, String fileId);

  io.reactivex.Completable updateCategories(String orgId, String projectId, String issueId, List<IssueCategory> categories);

  io.reactivex.Completable assignMembers(List<ProjectMemberItemModel> members, String orgId, String issueId);

  io.reactivex.Completable addMembers(String orgId, String projectId, List<ProjectMemberItemModel> projectMode);

  Observable<List<IssueCategory>> getCategories();

  Observable<List<IssueCategory>> getCategoriesFor(String projectId);

  io.reactivex.Completable setCategories(String orgId, String issueId, List<IssueCategory> category);

  Observable<IssueChatPermissionsBundle> getPermissions();

  /**
   * updateIssue takes a version string next to the issue id, while archiveIssue and deleteIssue
   * take an etag string; the caller supplies both values.
   */
  Single<UpdatedIssueEntry> updateIssue(String orgId, String issueId, String version, UpdateIssueRequest data);

  io.reactivex.Completable archiveIssue(String orgId, String projectId, String etag);

  io.reactivex.Completable deleteIssue(String orgId, String projectId, String etag);

  io.reactivex.Completable deleteEntry(String orgId, String issueId, String uid);

  Single<List<IssueEntryVersion>> getEntryVersions(String orgId, String issueId, String eventId);

  Observable<List<UserInIssue>> getUsers();

  /**
   * canWrite, canEdit and isOffline are Boolean streams, so a subscriber can receive new values as
   * these flags change rather than reading them once.
   */
  Observable<Boolean> canWrite();

  Observable<Boolean> canEdit();

  Observable<Boolean> isOffline();

}
