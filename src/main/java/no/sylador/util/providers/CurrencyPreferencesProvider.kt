package no.sylador.util.providers

import no.sylador.util.LocalCurrencyPreferences

interface CurrencyPreferencesProvider {
    fun createPreferences(currency: String?): LocalCurrencyPreferences
}
