/*
 * Serializable placeholder that SimpleFragment falls back to when no argument was set.
 */
package no.sylador.core.simple

import java.io.Serializable

class SimpleBundle : Serializable
