/*
 * Single-method source of a millisecond time value, letting code take its time reading from
 * whichever implementation it is given.
 */
package no.sylador.util;

public interface TimeSource {

    long getTimeMillis();
}
