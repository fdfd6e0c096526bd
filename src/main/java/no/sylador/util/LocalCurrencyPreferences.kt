package no.sylador.util

import java.io.Serializable
import java.util.Currency
import java.util.Locale

/**
 * Currency and locale preferences used when formatting monetary amounts.
 *
 * @property locale The locale for number/currency formatting (thousands separators, decimal points)
 * @property currency The currency to display (e.g. NOK)
 */
class LocalCurrencyPreferences(
    val locale: Locale = Locale("nb", "NO"), // Norwegian Bokmål
    val currency: Currency = parseCurrencyOrDefault("NOK") // Norwegian Krone
) : Serializable
