/*
 * Immutable snapshot of a view's translation, elevation, scale and rotation values, taken when the
 * object is constructed. Value-based equality lets two snapshots show whether any of the eight
 * transform properties changed. Elevation is read through ViewCompat.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewTransformState {
    public final float elevation;
    public final float rotation;
    public final float rotationX;
    public final float rotationY;
    public final float scaleX;
    public final float scaleY;
    public final float translationX;
    public final float translationY;

    public ViewTransformState(View view) {
        this.translationX = view.getTranslationX();
        this.translationY = view.getTranslationY();
        this.elevation = ViewCompat.getElevation(view);
        this.scaleX = view.getScaleX();
        this.scaleY = view.getScaleY();
        this.rotationX = view.getRotationX();
        this.rotationY = view.getRotationY();
        this.rotation = view.getRotation();
    }

    @Override
    public final boolean equals(Object other) {
        // Floats are compared with != so 0.0f and -0.0f count as equal, while two NaN values never
        // do. The checks stop at the first field that differs.
        boolean z = true;
        if(!(other instanceof ViewTransformState)) {
            return false;
        }
        if(((ViewTransformState)other).translationX != this.translationX) {
            return false;
        }
        if(((ViewTransformState)other).translationY != this.translationY) {
            return false;
        }
        if(((ViewTransformState)other).elevation != this.elevation) {
            return false;
        }
        if(((ViewTransformState)other).scaleX != this.scaleX) {
            return false;
        }
        if(((ViewTransformState)other).scaleY != this.scaleY) {
            return false;
        }
        if(((ViewTransformState)other).rotationX != this.rotationX) {
            return false;
        }
        if(((ViewTransformState)other).rotationY != this.rotationY) {
            return false;
        }
        if(((ViewTransformState)other).rotation != this.rotation) {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        float f = 0.0f;
        // A float equal to 0.0f hashes to 0, so -0.0f and 0.0f give the same code, in line with
        // equals. Any other value uses its raw bits. Fields combine with multiplier 31:
        // translationX bits a and translationY bits b give 31*a + b after two steps.
        int result = this.translationX == f ? 0 : Float.floatToIntBits(this.translationX);
        result = result * 0x1F + (this.translationY == f ? 0 : Float.floatToIntBits(this.translationY));
        result = result * 0x1F + (this.elevation == f ? 0 : Float.floatToIntBits(this.elevation));
        result = result * 0x1F + (this.scaleX == f ? 0 : Float.floatToIntBits(this.scaleX));
        result = result * 0x1F + (this.scaleY == f ? 0 : Float.floatToIntBits(this.scaleY));
        result = result * 0x1F + (this.rotationX == f ? 0 : Float.floatToIntBits(this.rotationX));
        result = result * 0x1F + (this.rotationY == f ? 0 : Float.floatToIntBits(this.rotationY));
        return result * 0x1F + (this.rotation == f ? 0 : Float.floatToIntBits(this.rotation));
    }
}
