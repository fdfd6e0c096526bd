package no.sylador.comments.repository;

import io.reactivex.Single;

import java.util.List;

import no.sylador.domain.repository.comments.model.Comment;
import no.sylador.domain.repository.model.envelope.meta.DiscussionCommentsMeta;
import no.sylador.domain.repository.model.envelope.meta.EmptyMeta;
import no.sylador.domain.repository.model.envelope.Envelope;

/**
 * Discussion comments and plain comments have parallel fetch and delete calls with the same
 * shapes. Picking the wrong family still compiles.
 */
public interface CommentApi {

    Single<Envelope<List<Comment>, DiscussionCommentsMeta>> fetchDiscussionComments(String projectId, String commentId, Integer page, Integer limit);

    io.reactivex.Completable deleteDiscussionComment(String projectId, String commentId, String relatedResourceId);

    Single<Envelope<List<Comment>, DiscussionCommentsMeta>> fetchComments(String projectId, String commentId, Integer page, Integer limit);

    /**
     * Discussion calls work on a task's comments, the others on a checklist node's comments.
     */
    io.reactivex.Completable deleteComment(String projectId, String checklistNodeId, String commentId);

    /**
     * The update calls share the order projectId, resourceId, commentId, text. All four are
     * Strings, so a swap is not caught at compile time.
     */
    Single<Envelope<Comment, EmptyMeta>> updateDiscussionComment(String projectId, String taskId, String commentId, String comment);

    Single<Envelope<Comment, EmptyMeta>> updateComment(String projectId, String checklistNodeId, String commentId, String comment);

    Single<Envelope<Comment, EmptyMeta>> createComment(String projectId, String checklistNodeId, String comment);

    Single<Envelope<Comment, EmptyMeta>> createDiscussionComment(String projectId, String taskId, String comment);
}
