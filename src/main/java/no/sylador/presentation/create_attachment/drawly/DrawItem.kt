/*
 * Sealed root type for drawing items; DrawnPath extends it.
 */
package no.sylador.presentation.create_attachment.drawly

internal sealed class DrawItem
