package no.sylador.core.extensions

import com.google.android.material.floatingactionbutton.FloatingActionButton

class FloatingActionButtonHiddenChangedListener(private val hidden: (FloatingActionButton) -> Unit) : FloatingActionButton.OnVisibilityChangedListener() {
    /**
     * Calls the superclass first, then passes the same button to hidden.
     */
    override fun a(fab: FloatingActionButton) {
        super.a(fab)
        hidden(fab)
    }
}
