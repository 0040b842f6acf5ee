/*
 * Groups unrelated static helpers in a companion object: binary search over sorted primitive
 * arrays, logging gated by logLevel, runtime permission requests and checks, stream copying and
 * closing, greeting selection from study records, membership-expiry display, post ownership
 * checks, and a shared cache of inflated color state lists. Two mutable companion fields are
 * shared by every caller: logLevel controls the three log helpers, and greetingsConfig supplies
 * all greeting text, so it must be set before getStudyGreeting can return anything but null or an
 * empty string. The color cache lives in DrawableThemeHolder and is guarded by its cacheLock.
 * Subclasses must implement onTypefaceLoaded, and dispatchOnMainThread hands values to the main
 * thread.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.res.ColorStateListInflaterCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.renvenia.tac.R
import com.renvenia.tac.config.StudentGreetings
import com.renvenia.tac.model.bean.post.PostBean
import com.renvenia.tac.model.bean.study.StudyRecord
import com.meizu.cloud.pushinternal.DebugLogger
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.HashSet
import java.util.Locale
import kotlin.math.min
import org.xmlpull.v1.XmlPullParser

abstract class AppUtils2 {
    companion object {
        const val ZERO_VALUE = 0
        /**
         * Log threshold used by logError (1 and above), logDebug (2 and above) and logInfo (3 and
         * above); the default 0 disables all three.
         */
        var logLevel: Byte = 0
        val CODE_BYTES_1 = byteArrayOf(48, 49, 53, 0)
        val CODE_BYTES_2 = byteArrayOf(48, 49, 48, 0)
        val CODE_BYTES_3 = byteArrayOf(48, 48, 57, 0)
        val CODE_BYTES_4 = byteArrayOf(48, 48, 53, 0)
        val CODE_BYTES_5 = byteArrayOf(48, 48, 49, 0)
        val CODE_BYTES_6 = byteArrayOf(48, 48, 49, 0)
        val CODE_BYTES_7 = byteArrayOf(48, 48, 50, 0)
        /**
         * Source of all greeting lists; while null, getGreetingsData returns null.
         */
        var greetingsConfig: StudentGreetings.GreetingsConfig? = null

        /**
         * Searches only the first size elements, which must be sorted ascending; returns the index
         * of a match, or the bitwise complement of the insertion point when there is none.
         * Example: [1, 3, 5] searching 4 takes mid 1 (3 < 4, so lo = 2), then mid 2 (5 > 4, so hi
         * = 1), and returns ~2 = -3. With duplicates, any matching index may be returned.
         */
        @JvmStatic
        fun binarySearchLong(array: LongArray, size: Int, value: Long): Int {
            var lo = 0
            var hi = size - 1
            while (lo <= hi) {
                // The unsigned shift keeps the midpoint correct even if lo + hi overflows Int.
                val mid = (lo + hi) ushr 1
                val midVal = array[mid]
                if (midVal < value) {
                    lo = mid + 1
                } else {
                    if (midVal <= value) {
                        return mid
                    }
                    hi = mid - 1
                }
            }
            return lo.inv()
        }

        /**
         * Same algorithm and return convention as binarySearchLong, but for IntArray and with the
         * array passed last.
         */
        @JvmStatic
        fun binarySearchInt(size: Int, value: Int, array: IntArray): Int {
            var lo = 0
            var hi = size - 1
            while (lo <= hi) {
                val mid = (lo + hi) ushr 1
                val midVal = array[mid]
                if (midVal < value) {
                    lo = mid + 1
                } else {
                    if (midVal <= value) {
                        return mid
                    }
                    hi = mid - 1
                }
            }
            return lo.inv()
        }

        /**
         * Prefixes the formatted text with the calling thread's name and a '|' separator;
         * String.format uses the default locale and throws if the format and args do not match.
         */
        @JvmStatic
        fun formatLogMessage(
            format: String,
            vararg args: Any?
        ): String {
            val builder = StringBuilder()
            builder.append(Thread.currentThread().name)
            builder.append('|')
            builder.append(String.format(format, *args))
            return builder.toString()
        }

        @JvmStatic
        fun logDebug(module: String, format: String, vararg args: Any?) {
            if (logLevel >= 2) {
                DebugLogger.d("PushTracker->$module", formatLogMessage(format, *args))
            }
        }

        @JvmStatic
        fun logError(module: String, format: String, vararg args: Any?) {
            if (logLevel >= 1) {
                DebugLogger.e("PushTracker->$module", formatLogMessage(format, *args))
            }
        }

        @JvmStatic
        fun logInfo(module: String, format: String, vararg args: Any?) {
            if (logLevel >= 3) {
                DebugLogger.i("PushTracker->$module", formatLogMessage(format, *args))
            }
        }

        /**
         * Shared zero-length arrays that callers can return instead of allocating new empty ones.
         */
        val EMPTY_INTS = IntArray(0)
        val EMPTY_LONGS = LongArray(0)
        val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

        /**
         * Picks the Chinese set when the current language is zh and the English set otherwise;
         * returns null when greetingsConfig is unset or lacks that set.
         */
        @JvmStatic
        fun getGreetingsData(): StudentGreetings.GreetingsData? {
            return if (LanguageUtils.isCurrentLanguage("zh")) {
                greetingsConfig?.zh
            } else {
                greetingsConfig?.en
            }
        }

        /**
         * True only when the tag carries the attribute in the Android resource namespace; an
         * attribute with the same name but no namespace does not count.
         */
        @JvmStatic
        fun hasAndroidAttribute(parser: XmlPullParser, attr: String): Boolean {
            return parser.getAttributeValue(
                "http://schemas.android.com/apk/res/android",
                attr
            ) != null
        }

        /**
         * Below API 33 POST_NOTIFICATIONS is removed from the request before calling
         * Activity.requestPermissions. For example, ["CAMERA", "POST_NOTIFICATIONS"] on API 32
         * becomes ["CAMERA"]. If every entry is POST_NOTIFICATIONS, no request is made.
         */
        @kotlin.jvm.JvmStatic
        fun requestPermissionsCompat(activity: android.app.Activity, permissions: Array<String?>, requestCode: Int) {
            // Holds positions rather than names, so each duplicate POST_NOTIFICATIONS entry is
            // recorded and removed on its own.
            val notificationPermissionIndex = HashSet<Int>()
            for (i in permissions.indices) {
                if (permissions[i].isNullOrEmpty()) {
                    // Any null or empty entry is reported through ThrowHelper, and the request is
                    // abandoned before anything is sent.
                    ThrowHelper.throwIllegalArgument(
                        "Permission request for permissions ${
                            permissions.contentToString()
                        } must not contain null or empty values"
                    )
                    return
                }

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    // Check if it is POST_NOTIFICATIONS permission and skip it below Android T
                    if (TextUtils.equals(
                            permissions[i],
                            "android.permission.POST_NOTIFICATIONS"
                        )
                    ) {
                        notificationPermissionIndex.add(i)
                    }
                    continue
                }
            }

            val notificationPermissionCount = notificationPermissionIndex.size

            val finalPermissions: Array<String?>
            // A new, shorter array is only needed when something is removed; otherwise the
            // caller's array is passed through unchanged.
            if (notificationPermissionCount > 0) {
                finalPermissions = arrayOfNulls(permissions.size - notificationPermissionCount)
            } else {
                finalPermissions = permissions
            }

            if (notificationPermissionCount > 0) {
                // The size check runs before copying, so an all-notification request returns
                // without calling requestPermissions.
                if (notificationPermissionCount == permissions.size) {
                    // Skip the request if permissions only contains POST_NOTIFICATIONS
                    return
                }

                var index = 0
                // Copies the kept entries in their original order into the compacted array.
                for (i in permissions.indices) {
                    if (!notificationPermissionIndex.contains(i)) {
                        finalPermissions[index] = permissions[i]
                        index++
                    }
                }
            }

            // Lets FragmentActivity check the request code before the request is sent.
            if (activity is FragmentActivity)
            {
                activity.validateRequestPermissionsRequestCode(requestCode)
            }
            activity.requestPermissions(finalPermissions, requestCode)
        }

        /**
         * Returns a PackageManager PERMISSION_GRANTED or PERMISSION_DENIED value for the current
         * process.
         */
        @kotlin.jvm.JvmStatic
        fun checkPermissionStatus(context: Context, permission: String?): Int {
            if (permission == null) {
                ThrowHelper.throwNullPointer("permission must be non-null")
                return 0
            }
            // Below API 33, POST_NOTIFICATIONS is answered from whether notifications are enabled
            // for the app, not from a permission check.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                // Handle POST_NOTIFICATIONS permission
                if (TextUtils.equals(
                        "android.permission.POST_NOTIFICATIONS",
                        permission
                    )
                ) {
                    val enabled =
                        NotificationManagerCompat.from(context).areNotificationsEnabled()
                    return if (enabled) {
                        PackageManager.PERMISSION_GRANTED
                    } else {
                        PackageManager.PERMISSION_DENIED
                    }
                }
            }

            // Checks the permission against this process's own pid and uid.
            return context.checkPermission(
                permission, android.os.Process.myPid(), android.os.Process.myUid()
            )
        }

        /**
         * Stores the owner under the view_tree_lifecycle_owner tag id; passing null clears that
         * tag.
         */
        @JvmStatic
        fun setViewTreeLifecycleOwner(view: View, owner: LifecycleOwner?) {
            view.setTag(R.id.view_tree_lifecycle_owner, owner)
        }

        /**
         * Returns false for a null prefix or one longer than the array, and true for an empty
         * prefix.
         */
        @JvmStatic
        fun startsWith(array: ByteArray, prefix: ByteArray?): Boolean {
            // 检查数组长度是否足够，并逐个比较字节
            return prefix != null && array.size >= prefix.size && prefix.indices.none { array[it] != prefix[it] }
        }

        /**
         * Runtime exceptions from close are rethrown, and only checked exceptions are swallowed; a
         * null argument does nothing.
         */
        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            try {
                closeable?.close()
            } catch (e: RuntimeException) {
                throw e
            } catch (e: Exception) {
                // 忽略受检异常
            }
        }

        /**
         * Only IOException is swallowed here; any other exception from close propagates.
         */
        @JvmStatic
        fun closeQuietlyIgnoringIo(closeable: Closeable?) {
            try {
                closeable?.close()
            } catch (ignored: IOException) {
                // ignore
            }
        }

        /**
         * Converts an int or long array to a long array, or returns null for anything else.
         */
        @JvmStatic
        fun toLongArray(numbers: Serializable): LongArray? {
            if (numbers is IntArray) {
                val intArray = numbers
                val longArray = LongArray(intArray.size)
                intArray.indices.forEach {
                    longArray[it] = intArray[it].toLong()
                }
                return longArray
            } else if (numbers is LongArray) {
                // The long array is returned as the same instance, so changes by the caller affect
                // the argument.
                return numbers
            }
            return null
        }

        /**
         * Copies the input stream to the output stream until the end of the input.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(inputStream: InputStream, outputStream: OutputStream) {
            // Copies in chunks of up to 8192 bytes; neither stream is flushed or closed here, so
            // the caller must do that.
            val buffer = ByteArray(8192)
            while (true) {
                val read = inputStream.read(buffer)
                if (read == -1) {
                    return
                }
                outputStream.write(buffer, 0, read)
            }
        }

        /**
         * Copies the input stream to the output stream until a negative read result.
         */
        /** Same as copyStream. */
        @JvmStatic
        @Throws(IOException::class)
        fun copy(inputStream: InputStream, outputStream: OutputStream) = copyStream(inputStream, outputStream)

        /**
         * Same copy loop as copyStream, written with the read before the loop; a read of 0 bytes
         * writes nothing and reads again.
         */
        @JvmStatic
        fun copyStreamFully(inputStream: InputStream, outputStream: OutputStream) {
            val buffer = ByteArray(8192)
            var read = inputStream.read(buffer)
            while (read >= 0) {
                outputStream.write(buffer, 0, read)
                read = inputStream.read(buffer)
            }
        }

        /**
         * Returns the default greeting for an empty list; otherwise picks a random entry from a
         * list chosen by streak length. When the chosen list is null, the method falls through to
         * return an empty string, and random() throws if the list is empty.
         */
        @JvmStatic
        fun getStudyGreeting(records: List<StudyRecord>): String? {
            if (records.isEmpty()) {
                return getGreetingsData()?.default
            }

            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            val today = LocalDate.now()
            // The first record's date, in yyyy-MM-dd form, is where the day count starts; a date
            // in another form makes parse throw.
            var checkDate = LocalDate.parse(records.first().date, formatter)

            // 特殊处理周日
            if (today.dayOfWeek.value == 7) {
                val hasStudiedToday = hasStudiedToday(records)
                if (hasStudiedToday) {
                    getGreetingsData()?.y_1?.let {
                        return it.random()
                    }
                    return null
                } else {
                    getGreetingsData()?.first?.let {
                        return it.random()
                    }
                }
            } else {
                // Keyed by date string; when two records share a date, the later one wins.
                val recordsMap = records
                    .associateBy { it.date }
                val hasStudiedToday = hasStudiedToday(records)

                var missingDays = 0
                var studiedDays = 0

                if (hasStudiedToday) {
                    var tempDate = checkDate

                    // Counts every day from the start date through today inclusive. Example: the
                    // first record is two days ago, and that day, yesterday and today are all
                    // marked study == 1, so studiedDays = 3, missingDays = 0, and a y_3 greeting
                    // is picked. A day with no record counts as missing.
                    while (!tempDate.isAfter(today)) {
                        val record = recordsMap[tempDate.format(formatter)]
                        if (record?.study == 1) {
                            studiedDays++
                        } else {
                            missingDays++
                        }
                        tempDate = tempDate.plusDays(1)
                    }

                    if (missingDays == 0) {
                        // A start date after today leaves both counters at 0, which falls into the
                        // else branch and picks y_7.
                        when (studiedDays) {
                            1 -> getGreetingsData()?.y_1?.let {
                                return it.random()
                            }

                            2 -> getGreetingsData()?.y_2?.let {
                                return it.random()
                            }

                            3 -> getGreetingsData()?.y_3?.let {
                                return it.random()
                            }

                            4 -> getGreetingsData()?.y_4?.let {
                                return it.random()
                            }

                            5 -> getGreetingsData()?.y_5?.let {
                                return it.random()
                            }

                            6 -> getGreetingsData()?.y_6?.let {
                                return it.random()
                            }

                            else -> getGreetingsData()?.y_7?.let {
                                return it.random()
                            }
                        }
                    } else {
                        // Any missed day in the range switches to the n_ lists, chosen by the
                        // number of missed days, with 6 or more sharing n_6.
                        when (missingDays) {
                            1 -> getGreetingsData()?.n_1?.let {
                                return it.random()
                            }

                            2 -> getGreetingsData()?.n_2?.let {
                                return it.random()
                            }

                            3 -> getGreetingsData()?.n_3?.let {
                                return it.random()
                            }

                            4 -> getGreetingsData()?.n_4?.let {
                                return it.random()
                            }

                            5 -> getGreetingsData()?.n_5?.let {
                                return it.random()
                            }

                            else -> getGreetingsData()?.n_6?.let {
                                return it.random()
                            }
                        }
                    }
                } else {
                    var tempDate = checkDate

                    // Without study today, the walk stops before today, so today is not counted as
                    // missed. Example: the first record is yesterday and marked studied, so
                    // studiedDays = 1 and a y_1 greeting is picked.
                    while (tempDate.isBefore(today)) {
                        val record = recordsMap[tempDate.format(formatter)]
                        if (record?.study == 1) {
                            studiedDays++
                        } else {
                            missingDays++
                        }
                        tempDate = tempDate.plusDays(1)
                    }

                    if (missingDays == 0) {
                        when (studiedDays) {
                            1 -> getGreetingsData()?.y_1?.let {
                                return it.random()
                            }

                            2 -> getGreetingsData()?.y_2?.let {
                                return it.random()
                            }

                            3 -> getGreetingsData()?.y_3?.let {
                                return it.random()
                            }

                            4 -> getGreetingsData()?.y_4?.let {
                                return it.random()
                            }

                            5 -> getGreetingsData()?.y_5?.let {
                                return it.random()
                            }

                            6 -> getGreetingsData()?.y_6?.let {
                                return it.random()
                            }

                            else -> getGreetingsData()?.y_7?.let {
                                return it.random()
                            }
                        }
                    } else {
                        when (missingDays) {
                            1 -> getGreetingsData()?.n_1?.let {
                                return it.random()
                            }

                            2 -> getGreetingsData()?.n_2?.let {
                                return it.random()
                            }

                            3 -> getGreetingsData()?.n_3?.let {
                                return it.random()
                            }

                            4 -> getGreetingsData()?.n_4?.let {
                                return it.random()
                            }

                            5 -> getGreetingsData()?.n_5?.let {
                                return it.random()
                            }

                            else -> getGreetingsData()?.n_6?.let {
                                return it.random()
                            }
                        }
                    }
                }
            }

            // Reached when greetingsConfig or the chosen list is null.
            return ""
        }

        /**
         * True only when a record with today's yyyy-MM-dd date has study == 1; when dates repeat,
         * the last record with that date decides.
         */
        @JvmStatic
        fun hasStudiedToday(records: List<StudyRecord>): Boolean {
            if (records.isEmpty()) return false

            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            val today = LocalDate.now()
            val todayStr = today.format(formatter)

            val recordsMap = records
                .associateBy { it.date }

            return recordsMap[todayStr]?.study == 1
        }

        /**
         * Sets the crown icon and the text, background and color of the label from the expiry
         * string; both dates are expected as strings in the same format.
         */
        @JvmStatic
        fun bindExpiryDate(tvExpire: TextView, expireDate: String, currentDate: String, icCrown: ImageView?){
            LogTags.i("PayStatsUiHelper", "bindExpiryDate expireDate: $expireDate, currentDate: $currentDate")
            var isExpired = false
            // The check for "-1" ignores surrounding spaces.
            if (expireDate.trim() == "-1") {
                // "-1" means the membership never expires
                icCrown?.setImageResource(R.mipmap.icon_user_center_crown_enable)
                tvExpire.setText(R.string.pay_valid_forever)
                tvExpire.setBackgroundResource(R.drawable.shape_rectangle_fff4e5_bg_10dp)
                tvExpire.setTextColor(Color.parseColor("#ff9000"))
            } else {
                // Plain string comparison, which orders dates correctly only when both use the
                // same zero-padded year-month-day layout.
                if (expireDate.isBlank() || expireDate < currentDate) {
                    // blank or Expired
                    isExpired = true
                }
                icCrown?.setImageResource(
                    if (isExpired) {
                        R.mipmap.icon_user_center_crown_disable
                    } else {
                        R.mipmap.icon_user_center_crown_enable
                    }
                )
                if (isExpired) {
                    // Expired
                    tvExpire.setText(R.string.pay_expired)
                    tvExpire.setBackgroundResource(R.drawable.shape_rectangle_afafaf_bg_10dp)
                    tvExpire.setTextColor(Color.parseColor("#afafaf"))
                } else {
                    // Valid
                    val isChsLocale = LanguageUtils.isCurrentLanguage("zh")
                    val date = if (isChsLocale) {
                        expireDate
                    } else {
                        // Outside zh, a yyyy-MM-dd date is shown as "MMM d, yyyy" in English; if
                        // parsing fails, the raw string is shown instead.
                        kotlin.runCatching {
                            val parse = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                            val format = SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH)
                            val parseDate = parse.parse(expireDate)
                            format.format(parseDate)
                        }.getOrElse {
                            expireDate
                        }
                    }
                    // The date is put into the pay_valid_until string resource as its format
                    // argument.
                    val format = tvExpire.context.getString(R.string.pay_valid_until, date)
                    tvExpire.text = format
                    tvExpire.setBackgroundResource(R.drawable.shape_rectangle_fff4e5_bg_10dp)
                    tvExpire.setTextColor(Color.parseColor("#ff9000"))
                }
            }
        }

        /**
         * Without a theme, only the raw attribute values are resolved, and resources must then be
         * non-null or the !! throws; with a theme, no default style attribute or resource is
         * applied.
         */
        @JvmStatic
        fun obtainStyledAttributes(
            resources: Resources?,
            theme: Resources.Theme?,
            attrs: AttributeSet?,
            styleable: IntArray
        ): TypedArray {
            return if (theme == null) resources!!.obtainAttributes(attrs, styleable)
            else theme.obtainStyledAttributes(attrs, styleable, 0, 0)
        }

        /**
         * Ownership is checked three ways: the post's user_id against the account's user_id,
         * created_by against the account user's id, and the post user's numeric id as text against
         * the account's user_id. Any match returns true.
         */
        @JvmStatic
        fun isPostOwnedByCurrentUser(post: PostBean): Boolean {
            val postUserId = post.user?.user_id
            if (!postUserId.isNullOrEmpty()) {
                val currentUserId = TacAccountManager.currentAccount?.user?.user_id
                if (TextUtils.equals(currentUserId, postUserId)) {
                    return true
                }
            }

            // Without a signed-in account, only the first check can match, and it already failed,
            // so the result is false.
            val currentUser = TacAccountManager.currentAccount?.user ?: return false
            if (post.created_by == currentUser.id) {
                return true
            }
            val postUserIdOld = post.user?.id?.toString()
            if (!postUserIdOld.isNullOrEmpty()) {
                if (TextUtils.equals(postUserIdOld, currentUser.user_id)) {
                    return true
                }
            }
            return false
        }

        /**
         * Serves a resource's color state list from a cache keyed by resources and theme. A hit
         * needs an equal configuration and a matching theme hash; stale entries are dropped. The
         * lookup runs under cacheLock, but inflation runs outside the lock.
         */
        @JvmStatic
        fun getCachedColorStateList(resId: Int, context: Context): ColorStateList? {
            val r = context.resources
            val theme = context.theme
            val cacheKey = ColorCacheKey(r, theme)
            var csl: ColorStateList? = null
            synchronized(DrawableThemeHolder.cacheLock) {
                val themeCache = DrawableThemeHolder.colorCaches[cacheKey]
                if (themeCache?.size() ?: 0 > 0) {
                    val entry = themeCache?.get(resId)
                    if (entry != null) {
                        // A cached entry is valid only for the configuration it was built with and
                        // the same theme, or no theme with a stored hash of 0.
                        if (entry.configuration == r.configuration &&
                            ((theme == null && entry.themeHash == 0) ||
                                    (theme != null && entry.themeHash == theme.hashCode()))
                        ) {
                            csl = entry.colorStateList
                        } else {
                            // Removes the stale entry so the inflation below replaces it.
                            themeCache?.remove(resId)
                        }
                    }
                }
            }
            if (csl != null) {
                return csl
            }
            // The TypedValue is reused through typedValueCache and created and stored there on
            // first use.
            val value = DrawableThemeHolder.typedValueCache.get() ?: TypedValue().also {
                DrawableThemeHolder.typedValueCache.set(it)
            }
            r.getValue(resId, value, true)
            // A plain color int resource is not inflated from XML; it skips the cache and goes
            // straight to getColorStateList below.
            if (value.type < TypedValue.TYPE_FIRST_COLOR_INT ||
                value.type > TypedValue.TYPE_LAST_COLOR_INT
            ) {
                val file = r.getXml(resId)
                try {
                    // Inflation errors are swallowed, leaving csl null so the framework lookup
                    // below handles the resource; the parser is closed either way.
                    csl = ColorStateListInflaterCompat.createFromXml(r, file, theme)
                } catch (e: Exception) {
                } finally {
                    file.close()
                }
            }
            // Only successfully inflated lists are cached, and the bucket for this resources/theme
            // pair is created on first use.
            if (csl != null) {
                synchronized(DrawableThemeHolder.cacheLock) {
                    var entries = DrawableThemeHolder.colorCaches[cacheKey]
                    if (entries == null) {
                        entries = SparseArray()
                        DrawableThemeHolder.colorCaches[cacheKey] = entries
                    }
                    entries.append(resId, ColorCacheEntry(csl, cacheKey.resources.configuration, theme))
                }
                return csl
            }
            // Reached for color int resources and failed inflations; these results are not cached.
            return r.getColorStateList(resId, theme)
        }
    }

    /**
     * No-op by default; subclasses may override it.
     */
    open fun onValueChanged(value: Int) {}

    /**
     * Subclasses decide what to do with a typeface passed in through applyTypeface.
     */
    abstract fun onTypefaceLoaded(typeface: Typeface)

    /** A loaded typeface goes to onTypefaceLoaded. */
    fun applyTypeface(typeface: Typeface) = onTypefaceLoaded(typeface)

    /**
     * Creates a Handler on the main looper each call and posts the runnable, so it runs later on
     * the main thread even when called from that thread.
     */
    fun dispatchOnMainThread(value: Int) {
        Handler(Looper.getMainLooper()).post(FontCallbackRunnable(0, value, this))
    }
}
