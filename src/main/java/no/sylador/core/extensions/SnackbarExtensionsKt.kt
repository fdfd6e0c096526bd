package no.sylador.core.extensions

import android.view.View
import com.google.android.material.snackbar.Snackbar

fun View.snack(message: String, length: Int, block: ((Snackbar) -> Unit)?) {
    // Text color is set after block runs, so a color set in block is replaced.
    Snackbar.make(this, message, length).apply {
        block?.invoke(this)
        // theme attribute resource id
        setTextColor(this@snack.context.getThemeColor(2130968898))
        show()
    }
}
