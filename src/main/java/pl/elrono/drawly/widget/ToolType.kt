/*
 * Lists the eight tool kinds, from PATH through DOUBLE_ARROW.
 */
package pl.elrono.drawly.widget

enum class ToolType {
    PATH, RECTANGLE, CIRCLE, TRIANGLE, STAR, LINE, ARROW, DOUBLE_ARROW
}
