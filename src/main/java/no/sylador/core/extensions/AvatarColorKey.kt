/*
 * Makes an opaque colour from the low three bytes of a string's hashCode, so a hash of 0x12345678
 * gives red 0x34, green 0x56 and blue 0x78.
 */
package no.sylador.core.extensions

import android.graphics.Color

internal object AvatarColorKey {
    fun colorForKey(key: String): Int {
        val hash = key.hashCode()
        val color = Color.argb(255, hash and 0x00ff0000 shr 16,
                hash and 0x0000ff00 shr 8,
                hash and 0x000000ff)
        return color
    }
}
