/*
 * Null-tolerant String helpers for defaults, email checks and empty or blank values.
 */
package no.sylador.core.extensions

import android.util.Patterns

fun String?.orDefault(substituteValue: String): String {
    return if (this == null || this.isBlank()) {
        substituteValue
    } else {
        this
    }
}

/**
 * A null receiver becomes the text "null" through toString(), which the email pattern rejects.
 */
fun String?.isValidEmail() =
    Patterns.EMAIL_ADDRESS.matcher(toString()).matches()

fun String.nullIfEmpty(): String? = if (isEmpty()) null else this

/**
 * Returns the trimmed text, or null when the receiver is null, empty or whitespace only.
 */
fun String?.trimOrNull() = this?.trim().takeIf { it?.isNotBlank() == true }
