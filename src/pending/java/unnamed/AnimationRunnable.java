/*
 * Frame callback for an animated zoom of the photo attacher's image. Each run turns the elapsed
 * wall time and zoomDuration into eased progress, applies the matching scale step around the fixed
 * focal point, and reposts itself until the interpolated fraction reaches 1.
 */
package unnamed;

public final class AnimationRunnable implements Runnable {
    public final long startTime;
    public final float zoomStart;
    public final float zoomEnd;
    public final float focalX;
    public final float focalY;
    public final PhotoViewAttacher owner;

    public AnimationRunnable(PhotoViewAttacher attacher, float zoomStart, float zoomEnd, float focalX, float focalY) {
        this.owner = attacher;
        this.focalX = focalX;
        this.focalY = focalY;
        this.startTime = System.currentTimeMillis();
        this.zoomStart = zoomStart;
        this.zoomEnd = zoomEnd;
    }

    @Override
    public final void run() {
        float elapsed = (float)(System.currentTimeMillis() - this.startTime) * 1.0f;
        PhotoViewAttacher attacher = this.owner;
        float progress = Math.min(1.0f, elapsed / attacher.zoomDuration);
        float fraction = this.owner.interpolator.getInterpolation(progress);
        float start = this.zoomStart;
        float end = this.zoomEnd;
        // Interpolated zoom between start and end, applied relative to the current scale.
        float scale = (end - start) * fraction + start;
        // Example: with start 1, end 3 and fraction 0.5 the target is 2; at a current scale of 1.5
        // the listener gets about 1.33.
        scale /= this.owner.getScale();
        this.owner.scaleListener.onScale(scale, this.focalX, this.focalY);
        if (fraction < 1.0f) {
            this.owner.imageView.postOnAnimation(this);
        }
    }
}
