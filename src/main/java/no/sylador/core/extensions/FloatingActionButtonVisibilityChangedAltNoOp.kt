/*
 * A button callback whose invoke delegates to an empty method of its own, so every call does
 * nothing.
 */
package no.sylador.core.extensions

import com.google.android.material.floatingactionbutton.FloatingActionButton

private class FloatingActionButtonVisibilityChangedAltNoOp : (FloatingActionButton) -> Unit {
    override fun invoke(fab: FloatingActionButton) {
        onFabVisibilityChanged(fab)
    }
    fun onFabVisibilityChanged(it: FloatingActionButton) {}
}
