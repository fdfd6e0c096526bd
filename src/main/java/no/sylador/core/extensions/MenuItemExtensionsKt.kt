/*
 * Toggles a menu item's enabled state together with its icon alpha, 255 when enabled and 127
 * (about half) when disabled, or its visibility together with its enabled state.
 */
package no.sylador.core.extensions

import android.view.MenuItem

fun MenuItem.enable() {
    this.isEnabled = true
    this.icon?.alpha = 255
}

fun MenuItem.disable() {
    this.isEnabled = false
    this.icon?.alpha = 127
}

fun MenuItem.isEnabled(enabled: Boolean) {
    if (enabled) {
        this.isEnabled = true
        this.icon?.alpha = 0xFF
    } else {
        this.isEnabled = false
        this.icon?.alpha = 0x7F
    }
}

fun MenuItem.show() {
    isVisible = true
    isEnabled = true
}

fun MenuItem.hide() {
    isVisible = false
    isEnabled = false
}
