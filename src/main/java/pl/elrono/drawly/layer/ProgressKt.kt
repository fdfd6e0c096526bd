/*
 * Converts a layer state's size into whole steps of Defaults.stepSize, e.g. 0.02 gives 2; anything
 * below one step gives 0.
 */
package pl.elrono.drawly.layer

fun LayerState.progressBarValue(): Int =
        if (size >= TextLayer.Defaults.stepSize) (size / TextLayer.Defaults.stepSize).toInt() else 0
