package pl.elrono.drawly.utils

/**
 * For example 180 gives PI.
 */
fun degreesToRadians(degrees: Int): Float = (degrees * Math.PI / 180.0).toFloat()
