/*
 * Process-wide singleton that stores the user's chosen app language in SharedPreferences and
 * builds Contexts whose configuration uses that locale. setPreferences must be called first: until
 * then preferences is null, so reads fall back to disabled and Locale.US, and writes do nothing.
 * Both wrap methods return the context unchanged unless the feature is enabled. wrapWithLocale
 * also saves the new locale and marks it applied, while wrapWithSavedLocale reuses the stored one.
 * Either wrap also changes the JVM default locale.
 */
package no.sylador.util.locale

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import java.util.Locale
import no.sylador.BuildConfig

object LocaleManager {

    private var preferences: SharedPreferences? = null

    private var localeApplied: Boolean = false

    /**
     * Rebuilt on every access from the build-time list. Each entry is split on "_", so "de_AT"
     * becomes Locale("de","AT"), labelled in its own language and capitalised.
     */
    val availableLanguages: List<AppLanguage>
        get() {
            return BuildConfig.AVAILABLE_APP_LANGUAGES
                .toList()
                .map {
                    val locale = it.split("_").run {
                        // Any other part count, including three, keeps only the language part.
                        if (this.size == 2) {
                            Locale(this[0], this[1])
                        } else {
                            Locale(this[0])
                        }
                    }

                    AppLanguage(locale, locale.getDisplayName(locale)?.capitalize())
                }
        }

    fun getResourceLocale(resources: Resources): Locale {
        val config = resources.configuration

        // From API 24 the configuration holds a locale list, and its first entry is the primary
        // locale.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.locales[0]
        } else {
            config.locale
        }
    }

    fun getSavedLocale(): Locale {
        return preferences?.getLocale() ?: Locale.US
    }

    fun isLocaleApplied(): Boolean {
        return localeApplied
    }

    fun isLocaleEnabled(): Boolean {
        return preferences?.isLocaleEnabled() ?: false
    }

    fun setLocaleEnabled(enabled: Boolean) {
        preferences?.saveIsLocaleEnabled(enabled)

        // Disabling also clears the stored locale, so a later enable reads the Locale.US fallback
        // until a locale is saved again.
        if (!enabled) {
            preferences?.clearLocale()
        }
    }

    fun wrapWithSavedLocale(context: Context): Context {
        if (!isLocaleEnabled()) {
            return context
        }

        val locale = getSavedLocale()

        return createLocalizedContext(context, locale)
    }

    fun wrapWithLocale(context: Context, locale: Locale): Context {
        if (!isLocaleEnabled()) {
            return context
        }

        localeApplied = true // TODO Do this in activity?
        preferences?.saveLocale(locale)

        return createLocalizedContext(context, locale)
    }

    fun setPreferences(prefs: SharedPreferences?) {
        preferences = prefs
    }

    fun setLocaleApplied(localeApplied: Boolean) {
        this.localeApplied = localeApplied
    }

    /**
     * Also sets the process default, so Locale-dependent formatting follows the chosen language as
     * well as resources.
     */
    private fun createLocalizedContext(context: Context, locale: Locale): Context {
        Locale.setDefault(locale)

        val config = Configuration(context.resources.configuration)

        config.setLocale(locale)

        return context.createConfigurationContext(config)
    }
}
