/*
 * Bundles a Path with the stroke width and color it carries.
 */
package pl.elrono.drawly.widget.entity

import android.graphics.Path

class PathShape(val strokeWidth: Float,
                val color: Int,
                val path: Path) : Shape()
