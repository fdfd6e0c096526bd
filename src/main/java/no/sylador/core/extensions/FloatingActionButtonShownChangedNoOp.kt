/*
 * Another button callback that routes invoke to an empty method, so calling it has no effect.
 */
package no.sylador.core.extensions

import com.google.android.material.floatingactionbutton.FloatingActionButton

private class FloatingActionButtonShownChangedNoOp : (FloatingActionButton) -> Unit {
    override fun invoke(fab: FloatingActionButton) {
        onFabShown(fab)
    }
    fun onFabShown(fab: FloatingActionButton) {}
}
