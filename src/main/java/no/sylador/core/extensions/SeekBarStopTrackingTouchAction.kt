/*
 * A SeekBar callback that routes invoke to an empty method, so each call does nothing.
 */
package no.sylador.core.extensions

import android.widget.SeekBar

private class SeekBarStopTrackingTouchAction : (SeekBar) -> Unit {
    override fun invoke(p1: SeekBar) {
        onStopTrackingTouch(p1)
    }
    fun onStopTrackingTouch(s: SeekBar) {}
}
