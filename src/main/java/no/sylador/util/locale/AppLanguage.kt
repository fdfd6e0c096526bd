/*
 * Pairs an optional locale with a display label; toString returns that label, or empty text when
 * it is null.
 */
package no.sylador.util.locale

import java.util.Locale

class AppLanguage(
    val locale: Locale? = null,
    private val displayName: String?
) {
    override fun toString(): String {
        return displayName ?: ""
    }
}
