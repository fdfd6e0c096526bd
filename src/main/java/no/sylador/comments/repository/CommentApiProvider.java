/*
 * Supplies ResourceCommentRepository instances, each built around the CommentsApi obtained from
 * the injected provider whenever get() or newInstance runs.
 */
package no.sylador.comments.repository;

import javax.inject.Provider;

import no.sylador.comments.remote.CommentsApi;

public final class CommentApiProvider implements Provider<ResourceCommentRepository> {
    /**
     * Holds the remote CommentsApi provider, not this package's CommentApi interface; the two
     * names differ by one letter.
     */
    private final Provider<CommentsApi> resource;

    public CommentApiProvider(Provider<CommentsApi> resource) {
        this.resource = resource;
    }

    public static CommentApiProvider create(Provider<CommentsApi> resource) {
        return new CommentApiProvider(resource);
    }

    public static ResourceCommentRepository newInstance(Provider<CommentsApi> resource) {
        return new ResourceCommentRepository(resource.get());
    }

    @Override
    public ResourceCommentRepository get() {
        return newInstance(resource);
    }
}
