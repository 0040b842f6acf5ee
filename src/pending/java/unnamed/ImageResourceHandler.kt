package unnamed

import android.graphics.Bitmap
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.q
import com.github.iielse.imageviewer.widgets.video.ExoVideoView2
import com.github.mikephil.charting.charts.LineChart
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.util.ArrayList

class ImageResourceHandler(@JvmField val format: Byte) : g22, oy2, ItemActionListener, SubsamplingViewHandler,
    BitmapPool2, g60, ReadableSource,
    CacheFileStore, ChartValueProvider, ViewProvider {

    override fun writeByteBuffer(byteBuffer: Any, destination: File, options: rj1): Boolean {
        return try {
            vi.e(byteBuffer as ByteBuffer, destination)
            true
        } catch (e: IOException) {
            Log.isLoggable("ByteBufferEncoder", 3)
            false
        }
    }

    /**
     * Encodes at JPEG quality 100 into memory; the returned value wraps the encoded bytes, not the
     * bitmap.
     */
    override fun compressToJpeg(imageAsset: t12, options: rj1): t12 {
        val outputStream = ByteArrayOutputStream()
        val bitmap = imageAsset.get() as Bitmap
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        // Called only after compress has finished reading the bitmap.
        imageAsset.a()

        return q7(outputStream.toByteArray())
    }

    companion object {
        /**
         * Accepts only base64 data URLs. For "data:image/png;base64,AAAA", the header before the
         * first comma ends with ";base64", so the text after that comma is decoded. Any other
         * input logs a reason and returns null. Malformed base64 makes Base64.decode throw
         * IllegalArgumentException.
         */
        @JvmStatic
        fun decodeBase64ImageData(dataUrl: String): ByteArrayInputStream? {
            if (!dataUrl.startsWith("data:image")) {
                Logger2.j("Not a valid image data URL.")
                return null
            }

            val commaIndex = dataUrl.indexOf(',')
            if (commaIndex != -1) {
                if (dataUrl.substring(0, commaIndex).endsWith(";base64")) {
                    return ByteArrayInputStream(Base64.decode(dataUrl.substring(commaIndex + 1), Base64.DEFAULT))
                }

                Logger2.j("Not a base64 image data URL.")
            } else {
                Logger2.j("Missing comma in data URL.")
            }

            return null
        }
    }

    override fun obtainBitmap(width: Int, height: Int, sourceConfig: Bitmap.Config): Bitmap {
        return getBitmap(width, height, sourceConfig)
    }

    /**
     * Always allocates a fresh bitmap; nothing is reused.
     */
    override fun getBitmap(width: Int, height: Int, sourceConfig: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, sourceConfig)
    }

    override fun onBitmapUpdated(pool: BitmapPool2, existingBitmap: Bitmap) {

    }

    override fun recycleBitmap(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun getCacheFile(key: kz0): File? {
        return null
    }

    override fun writeCacheEntry(key: kz0, entry: CacheRecord) {
    }

    override fun onItemBound(viewHolder: q, position: Int) {

    }

    override fun onAction(position: Int, item: ImageViewerPhoto, holder: q) {

    }

    override fun applyToView(view: ImageView, data: ImageViewerPhoto, holder: q) {

    }

    override fun onVideoReady(view: ExoVideoView2, data: ImageViewerPhoto, holder: ru2) {

    }

    override fun onDataLoaded(view: di2, data: ImageViewerPhoto, holder: ei2) {

    }

    override fun reset() {

    }

    override fun trimMemory(level: Int) {

    }

    override fun clearMemory() {

    }

    /**
     * Returns 0 when n > 0 and o < 0. Otherwise returns yChartMin when o >= 0 and yChartMax when o
     * < 0, clamped to 0 by the b or a check. For example, max 50 and min -10 with b < 0 gives 0. A
     * null dataSet or lineData throws.
     */
    override fun getValue(dataSet: q11?, chart: LineChart): Float {
        var topMost: Float = chart.yChartMax
        var bottomMost: Float = chart.yChartMin

        val yVals = chart.lineData

        if (dataSet!!.n > 0 && dataSet.o < 0)

            return 0f

        if (yVals!!.a > 0)

            topMost = 0f

        if (yVals.b < 0)

            bottomMost = 0f

        return if (dataSet.o >= 0) bottomMost else topMost
    }

    override fun createView(container: ViewGroup): View? {
        return null
    }

    // Runs every collected action; the first failure is rethrown with later ones suppressed.
    suspend fun collectItems(items: List<*>, action: ItemFlowAction) {
        val collectedActions = ArrayList<suspend () -> Unit>()

        // Actions are gathered first, then run in order by the loop below.
        action.collect(PendingActionsBlock(items, collectedActions, null))

        val failures = AnimatorHolder(0)

        // A failing action does not stop the remaining ones.
        for (pending in collectedActions) {
            try {
                pending()
            } catch (e: Throwable) {
                val failure = failures.failure
                if (failure == null) {
                    failures.failure = e
                } else {
                    ExceptionUtils.addSuppressedIfDifferent(failure, e)
                }
            }
        }


        val throwable = failures.failure
        if (throwable != null) {
            // Thrown only after every action has run.
            throw throwable
        }
    }

}
