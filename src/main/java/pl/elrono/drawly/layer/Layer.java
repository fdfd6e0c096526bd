package pl.elrono.drawly.layer;

/**
 * Where an entity stands on the canvas: x and y as fractions of the view's width and height, a
 * rotation in degrees, a scale and a horizontal flip. Entity turns these into pixels.
 */
public class Layer {

    private float rotationInDegrees;
    private float scale;
    private float x;
    private float y;
    private boolean isFlipped;

    public Layer() {
        rotationInDegrees = 0f;
        scale = 1f;
        isFlipped = false;
        x = 0f;
        y = 0f;
    }

    /**
     * Back to the top-left corner, unrotated, unflipped, at scale 1.
     */
    public void reset() {
        rotationInDegrees = 0f;
        scale = 1f;
        isFlipped = false;
        x = 0f;
        y = 0f;
    }

    public float getOpacity() {
        return 1f;
    }

    protected float getDefaultScale() {
        return 1f;
    }

    protected float getMinScale() {
        return 0.06f;
    }

    protected float getMaxScale() {
        return 4f;
    }

    /**
     * The scale a new entity starts with.
     */
    public float initialScale() {
        return getDefaultScale();
    }

    /**
     * A change that would leave the range from getMinScale to getMaxScale is ignored.
     */
    public void postScale(float scaleDiff) {
        float newValue = scale + scaleDiff;
        if (newValue >= getMinScale() && newValue <= getMaxScale()) {
            scale = newValue;
        }
    }

    public void postRotate(float rotationInDegreesDiff) {
        rotationInDegrees = (rotationInDegrees + rotationInDegreesDiff) % 360f;
    }

    public void postTranslate(float dx, float dy) {
        x += dx;
        y += dy;
    }

    public void flip() {
        isFlipped = !isFlipped;
    }

    public float getRotationInDegrees() {
        return rotationInDegrees;
    }

    public void setRotationInDegrees(float rotationInDegrees) {
        this.rotationInDegrees = rotationInDegrees;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public boolean isFlipped() {
        return isFlipped;
    }

    public void setFlipped(boolean flipped) {
        isFlipped = flipped;
    }
}
