package pl.elrono.drawly.util

import android.graphics.PointF

object AngleUtils {

    /**
     * Whether the point lies inside the triangle a, b, c (edges included): the point must lie on
     * the same side of all three edges, whichever way round the corners are given.
     */
    fun isPointInTriangle(point: PointF, a: PointF, b: PointF, c: PointF): Boolean {
        val d1 = side(point, a, b)
        val d2 = side(point, b, c)
        val d3 = side(point, c, a)
        val hasNegative = d1 < 0 || d2 < 0 || d3 < 0
        val hasPositive = d1 > 0 || d2 > 0 || d3 > 0
        return !(hasNegative && hasPositive)
    }

    private fun side(p: PointF, a: PointF, b: PointF): Float =
        (p.x - b.x) * (a.y - b.y) - (a.x - b.x) * (p.y - b.y)
}
