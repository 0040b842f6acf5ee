/*
 * A ViewPager adapter that shows one PDF page per item. Each page is drawn by the PdfRenderer into
 * a bitmap from a shared pool and shown in a zoomable PhotoView. The page count comes from the
 * renderer and is zero until a renderer is set. Live pages' attachers are kept as weak references
 * keyed by position and are dropped in destroyItem. openPfd turns a path string into a file
 * descriptor.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.renvenia.tac.R;
import com.github.chrisbanes.photoview.OnMatrixChangedListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.net.URI;

public final class PdfPagerAdapter extends PagerAdapter implements OnMatrixChangedListener {
    public Context context;
    public LayoutInflater inflater;
    /** Only checked to be set before a page is shown. */
    public Object pageListener;
    public PdfRenderer renderer;
    public NoOpClickListener loader;
    public SparseArray attacherRefs;
    public BitmapPool bitmapPool;

    /**
     * Resolution order: an existing path as given, then a relative name under the cache dir, then
     * an absolute path opened through the content resolver in "r" mode.
     */
    public final ParcelFileDescriptor openPfd(String str) throws FileNotFoundException {
        File file = new File(str);
        if (file.exists()) {
            // 268435456 is ParcelFileDescriptor.MODE_READ_ONLY.
            return ParcelFileDescriptor.open(file, 268435456);
        }
        if (!str.startsWith("/")) {
            // No existence check is made here, so a missing cache file makes open throw
            // FileNotFoundException.
            return ParcelFileDescriptor.open(new File(this.context.getCacheDir(), str), 268435456);
        }
        return this.context.getContentResolver().openFileDescriptor(Uri.parse(URI.create("file://".concat(str)).toString()), "r");
    }

    @Override
    public final int getCount() {
        PdfRenderer pdfRenderer = this.renderer;
        if (pdfRenderer != null) {
            return pdfRenderer.getPageCount();
        }
        return 0;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        Object pageListener = this.pageListener;
        View view = this.inflater.inflate(R.layout.pdf_view_pdf_page, viewGroup, false);
        PhotoView photoView = (PhotoView) view.findViewById(R.id.imageView);
        if (this.renderer != null && getCount() >= i) {
            PdfRenderer.Page page = this.renderer.openPage(i);
            BitmapPool bitmapPool = this.bitmapPool;
            // Pages share a small ring of reusable bitmaps.
            int slot = i % bitmapPool.size;
            Bitmap[] bitmaps = bitmapPool.bitmaps;
            // A slot's bitmap is created on first use with the pool's fixed size and config. For
            // example, with a pool size of 3, pages 1, 4 and 7 all draw into slot 1.
            if (bitmaps[slot] == null) {
                bitmaps[slot] = Bitmap.createBitmap(bitmapPool.width, bitmapPool.height, bitmapPool.config);
            }
            // Cleared to transparent first, because a reused bitmap still holds whatever page last
            // used this slot.
            bitmaps[slot].eraseColor(0);
            Bitmap bitmap = bitmaps[slot];
            // 1 is RENDER_MODE_FOR_DISPLAY; with null clip and transform, the page is scaled to
            // fill the whole bitmap.
            page.render(bitmap, null, null, 1);
            // PdfRenderer allows only one open page at a time, so the page is closed straight
            // after rendering.
            page.close();
            photoView.setImageBitmap(bitmap);
            PhotoViewAttacher attacher = photoView.getAttacher();
            // A null page listener throws NullPointerException here, after the page has already
            // been rendered.
            pageListener.getClass();
            // Each page starts at scale 1, with the focal point at the top-left corner.
            attacher.setScale(1.0f, 0.0f, 0.0f, true);
            attacher.matrixChangeListener = this;
            // The weak reference keeps this map from holding a destroyed page's attacher alive.
            this.attacherRefs.put(i, new WeakReference(attacher));
            // A tap on the page only requires the page listener to be set, as the matrix callbacks do.
            attacher.photoTapListener = (tapped, x, y) -> this.pageListener.getClass();
            // Only rendered pages are added to the container; otherwise the inflated view is
            // returned without being added.
            viewGroup.addView(view, 0);
        }
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // attacherRefs may be unset, in which case only the view is removed.
        if (this.attacherRefs != null) {
            this.attacherRefs.remove(position);
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return view == object;
    }

    /** Zooming a page needs no work here. */
    @Override
    public final void onMatrixChanged(RectF rect) {
    }
}
