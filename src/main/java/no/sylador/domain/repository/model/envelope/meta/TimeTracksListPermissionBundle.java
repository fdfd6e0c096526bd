/*
 * Immutable value holding one flag for whether advanced time tracks may be added. Equality,
 * hashing and the text form all depend on that flag alone.
 */
package no.sylador.domain.repository.model.envelope.meta;

public final class TimeTracksListPermissionBundle {

    private final boolean canAddAdvancedTimeTracks;

    public TimeTracksListPermissionBundle(boolean canAddAdvancedTimeTracks) {
        this.canAddAdvancedTimeTracks = canAddAdvancedTimeTracks;
    }

    public final boolean getCanAddAdvancedTimeTracks() {
        return canAddAdvancedTimeTracks;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(o instanceof TimeTracksListPermissionBundle)) return false;
        TimeTracksListPermissionBundle that = (TimeTracksListPermissionBundle) o;
        return canAddAdvancedTimeTracks == that.canAddAdvancedTimeTracks;
    }

    @Override
    public int hashCode() {
        // The hash is 1 for true and 0 for false, which keeps it consistent with equals because
        // equal objects share the same flag.
        return canAddAdvancedTimeTracks ? 1 : 0;
    }

    @Override
    public String toString() {
        return "TimeTracksListPermissionBundle(" +
                "canAddAdvancedTimeTracks=" + canAddAdvancedTimeTracks + ")";
    }
}
