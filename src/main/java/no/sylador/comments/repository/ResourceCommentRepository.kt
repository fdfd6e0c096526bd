package no.sylador.comments.repository

import io.reactivex.a_2
import io.reactivex.functions.Function
import io.reactivex.x
import no.sylador.comments.remote.CommentsApi
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteDiscussionCommentsMeta
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteEmptyMeta
import no.sylador.domain.repository.comments.model.Comment
import no.sylador.domain.repository.comments.model.RemoteComment
import no.sylador.domain.repository.comments.model.RemoteSimpleComment
import no.sylador.domain.repository.comments.model.toLocal
import no.sylador.domain.repository.model.wrapper.Envelope
import no.sylador.domain.repository.model.envelope.meta.DiscussionCommentsMeta
import no.sylador.domain.repository.model.envelope.meta.EmptyMeta
import no.sylador.domain.repository.model.envelope.meta.toLocal

/**
 * Adapts CommentsApi to CommentApi. Every call hands the remote result to one of the private
 * mappers below, so callers only see the domain Envelope, meta and Comment types.
 */
class ResourceCommentRepository(
  private val resourceCommentRemoteDataSource: CommentsApi,
) : CommentApi {

  /**
   * Lists comments on a task via getTaskComments. offset and limit are forwarded exactly as given,
   * including null.
   */
  override fun fetchDiscussionComments(
    projectId: String,
    taskId: String,
    offset: Int?,
    limit: Int?,
  ): x<Envelope<List<Comment>, DiscussionCommentsMeta>> {
    return resourceCommentRemoteDataSource.getTaskComments(
      projectId,
      taskId,
      offset,
      limit
    ).v(TaskCommentsMapper)
  }

  /**
   * Deletes on the checklist path: checklistNodeId goes to deleteChecklistComment.
   */
  override fun deleteDiscussionComment(
    projectId: String,
    checklistNodeId: String,
    commentId: String
  ): a_2 {
    return resourceCommentRemoteDataSource.deleteChecklistComment(projectId, checklistNodeId, commentId)
  }

  /**
   * Lists comments on a checklist node via getChecklistComments, with offset and limit forwarded
   * unchanged.
   */
  override fun fetchComments(
    projectId: String,
    checklistNodeId: String,
    offset: Int?,
    limit: Int?,
  ): x<Envelope<List<Comment>, DiscussionCommentsMeta>> {
    return resourceCommentRemoteDataSource.getChecklistComments(
      projectId,
      checklistNodeId,
      offset,
      limit
    ).v(ChecklistCommentsMapper)
  }

  /**
   * Deletes on the task path: taskId goes to deleteTaskComment.
   */
  override fun deleteComment(
    projectId: String,
    taskId: String,
    commentId: String
  ): a_2 {
    return resourceCommentRemoteDataSource.deleteTaskComment(projectId, taskId, commentId)
  }

  /**
   * Sends the text to updateTaskComment for the given commentId and maps the reply with
   * TaskCommentMapper.
   */
  override fun createComment(
    projectId: String,
    taskId: String,
    commentId: String,
    comment: String
  ): x<Envelope<Comment, EmptyMeta>> {
    return resourceCommentRemoteDataSource.updateTaskComment(
      projectId,
      taskId,
      commentId,
      RemoteSimpleComment(comment)
    ).v(TaskCommentMapper)
  }

  /**
   * Checklist counterpart of createComment: the text goes to updateChecklistComment for commentId.
   */
  override fun updateComment(
    projectId: String,
    checklistNodeId: String,
    commentId: String,
    comment: String
  ): x<Envelope<Comment, EmptyMeta>> {
    return resourceCommentRemoteDataSource.updateChecklistComment(
      projectId,
      checklistNodeId,
      commentId,
      RemoteSimpleComment(comment)
    ).v(ChecklistCommentMapper)
  }

  /**
   * Posts comment as a new checklist comment via createChecklistComment, so no commentId is taken.
   */
  override fun likeComment(
    projectId: String,
    checklistNodeId: String,
    comment: String
  ): x<Envelope<Comment, EmptyMeta>> {
    return resourceCommentRemoteDataSource.createChecklistComment(
      projectId,
      checklistNodeId,
      RemoteSimpleComment(comment)
    ).v(ChecklistNewCommentMapper)
  }

  /**
   * Posts comment as a new task comment via createTaskComment.
   */
  override fun unlikeComment(
    projectId: String,
    taskId: String,
    comment: String
  ): x<Envelope<Comment, EmptyMeta>> {
    return resourceCommentRemoteDataSource.createTaskComment(
      projectId,
      taskId,
      RemoteSimpleComment(comment)
    ).v(TaskNewCommentMapper)
  }

  //region Mappers

  private object TaskCommentsMapper : Function<no.sylador.domain.data.remote.endpoint.model.wrapper.Envelope<List<RemoteComment>, RemoteDiscussionCommentsMeta>, Envelope<List<Comment>, DiscussionCommentsMeta>> {
    override fun apply(
      it: no.sylador.domain.data.remote.endpoint.model.wrapper.Envelope<List<RemoteComment>, RemoteDiscussionCommentsMeta>,
    ): Envelope<List<Comment>, DiscussionCommentsMeta> {
      // meta and data are nullable on the remote envelope. A missing part stays null instead of
      // throwing, an empty list maps to an empty list, and item order is kept.
      return Envelope(
        meta = it.meta?.toLocal(),
        data = it.data?.map { comment ->
          comment.toLocal()
        }
      )
    }
  }

  private object ChecklistCommentsMapper : Function<no.sylador.domain.data.remote.endpoint.model.wrapper.Envelope<List<RemoteComment>, RemoteDiscussionCommentsMeta>, Envelope<List<Comment>, DiscussionCommentsMeta>> {
    override fun apply(
      it: no.sylador.domain.data.remote.endpoint.model.wrapper.Envelope<List<RemoteComment>, RemoteDiscussionCommentsMeta>,
    ): Envelope<List<Comment>, DiscussionCommentsMeta> {
      return Envelope(
        meta = it.meta?.toLocal(),
        data = it.data?.map { comment ->
          comment.toLocal()
        }
      )
    }
  }

  /**
   * The four single-comment mappers have identical bodies and differ only in name.
   */
  private object ChecklistNewCommentMapper : Function<no.sylador.domain.data.remote.endpoint.model.wrapper.Envelope<RemoteComment, RemoteEmptyMeta>, Envelope<Comment, EmptyMeta>> {
    override fun apply(
      it: no.sylador.domain.data.remote.endpoint.model.wrapper.Envelope<RemoteComment, RemoteEmptyMeta>,
    ): Envelope<Comment, EmptyMeta> {
      // A null data yields a null Comment, so callers must handle an envelope without data.
      return Envelope(
        meta = it.meta?.toLocal(),
        data = it.data?.toLocal()
      )
    }
  }

  private object TaskNewCommentMapper : Function<no.sylador.domain.data.remote.endpoint.model.wrapper.Envelope<RemoteComment, RemoteEmptyMeta>, Envelope<Comment, EmptyMeta>> {
    override fun apply(
      it: no.sylador.domain.data.remote.endpoint.model.wrapper.Envelope<RemoteComment, RemoteEmptyMeta>,
    ): Envelope<Comment, EmptyMeta> {
      return Envelope(
        meta = it.meta?.toLocal(),
        data = it.data?.toLocal()
      )
    }
  }

  private object TaskCommentMapper : Function<no.sylador.domain.data.remote.endpoint.model.wrapper.Envelope<RemoteComment, RemoteEmptyMeta>, Envelope<Comment, EmptyMeta>> {
    override fun apply(
      it: no.sylador.domain.data.remote.endpoint.model.wrapper.Envelope<RemoteComment, RemoteEmptyMeta>,
    ): Envelope<Comment, EmptyMeta> {
      return Envelope(
        meta = it.meta?.toLocal(),
        data = it.data?.toLocal()
      )
    }
  }

  private object ChecklistCommentMapper : Function<no.sylador.domain.data.remote.endpoint.model.wrapper.Envelope<RemoteComment, RemoteEmptyMeta>, Envelope<Comment, EmptyMeta>> {
    override fun apply(
      it: no.sylador.domain.data.remote.endpoint.model.wrapper.Envelope<RemoteComment, RemoteEmptyMeta>,
    ): Envelope<Comment, EmptyMeta> {
      return Envelope(
        meta = it.meta?.toLocal(),
        data = it.data?.toLocal()
      )
    }
  }
  //endregion
}
