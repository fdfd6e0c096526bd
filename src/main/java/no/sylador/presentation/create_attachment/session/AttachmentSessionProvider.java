/*
 * Hands out SessionManagerImpl objects through one shared provider instance.
 */
package no.sylador.presentation.create_attachment.session;

import javax.inject.Provider;

public final class AttachmentSessionProvider implements Provider<SessionManagerImpl> {

    private static final AttachmentSessionProvider INSTANCE = new AttachmentSessionProvider();

    public static AttachmentSessionProvider getInstance() {
        return INSTANCE;
    }

    public static SessionManagerImpl newSession() {
        return new SessionManagerImpl();
    }

    /**
     * Each call builds a fresh SessionManagerImpl, so the single INSTANCE shares no session
     * between callers.
     */
    @Override
    public SessionManagerImpl get() {
        return newSession();
    }
}
