/*
 * Pairs an Android Path with a color Int as one DrawItem.
 */
package no.sylador.presentation.create_attachment.drawly

import android.graphics.Path

internal data class DrawnPath(
    val color: Int,
    val path: Path
) : DrawItem()
