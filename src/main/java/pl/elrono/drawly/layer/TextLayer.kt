/*
 * Text layer that holds a string and a LayerState style, takes its opacity and scale bounds from
 * Defaults, and on reset clears text and style after the base reset.
 */
package pl.elrono.drawly.layer

class TextLayer : Layer() {
    var text: String = ""

    var style = LayerState()

    override fun getOpacity() = Defaults.opacity

    protected override fun getDefaultScale() = Defaults.maxScale

    protected override fun getMinScale() = Defaults.minScale


    override fun reset() {
        super.reset()

        text = ""
        style = LayerState()
    }

    object Defaults {
        val maxScale = 1f
        val minScale = 0.2f

        val handleRadius = 0.13f

        val stepSize = 0.008f

        val textScale = 0.075f

        val opacity = 0.8f
    }
}
