/*
 * Runs a builder block only when enabled is true and otherwise returns the builder unchanged, so a
 * conditional step can stay inside a builder chain.
 */
package no.sylador.core.extensions

import androidx.appcompat.app.AlertDialog

import com.afollestad.materialdialogs.MaterialDialog

inline fun AlertDialog.Builder.setEnabled(enabled: Boolean, block: AlertDialog.Builder.() -> AlertDialog.Builder): AlertDialog.Builder =
        if (enabled) block(this) else this

inline fun MaterialDialog.Builder.setEnabled(enabled: Boolean, block: MaterialDialog.Builder.() -> MaterialDialog.Builder): MaterialDialog.Builder =
        if (enabled) block(this) else this
