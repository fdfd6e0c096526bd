/*
 * Pairs a contact's display name with one of its email addresses.
 */
package no.sylador.util.providers

data class ContactModel(
    val name: String,
    val email: String
)
