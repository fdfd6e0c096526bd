/*
 * Private directories paired with folder names; IMAGES is the only entry.
 */
package no.sylador.util

enum class PrivateDirectory(val directoryName: String) {
    IMAGES("images"),

}
