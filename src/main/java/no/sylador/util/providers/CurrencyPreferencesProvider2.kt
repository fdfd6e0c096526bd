/*
 * Builds LocalCurrencyPreferences from the active app locale and a currency string. The locale
 * comes from LocaleManager's saved value when isLocaleEnabled() is true, otherwise from the
 * current resources.
 */
package no.sylador.util.providers

import android.content.Context
import no.sylador.util.LocalCurrencyPreferences
import no.sylador.util.locale.LocaleManager
import no.sylador.util.parseCurrencyOrDefault
import java.util.Locale

class CurrencyPreferencesProvider2(
    private val context: Context
) : CurrencyPreferencesProvider {

    private fun currentLocale(): Locale {
        return if (LocaleManager.isLocaleEnabled()) {
            LocaleManager.getSavedLocale()
        } else {
            LocaleManager.getResourceLocale(context.resources)
        }
    }

    override fun createPreferences(currency: String?): LocalCurrencyPreferences {
        // Rebuilding from language and country keeps only those two parts, so any script or
        // variant on the source locale is dropped.
        return LocalCurrencyPreferences(
            locale = Locale(currentLocale().language, currentLocale().country),
            currency = parseCurrencyOrDefault(currency)
        )
    }

}
