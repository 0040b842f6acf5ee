/*
 * Gathers helpers used across the app: writing Parcel fields in a tagged, length-prefixed layout,
 * loading drawables with fallbacks, turning drawables into Glide bitmap resources, formatting
 * times, counts and exam progress, adding press effects to views and starting screens by class
 * name. The Parcel field writers share one order: writeHeaderStart writes the tag and a zero
 * length slot and returns where the payload starts, the payload follows, then writeHeaderEnd takes
 * that position and back-fills the length. getDrawableSafe keeps the mutable drawableApiEnabled
 * flag across calls, and drawableToBitmap chooses between the caller's pool and
 * noRecycleBitmapPool. The remaining methods read none of this object's fields.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.bitmap.TransformationUtils

import com.renvenia.tac.model.bean.exam.ExamAnswerData
import com.enzo.matisse.internal.entity.Item
import com.meizu.cloud.pushsdk.util.MzSystemUtils

import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Locale

/**
 * 应用通用工具方法集合.
 */
@Suppress("ALL")
object AppCommonUtils {
    /** 是否使用带主题的 Drawable 加载方式（出现 NoClassDefFoundError 后关闭） */
    @Volatile
    @JvmField
    var drawableApiEnabled: Boolean = true

    /**
     * Pool given to BitmapResource.obtain when drawableToBitmap did not draw a new bitmap, so a
     * BitmapDrawable's own bitmap is never handed to the caller's pool.
     */
    @JvmField
    val noRecycleBitmapPool = NoRecycleBitmapPool(2.toByte())

    /**
     * Eight AES-GCM suite names, each with ECDHE or DHE key exchange.
     */
    @JvmField
    val tlsCipherSuites = arrayOf("TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256", "TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384", "TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256", "TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384", "TLS_DHE_RSA_WITH_AES_128_GCM_SHA256", "TLS_DHE_RSA_WITH_AES_256_GCM_SHA384", "TLS_DHE_DSS_WITH_AES_128_GCM_SHA256", "TLS_DHE_DSS_WITH_AES_256_GCM_SHA384")

    /** 不安全的密码套件关键字 */
    @JvmField
    val insecureCipherKeywords = arrayOf("TLS_RSA", "CBC", "TEA", "SHA0", "MD2", "MD4", "RIPEMD", "NULL", "RC4", "DES", "DESX", "DES40", "RC2", "MD5", "ANON", "TLS_EMPTY_RENEGOTIATION_INFO_SCSV")

    @Volatile
    @JvmField
    var lastProcessName: String = ""

    /** The WeChat app id, set by WechatConfigInitializer at start; empty until then. */
    @Volatile
    @JvmField
    var wechatAppId: String = ""

    /**
     * Packs two values into one int: i fills the low 16 bits and i2 is shifted into the high half,
     * e.g. i=5, i2=3 gives 0x00030005. i is not masked, so a negative i or one above 0xFFFF also
     * sets bits in the upper half.
     */
    @JvmStatic
    fun writeIntPair(parcel: Parcel, i: Int, i2: Int) {
        parcel.writeInt(i or (i2 shl 16))
    }

    /**
     * Drawable 转 Bitmap 工具（Glide 兼容边缘场景）.
     *
     * @param bitmapPool bitmap 池，优先复用
     * @param drawable 原始 Drawable
     * @param width 期望宽度 (Int.MIN_VALUE 表示用固有大小)
     * @param height 期望高度 (Int.MIN_VALUE 表示用固有大小)
     * @return Resource 包装的 Bitmap；直接取自 BitmapDrawable 或无法转换时使用不回收的 bitmap 池
     */
    @JvmStatic
    fun drawableToBitmap(bitmapPool: BitmapPool, drawable: android.graphics.drawable.Drawable, width: Int, height: Int): BitmapResource? {
        // Always null; it becomes the result for Animatable drawables, and obtain then returns
        // null.
        val bitmap: android.graphics.Bitmap? = null
        // current gives the drawable now shown by a container such as a state list; a plain
        // drawable returns itself.
        val drawable2 = drawable.current
        // Stays false unless a new bitmap is drawn below; it decides which pool owns the result.
        var recyclable = false
        // The drawable's own bitmap is used as is, not drawn again, and so goes with the
        // no-recycle pool.
        val result = if (drawable2 is BitmapDrawable) {
            drawable2.bitmap
        } else if (drawable2 is Animatable) {
            bitmap
        } else {
            // Only this branch takes a bitmap from bitmapPool, so only its result may go back to
            // that pool.
            recyclable = true
            // Int.MIN_VALUE asks for the intrinsic size; with no positive intrinsic width there is
            // no size to draw at, so the result is null. Log level 5 is WARN.
            if (width == Int.MIN_VALUE && drawable2.intrinsicWidth <= 0) {
                if (android.util.Log.isLoggable("DrawableToBitmap", 5)) {
                    drawable2.toString()
                }
                null
            } else if (height == Int.MIN_VALUE && drawable2.intrinsicHeight <= 0) {
                if (android.util.Log.isLoggable("DrawableToBitmap", 5)) {
                    drawable2.toString()
                }
                null
            } else {
                // A positive intrinsic size wins over the requested one: a 48x48 drawable with a
                // request of 100x100 yields a 48x48 bitmap, while a drawable reporting -1 uses the
                // requested 100.
                val intrinsicWidth = if (drawable2.intrinsicWidth > 0) drawable2.intrinsicWidth else width
                val intrinsicHeight = if (drawable2.intrinsicHeight > 0) drawable2.intrinsicHeight else height
                // Glide's shared drawing lock; holding it keeps this draw from overlapping Glide's
                // own transformations that take the same lock.
                val reentrantLock = TransformationUtils.getBitmapDrawableLock()
                reentrantLock.lock()
                val bitmapResource = bitmapPool.get(intrinsicWidth, intrinsicHeight, android.graphics.Bitmap.Config.ARGB_8888)
                try {
                    val canvas = android.graphics.Canvas(bitmapResource)
                    // Bounds match the bitmap so the drawable fills it exactly; this changes the
                    // drawable's bounds for later users too.
                    drawable2.setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                    drawable2.draw(canvas)
                    // Detaches the canvas so it no longer refers to the pooled bitmap.
                    canvas.setBitmap(null)
                    bitmapResource
                } finally {
                    reentrantLock.unlock()
                }
            }
        }
        // Glide's BitmapResource.obtain returns null for a null bitmap, so the null cases above
        // come back as a null resource.
        val pool = if (recyclable) bitmapPool else noRecycleBitmapPool
        return BitmapResource.obtain(result, pool)
    }

    /**
     * 获取答题进度字符串 (格式: "已答/总数").
     *
     * 优先级: answeredCount字段 > answerMap计数 > 0
     *
     * @param context 应用上下文（用于读取本地文件）
     * @param examId 考试ID（根据它精确定位本地答题文件）
     * @param status 大于 0 时直接返回 totalCount/totalCount
     * @param totalCount 试题总数
     * @return 格式化的进度字符串
     */
    @JvmStatic
    fun getAnsweredProgress(context: android.content.Context, examId: Int, status: Int, totalCount: Int): String {
        var count: Int
        var totalCount = totalCount
        // A negative total is shown as 0, e.g. -3 gives "x/0".
        if (totalCount < 0) {
            totalCount = 0
        }
        // A positive status skips the file entirely: status 1 with 20 questions gives "20/20".
        if (status > 0) {
            return "" + totalCount + "/" + totalCount
        }
        var completed = 0
        // Without a signed-in user id no file is looked up and the result is "0/total".
        val uid = TacAccountManager.currentAccount?.user?.user_id ?: ""
        if (uid.isNotEmpty()) {
            try {
                // Path is <external files dir>/exam_answers/<uid>_answers_<examId>.json, e.g. uid
                // u1 and exam 7 read u1_answers_7.json.
                val root = java.io.File(context.getExternalFilesDir(null), "exam_answers")
                val answerFile = java.io.File(root, uid + "_answers_" + examId + ".json")
                if (answerFile.exists()) {
                    val rawJson = FileUtils.readText(answerFile)
                    val parsed: ExamAnswerData? = GsonParser().fromJson(rawJson, ExamAnswerData::class.java)
                    if (parsed != null) {
                        count = parsed.answeredCount
                        // A stored answeredCount of zero or more is used even when the map says
                        // otherwise.
                        if (count >= 0) {
                            completed = count
                        } else {
                            // Negative answeredCount falls back to counting entries whose key is
                            // an integer and whose value is non-empty: {"1":"A","2":"","x":"B"}
                            // counts 1.
                            val map = parsed.answerMap
                            if (!map.isEmpty()) {
                                completed = 0
                                for ((key, value) in map) {
                                    val keyNum = key.toIntOrNull()
                                    if (keyNum != null && value.length > 0) {
                                        completed++
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // 读取或解析失败时按 0 处理
            }
        }
        // completed is not capped, so a file with more answers than totalCount yields e.g.
        // "25/20".
        return "$completed/$totalCount"
    }

    /** a followed by b's text (e.g. "+" and a phone code). */
    @JvmStatic
    fun concat(a: String?, b: Any?): String = a + b

    /**
     * Reads the label resource of this app's own package through its labelRes id.
     */
    @JvmStatic
    fun getAppLabel(context: android.content.Context): String {
        try {
            val applicationInfo = context.packageManager.getPackageInfo(context.packageName, 0).applicationInfo!!
            return context.resources.getString(applicationInfo.labelRes)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            val writer = StringWriter()
            e.printStackTrace(PrintWriter(writer, true))
            writer.toString()
            // On NameNotFoundException the four-letter text "null" is returned, not a null
            // reference.
            return "null"
        }
    }

    /**
     * 按安全顺序获取 Drawable.
     *
     * 优先级:
     * 1. 带主题的加载方式（仅在 drawableApiEnabled 时）
     * 2. 跨包时的 Context.getDrawable()
     * 3. Resources.getDrawable() (最后兜底)
     *
     * @param context 首选上下文
     * @param context2 用于加载资源的上下文
     * @param i drawable资源ID
     * @param theme 可选的主题
     * @return Drawable 或 null
     */
    @JvmStatic
    fun getDrawableSafe(context: android.content.Context, context2: android.content.Context, i: Int, theme: android.content.res.Resources.Theme?): android.graphics.drawable.Drawable? {
        try {
            // When the flag is off, the themed path is skipped and fallbackDrawable is used
            // directly.
            if (drawableApiEnabled) {
                return getThemedDrawable(context2, i, theme)
            }
        } catch (e: NoClassDefFoundError) {
            // Turns the themed path off for every later call in the process; this call then goes
            // to fallbackDrawable.
            drawableApiEnabled = false
        } catch (e: IllegalStateException) {
            // 同一包名时不做降级，直接抛出
            if (context.packageName == context2.packageName) {
                // Same package means the resource should exist locally, so the error is passed to
                // the caller.
                throw e
            }
            // For a foreign package, context2's own theme is used and the theme argument is
            // ignored.
            return context2.getDrawable(i)
        } catch (e: android.content.res.Resources.NotFoundException) {
            // 资源未找到时走兜底逻辑
        }
        // Reached when the flag is off, after NoClassDefFoundError, or when the resource was not
        // found.
        return fallbackDrawable(context2, i, theme)
    }

    /**
     * 获取进程名称（从 /proc/<pid>/cmdline）.
     *
     * @param pid 进程ID
     * @return 进程名称 或 null
     */
    @JvmStatic
    fun getProcessName(pid: Int): String? {
        var readLine: String? = null
        var bufferedReader: BufferedReader? = null
        try {
            // The file holds the command line with arguments separated by NUL characters; readLine
            // stops only at a newline or the end.
            bufferedReader = BufferedReader(FileReader("/proc/$pid/cmdline"))
            readLine = bufferedReader.readLine()
            if (!TextUtils.isEmpty(readLine)) {
                val obj = readLine!!.toString()
                var end = obj.length - 1
                var start = 0
                var startFound = false
                while (start <= end) {
                    val isSpace = if (!startFound) obj[start].code <= 32 else obj[end].code <= 32
                    if (!startFound) {
                        if (!isSpace) {
                            startFound = true
                        } else {
                            start++
                        }
                    } else if (!isSpace) {
                        break
                    } else {
                        end--
                    }
                }
                // If every character was trimmed, start passes end and the result is "".
                readLine = obj.subSequence(start, end + 1).toString()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            return null
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close()
                } catch (closeError: IOException) {
                    closeError.printStackTrace()
                }
            }
        }
        // null when the file is empty, since readLine then returns null.
        return readLine
    }

    /**
     * 保留一位小数
     */
    @JvmStatic
    fun roundToOneDecimal(value: Float): Float {
        // Locale.US keeps "." as the decimal separator so toFloat can parse it; 3.14159 gives 3.1
        // and 3.96 gives 4.0.
        return String.format(Locale.US, "%.1f", value).toFloat()
    }

    /**
     * 根据屏幕密度和系统版本，获取推送通知的布局ID
     *
     * @param context 上下文，用于获取资源
     * @return 布局ID
     */
    @JvmStatic
    fun getPushPicLayoutId(context: android.content.Context): Int {
        var layoutId = ""
        var resourceId: Int
        // Values 1 to 6, 7 and 8 pick fixed layouts; 0, negatives and 9 or more choose by screen
        // density.
        val i = MzSystemUtils.getFlymeVersion()

        when {
            i > 0 && i <= 6 -> {
                layoutId = "push_pure_pic_notification_f6"
            }
            i == 7 -> {
                layoutId = "push_pure_pic_notification_f7"
            }
            i == 8 -> {
                layoutId = "push_pure_pic_notification_f8"
            }
            else -> {
                // Density text is cut to three characters: 2.75 becomes "2.7" and takes the _275
                // layout, 3.3125 becomes "3.3" and takes _337.
                var density = context.resources.displayMetrics.density.toString()
                if (density.length > 3) {
                    density = density.substring(0, 3)
                }
                when (density) {
                    "2.0", "3.0", "4.0", "6.0" -> {
                        layoutId = "push_pure_pic_notification_f9"
                    }
                    "3.3", "2.2" -> {
                        layoutId = "push_pure_pic_notification_f9_337"
                    }
                    else -> {
                        layoutId = "push_pure_pic_notification_f9_275"
                    }
                }
            }
        }

        // getIdentifier returns 0 when the app has no layout with that name.
        resourceId = context.resources.getIdentifier(layoutId, "layout", context.applicationInfo.packageName)
        return resourceId
    }

    /**
     * 获取带主题的 Drawable.
     *
     * @param context 上下文
     * @param i 资源ID
     * @param theme 主题 (可选)
     * @return Drawable 或 null
     */
    @JvmStatic
    fun getThemedDrawable(context: android.content.Context, i: Int, theme: android.content.res.Resources.Theme?): android.graphics.drawable.Drawable? {
        var context = context
        if (theme != null) {
            // Wrapping applies the given theme so theme attributes in the drawable resolve against
            // it.
            context = androidx.appcompat.view.ContextThemeWrapper(context, theme)
        }
        return AppCompatResources.getDrawable(context, i)
    }

    /**
     * 兜底方案: 通过 Resources 和主题获取 Drawable.
     *
     * @param context 上下文
     * @param i 资源ID
     * @param theme 主题 (可选，为空时使用上下文的主题)
     * @return Drawable
     */
    private fun fallbackDrawable(context: android.content.Context, i: Int, theme: android.content.res.Resources.Theme?): android.graphics.drawable.Drawable {
        // Resources.getDrawable throws Resources.NotFoundException for a missing id.
        val theme2 = theme ?: context.getTheme()
        val resources = context.getResources()
        return resources.getDrawable(i, theme2)
    }

    /**
     * Returns a set, so duplicates collapse: ("a", "a", "b") gives two entries.
     */
    @JvmStatic
    fun toArrayList(vararg list: String): androidx.collection.ArraySet<String> {
        val asList = java.util.Arrays.asList(*list)
        val set = androidx.collection.ArraySet<String>(0)
        if (asList != null) {
            set.addAll(asList)
        }
        return set
    }

    /**
     * 为View设置缩放点击效果
     * @param view 目标View
     * @param scale 目标缩放比例
     * @param listener 点击监听器
     */
    @JvmStatic
    fun setScaleClickListener(view: View, scale: Float, listener: View.OnClickListener?) {
        // The ScaleClickListener becomes the view's only click listener, replacing any earlier
        // one.
        view.setOnClickListener(ScaleClickListener(view, scale, listener))
    }

    /** Same as setScaleClickListener. */
    @JvmStatic
    fun setScaleClick(view: View, scale: Float, listener: View.OnClickListener?) =
        setScaleClickListener(view, scale, listener)

    /** Key of a text in the translation cache: its MD5. */
    @JvmStatic
    fun toCacheKey(text: String): String = md5(text)

    /** A percentage rounded to one decimal (for chart values). */
    @JvmStatic
    fun roundPercent(value: Float): Float = roundToOneDecimal(value)

    /**
     * 为View设置默认缩放点击效果(缩小到0.8倍)
     */
    @JvmStatic
    fun setDefaultScaleClickListener(view: View, listener: View.OnClickListener?) {
        setScaleClickListener(view, 0.8f, listener)
    }

    /**
     * Sets the click listener and dims the view to pressedAlpha while it is pressed.
     */
    @JvmStatic
    fun setPressedAlphaClickListener(view: View, pressedAlpha: Float, listener: View.OnClickListener?) {
        // Replaces any earlier touch listener; alpha goes back to 1f on release or cancel, not to
        // the view's earlier alpha.
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                android.view.MotionEvent.ACTION_DOWN -> v.alpha = pressedAlpha
                android.view.MotionEvent.ACTION_UP, android.view.MotionEvent.ACTION_CANCEL -> v.alpha = 1f
            }
            // Returning false leaves the event to the view's own handling, so the click listener
            // still fires.
            false
        }
        view.setOnClickListener(listener)
    }

    // The screens below are started by class name, so these helpers do not depend on them.

    /**
     * 打开帖子详情页
     * @param context 上下文
     * @param launcher 结果启动器（支持返回结果）
     * @param postBean 帖子数据
     */
    @JvmStatic
    fun openPostDetail(context: android.content.Context, launcher: ResultLauncher<Intent>, postBean: com.renvenia.tac.model.bean.post.PostBean) {
        // Resolved by name in the caller's package; the launcher lets the caller receive the
        // screen's result.
        val intent = Intent().setClassName(context, "com.renvenia.tac.ui.post.activity.PostDetailActivity")
        intent.putExtra("postBean", postBean)
        launcher.launch(intent)
    }

    /**
     * 打开个人中心页
     * @param context 上下文
     * @param userId 用户ID
     */
    @JvmStatic
    fun openUserCenter(context: android.content.Context, userId: String?) {
        val intent = Intent().setClassName(context, "com.renvenia.tac.ui.user_center.activity.UserCenterActivity")
        // A null userId is still put as an extra.
        intent.putExtra("userId", userId)
        context.startActivity(intent)
    }

    /**
     * 通过帖子ID打开帖子详情页
     * @param id 帖子ID
     * @param context 上下文
     */
    @JvmStatic
    fun openPostDetailById(id: Int, context: android.content.Context) {
        // Passes only the id; the bean variant above passes the whole post instead.
        val intent = Intent().setClassName(context, "com.renvenia.tac.ui.post.activity.PostDetailActivity")
        intent.putExtra("postId", id)
        context.startActivity(intent)
    }

    @JvmStatic
    fun animateScaleClick(view: android.view.View, scale: Float, listener: android.view.View.OnClickListener?) {
        // Shrinks to scale over 80 ms, then runs ScaleEndAction; withEndAction runs only when the
        // animation ends normally, not when it is cancelled.
        view.animate()
            .scaleX(scale)
            .scaleY(scale)
            .setDuration(80L)
            .withEndAction(ScaleEndAction(view, listener, 1.toByte()))
            .start()
    }

    /**
     * 格式化相对时间
     * @param timestamp 时间戳（秒或毫秒）
     * @return 格式化后的时间
     */
    @JvmStatic
    fun formatRelativeTime(timestamp: Long): String {
        val nowSecond = System.currentTimeMillis() / 1000
        // Values of 1_000_000_000_000 or more are read as milliseconds: 1_700_000_000_000 becomes
        // 1_700_000_000 seconds.
        val ts = if (timestamp >= 1_000_000_000_000L) timestamp / 1000 else timestamp
        val diff = nowSecond - ts
        // A timestamp in the future gives a negative diff and falls through to the date format.
        if (diff in 0..59) {
            return when {
                LanguageUtils.isLanguage("zh") -> "刚刚"
                else -> "Just now"
            }
        }
        // Whole minutes by integer division: 125 seconds gives "2 minutes ago".
        if (diff in 60..3599) {
            val minutes = diff / 60
            return when {
                LanguageUtils.isLanguage("zh") -> "${minutes}分钟前"
                else -> "${minutes} minutes ago"
            }
        }
        val date = java.util.Date(ts * 1000)
        val now = java.util.Calendar.getInstance()
        val target = java.util.Calendar.getInstance().apply { time = date }
        // Older than an hour: same calendar day shows the clock time, same year the month and day,
        // otherwise the full date.
        val pattern = when {
            now.get(java.util.Calendar.YEAR) == target.get(java.util.Calendar.YEAR)
                && now.get(java.util.Calendar.DAY_OF_YEAR) == target.get(java.util.Calendar.DAY_OF_YEAR) -> "HH:mm"
            now.get(java.util.Calendar.YEAR) == target.get(java.util.Calendar.YEAR) ->
                if (LanguageUtils.isLanguage("zh")) "MM-dd" else "MMM dd"
            else -> "yyyy-MM-dd"
        }
        // Uses the device's default time zone and locale.
        return java.text.SimpleDateFormat(pattern, java.util.Locale.getDefault()).format(date)
    }

    @JvmStatic
    fun formatCount(count: Int): String {
        // Counts under 1000, negatives included, are returned unchanged.
        if (count < 1000) return count.toString()
        val result = String.format(java.util.Locale.US, "%.1f", count / 1000.0)
        // A trailing ".0" is dropped: 1000 gives "1K", 1234 gives "1.2K", and 999_950 gives
        // "1000K".
        val formatted = if (result.endsWith(".0")) result.substring(0, result.length - 2) else result
        return "${formatted}K"
    }

    @JvmStatic
    fun md5(text: String): String {
        return try {
            val digest = java.security.MessageDigest.getInstance("MD5")
            val bytes = text.toByteArray(Charsets.UTF_8)
            // Lowercase hex, two digits per byte, 32 characters; an empty string is returned on
            // failure.
            digest.digest(bytes).joinToString("") { "%02x".format(it) }
        } catch (e: Exception) {
            ""
        }
    }

    @JvmStatic
    fun cursorToItem(cursor: android.database.Cursor): Item {
        // The cursor must sit on a row holding _id, mime_type, _size and duration; a missing
        // column gives index -1.
        val id = cursor.getLong(cursor.getColumnIndex("_id"))
        val mimeType = cursor.getString(cursor.getColumnIndex("mime_type"))
        val size = cursor.getLong(cursor.getColumnIndex("_size"))
        val duration = cursor.getLong(cursor.getColumnIndex("duration"))
        val uri = android.content.ContentUris.withAppendedId(
            when {
                // The content URI follows the mime prefix; a null or other type uses the generic
                // external files URI.
                mimeType?.startsWith("image") == true -> android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                mimeType?.startsWith("video") == true -> android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                else -> android.provider.MediaStore.Files.getContentUri("external")
            },
            id
        )
        return Item(id, mimeType, uri, size, duration)
    }

    @JvmStatic
    fun writeBinder(parcel: Parcel, i: Int, iBinder: IBinder?) {
        // A null value writes nothing, not even a header, so the field is simply absent.
        if (iBinder == null) {
            return
        }
        val writeHeaderStart = writeHeaderStart(parcel, i)
        parcel.writeStrongBinder(iBinder)
        writeHeaderEnd(parcel, writeHeaderStart)
    }

    @JvmStatic
    fun writeParcelable(parcel: Parcel, i: Int, parcelable: Parcelable?, i2: Int) {
        // A null value writes nothing, not even a header.
        if (parcelable == null) {
            return
        }
        val writeHeaderStart = writeHeaderStart(parcel, i)
        parcelable.writeToParcel(parcel, i2)
        writeHeaderEnd(parcel, writeHeaderStart)
    }

    @JvmStatic
    fun writeString(parcel: Parcel, i: Int, str: String?) {
        // A null value writes nothing, not even a header.
        if (str == null) {
            return
        }
        val writeHeaderStart = writeHeaderStart(parcel, i)
        parcel.writeString(str)
        writeHeaderEnd(parcel, writeHeaderStart)
    }

    @JvmStatic
    fun writeParcelableArray(parcel: Parcel, i: Int, array: Array<out Parcelable?>?, i2: Int) {
        if (array == null) {
            return
        }
        val writeHeaderStart = writeHeaderStart(parcel, i)
        val size = array.size
        // Element count first, then each element: 0 for null, otherwise a size prefix and the
        // element's bytes.
        parcel.writeInt(size)
        for (index in 0 until size) {
            val parcelable = array[index]
            if (parcelable == null) {
                parcel.writeInt(0)
            } else {
                val dataPosition = parcel.dataPosition()
                // The 1 is a placeholder: after the element is written, the position goes back and
                // this slot takes the element's byte size. E.g. the slot at 100 with the payload
                // ending at 132 receives 28.
                parcel.writeInt(1)
                val dataPosition2 = parcel.dataPosition()
                parcelable.writeToParcel(parcel, i2)
                val dataPosition3 = parcel.dataPosition()
                parcel.setDataPosition(dataPosition)
                parcel.writeInt(dataPosition3 - dataPosition2)
                parcel.setDataPosition(dataPosition3)
            }
        }
        writeHeaderEnd(parcel, writeHeaderStart)
    }

    @JvmStatic
    fun writeHeaderStart(parcel: Parcel, i: Int): Int {
        // The upper half is fixed to 0xFFFF, so the field id i belongs in the low 16 bits.
        parcel.writeInt(0xffff0000.toInt() or i)
        // Zero length slot, back-filled later by writeHeaderEnd.
        parcel.writeInt(0)
        // Returned position is where the payload starts; the length slot sits 4 bytes before it.
        return parcel.dataPosition()
    }

    @JvmStatic
    fun writeHeaderEnd(parcel: Parcel, i: Int) {
        val dataPosition = parcel.dataPosition()
        // E.g. header at 0, payload start 8, payload end 20: 12 is written at 4, then the position
        // returns to 20 for the next field.
        parcel.setDataPosition(i - 4)
        parcel.writeInt(dataPosition - i)
        parcel.setDataPosition(dataPosition)
    }
}
