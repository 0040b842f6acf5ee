/*
 * Cache resource that wraps a drawable. Type 0 means a frame-sequence drawable driven by a
 * FrameLoader and its decoder, and any other type a plain drawable. For type 0 it reports the real
 * buffer footprint and, on recycle, returns frames and decoder buffers to the shared pools. For
 * other types the size is estimated from intrinsic dimensions and recycle does nothing. get hands
 * out a drawable built from the shared constant state when there is one.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableResource implements CachedResource, Preparable {
    public final Drawable drawable;
    /**
     * 0 selects the frame-sequence paths in recycle, prepareToDraw2, getResourceClass and getSize;
     * every other value takes the generic paths.
     */
    public final byte type;

    public DrawableResource(Drawable drawable, byte b) {
        this.type = b;
        Checks.checkNotNull(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    private final void clearInternal() {
    }

    /**
     * For type 0, the drawable is stopped and marked recycled before any loader or decoder state
     * is released, and the loader is marked cleared last.
     */
    @Override
    public final void recycle() {
        switch (this.type) {
            case 0:
                FrameSequenceDrawable frameDrawable = (FrameSequenceDrawable) this.drawable;
                frameDrawable.stop();
                frameDrawable.recycled = true;
                FrameLoader frameLoader = (FrameLoader) frameDrawable.state.frameLoader;
                ImageRequestManager requestManager = frameLoader.requestManager;
                frameLoader.callbacks.clear();
                Bitmap bitmap = frameLoader.firstFrame;
                // The first frame goes back to the bitmap pool and the field is nulled, so a later
                // recycle does not return it twice.
                if (bitmap != null) {
                    frameLoader.bitmapPool.put(bitmap);
                    frameLoader.firstFrame = null;
                }
                // Each of the current, next and pending targets is cleared through the request
                // manager and then nulled; a null target is skipped.
                frameLoader.running = false;
                FrameTarget currentTarget = frameLoader.current;
                if (currentTarget != null) {
                    requestManager.clear(currentTarget);
                    frameLoader.current = null;
                }
                FrameTarget nextTarget = frameLoader.next;
                if (nextTarget != null) {
                    requestManager.clear(nextTarget);
                    frameLoader.next = null;
                }
                FrameTarget pendingTarget = frameLoader.pending;
                if (pendingTarget != null) {
                    requestManager.clear(pendingTarget);
                    frameLoader.pending = null;
                }
                FrameDecoder decoder = frameLoader.decoder;
                BitmapProvider provider = decoder.provider;
                decoder.header = null;
                byte[] pixels = decoder.pixels;
                // Decoder byte and int buffers are returned only when the provider has an array
                // pool.
                if (pixels != null) {
                    ArrayPool arrayPool = (ArrayPool) provider.arrayPool;
                    if (arrayPool != null) {
                        arrayPool.put(pixels);
                    }
                }
                int[] scratch = decoder.scratch;
                if (scratch != null) {
                    ArrayPool arrayPool = (ArrayPool) provider.arrayPool;
                    if (arrayPool != null) {
                        arrayPool.put(scratch);
                    }
                }
                Bitmap previousImage = decoder.previousImage;
                if (previousImage != null) {
                    ((BitmapPool2) provider.bitmapPool).put(previousImage);
                }
                // Header, raw data and last frame are dropped, not pooled.
                decoder.previousImage = null;
                decoder.rawData = null;
                decoder.lastFrame = null;
                byte[] block = decoder.block;
                if (block != null) {
                    ArrayPool arrayPool = (ArrayPool) provider.arrayPool;
                    if (arrayPool != null) {
                        arrayPool.put(block);
                    }
                }
                frameLoader.cleared = true;
                return;
            // For every type other than 0, recycle does nothing.
            default:
                return;
        }
    }

    /**
     * Builds the drawing caches of the bitmap shown first through Bitmap.prepareToDraw. The
     * generic path handles bitmap drawables and frame sequences and skips all other drawables.
     */
    @Override
    public void prepareToDraw2() {
        byte type = this.type;
        Drawable drawable = this.drawable;
        switch (type) {
            case 0:
                ((FrameLoader) ((FrameSequenceDrawable) drawable).state.frameLoader).firstFrame.prepareToDraw();
                return;
            default:
                if (drawable instanceof BitmapDrawable) {
                    ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
                    return;
                } else if (drawable instanceof FrameSequenceDrawable) {
                    ((FrameLoader) ((FrameSequenceDrawable) drawable).state.frameLoader).firstFrame.prepareToDraw();
                    return;
                } else {
                    return;
                }
        }
    }

    /**
     * Type 0 always reports the frame-sequence class, and other types report the drawable's
     * runtime class.
     */
    @Override
    public final Class getResourceClass() {
        switch (this.type) {
            case 0:
                return FrameSequenceDrawable.class;
            default:
                return this.drawable.getClass();
        }
    }

    /**
     * Each call returns a new drawable instance that shares the constant state. A drawable without
     * a constant state is returned itself, shared by all callers.
     */
    @Override
    public final Object get() {
        Drawable drawable = this.drawable;
        Drawable.ConstantState constantState = drawable.getConstantState();
        return constantState == null ? drawable : constantState.newDrawable();
    }

    /**
     * Type 0 sums the decoder buffers in bytes, counting the scratch ints at 4 bytes each, the raw
     * data up to its limit and the pixel bytes, plus the first frame's size. Other types count 4
     * bytes per intrinsic pixel with a floor of 1: 100x50 gives 20000, and width -1 with height 50
     * gives -200 and therefore 1.
     */
    @Override
    public final int getSize() {
        byte type = this.type;
        Drawable drawable = this.drawable;
        switch (type) {
            case 0:
                FrameLoader frameLoader = (FrameLoader) ((FrameSequenceDrawable) drawable).state.frameLoader;
                return (frameLoader.decoder.scratch.length * 4) + (frameLoader.decoder.rawData.limit() + frameLoader.decoder.pixels.length) + frameLoader.firstFrameSize;
            default:
                return Math.max(1, drawable.getIntrinsicHeight() * drawable.getIntrinsicWidth() * 4);
        }
    }
}
