/*
 * Lists four side constants, in ordinal order left, top, right and bottom.
 */
package no.sylador.core.extensions

enum class CompoundDrawablePlace {
    LEFT, TOP, RIGHT, BOTTOM
}
