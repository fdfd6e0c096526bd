package pl.elrono.drawly.layer;

import android.graphics.Color;

/**
 * The look of a text layer: its text size as a fraction of the view's width, and its colour.
 */
public class LayerState {

    /**
     * TextLayer.Defaults.textScale.
     */
    private float size = 0.075f;

    private int color = Color.RED;

    public float getSize() {
        return size;
    }

    public void setTextSize(float size) {
        this.size = size;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
