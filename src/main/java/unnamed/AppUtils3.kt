/*
 * Groups static helpers in one companion object, exposed to Java through @JvmStatic and @JvmField.
 * The helpers cover a lazily built main-thread Handler, hash combining, bitmap byte sizes,
 * recursive directory copy and delete, reading a text file, direct placement of match-parent
 * ConstraintLayout widgets, default ViewModel factory and extras lookup, and reflective
 * GlideModule creation. Most helpers are stateless and can be called in any order. The exceptions
 * are the shared contentRefresh LiveData, the shared arrays and the single Handler. Errors are
 * handled per helper: the file helpers print and swallow them, while the check and reflection
 * helpers throw.
 */
package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.bumptech.glide.integration.okhttp3.OkHttpGlideModule
import com.hyphenate.chat.EMClient
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import androidx.constraintlayout.core.LinearSystem
import androidx.constraintlayout.core.widgets.ConstraintWidget
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Has no instance state or members of its own, so neither constructor does anything beyond
 * creating an empty object.
 */
abstract class AppUtils3 {

    constructor()

    constructor(value: Int)

    companion object {

        /**
         * Tells screens that shown content changed; the value is the kind of change (3: the
         * user info was reloaded by UserCenterActivity).
         */
        @JvmField
        val contentRefresh = androidx.lifecycle.MutableLiveData<Int>()

        // Returns the same LiveData object as contentRefresh, so values posted through either name
        // reach the same observers.
        @JvmStatic
        fun refreshContent(): androidx.lifecycle.MutableLiveData<Int> = contentRefresh

        // Maps a value from 0 to 15 to its lowercase hex character by index; for example, 10 gives
        // 'a' and 15 gives 'f'.
        @JvmField
        val HEX_DIGITS: CharArray = charArrayOf(
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
        )

        // A single 64-char array shared by every caller of the companion object.
        @JvmField
        val HEX_CHAR_BUFFER: CharArray = CharArray(64)

        // Framework attribute ids for the vector root element, listed in a fixed order; code that
        // reads them by position depends on that order.
        @JvmField
        val VECTOR_ATTRS: IntArray = intArrayOf(
            android.R.attr.name, android.R.attr.tint, android.R.attr.height,
            android.R.attr.width, android.R.attr.alpha, android.R.attr.autoMirrored, android.R.attr.tintMode,
            android.R.attr.viewportWidth, android.R.attr.viewportHeight
        )

        @JvmField
        val GROUP_ATTRS: IntArray = intArrayOf(
            android.R.attr.name, android.R.attr.pivotX, android.R.attr.pivotY,
            android.R.attr.scaleX, android.R.attr.scaleY, android.R.attr.rotation, android.R.attr.translateX,
            android.R.attr.translateY
        )

        @JvmField
        val PATH_ATTRS: IntArray = intArrayOf(
            android.R.attr.name, android.R.attr.fillColor, android.R.attr.pathData,
            android.R.attr.strokeColor, android.R.attr.strokeWidth, android.R.attr.trimPathStart,
            android.R.attr.trimPathEnd, android.R.attr.trimPathOffset, android.R.attr.strokeLineCap,
            android.R.attr.strokeLineJoin, android.R.attr.strokeMiterLimit, android.R.attr.strokeAlpha,
            android.R.attr.fillAlpha, android.R.attr.fillType
        )

        @JvmField
        val CLIP_PATH_ATTRS: IntArray = intArrayOf(
            android.R.attr.name, android.R.attr.pathData, android.R.attr.fillType
        )

        @JvmField
        val ANIMATED_VECTOR_ATTRS: IntArray = intArrayOf(android.R.attr.drawable)

        @JvmField
        val TARGET_ATTRS: IntArray = intArrayOf(android.R.attr.name, android.R.attr.animation)

        // Holds three entries, all false when created; the array itself is shared and can be
        // changed by any caller.
        @JvmField
        val EMPTY_FLAGS: BooleanArray = BooleanArray(3)

        // Marked volatile so that a thread passing the unlocked null test in getMainHandler sees a
        // fully built Handler.
        @Volatile
        private var mainHandler: Handler? = null

        // Uses double-checked locking on the class object. The first caller from any thread
        // creates the Handler on the main Looper, and later callers return it without taking the
        // lock.
        @JvmStatic
        fun getMainHandler(): Handler {
            if (mainHandler == null) {
                synchronized(AppUtils3::class.java) {
                    if (mainHandler == null) {
                        mainHandler = Handler(Looper.getMainLooper())
                    }
                }
            }
            // Cannot be null here, because both paths above leave mainHandler set.
            return mainHandler!!
        }

        // Returns at once when EMClient reports FCM as available. Otherwise it reads a system
        // property through the hidden SystemProperties.get(String) by reflection. A non-empty
        // value starts HuaweiPushThread with the given activity. Any exception, such as a missing
        // class or method or a failed invoke, is only logged.
        @JvmStatic
        fun initHuaweiPush(context: Activity) {
            if (EMClient.getInstance().isFCMAvailable) {
                return
            }
            try {
                val clazz = Class.forName("android.os.SystemProperties")
                val method = clazz.getDeclaredMethod("get", *arrayOf<Class<*>>(String::class.java))
                // A null or empty property value leads to the unavailable branch below rather than
                // an error.
                val result = method.invoke(clazz, "ro.build.version.emui") as String?
                if (!TextUtils.isEmpty(result)) {
                    LogUtils.i("HWHMSPush", "huawei hms push is available!")
                    HuaweiPushThread(context, 0.toByte()).start()
                } else {
                    LogUtils.i(
                        "HWHMSPush", "huawei hms push is unavailable!"
                    )
                }
            } catch (e: java.lang.Exception) {
                LogUtils.i(
                    "HWHMSPush", "no huawei hms push sdk or mobile is not a huawei phone"
                )
            }
        }

        /**
         * 过滤列表中的空值
         * @param list 原始列表
         * @return 过滤后的列表，不包含空值
         */
        @JvmStatic
        fun <T : Any> nonNullList(list: Collection<T?>): ArrayList<T> {
            // The result list gets the input size as its capacity, so it never grows. Non-null
            // elements keep their original order.
            return list.filterNotNullTo(ArrayList(list.size))
        }

        /**
         * 将 hashcode 字段组合成单个哈希值。如果原哈希值发生变化，则新哈希值也会发生变化。
         *
         * @param hashcode 要组合的字段的哈希值
         * @param result  原哈希值
         * @return 组合后的哈希值
         */
        @JvmStatic
        fun combineHash(hashcode: Int, result: Int): Int {
            // Example: result 17 with hashcode 5 gives 17 * 31 + 5 = 532. An Int overflow wraps
            // around without error.
            return result * 31 + hashcode
        }

        @JvmStatic
        fun hashCombine(result: Int, part: Any?): Int {
            // A null part adds 0, so hashCombine(1, null) returns 31.
            val hash = if (part == null) 0 else part.hashCode()
            return combineHash(hash, result)
        }

        /**
         * 判断给定的宽度和高度是否有效。
         *
         * @param width  图像宽度
         * @param height 图像高度
         * @return 如果宽度和高度均大于 0 或等于 Int.MIN_VALUE，则返回 true；否则返回 false
         */
        @JvmStatic
        fun isValidSize(width: Int, height: Int): Boolean {
            // Each axis must be positive or exactly Int.MIN_VALUE. (100, Int.MIN_VALUE) gives
            // true, while (0, 50) and (-1, 50) give false.
            return (width > 0 || width == Int.MIN_VALUE) && (height > 0 || height == Int.MIN_VALUE)
        }

        /**
         * 读取 Bitmap 的各项信息
         *
         * @param logCount 日志标签
         * @param bitmap   要读取信息的 Bitmap 对象
         */
        @JvmStatic
        fun logBitmapInfo(logCount: String, bitmap: Bitmap, byteSize: Int, delta: Int) {
            val bytesPerPixel = getBytesPerPixel(bitmap.config)
            val prettyWidth = bitmap.width
            val prettyHeight = bitmap.height
            val bytesPerPixel2 = getBytesPerPixel(bitmap.config)
            val currentSize = getBitmapSize(bitmap)
            val identityHashCode = System.identityHashCode(bitmap)
            val width = bitmap.width
            val height = bitmap.height
            val androidBuildDevice = Build.DEVICE
            val dimensions = bitmap.width.toString() + "x" + bitmap.height
        }

        @JvmStatic
        fun getBitmapSize(bitmap: Bitmap): Int {
            // A recycled bitmap is rejected with its size and config in the message, not measured.
            if (bitmap.isRecycled) {
                throw IllegalStateException(
                    "Cannot obtain size for recycled Bitmap: " + bitmap + "["
                            + bitmap.width + "x" + bitmap.height + "] "
                            + bitmap.config
                )
            }
            var size: Int
            try {
                // Prefers the whole allocated buffer size, which can be larger than what the
                // current dimensions need.
                size = bitmap.allocationByteCount
            } catch (e: NullPointerException) {
                // Fallback: height times bytes per row; a 100x50 ARGB_8888 bitmap has 400 row
                // bytes, so 50 * 400 = 20000.
                size = bitmap.height * bitmap.rowBytes
            }
            return size
        }

        /**
         * 获取每像素所占字节数
         *
         * @param config 图像配置信息
         * @return 每像素所占字节数
         */
        @JvmStatic
        fun getBytesPerPixel(config: Bitmap.Config?): Int {
            var config = config
            // A null config is counted as ARGB_8888, so it yields 4.
            if (config == null) {
                config = Bitmap.Config.ARGB_8888
            }

            var bytesPerPixel: Int
            // Config is a Java enum, so the else branch is required; every config not listed, such
            // as HARDWARE, also counts as 4 bytes per pixel.
            when (config) {
                Bitmap.Config.ALPHA_8 -> bytesPerPixel = 1
                Bitmap.Config.RGB_565, Bitmap.Config.ARGB_4444 -> bytesPerPixel = 2
                Bitmap.Config.RGBA_F16 ->
                    bytesPerPixel = 8

                Bitmap.Config.ARGB_8888 ->
                    bytesPerPixel = 4

                else ->
                    bytesPerPixel = 4
            }
            return bytesPerPixel
        }

        /**
         * 将指定目录拷贝到另一个路径
         */
        @JvmStatic
        fun copyDirectory(
            sourcePath: String, newPath: String
        ) {
            try {
                var sourcePath = sourcePath
                var newPath = newPath
                // The target tree is created first, so it exists even when the copy below stops
                // early.
                val file = File(newPath)
                file.mkdirs() // 如果文件夹不存在 则建立新文件夹
                // list() returns null when the source is not a readable directory; that null then
                // throws at files.indices and is caught below, leaving only the empty target.
                val files = File(sourcePath).list()
                var temp: File? = null
                for (i in files.indices) {
                    // 如果源路径以文件分隔符结尾  则在后面添加源文件
                    temp = if (sourcePath.endsWith(File.separator)) {
                        File(sourcePath + files[i])
                    } else {
                        File(sourcePath + File.separator + files[i])
                    }

                    if (temp.isFile) {
                        // Both streams are closed by use even when a read or write throws; data is
                        // moved in 5 KB chunks.
                        FileInputStream(temp).use { input ->
                        FileOutputStream(
                            newPath + "/" + temp.name
                        ).use { output ->
                        val b = ByteArray(1024 * 5)
                        var len: Int
                        while ((input.read(b).also { len = it }) != -1) {
                            output.write(b, 0, len)
                        }
                        output.flush()
                        }
                        }
                    } else if (temp.isDirectory) { // 如果是子文件夹
                        // The subdirectory paths are joined with "/" here, not with the separator
                        // check used above.
                        copyDirectory(
                            "$sourcePath/${files[i]}",
                            "$newPath/${files[i]}"
                        )
                    }
                }
            } catch (e: Exception) {
                // The single try wraps the whole loop, so the first failure ends the copy and can
                // leave a partly copied tree.
                e.printStackTrace()
            }
        }

        /**
         * 删除指定目录下文件及目录
         *
         * @param path 要删除的目录
         * @return 目录及其内容全部删除成功时返回 true
         */
        @JvmStatic
        fun deleteDirectory(path: String?): Boolean {
            // Rejects null, empty and any path containing "../", returning false without touching
            // the disk.
            if (!TextUtils.isEmpty(path) && !path!!.contains("../")) {
                // 如果不是以文件分隔符结尾，自动添加文件分隔符
                val dirPath = if (!path.endsWith(File.separator)) {
                    AppCommonUtils.concat(path, File.separator)
                } else {
                    path
                }
                val dirFile = File(dirPath)
                if (dirFile.exists() && dirFile.isDirectory) {
                    var flag = true
                    // An unlistable directory gives false before anything is deleted.
                    val files = dirFile.listFiles() ?: return false
                    for (i in files.indices) {
                        val absolutePath = files[i].absolutePath
                        // 删除子文件
                        if (files[i].isFile) {
                            // Each child file is checked again by its absolute path; a child that
                            // has vanished or become a directory counts as a failure.
                            flag = if (!TextUtils.isEmpty(absolutePath) && !absolutePath.contains("../")) {
                                val temp = File(absolutePath)
                                if (temp.isFile && temp.exists()) {
                                    temp.delete()
                                } else {
                                    false
                                }
                            } else {
                                false
                            }
                            if (!flag) {
                                break
                            }
                        } // 删除子目录
                        else {
                            // Subdirectories are emptied and removed depth first through the same
                            // checks.
                            flag = deleteDirectory(absolutePath)
                            if (!flag) {
                                break
                            }
                        }
                    }
                    // The first failure stops the loop, so children later in the list are kept and
                    // the directory itself is not deleted.
                    if (!flag) {
                        return false
                    }
                    // The result is true only when the directory, now empty, is itself removed.
                    return dirFile.delete()
                }
            }
            return false
        }

        @JvmStatic
        fun checkMainThread() {
            // A background thread without a Looper returns null here, which also differs from the
            // main Looper and fails the check.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                ThrowHelper.throwIllegalArgument("You must call this method on the main thread")
            }
        }

        @JvmStatic
        fun equalsNullSafe(obj1: Any?, obj2: Any?): Boolean {
            // Two nulls count as equal and one null as unequal; otherwise obj1's equals decides.
            return if (obj1 == null) {
                obj2 == null
            } else obj1 == obj2
        }

        /**
         * 读取文本文件内容（不保留换行符），文件不存在或无法打开时返回 null
         */
        @JvmStatic
        fun readFileToString(path: String): String? {
            val file = File(path)
            if (file.exists()) {
                // An existing file that cannot be opened yields null, the same as a missing file.
                val reader: BufferedReader? = try {
                    BufferedReader(FileReader(file))
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    null
                }
                if (reader != null) {
                    val builder = StringBuilder()
                    // Lines are joined without separators, so the lines "a" and "b" become "ab".
                    try {
                        while (true) {
                            val line = reader.readLine() ?: break
                            builder.append(line)
                        }
                    } catch (e: IOException) {
                        // A read error keeps the text collected so far, which is still returned
                        // below instead of null.
                        e.printStackTrace()
                    } finally {
                        try {
                            // The reader is closed in finally, whether the loop ended at end of
                            // file or on an error.
                            reader.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    return builder.toString()
                }
            }
            return null
        }

        /**
         * 父容器尺寸非固定依赖时，为 match parent 的子控件直接写入水平/垂直方向的位置与尺寸
         */
        @JvmStatic
        fun applyMatchParentBounds(container: ConstraintWidgetContainer, system: LinearSystem, widget: ConstraintWidget) {
            // The horizontal and vertical resolutions are reset to -1 first and are set to 2 (DIRECT)
            // only for an axis handled below.
            widget.mHorizontalResolution = -1
            val baselineAnchor = widget.mBaseline
            val behaviours = widget.mListDimensionBehaviors
            val bottomAnchor = widget.mBottom
            val topAnchor = widget.mTop
            val endAnchor = widget.mRight
            val startAnchor = widget.mLeft
            widget.mVerticalResolution = -1
            // Index 0 of each behaviour list is the horizontal axis and index 1 is the vertical
            // axis.
            val containerBehaviours = container.mListDimensionBehaviors
            // The horizontal axis is handled only when the container does not wrap its content and
            // the widget matches its parent.
            if (containerBehaviours[0] != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT
                && behaviours[0] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT
            ) {
                val start = startAnchor.mMargin
                val end = container.width - endAnchor.mMargin
                // createObjectVariable also keeps the variable on the anchor.
                val startVariable = system.createObjectVariable(startAnchor)
                val endVariable = system.createObjectVariable(endAnchor)
                // Fixing both anchor variables to constants lets the solver treat this axis as
                // already placed.
                system.addEquality(startVariable, start)
                system.addEquality(endVariable, end)
                widget.mHorizontalResolution = 2
                widget.x = start
                // Example: left and right margins of 16 and a container width of 300 give x = 16
                // and width = 268; setWidth raises the width to the minimum width if smaller.
                widget.width = end - start
            }
            if (containerBehaviours[1] != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT
                && behaviours[1] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT
            ) {
                val top = topAnchor.mMargin
                // Example: a container height of 500 with top and bottom margins of 8 gives y = 8
                // and height = 484.
                val bottom = container.height - bottomAnchor.mMargin
                val topVariable = system.createObjectVariable(topAnchor)
                val bottomVariable = system.createObjectVariable(bottomAnchor)
                system.addEquality(topVariable, top)
                system.addEquality(bottomVariable, bottom)
                // The baseline anchor is written only when the baseline distance is > 0 or the
                // widget is GONE, at top + baseline distance.
                if (widget.baselineDistance > 0 || widget.visibility == ConstraintWidget.GONE) {
                    val baselineVariable = system.createObjectVariable(baselineAnchor)
                    // Example: top 8 and a baseline distance of 20 put the baseline at 28.
                    system.addEquality(baselineVariable, widget.baselineDistance + top)
                }
                widget.mVerticalResolution = 2
                widget.y = top
                // setHeight raises the height to the minimum height if smaller.
                widget.height = bottom - top
            }
        }

        @JvmStatic
        fun enableAndRefresh(adapter: BaseLoadMoreAdapter) {
            // The flag is set before refreshSpanLookup, so that call runs with load-more already
            // on.
            adapter.loadMoreEnabled = true
            adapter.refreshSpanLookup()
        }

        @JvmStatic
        fun hasFlag(flags: Int, flag: Int): Boolean {
            // Every bit of flag must be set: flags 0b0110 with flag 0b0010 gives true, flag 0b0011
            // gives false, and flag 0 always gives true.
            return (flags and flag) == flag
        }

        @JvmStatic
        fun wrapEnumValues(values: Array<Enum<*>>) = EnumBackedList(values)

        /**
         * 列表不为空时抛出异常
         */
        @JvmStatic
        fun assertEmpty(list: List<*>) {
            // Only the first element is examined; the iterator, positioned with that element
            // pending, goes to ThrowHelper.unexpectedElement and the exception it returns is
            // thrown.
            val iterator = list.iterator()
            if (iterator.hasNext()) {
                throw ThrowHelper.unexpectedElement(iterator)
            }
        }

        /**
         * 获取 ViewModel 创建时使用的默认 extras
         */
        @JvmStatic
        fun defaultCreationExtras(owner: ViewModelStoreOwner): CreationExtras {
            // Used together with defaultFactory, so the factory and extras come from the same
            // owner when a ViewModel is built.
            if (owner is HasDefaultViewModelProviderFactory) {
                return owner.defaultViewModelCreationExtras
            }
            return CreationExtras.Empty
        }

        /**
         * 获取 ViewModel 创建时使用的默认 factory
         */
        @JvmStatic
        fun defaultFactory(owner: ViewModelStoreOwner): ViewModelProvider.Factory {
            if (owner is HasDefaultViewModelProviderFactory) {
                return owner.defaultViewModelProviderFactory
            }
            // NewInstanceFactory can only build ViewModel classes that have a public no-argument
            // constructor.
            return ViewModelProvider.NewInstanceFactory()
        }

        /**
         * 按类名反射创建 GlideModule 实例
         */
        @JvmStatic
        fun parseGlideModule(className: String): OkHttpGlideModule? {
            // Loading by name, creating through the no-argument constructor and checking the type
            // each fail differently: a missing class gives IllegalArgumentException, and creation
            // errors go to throwInstantiateFailure.
            val clazz: Class<*> = try {
                Class.forName(className)
            } catch (e: ClassNotFoundException) {
                throw IllegalArgumentException("Unable to find GlideModule implementation", e)
            }
            val module: Any = try {
                clazz.getDeclaredConstructor().newInstance()
            } catch (e: InstantiationException) {
                throwInstantiateFailure(clazz, e)
            } catch (e: IllegalAccessException) {
                throwInstantiateFailure(clazz, e)
            } catch (e: NoSuchMethodException) {
                throwInstantiateFailure(clazz, e)
            } catch (e: InvocationTargetException) {
                throwInstantiateFailure(clazz, e)
            }
            // Returns null only if ThrowHelper.throwUnexpectedType returns instead of throwing.
            if (module is OkHttpGlideModule) {
                return module
            }
            ThrowHelper.throwUnexpectedType(module, "Expected instanceof GlideModule, but found: ")
            return null
        }

        @JvmStatic
        fun throwInstantiateFailure(clazz: Class<*>, e: ReflectiveOperationException): Nothing {
            throw RuntimeException("Unable to instantiate GlideModule implementation for $clazz", e)
        }
    }
}
