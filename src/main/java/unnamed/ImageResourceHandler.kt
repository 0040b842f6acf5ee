/*
 * Implements several Glide interfaces and app callbacks in one class: a ByteBuffer encoder that
 * writes to a file, a Bitmap-to-JPEG byte transcoder, and a bitmap pool that allocates fresh
 * bitmaps and recycles returned ones without keeping any. A companion helper turns base64 image
 * data URLs into streams. It also picks a chart fill baseline from a line data set and runs
 * DataMigration items over a flow's data before their cleanups. The other interface methods do
 * nothing or return null or zero, and the class holds no state besides format.
 */
package unnamed

import android.graphics.Bitmap
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.datastore.core.DataMigration
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.engine.cache.DiskCache
import com.bumptech.glide.load.resource.bytes.BytesResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.bumptech.glide.util.ByteBufferUtil
import com.github.iielse.imageviewer.widgets.SubsamplingScaleImageView2
import com.github.iielse.imageviewer.widgets.video.ExoVideoView2
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineDataSet
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.util.ArrayList

class ImageResourceHandler(@JvmField val format: Byte) : Encoder<ByteBuffer>, ResourceTranscoder<Bitmap, ByteArray>,
    ItemActionListener, DialogData, BitmapPool, ReadableSource,
    CacheFileStore, ChartValueProvider, ViewProvider {

    /**
     * Writes the buffer's contents to the destination file and reports success as true; an
     * IOException is caught, so the caller gets false instead of an exception.
     */
    override fun encode(byteBuffer: ByteBuffer, destination: File, options: Options): Boolean {
        return try {
            ByteBufferUtil.toFile(byteBuffer, destination)
            true
        } catch (e: IOException) {
            Log.isLoggable("ByteBufferEncoder", 3)
            false
        }
    }

    override fun transcode(imageAsset: Resource<Bitmap>, options: Options): Resource<ByteArray> {
        val outputStream = ByteArrayOutputStream()
        val bitmap = imageAsset.get()
        // Quality 100 asks for the least lossy JPEG; the source resource is recycled right after,
        // so it must not be used once this returns.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        imageAsset.recycle()

        return BytesResource(outputStream.toByteArray())
    }

    companion object {
        @JvmStatic
        fun decodeDataUrl(dataUrl: String): ByteArrayInputStream? {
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

    override fun getDirty(width: Int, height: Int, sourceConfig: Bitmap.Config): Bitmap {
        // Same as get, since nothing is pooled: every request allocates a new bitmap.
        return get(width, height, sourceConfig)
    }

    override fun get(width: Int, height: Int, sourceConfig: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, sourceConfig)
    }

    fun onBitmapUpdated(pool: BitmapPool, existingBitmap: Bitmap) {

    }

    override fun put(bitmap: Bitmap) {
        // Recycles instead of pooling, so a bitmap handed in here can't be drawn again by any
        // caller.
        bitmap.recycle()
    }

    override fun getMaxSize(): Long {
        // A max size of 0 matches a pool that never keeps a bitmap.
        return 0
    }

    override fun setSizeMultiplier(sizeMultiplier: Float) {
    }

    override fun getCacheFile(key: Key): File? {
        // Returns null for every key, and writeCacheEntry ignores its writer, so nothing is stored
        // through this object.
        return null
    }

    override fun writeCacheEntry(key: Key, entry: DiskCache.Writer) {
    }

    override fun onItemBound(viewHolder: RecyclerView.ViewHolder, position: Int) {

    }

    override fun onAction(position: Int, item: ImageViewerPhoto, holder: RecyclerView.ViewHolder) {

    }

    override fun showImage(view: ImageView, data: ImageViewerPhoto, holder: RecyclerView.ViewHolder) {

    }

    override fun onVideoClick(view: ExoVideoView2, data: ImageViewerPhoto, holder: RecyclerView.ViewHolder) {

    }

    override fun onHandle(view: SubsamplingScaleImageView2, data: ImageViewerPhoto, holder: RecyclerView.ViewHolder) {

    }

    fun reset() {

    }

    override fun trimMemory(level: Int) {

    }

    override fun clearMemory() {

    }

    /**
     * Returns 0 when the set's yMax > 0 and yMin < 0. Otherwise returns yChartMin when yMin >= 0
     * and yChartMax when yMin < 0, clamped to 0 by the line data's b (min) or a (max) check. For
     * example, max 50 and min -10 with b < 0 gives 0. A null dataSet or lineData throws.
     */
    override fun getValue(dataSet: LineDataSet?, chart: LineChart): Float {
        var topMost: Float = chart.yChartMax
        var bottomMost: Float = chart.yChartMin

        val yVals = chart.lineData

        // This return comes before the lineData null check, so a null lineData throws only when
        // the set does not straddle zero.
        if (dataSet!!.yMax > 0 && dataSet.yMin < 0)

            return 0f

        if (yVals!!.a > 0)

            topMost = 0f

        if (yVals.b < 0)

            bottomMost = 0f

        // Example: yMin 5, chart min 2 and b 3 give 2; with b -1 the same set gives 0.
        return if (dataSet.yMin >= 0) bottomMost else topMost
    }

    override fun createView(container: ViewGroup): View? {
        return null
    }

    // Runs every collected action; the first failure is rethrown with later ones suppressed.
    suspend fun collectItems(items: List<*>, action: ItemFlowAction) {
        // Cleanups are queued while the data is transformed and run only after collect returns, in
        // the order their migrations applied.
        val collectedActions = ArrayList<suspend () -> Unit>()

        // Items are applied in list order and only when shouldMigrate accepts the current data, so
        // each migrate sees the previous one's output; an item that isn't a DataMigration makes
        // the cast throw.
        action.collect { startingData ->
            var data = startingData
            for (item in items) {
                @Suppress("UNCHECKED_CAST")
                val migration = item as DataMigration<Any?>
                if (migration.shouldMigrate(data)) {
                    collectedActions.add { migration.cleanUp() }
                    data = migration.migrate(data)
                }
            }
            data
        }

        // Used here only as a mutable holder for the first cleanup failure.
        val failures = AnimatorHolder(0)

        // If shouldMigrate or migrate throws during collect, that exception leaves before this
        // loop, so no queued cleanup runs.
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
            throw throwable
        }
    }

}
