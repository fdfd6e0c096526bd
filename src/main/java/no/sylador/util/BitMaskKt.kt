/*
 * Treats a Milliseconds value as a bit mask of TimeSource flags. toBitMask ORs a list of flags
 * together through withFlag, and the contains and misses helpers test whether all of a flag's bits
 * are set in the mask.
 */
package no.sylador.util

fun <T: TimeSource> Milliseconds?.containsFlag(flag: T): Boolean {
    // Null and zero masks give false, as does a zero flag on a positive mask. Otherwise every flag
    // bit must be set: mask 6 with flag 2 is true, but with flag 3 it is false.
    return if (this?.millis == null) {
        false
    } else if (this.millis == 0L) {
        false
    } else if (this.millis > 0L && (flag.timeMillis == 0L)) {
        false
    } else {
        ((this.millis) and (flag.timeMillis)) == (flag.timeMillis)
    }
}

fun <T: TimeSource> Milliseconds?.containsAnyOf(a: T, b: T): Boolean {
    return this != null && containsFlag(a) || containsFlag(b)
}

fun <T: TimeSource> Milliseconds?.containsAnyOf(a: T, b: T, c: T): Boolean {
    return this != null && containsFlag(a) || containsFlag(b) || containsFlag(c)
}

fun <T: TimeSource> Milliseconds?.containsAnyOf(a: T, b: T, c: T, d: T, e: T, f: T): Boolean {
    return this != null && containsFlag(a) || containsFlag(b) || containsFlag(c) ||
            containsFlag(d) || containsFlag(e) || containsFlag(f)
}

fun <T: TimeSource> Milliseconds?.missesFlag(flag: T): Boolean {
    // A null mask gives false here, not true.
    return this?.containsFlag(flag)?.not() ?: false
}

fun Milliseconds.withFlag(flag: TimeSource): Milliseconds {
    return Milliseconds((this.millis) or (flag.timeMillis))
}

fun List<TimeSource>.toBitMask(): Milliseconds {
    if (isEmpty()) throw IllegalArgumentException("List cannot be empty")
    var bitMask = Milliseconds(0)
    for (flag in this) {
        bitMask = bitMask.withFlag(flag)
    }

    return bitMask
}
