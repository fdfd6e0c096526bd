/*
 * Shows a Snackbar anchored to this view, letting the caller adjust it in block first.
 */
package no.sylador.core.extensions

import android.view.View
import com.google.android.material.snackbar.Snackbar
import no.sylador.R

fun View.snack(message: String, length: Int, block: ((Snackbar) -> Unit)?) {
    Snackbar.make(this, message, length).apply {
        // block runs before the theme text colour is set, so a text colour chosen in block is
        // overridden.
        block?.invoke(this)
        // theme attribute resource id
        setTextColor(this@snack.context.getThemeColor(R.attr.core_snackbarTextColor))
        show()
    }
}
