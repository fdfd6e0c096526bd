/*
 * Copies a remote chat user's five fields into a domain SimpleChatUser.
 */
package no.sylador.domain.repository.comments.model.author;

public final class SimpleChatUserMapper {

    public static final SimpleChatUser toSimpleChatUser(RemoteSimpleChatUser user) {
        // A null input still yields an object with every field null, not a null result.
        return new SimpleChatUser(
                user == null ? null : user.getUserId(),
                user == null ? null : user.getFirstName(),
                user == null ? null : user.getLastName(),
                user == null ? null : user.getUsername(),
                user == null ? null : user.getArchived()
        );
    }
}
