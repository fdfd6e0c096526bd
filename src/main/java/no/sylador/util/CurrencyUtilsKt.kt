package no.sylador.util

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Format an amount according to locale and currency
 * @param amount The numeric amount to format
 * @param locale The locale for formatting (e.g., nb-NO, sv-SE)
 * @param currency The currency to display (e.g., NOK, EUR)
 * @return Formatted currency string
 */
fun formatAmount(amount: Double, locale: Locale, currency: Currency): String {
    val formatter = createCurrencyFormat(locale, currency)
    return formatter.format(amount)
}

/**
 * Parse currency from string with fallback to default
 * @param code ISO 4217 currency code (e.g., "NOK", "EUR")
 * @return Currency instance
 */
fun parseCurrencyOrDefault(code: String?): Currency {
    // Currency.getInstance throws NullPointerException for a null code and
    // IllegalArgumentException for an unknown one. Both fall back to the default locale's
    // currency.
    return try {
        Currency.getInstance(code)
    } catch (e: NullPointerException) {
        // Fallback to system default currency
        Currency.getInstance(Locale.getDefault())
    } catch (e: IllegalArgumentException) {
        Currency.getInstance(Locale.getDefault())
    }
}

fun formatAmountWithPreferences(amount: Double, localCurrencyPreferences: LocalCurrencyPreferences): String {
    val formatter = createCurrencyFormat(localCurrencyPreferences.locale, localCurrencyPreferences.currency)
    return formatter.format(amount)
}

/**
 * Create a NumberFormat for currency display
 */
fun createCurrencyFormat(locale: Locale, currency: Currency): NumberFormat {
    // Setting currency after creation keeps the locale's separators but shows the given currency,
    // e.g. nb-NO formatting with EUR.
    return DecimalFormat.getCurrencyInstance(locale).apply {
        this.currency = currency
    }
}
