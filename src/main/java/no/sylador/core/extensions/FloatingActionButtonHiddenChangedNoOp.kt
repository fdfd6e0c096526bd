/*
 * A button callback whose invoke forwards to an empty handler, so calling it leaves the button
 * unchanged.
 */
package no.sylador.core.extensions

import com.google.android.material.floatingactionbutton.FloatingActionButton

private class FloatingActionButtonHiddenChangedNoOp : (FloatingActionButton) -> Unit {
    override fun invoke(fab: FloatingActionButton) {
        onFabHidden(fab)
    }
    fun onFabHidden(fab: FloatingActionButton) {}
}
