/*
 * Abstract TextureView that stores video display settings as plain fields: a prepared flag, an int
 * scale type and an auto-release flag. Its getters and setters only read and write these fields
 * and have no effect on the view. A logger is built lazily, on the first getLogger call, by a
 * DialogCancelListener factory.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import java.util.ArrayList;

public abstract class ScalableTextureView extends TextureView {
    /**
     * Holds the lazy Logger; the cast in getLogger requires the factory to produce a Logger.
     */
    public final kotlin.Lazy logger;
    public boolean prepared;
    public int scaleType;
    public boolean autoRelease;

    public ScalableTextureView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.logger = kotlin.LazyKt.lazy(new DialogCancelListener((byte) 1));
        new ArrayList<>();
        // The defaults are scale type 1 and auto-release on; prepared starts false.
        this.scaleType = 1;
        this.autoRelease = true;
    }

    private final Logger getLogger() {
        return (Logger) this.logger.getValue();
    }

    public final boolean getAutoRelease() {
        return this.autoRelease;
    }

    public final boolean getPrepared() {
        return this.prepared;
    }

    public final int getScaleType() {
        return this.scaleType;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.getAutoRelease();
    }

    public final void setAutoRelease(boolean autoRelease) {
        this.autoRelease = autoRelease;
    }

    public final void setPrepared(boolean prepared) {
        this.prepared = prepared;
    }

    public final void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    public final void setVideoRenderedCallback(VideoRenderedCallback callback) {
    }

    /** Told when the first video frame has been rendered on the view. */
    public interface VideoRenderedCallback {
        void onRendered(ScalableTextureView view);
    }
}
