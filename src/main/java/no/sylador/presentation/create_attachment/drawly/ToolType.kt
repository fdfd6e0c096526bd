/*
 * Lists the drawing tools: free path, shapes, lines and arrows.
 */
package no.sylador.presentation.create_attachment.drawly

internal enum class ToolType {
    PATH,
    RECTANGLE,
    CIRCLE,
    TRIANGLE,
    STAR,
    LINE,
    ARROW,
    DOUBLE_ARROW
}
