/*
 * Lets enum-like values render display text from Resources; the nested defaults object holds
 * fallback helpers that take Resources or a Context.
 */
package no.sylador.util.providers

import android.content.Context
import android.content.res.Resources

interface LocalizedEnum {
    fun localize(resources: Resources): String

    object LocalizedEnumDefaults {
        fun defaultForResources(localizedEnum: LocalizedEnum, resources: Resources): String {
            return ""
        }

        fun defaultForContext(localizedEnum: LocalizedEnum, context: Context): String {
            return ""
        }
    }
}
