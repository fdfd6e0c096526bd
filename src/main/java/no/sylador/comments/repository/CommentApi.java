package no.sylador.comments.repository;

import io.reactivex.x;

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

    x<Envelope<List<Comment>, DiscussionCommentsMeta>> fetchDiscussionComments(String projectId, String commentId, Integer limit, Integer page);

    io.reactivex.a_2 deleteDiscussionComment(String projectId, String commentId, String relatedResourceId);

    x<Envelope<List<Comment>, DiscussionCommentsMeta>> fetchComments(String projectId, String commentId, Integer limit, Integer page);

    /**
     * The third id here is the parent comment. The discussion delete takes a related resource id
     * in that position instead.
     */
    io.reactivex.a_2 deleteComment(String projectId, String commentId, String parentCommentId);

    /**
     * createComment and updateComment share the order projectId, commentType, text, commentId. All
     * four are Strings, so a swap is not caught at compile time.
     */
    x<Envelope<Comment, EmptyMeta>> createComment(String projectId, String commentType, String text, String commentId);

    x<Envelope<Comment, EmptyMeta>> updateComment(String projectId, String commentType, String text, String commentId);

    x<Envelope<Comment, EmptyMeta>> likeComment(String projectId, String commentType, String commentId);

    x<Envelope<Comment, EmptyMeta>> unlikeComment(String projectId, String commentType, String id);
}
