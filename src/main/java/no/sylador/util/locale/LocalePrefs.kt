/*
 * SharedPreferences extensions that store the chosen locale as its toString text under one key and
 * an enabled flag under another. Every write commits synchronously, so a read right after sees the
 * new value.
 */
package no.sylador.util.locale

import android.annotation.SuppressLint
import android.content.SharedPreferences
import java.util.Locale

@SuppressLint("ApplySharedPref")
fun SharedPreferences.clearLocale() {
    edit()
        .putString("user_locale", null)
        .commit() // Synchronous
}

/**
 * Reverses saveLocale: "en_GB" gives Locale("en","GB"); a missing key gives Locale.US.
 */
fun SharedPreferences.getLocale(): Locale {
    return getString("user_locale", null)
        ?.split("_")
        ?.run {
            when (this.size) {
                2 -> Locale(this[0], this[1])
                else -> Locale(this[0])
            }
        }
        ?: Locale.US
}

fun SharedPreferences.isLocaleEnabled(): Boolean {
    return getBoolean("user_locale_is_enabled", false)
}

@SuppressLint("ApplySharedPref")
fun SharedPreferences.saveIsLocaleEnabled(isLocaleEnabled: Boolean) {
    edit()
        .putBoolean("user_locale_is_enabled", isLocaleEnabled)
        .commit() // Synchronous
}

@SuppressLint("ApplySharedPref")
fun SharedPreferences.saveLocale(value: Locale) {
    edit()
        .putString("user_locale", value.toString())
        .commit() // Synchronous
}
