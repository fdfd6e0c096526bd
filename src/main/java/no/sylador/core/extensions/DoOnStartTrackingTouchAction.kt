/*
 * A SeekBar callback whose invoke forwards to an empty method, so calling it does nothing.
 */
package no.sylador.core.extensions

import android.widget.SeekBar

private class DoOnStartTrackingTouchAction : (SeekBar) -> Unit {
    override fun invoke(p1: SeekBar) {
        onStartTrackingTouch(p1)
    }
    fun onStartTrackingTouch(s: SeekBar) {}
}
