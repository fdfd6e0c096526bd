package no.sylador.util

/**
 * Application flavor definitions
 */
enum class AppFlavor {
    SYLADOR,

    /**
     * Declaration order fixes each constant's ordinal, so reordering changes any ordinal-based
     * value.
     */
    MARINE_MANAGER
}
