/*
 * Immutable holder for a millisecond count, set once in the constructor with no range check.
 */
package no.sylador.util;

public final class Milliseconds {

    private final long millis;

    public Milliseconds(long millis) {
        this.millis = millis;
    }

    public final long getMillis() {
        return this.millis;
    }
}
