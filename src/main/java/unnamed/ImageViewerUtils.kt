/*
 * Helpers for a full-screen image viewer built on ViewPager2, plus general utilities for
 * range-based scroll metrics, stream copying, ZIP end-record lookup, parent-activity intents and
 * ContentResolver queries. initViewerPager is the entry point. It builds the photo list, a
 * repository and a shared ViewModel, then hands a set of mutable holders to two callback objects
 * so that both see the same current position and view references. bindImageAt and
 * bindVisibleImages then locate page views inside the pager, either by the item-id tag or through
 * the inner RecyclerView, and pass them to AppApiRepository.bindImage.
 */
package unnamed

import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.CancellationSignal
import android.os.OperationCanceledException
import android.util.LongSparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.renvenia.tac.R
import com.github.iielse.imageviewer.widgets.PhotoView2
import com.meizu.cloud.pushinternal.DebugLogger
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.util.zip.ZipException
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

object ImageViewerUtils {
    @JvmField
    val emptySparseArray = LongSparseArray<Any?>(0)
    @JvmField
    val defaultTag = AppCallbacks(4)

    @JvmStatic
    suspend fun writeFileSuspend(file: File, block: suspend () -> Any?): Any? {
        try {
            return block()
        } catch (e: IOException) {
            if (e !is FileSystemException) {
                throw Checks.fileError(file, e)
            }
            throw e
        }
    }

    @JvmStatic
    fun computeRangeScrollOffset(
        state: RecyclerView.State,
        orientationHelper: OrientationHelper,
        startChild: View?,
        endChild: View?,
        layoutManager: RecyclerView.LayoutManager,
        layoutRtl: Boolean,
        isReversed: Boolean,
    ): Int {
        return if (layoutManager.childCount == 0 || state.itemCount == 0 || startChild == null || endChild == null) {
            0
        } else {
            val minPos = min(
                layoutManager.getPosition(startChild),
                layoutManager.getPosition(endChild)
            )
            val maxPos = max(
                layoutManager.getPosition(startChild),
                layoutManager.getPosition(endChild)
            )
            val directionScrollOffset = if (isReversed) max(
                0,
                state.itemCount - maxPos - 1
            ) else max(0, minPos)
            if (!layoutRtl) {
                directionScrollOffset
            } else {
                // Positive when the start child has scrolled partly past the padded start edge.
                val scrolledPixels = (orientationHelper.startAfterPadding - orientationHelper.getDecoratedStart(startChild))
                val itemsBeforeScrolled =
                    (Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1)
                val itemSize = abs(orientationHelper.getDecoratedEnd(endChild) - orientationHelper.getDecoratedStart(startChild))
                // Example: 4 children spanning 400 px average 100 px each, so offset 3 with 20 px
                // scrolled rounds to 320.
                Math.round(directionScrollOffset * (itemSize.toFloat() / itemsBeforeScrolled) + scrolledPixels)
            }
        }
    }

    @JvmStatic
    fun computeRangeScrollRange(
        state: RecyclerView.State,
        orientationHelper: OrientationHelper,
        startChild: View?,
        endChild: View?,
        layoutManager: RecyclerView.LayoutManager,
        layoutRtl: Boolean,
    ): Int {
        return if (layoutManager.childCount == 0 || state.itemCount == 0 || startChild == null || endChild == null) {
            0
        } else if (!layoutRtl) {
            state.itemCount
        } else {
            val itemSize = orientationHelper.getDecoratedEnd(endChild) - orientationHelper.getDecoratedStart(startChild)
            val itemsBeforeScrolled =
                Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1
            (itemSize.toFloat() / itemsBeforeScrolled * state.itemCount).toInt()
        }
    }

    @JvmStatic
    fun computeRangeItemCount(
        state: RecyclerView.State,
        orientationHelper: OrientationHelper,
        startChild: View?,
        endChild: View?,
        layoutManager: RecyclerView.LayoutManager,
        layoutRtl: Boolean,
    ): Int {
        return if (layoutManager.childCount == 0 || state.itemCount == 0 || startChild == null || endChild == null) {
            0
        } else if (!layoutRtl) {
            Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1
        } else {
            val itemsSize =
                orientationHelper.getDecoratedEnd(endChild) - orientationHelper.getDecoratedStart(startChild)
            min(orientationHelper.totalSpace, itemsSize)
        }
    }

    @JvmStatic
    fun initViewerPager(
        fragment: androidx.fragment.app.FragmentActivity,
        startPos: Int,
        imageUris: ArrayList<Uri>,
        resolveUri: (Any?) -> Any?,
        saveFile: (Any?) -> Any?,
    ) {
        // data
        if(imageUris.isEmpty()) return
        val imageUris = ArrayList(imageUris)
        val imagePhotos = ArrayList<ImageViewerPhoto>(imageUris.size).apply {
            imageUris.forEachIndexed { index, uri ->
                add(ImageViewerPhoto(index.toLong(), null, uri, 2))
            }
        }
        val imagePhotosImmutable = ArrayList(imagePhotos)
        // A start of -1 becomes 0; a start of 9 with 5 uris becomes 4.
        val clampedStartPos = startPos.coerceIn(0 until imageUris.size)

        // repo + VMProvider
        val repository = AppApiRepository(AdManagerListener(imageUris, 10), 17)

        val viewModelStore = fragment.viewModelStore
        val defaultFactory = ViewModelDefaults.defaultFactory(fragment)
        val creationExtras = ViewModelDefaults.defaultExtras(fragment)
        val factory = ModelProvider(viewModelStore, defaultFactory, creationExtras)
        val viewModelClass = SharedEventViewModel::class
        val className = viewModelClass.qualifiedName
        if (className == null) {
            ThrowHelper.throwIllegalArgument("Local and anonymous classes can not be ViewModels")
            return
        }
        // The key repeats ViewModelProvider's default-key format, so this lookup shares one
        // SharedEventViewModel instance with any default-key lookup on the same activity.
        val viewModel = factory.getViewModel(
            viewModelClass,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$className"
        ) as SharedEventViewModel

        // state shared by the pager callbacks
        val currentPosition = IntValue()
        currentPosition.value = clampedStartPos
        val peekRootVisible = BooleanHolder(0)
        val topBarRef = AnimatorHolder(0)
        val pageRef = AnimatorHolder(0)
        val pageIndicatorRef = AnimatorHolder(0)
        val peekRootRef = AnimatorHolder(0)
        val bottomBarHidden = BooleanHolder(0)

        // fill presenter
        val presenter = ViewBindingHolder(
            fragment, repository, ItemQueue(imagePhotosImmutable[clampedStartPos], imagePhotosImmutable),
            FunctionAdapter(resolveUri, 0),
        )
        presenter.stateBinder = CallbackBundle(viewModel, pageRef, repository, 10)

        val overlayBinder = ImageViewerOverlayBinder(topBarRef, pageRef, pageIndicatorRef,
            peekRootRef, imageUris, clampedStartPos, bottomBarHidden,
            currentPosition, repository, viewModel, saveFile, imagePhotosImmutable)
        val homeBindMachine = BottomSheetCallback(currentPosition, imageUris, topBarRef, pageIndicatorRef, peekRootRef, repository, pageRef, peekRootVisible, saveFile)

        with(presenter){
            listener = overlayBinder
            homeListener = homeBindMachine
            show()
        }
    }

    @JvmStatic
    fun findViewByItemId(pager: ViewGroup, itemId: Long?): View? {
        val childCount = pager.childCount
        for (i in 0 until childCount) {
            val child = pager.getChildAt(i)
            // Found ViewPager2 item
            if (child.getTag(R.id.viewer_adapter_item_key) == itemId) {
                return child
            }
            // View is a ViewGroup, traverse
            if (child is ViewGroup) {
                val recurse = findViewByItemId(child, itemId)
                if (recurse != null) return recurse
            }
        }
        return null
    }

    @JvmStatic
    fun copyStream(input: InputStream, output: FileOutputStream): Int {
        val buffer = ByteArray(8192)
        val bufferedInput = BufferedInputStream(input, 8192)
        val bufferedOutput = BufferedOutputStream(output, 8192)
        var total = 0
        try {
            try {
                while (true) {
                    val read = bufferedInput.read(buffer, 0, 8192)
                    if (read == -1) break
                    bufferedOutput.write(buffer, 0, read)
                    total += read
                }
                bufferedOutput.flush()
            } catch (e: IOException) {
                DebugLogger.e("ZipExtractTask", "Extracted IOException:$e")
                throw e
            }
        } finally {
            try {
                bufferedOutput.close()
            } catch (e: IOException) {
                DebugLogger.e("ZipExtractTask", "out.close() IOException e=$e")
            }
            try {
                bufferedInput.close()
            } catch (e: IOException) {
                DebugLogger.e("ZipExtractTask", "in.close() IOException e=$e")
            }
        }
        return total
    }

    @JvmStatic
    fun attachSavedStateHandle(viewModel: ClosableViewModel, registry: StateRegistry, lifecycle: Lifecycle) {
        // Does nothing when no controller is stored under that tag or when it is already attached,
        // so repeated calls attach at most once.
        val controller = viewModel.getCloseable("androidx.lifecycle.savedstate.vm.tag") as HandleController?
        if (controller != null && !controller.isAttached) {
            controller.attachToLifecycle(registry, lifecycle)
            val currentState = lifecycle.currentState
            // wait until the lifecycle has started before scheduling the recreation hook
            if (currentState != Lifecycle.State.INITIALIZED && currentState < Lifecycle.State.STARTED) {
                lifecycle.addObserver(StateObserver(lifecycle, registry, 3))
                return
            }
            registry.scheduleRecreation()
        }
    }

    @JvmStatic
    fun checkArgument(message: String, condition: Boolean) {
        if (condition) return
        ThrowHelper.throwIllegalArgument(message)
    }

    @JvmStatic
    fun ensureNotNull(value: Any?, message: String) {
        if (value != null) return
        ThrowHelper.throwNullPointer(message)
    }

    @JvmStatic
    fun checkZoomLevels(minimumZoom: Float, mediumZoom: Float, maximumZoom: Float) {
        if (minimumZoom >= mediumZoom) {
            ThrowHelper.throwIllegalArgument("Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value")
        } else if (mediumZoom >= maximumZoom) {
            ThrowHelper.throwIllegalArgument("Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value")
        }
    }

    @JvmStatic
    fun blendArgb(fraction: Float, startColor: Int, endColor: Int): Int {
        val startA = startColor shr 24 and 0xff
        val startR = startColor shr 16 and 0xff
        val startG = startColor shr 8 and 0xff
        val startB = startColor and 0xff
        return (startA + (((endColor shr 24 and 0xff) - startA) * fraction).toInt() shl 24) or
            (startR + (((endColor shr 16 and 0xff) - startR) * fraction).toInt() shl 16) or
            (startG + (((endColor shr 8 and 0xff) - startG) * fraction).toInt() shl 8) or
            (startB + (fraction * ((endColor and 0xff) - startB)).toInt())
    }

    @JvmStatic
    @Throws(IOException::class)
    fun findCentralDirectory(file: RandomAccessFile): CentralDirectory {
        // Scans backwards one byte at a time for the end-of-central-directory record, from the
        // last place it fits down to the lowest allowed offset. A 100-byte file is scanned from 78
        // down to 0.
        val length = file.length()
        var position = length - 22L
        var minPosition = 0L
        if (position < 0L) {
            throw ZipException("File too short to be a zip file: " + file.length())
        }
        // the end record sits within the last 64 KiB plus its own size
        val lowestPosition = length - 65558L
        if (lowestPosition >= 0L) {
            minPosition = lowestPosition
        }
        // RandomAccessFile reads big-endian, so the constant is byte-reversed to compare against
        // the little-endian bytes in the file.
        val signature = Integer.reverseBytes(101010256)
        do {
            file.seek(position)
            if (file.readInt() == signature) {
                // Skips four two-byte fields to reach the directory size and offset.
                file.skipBytes(2)
                file.skipBytes(2)
                file.skipBytes(2)
                file.skipBytes(2)
                val directory = CentralDirectory()
                // Both values are unsigned 32-bit little-endian numbers, hence reverseBytes and
                // the mask into a Long.
                directory.size = Integer.reverseBytes(file.readInt()).toLong() and 0xffffffffL
                directory.offset = Integer.reverseBytes(file.readInt()).toLong() and 0xffffffffL
                return directory
            }
            position -= 1L
        } while (position >= minPosition)
        throw ZipException("End Of Central Directory signature not found")
    }

    @JvmStatic
    fun failedTask(exception: Exception): TaskResult {
        // Returns an already failed task. Listeners are flushed after the lock is released, so
        // their callbacks do not run while it is held.
        val task = TaskResult()
        synchronized(task.lock) {
            task.ensureNotComplete()
            task.isComplete = true
            task.exception = exception
        }
        task.listeners.flush(task)
        return task
    }

    @JvmStatic
    fun getParentIntent(activity: BaseActivity<*>): Intent? {
        val parentActivityIntent = activity.parentActivityIntent
        if (parentActivityIntent != null) {
            return parentActivityIntent
        }
        val parentName = try {
            getParentActivityName(activity, activity.componentName)
        } catch (e: PackageManager.NameNotFoundException) {
            throw IllegalArgumentException(e)
        }
        if (parentName != null) {
            val target = ComponentName(activity, parentName)
            return try {
                if (getParentActivityName(activity, target) == null) {
                    Intent.makeMainActivity(target)
                } else {
                    Intent().setComponent(target)
                }
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
        }
        return null
    }

    @JvmStatic
    @Throws(PackageManager.NameNotFoundException::class)
    fun getParentIntentFor(activity: BaseActivity<*>, component: ComponentName): Intent? {
        val parentName = getParentActivityName(activity, component) ?: return null
        val target = ComponentName(component.packageName, parentName)
        if (getParentActivityName(activity, target) == null) {
            return Intent.makeMainActivity(target)
        }
        return Intent().setComponent(target)
    }

    @JvmStatic
    @Throws(PackageManager.NameNotFoundException::class)
    fun getParentActivityName(context: Context, component: ComponentName): String? {
        // The declared parentActivityName takes precedence over the meta-data entry.
        val activityInfo = context.packageManager.getActivityInfo(component, 269222528)
        val parentActivityName = activityInfo.parentActivityName
        if (parentActivityName != null) {
            return parentActivityName
        }
        val metaData = activityInfo.metaData ?: return null
        val parentName = metaData.getString("android.support.PARENT_ACTIVITY") ?: return null
        // a leading dot means the name is relative to the package
        if (parentName[0] == '.') {
            // For example, ".ui.Main" in package "com.x" becomes "com.x.ui.Main".
            return context.packageName + parentName
        }
        return parentName
    }

    @JvmStatic
    fun query(
        resolver: ContentResolver,
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?,
        cancelToken: androidx.core.os.CancellationSignal?,
    ): Cursor? {
        // The token hands out one framework signal, created on first use; a token canceled before
        // the query gives a canceled signal, so the query aborts.
        val signal = if (cancelToken != null) {
            cancelToken.cancellationSignalObject as CancellationSignal?
        } else {
            null
        }
        try {
            return resolver.query(uri, projection, selection, selectionArgs, sortOrder, signal)
        } catch (e: Exception) {
            if (e is OperationCanceledException) {
                throw androidx.core.os.OperationCanceledException()
            }
            throw e
        }
    }

    @JvmStatic
    fun bindImageAt(position: Int, attempt: Int, repository: AppApiRepository, root: View, uris: ArrayList<*>) {
        if (position >= 0 && position < uris.size) {
            val itemId = position.toLong()
            val pager = root.findViewById<ViewPager2>(R.id.viewer)
            val imageView = (if (pager != null) findViewByItemId(pager, itemId) else null) as? ImageView
            if (imageView != null) {
                repository.bindImage(imageView, position)
                return
            }
            val group: ViewGroup? = root.findViewById<ViewPager2>(R.id.viewer)
            if (group != null) {
                val recyclerView = group.getChildAt(0) as? RecyclerView
                if (recyclerView != null) {
                    val holder = recyclerView.findViewHolderForAdapterPosition(position) as? PhotoViewHolder
                    if (holder != null) {
                        repository.bindImage(holder.binding.photoView as PhotoView2, position)
                        return
                    }
                    // the page is not laid out yet, so try again shortly
                    if (attempt < 12) {
                        // Retries are posted only while attempt is below 12, 32 ms apart, and only
                        // when the inner RecyclerView exists.
                        root.postDelayed(RetryBindTask(position, attempt, repository, root, uris), 32L)
                    }
                }
            }
        }
    }

    @JvmStatic
    fun bindVisibleImages(repository: AppApiRepository, uris: ArrayList<*>, root: View) {
        val group: ViewGroup? = root.findViewById<ViewPager2>(R.id.viewer)
        if (group != null) {
            val recyclerView = group.getChildAt(0) as? RecyclerView
            if (recyclerView != null) {
                val childCount = recyclerView.childCount
                for (index in 0 until childCount) {
                    val holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(index)) as? PhotoViewHolder
                    if (holder != null) {
                        val adapterPosition = holder.bindingAdapterPosition
                        if (adapterPosition != -1) {
                            repository.bindImage(holder.binding.photoView as PhotoView2, adapterPosition)
                        }
                    }
                }
                val size = uris.size
                for (position in 0 until size) {
                    val itemId = position.toLong()
                    val pager = root.findViewById<ViewPager2>(R.id.viewer)
                    val imageView = (if (pager != null) findViewByItemId(pager, itemId) else null) as? ImageView
                    if (imageView != null) {
                        repository.bindImage(imageView, position)
                    }
                }
            }
        }
    }

    @JvmStatic
    fun updatePageIndicator(pageTextRef: AnimatorHolder, backRef: AnimatorHolder, total: Int, index: Int) {
        val text = "${index + 1}/$total"
        (pageTextRef.value as TextView?)?.text = text
        (backRef.value as TextView?)?.visibility = if (index == 0) View.GONE else View.VISIBLE
    }

    @JvmStatic
    fun createTaggedCallback(id: Int, handler: ValueHandler): CallbackBundle {
        val key = IntKey(id)
        return CallbackBundle(key, handler, defaultTag, 13, false)
    }
}
