/*
 * Implements CommentApi by passing each request for task (discussion) comments or checklist-node
 * comments to a CommentsApi remote source. Each remote call returns a RemoteEnvelope, which a
 * private mapper object turns into a domain Envelope. Reads, creates and updates are Singles that
 * go through these mappers, while deletes return the remote Completable unchanged. The mappers
 * convert meta and data separately with safe calls, so a null part in the remote envelope stays
 * null in the result instead of failing. The repository holds no state between calls, so callers
 * need no particular call order.
 */
package no.sylador.comments.repository

import io.reactivex.Completable
import io.reactivex.functions.Function
import io.reactivex.Single
import no.sylador.comments.remote.CommentsApi
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteDiscussionCommentsMeta
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteEmptyMeta
import no.sylador.domain.repository.comments.model.Comment
import no.sylador.domain.repository.comments.model.RemoteComment
import no.sylador.domain.repository.comments.model.RemoteSimpleComment
import no.sylador.domain.repository.comments.model.toComment
import no.sylador.domain.repository.model.envelope.Envelope
import no.sylador.domain.repository.model.envelope.meta.DiscussionCommentsMeta
import no.sylador.domain.repository.model.envelope.meta.EmptyMeta
import no.sylador.domain.repository.model.envelope.meta.toDiscussionCommentsMeta
import no.sylador.domain.repository.model.envelope.meta.toEmptyMeta

/**
 * The only field is the remote source passed in; the repository adds no caching, retry or
 * threading of its own around it.
 */
class ResourceCommentRepository(
  private val resourceCommentRemoteDataSource: CommentsApi,
) : CommentApi {

  /**
   * Lists comments on a task via getTaskComments. page and limit are forwarded exactly as given,
   * including null.
   */
  override fun fetchDiscussionComments(
    projectId: String,
    taskId: String,
    page: Int?,
    limit: Int?,
  ): Single<Envelope<List<Comment>?, DiscussionCommentsMeta?>> {
    // map runs only on a successful emission, so a remote error reaches the subscriber as it is,
    // without going through TaskCommentsMapper.
    return resourceCommentRemoteDataSource.getTaskComments(
      projectId,
      taskId,
      page,
      limit
    ).map(TaskCommentsMapper)
  }

  override fun deleteDiscussionComment(
    projectId: String,
    taskId: String,
    commentId: String
  ): Completable {
    // A delete carries no response body to convert, so the Completable from deleteTaskComment is
    // handed back directly with its completion or error.
    return resourceCommentRemoteDataSource.deleteTaskComment(projectId, taskId, commentId)
  }

  /**
   * Lists comments on a checklist node via getChecklistComments, with page and limit forwarded
   * unchanged.
   */
  override fun fetchComments(
    projectId: String,
    checklistNodeId: String,
    page: Int?,
    limit: Int?,
  ): Single<Envelope<List<Comment>?, DiscussionCommentsMeta?>> {
    // The response has the same shape as the task listing, so ChecklistCommentsMapper uses the
    // same conversion body as TaskCommentsMapper.
    return resourceCommentRemoteDataSource.getChecklistComments(
      projectId,
      checklistNodeId,
      page,
      limit
    ).map(ChecklistCommentsMapper)
  }

  override fun deleteComment(
    projectId: String,
    checklistNodeId: String,
    commentId: String
  ): Completable {
    // Like the task delete, this returns the remote Completable without mapping.
    return resourceCommentRemoteDataSource.deleteChecklistComment(projectId, checklistNodeId, commentId)
  }

  override fun updateDiscussionComment(
    projectId: String,
    taskId: String,
    commentId: String,
    comment: String
  ): Single<Envelope<Comment?, EmptyMeta?>> {
    // The plain text is wrapped in RemoteSimpleComment, the body type that every update and create
    // call here uses. The response holds one comment with empty meta.
    return resourceCommentRemoteDataSource.updateTaskComment(
      projectId,
      taskId,
      commentId,
      RemoteSimpleComment(comment)
    ).map(TaskCommentMapper)
  }

  /**
   * Checklist counterpart of updateDiscussionComment: the text goes to updateChecklistComment for
   * commentId.
   */
  override fun updateComment(
    projectId: String,
    checklistNodeId: String,
    commentId: String,
    comment: String
  ): Single<Envelope<Comment?, EmptyMeta?>> {
    return resourceCommentRemoteDataSource.updateChecklistComment(
      projectId,
      checklistNodeId,
      commentId,
      RemoteSimpleComment(comment)
    ).map(ChecklistCommentMapper)
  }

  override fun createComment(
    projectId: String,
    checklistNodeId: String,
    comment: String
  ): Single<Envelope<Comment?, EmptyMeta?>> {
    // A create takes no commentId. The response carries the newly created comment, which
    // ChecklistNewCommentMapper converts.
    return resourceCommentRemoteDataSource.createChecklistComment(
      projectId,
      checklistNodeId,
      RemoteSimpleComment(comment)
    ).map(ChecklistNewCommentMapper)
  }

  override fun createDiscussionComment(
    projectId: String,
    taskId: String,
    comment: String
  ): Single<Envelope<Comment?, EmptyMeta?>> {
    // Mirrors createComment, but calls the task endpoint and maps with TaskNewCommentMapper.
    return resourceCommentRemoteDataSource.createTaskComment(
      projectId,
      taskId,
      RemoteSimpleComment(comment)
    ).map(TaskNewCommentMapper)
  }

  //region Mappers

  private object TaskCommentsMapper : Function<no.sylador.domain.data.remote.endpoint.model.envelope.RemoteEnvelope<List<RemoteComment>, RemoteDiscussionCommentsMeta>, Envelope<List<Comment>?, DiscussionCommentsMeta?>> {
    override fun apply(
      it: no.sylador.domain.data.remote.endpoint.model.envelope.RemoteEnvelope<List<RemoteComment>, RemoteDiscussionCommentsMeta>,
    ): Envelope<List<Comment>?, DiscussionCommentsMeta?> {
      // A null data list maps to null rather than to an empty list, and an empty list stays empty.
      // Otherwise each RemoteComment is converted in order with toComment. For example, a response
      // with two comments and null meta gives an Envelope with two Comments and meta null.
      return Envelope(
        meta = it.meta?.let { meta -> toDiscussionCommentsMeta(meta) },
        data = it.data?.map { comment ->
          comment.toComment()
        }
      )
    }
  }

  private object ChecklistCommentsMapper : Function<no.sylador.domain.data.remote.endpoint.model.envelope.RemoteEnvelope<List<RemoteComment>, RemoteDiscussionCommentsMeta>, Envelope<List<Comment>?, DiscussionCommentsMeta?>> {
    override fun apply(
      it: no.sylador.domain.data.remote.endpoint.model.envelope.RemoteEnvelope<List<RemoteComment>, RemoteDiscussionCommentsMeta>,
    ): Envelope<List<Comment>?, DiscussionCommentsMeta?> {
      // This body is the same as TaskCommentsMapper's, so a change to list conversion has to be
      // made in both places.
      return Envelope(
        meta = it.meta?.let { meta -> toDiscussionCommentsMeta(meta) },
        data = it.data?.map { comment ->
          comment.toComment()
        }
      )
    }
  }

  private object ChecklistNewCommentMapper : Function<no.sylador.domain.data.remote.endpoint.model.envelope.RemoteEnvelope<RemoteComment, RemoteEmptyMeta>, Envelope<Comment?, EmptyMeta?>> {
    override fun apply(
      it: no.sylador.domain.data.remote.endpoint.model.envelope.RemoteEnvelope<RemoteComment, RemoteEmptyMeta>,
    ): Envelope<Comment?, EmptyMeta?> {
      // For a single comment, a missing data field gives an Envelope whose data is null.
      // toEmptyMeta runs only when meta is present.
      return Envelope(
        meta = it.meta?.let { meta -> toEmptyMeta(meta) },
        data = it.data?.toComment()
      )
    }
  }

  private object TaskNewCommentMapper : Function<no.sylador.domain.data.remote.endpoint.model.envelope.RemoteEnvelope<RemoteComment, RemoteEmptyMeta>, Envelope<Comment?, EmptyMeta?>> {
    override fun apply(
      it: no.sylador.domain.data.remote.endpoint.model.envelope.RemoteEnvelope<RemoteComment, RemoteEmptyMeta>,
    ): Envelope<Comment?, EmptyMeta?> {
      // Same conversion as ChecklistNewCommentMapper, used for task comment creation.
      return Envelope(
        meta = it.meta?.let { meta -> toEmptyMeta(meta) },
        data = it.data?.toComment()
      )
    }
  }

  private object TaskCommentMapper : Function<no.sylador.domain.data.remote.endpoint.model.envelope.RemoteEnvelope<RemoteComment, RemoteEmptyMeta>, Envelope<Comment?, EmptyMeta?>> {
    override fun apply(
      it: no.sylador.domain.data.remote.endpoint.model.envelope.RemoteEnvelope<RemoteComment, RemoteEmptyMeta>,
    ): Envelope<Comment?, EmptyMeta?> {
      // Same single-comment conversion, applied to the response of a task comment update.
      return Envelope(
        meta = it.meta?.let { meta -> toEmptyMeta(meta) },
        data = it.data?.toComment()
      )
    }
  }

  private object ChecklistCommentMapper : Function<no.sylador.domain.data.remote.endpoint.model.envelope.RemoteEnvelope<RemoteComment, RemoteEmptyMeta>, Envelope<Comment?, EmptyMeta?>> {
    override fun apply(
      it: no.sylador.domain.data.remote.endpoint.model.envelope.RemoteEnvelope<RemoteComment, RemoteEmptyMeta>,
    ): Envelope<Comment?, EmptyMeta?> {
      // Converts the response of a checklist comment update the same way as the other
      // single-comment mappers.
      return Envelope(
        meta = it.meta?.let { meta -> toEmptyMeta(meta) },
        data = it.data?.toComment()
      )
    }
  }
  //endregion
}
