/*
 * A three-argument SeekBar callback that forwards progress and the user flag to an empty method,
 * so it does nothing.
 */
package no.sylador.core.extensions

import android.widget.SeekBar

private class SeekBarProgressChangedAction : (SeekBar, Int, Boolean) -> Unit {
    override fun invoke(p1: SeekBar, p2: Int, p3: Boolean) {
        onProgressChanged(p1, p2, p3)
    }
    fun onProgressChanged(s: SeekBar, progress: Int, fromUser: Boolean) {}
}
