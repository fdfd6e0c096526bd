/*
 * Names the two notification lists, each with a fixed tag string.
 */
package no.sylador.presentation.unread_items.model

enum class UserNotificationType(val tag: String) {
    UPDATES("UPDATES_FRAGMENT"),
    TODOS("TODOS_FRAGMENT")
}
