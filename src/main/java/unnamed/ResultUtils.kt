/*
 * Collects Android helpers for launching the subject detail screen, styling rich content text,
 * ordering week days, clamping, converting units and hex, mapping a file into memory, looking up
 * blend modes, rethrowing failures and checking permissions. The AES-CBC round trip runs
 * encryptWithKey, then encryptSplitCipher, then aesEncrypt, and comes back through decryptWithKey,
 * decryptSplitCipher and aesDecrypt. The two split functions must use the same fixed offsets,
 * because the 16-byte IV travels as hex spliced into the ciphertext hex. The crypto steps catch
 * cipher exceptions and return them, like rejected inputs, as an empty array or empty string. The
 * only shared state is richTextLock, which buildRichText holds for its whole run.
 */
@file:JvmName("ResultUtils")

package unnamed

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Parcelable
import android.os.Process
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.SuperscriptSpan
import android.util.TypedValue
import androidx.activity.result.ActivityResultLauncher
import androidx.cardview.widget.CardView
import androidx.core.graphics.drawable.IconCompat
import com.renvenia.tac.model.bean.post.PostBean
import com.renvenia.tac.model.bean.study.ProblemContent
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.math.ceil

// Guards the building of rich text spans
@JvmField
val richTextLock = Any()

/**
 * Packs the whole list and the tapped index into one intent, so the detail screen receives every
 * subject, not just the selected one.
 */
fun openSubjectDetail(context: Context, detailLauncher: ActivityResultLauncher<Intent>?, subjects: ArrayList<out Parcelable>, position: Int) {
    // Started by class name, so this helper does not depend on the screen.
    val intent = Intent().setClassName(context, "com.renvenia.tac.ui.student.ui.activity.SubjectDetailActivity")
    // The extra keys "subjects" and "position" are the contract with the receiving activity, so
    // both sides must change together.
    intent.putParcelableArrayListExtra("subjects", subjects)
    intent.putExtra("position", position)
    // With a null launcher the intent is built and then dropped, and nothing opens.
    detailLauncher?.launch(intent)
}

/**
 * The text of a rich content item with its marks applied; same as buildRichText.
 */
fun toSpannedText(content: ProblemContent, keyword: String): SpannableString = buildRichText(content, keyword)

/**
 * Picks the text first, then styles it in one of two ways: from the content's marks if the marks
 * list is non-null, or otherwise by a bracketed-number check. Every span covers the whole text, so
 * marks stack on all of it rather than on a range.
 */
fun buildRichText(content: ProblemContent, option: String): SpannableString {
    // Holding richTextLock means only one caller builds rich text at a time, across both this
    // function and toSpannedText.
    synchronized(richTextLock) {
        // TextUtils.isEmpty is true for both null and "", so either one leaves the raw text
        // unchanged; a null result from either branch becomes "".
        val text: String = (if (TextUtils.isEmpty(option)) {
            content.text
        } else {
            RichTextProcessor.apply(content.text ?: "", option)
        }) ?: ""
        // A non-null but empty marks list still takes this branch and returns plain text, skipping
        // the bracket check further down.
        val marks = content.marks
        if (marks != null) {
            val spannable = SpannableString(text)
            for (mark in marks) {
                when (mark.type) {
                    "italic" -> spannable.setSpan(StyleSpan(2), 0, text.length, 33)
                    "superscript" -> {
                        spannable.setSpan(SuperscriptSpan(), 0, text.length, 33)
                        // The 0.7 relative size shrinks the raised text; the subscript case below
                        // pairs its span with the same factor.
                        spannable.setSpan(RelativeSizeSpan(0.7f), 0, text.length, 33)
                    }
                    "bold" -> spannable.setSpan(StyleSpan(1), 0, text.length, 33)
                    "subscript" -> {
                        spannable.setSpan(CustomSubscriptSpan(), 0, text.length, 33)
                        spannable.setSpan(RelativeSizeSpan(0.7f), 0, text.length, 33)
                    }
                    "emphasis" -> {
                        // An emphasis mark with null attrs adds nothing and logs nothing.
                        val attrs = mark.attrs
                        if (attrs != null) {
                            val type = attrs.type
                            if (type != "finalAnswer" && type != "working") {
                                Logger3.warn(
                                    "RichUtils",
                                    "Unsupported mark attrs type: " + attrs.type + "\uff0ctext: " + content.text
                                )
                            } else {
                                // Both "finalAnswer" and "working" reach this branch and get the
                                // same green colour, though the log line says finalAnswer for
                                // both.
                                Logger3.info("RichUtils", "finalAnswer: " + text)
                                spannable.setSpan(ForegroundColorSpan(Color.parseColor("#33c528")), 0, text.length, 33)
                            }
                        }
                    }
                    else -> Logger3.warn("RichUtils", "Unsupported mark type: " + mark.type + "\uff0ctext: " + text)
                }
            }
            return spannable
        }
        val spannable = SpannableString(text)
        // Colours the whole text green only when it contains a bracketed run of digits. For
        // example, "see [3]" matches, while "[a]" and "3" do not.
        if (Regex("\\[\\d+]").containsMatchIn(text)) {
            spannable.setSpan(ForegroundColorSpan(Color.parseColor("#33c528")), 0, text.length, 33)
        }
        return spannable
    }
}

/**
 * Tests min before max, so with min > max a low value returns min. For example, clamp(5, 10, 3)
 * gives 10.
 */
fun clamp(value: Int, min: Int, max: Int): Int {
    if (value < min) {
        return min
    }
    if (value > max) {
        return max
    }
    return value
}

// Days of the week, starting from the configured first day
fun getRecentWeekItems(): List<DayOfWeek> {
    // The start day is fixed here. SUNDAY has ordinal 6, so offset is 1, and takeLast(1) +
    // dropLast(1) gives SUNDAY followed by MONDAY through SATURDAY.
    val weekStart = DayOfWeek.SUNDAY
    val offset = 7 - weekStart.ordinal
    val days = DayOfWeek.entries
    return days.takeLast(offset) + days.dropLast(offset)
}

// 解密
fun decryptWithKey(encryptedText: String?, keyHex: String?): String {
    // A null or empty text or key gives "", the same result as a failed decryption.
    if (TextUtils.isEmpty(encryptedText) || TextUtils.isEmpty(keyHex)) {
        return ""
    }
    // An odd-length key hex gives an empty array and is rejected below. A key longer than 16 bytes
    // is passed on, and AES accepts only 16, 24 or 32 bytes.
    val key = hexToBytes(keyHex)
    if (key.size < 16) {
        return ""
    }
    return decryptSplitCipher(encryptedText, key)
}

/**
 * Undoes the layout built by encryptSplitCipher. The IV hex sits at [6,12), [16,26) and [32,48),
 * which gives 6 + 10 + 16 = 32 hex digits, or 16 bytes. The ciphertext hex is everything else:
 * [0,6), [12,16), [26,32) and [48, end).
 */
fun decryptSplitCipher(encryptedText: String?, key: ByteArray?): String {
    if (TextUtils.isEmpty(encryptedText)) {
        return ""
    }
    if (key == null || key.size < 16) {
        return ""
    }
    val ivPartA = if (!TextUtils.isEmpty(encryptedText)) {
        try {
            // A text shorter than 48 characters makes substring throw, and the catch turns that
            // into "", which ends the call below.
            encryptedText!!.substring(6, 12)
                .plus(encryptedText.substring(16, 26))
                .plus(encryptedText.substring(32, 48))
        } catch (e: Exception) {
            ""
        }
    } else ""
    val cipherHex = if (!TextUtils.isEmpty(encryptedText)) {
        try {
            encryptedText!!.substring(0, 6)
                .plus(encryptedText.substring(12, 16))
                .plus(encryptedText.substring(26, 32))
                .plus(encryptedText.substring(48))
        } catch (e: Exception) {
            ""
        }
    } else ""
    // A text of exactly 48 characters leaves cipherHex empty and returns "" here.
    if (TextUtils.isEmpty(ivPartA) || TextUtils.isEmpty(cipherHex)) {
        return ""
    }
    val iv = hexToBytes(ivPartA)
    if (TextUtils.isEmpty(cipherHex) || key!!.size < 16 || iv.size < 16) {
        return ""
    }
    var result = ""
    try {
        // A wrong key usually fails padding inside aesDecrypt and comes back as an empty array,
        // which decodes to "". Since encryption rejects empty plaintext, "" never stands for a
        // real decrypted value.
        val decrypted = aesDecrypt(hexToBytes(cipherHex), key, iv)
        result = String(decrypted, charset("UTF-8"))
    } catch (e: UnsupportedEncodingException) {
        e.message
    }
    return result
}

/**
 * Inputs that are empty, null or shorter than 16 bytes get an empty array without touching the
 * cipher. Cipher exceptions, such as a ciphertext whose length is not a multiple of 16, are caught
 * and fall through to the empty array at the end.
 */
fun aesDecrypt(cipherBytes: ByteArray, key: ByteArray?, iv: ByteArray?): ByteArray {
    if (cipherBytes.size == 0) {
        return ByteArray(0)
    }
    if (key == null) {
        return ByteArray(0)
    }
    if (key.size < 16) {
        return ByteArray(0)
    }
    if (iv == null) {
        return ByteArray(0)
    }
    if (iv.size < 16) {
        return ByteArray(0)
    }
    val secretKey = SecretKeySpec(key, "AES")
    try {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(iv))
        return cipher.doFinal(cipherBytes)
    } catch (e: NoSuchAlgorithmException) {
        e.message
    } catch (e: NoSuchPaddingException) {
        e.message
    } catch (e: InvalidKeyException) {
        e.message
    } catch (e: InvalidAlgorithmParameterException) {
        e.message
    } catch (e: IllegalBlockSizeException) {
        e.message
    } catch (e: BadPaddingException) {
        e.message
    } catch (e: NullPointerException) {
        e.message
    }
    return ByteArray(0)
}

/**
 * Two hex digits per byte, either case ("0aFF" gives 0x0A, 0xFF); null or an odd length gives an
 * empty array.
 */
fun hexToBytes(hex: String?): ByteArray {
    if (hex == null || hex.length % 2 != 0) return ByteArray(0)
    // The two digits are parsed as one base-16 value and narrowed to a byte, so "ff" becomes -1. A
    // non-hex pair makes toInt throw NumberFormatException, and nothing here catches it.
    return ByteArray(hex.length / 2) { i -> hex.substring(2 * i, 2 * i + 2).toInt(16).toByte() }
}

/** Lower-case hex, two digits per byte. */
fun bytesToHex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }

/**
 * Scales by the display density; at density 2.0, 16 dp gives 32f px.
 */
fun dpToPx(dp: Int, context: Context): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        context.resources.displayMetrics
    )
}

// 加密
fun encryptWithKey(plainText: String?, keyHex: String?): String {
    // Empty or null input gives "", the same result as any failure later on.
    if (TextUtils.isEmpty(plainText) || TextUtils.isEmpty(keyHex)) {
        return ""
    }
    val key = hexToBytes(keyHex)
    if (key.size < 16) {
        return ""
    }
    return encryptSplitCipher(plainText, key)
}

/**
 * Asks for a new 16-byte IV on every call and writes the IV into the output, so the caller keeps
 * only the key.
 */
fun encryptSplitCipher(plainText: String?, key: ByteArray?): String {
    if (TextUtils.isEmpty(plainText)) {
        return ""
    }
    if (key == null || key.size < 16) {
        return ""
    }
    val iv = SecureRandoms.randomBytes(16)
    val cipherBytes =
        if (TextUtils.isEmpty(plainText)) {
            ByteArray(0)
        } else if (key.size < 16) {
            ByteArray(0)
        } else if (iv.size < 16) {
            ByteArray(0)
        } else {
            try {
                aesEncrypt(plainText!!.toByteArray(charset("UTF-8")), key, iv)
            } catch (e: UnsupportedEncodingException) {
                e.message
                ByteArray(0)
            }
        }
    // An empty cipher result means aesEncrypt rejected the input or caught an exception.
    if (cipherBytes.size == 0) {
        return ""
    }
    val ivHex = bytesToHex(iv)
    val cipherHex = bytesToHex(cipherBytes)
    if (TextUtils.isEmpty(ivHex) || TextUtils.isEmpty(cipherHex)) {
        return ""
    }
    // The IV hex is interleaved into the ciphertext hex at fixed offsets
    try {
        // PKCS5 padding makes the ciphertext at least 16 bytes, or 32 hex digits, so these
        // substrings fit. For a 5-byte plaintext, 32 cipher hex plus 32 IV hex give a 64-character
        // result in the order that decryptSplitCipher reads.
        return cipherHex.substring(0, 6)
            .plus(ivHex.substring(0, 6))
            .plus(cipherHex.substring(6, 10))
            .plus(ivHex.substring(6, 16))
            .plus(cipherHex.substring(10, 16))
            .plus(ivHex.substring(16))
            .plus(cipherHex.substring(16))
    } catch (e: Exception) {
        e.message
        return ""
    }
}

/**
 * Returns raw bytes, not hex, with the 16 IV bytes first and the ciphertext after them. A 5-byte
 * input gives 16 + 16 = 32 bytes.
 */
fun encryptWithRandomIv(plainData: ByteArray, key: ByteArray): ByteArray {
    val iv = SecureRandoms.randomBytes(16)
    val ciphertext = aesEncrypt(plainData, key, iv)
    // An empty ciphertext means aesEncrypt failed, so the result is empty rather than an IV with
    // nothing after it.
    if (ciphertext.contentEquals(ByteArray(0))) return ByteArray(0)
    val result = ByteArray(iv.size + ciphertext.size)
    System.arraycopy(iv, 0, result, 0, iv.size)
    System.arraycopy(ciphertext, 0, result, iv.size, ciphertext.size)
    return result
}

/**
 * Applies the same guards and caught exceptions as aesDecrypt, returning an empty array on any of
 * them. Padding always adds bytes, so 16 plaintext bytes encrypt to 32.
 */
fun aesEncrypt(plainBytes: ByteArray?, key: ByteArray?, iv: ByteArray?): ByteArray {
    if (plainBytes == null) {
        return ByteArray(0)
    }
    if (plainBytes.size == 0) {
        return ByteArray(0)
    }
    if (key == null) {
        return ByteArray(0)
    }
    if (key.size < 16) {
        return ByteArray(0)
    }
    if (iv!!.size < 16) {
        return ByteArray(0)
    }
    val secretKey = SecretKeySpec(key, "AES")
    try {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, IvParameterSpec(iv))
        return cipher.doFinal(plainBytes)
    } catch (e: NoSuchAlgorithmException) {
        e.message
    } catch (e: NoSuchPaddingException) {
        e.message
    } catch (e: InvalidKeyException) {
        e.message
    } catch (e: InvalidAlgorithmParameterException) {
        e.message
    } catch (e: IllegalBlockSizeException) {
        e.message
    } catch (e: BadPaddingException) {
        e.message
    } catch (e: NullPointerException) {
        e.message
    }
    return ByteArray(0)
}

fun toYearMonth(date: LocalDate): YearMonth {
    // Keeps only the year and month, so every day of a month maps to the same YearMonth.
    return YearMonth.of(date.year, date.month)
}

/**
 * Maps the whole content behind the URI read-only. Under standard Java semantics the mapping stays
 * valid after the stream and the descriptor are closed.
 */
fun mapFileToBuffer(context: Context, uri: Uri): MappedByteBuffer? {
    return try {
        val parcelFileDescriptor = context.contentResolver.openFileDescriptor(uri, "r", null)
        try {
            // A null descriptor returns null directly; the finally block still runs and finds
            // nothing to close.
            val fileDescriptor = parcelFileDescriptor?.fileDescriptor ?: return null
            FileInputStream(fileDescriptor).use { input ->
                val fileChannel = input.channel
                fileChannel.map(
                    FileChannel.MapMode.READ_ONLY,
                    0L,
                    fileChannel.size()
                )
            }
        } finally {
            parcelFileDescriptor?.close()
        }
    } catch (_: IOException) {
        null
    }
}

fun toPorterDuffMode(modeId: Int, defaultMode: PorterDuff.Mode): PorterDuff.Mode {
    // Known ids map to fixed modes, and any other id returns defaultMode. For example, 14 gives
    // MULTIPLY, while 7 gives defaultMode.
    return when (modeId) {
        3 -> PorterDuff.Mode.SRC_OVER
        5 -> PorterDuff.Mode.SRC_IN
        9 -> PorterDuff.Mode.SRC_ATOP
        14 -> PorterDuff.Mode.MULTIPLY
        15 -> PorterDuff.Mode.SCREEN
        16 -> PorterDuff.Mode.ADD
        else -> defaultMode
    }
}

/**
 * The platform Icon of a compat icon (bitmap, resource, data, URI, adaptive or wrapped), with its
 * tint; a file URI icon below API 30 needs the context to decode the bitmap.
 */
fun IconCompat.toPlatformIcon(context: Context?): Icon? = toIcon(context)

/**
 * Returns normally for any value that is neither a Failure nor a failed Result, including null.
 */
fun throwIfError(obj: Any?) {
    if (obj is Failure) throw obj.exception
    // A failed resume of a coroutine arrives as kotlin's own Result failure box; reading the
    // value through Result gives its exception.
    Result.success(obj).exceptionOrNull()?.let { throw it }
}

/** Same as throwIfError. */
@Throws(Exception::class)
fun throwOnFailure(obj: Any?) = throwIfError(obj)

/**
 * throwIfError(wrapThrowable(e)) rethrows e.
 */
fun wrapThrowable(th: Throwable): Failure {
    return Failure(th)
}

/**
 * Returns 0 when the permission and its app op are both granted, -1 when the permission is denied
 * or no package is found, and -2 when the app op mode is anything other than MODE_ALLOWED.
 */
fun checkAppOpPermission(context: Context, permission: String): Int {
    val pid = Process.myPid()
    val uid = Process.myUid()
    var packageName = context.packageName
    // 没有权限，返回-1
    if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
        return -1
    }
    // A permission with no matching app op counts as granted once the check above has passed.
    val opName = AppOpsManager.permissionToOp(permission) ?: return 0

    if (packageName == null) {
        val packages = context.packageManager.getPackagesForUid(uid)
        if (packages == null || packages.size <= 0) {
            return -1
        }
        // Falls back to the first package that shares this uid when the context has no package
        // name.
        packageName = packages[0]
    }

    // uid always comes from Process.myUid, so isNoted is false only when packageName came from the
    // uid lookup.
    val isNoted = Process.myUid() == uid
            && context.packageName == packageName
    val appOpsManager = context.getSystemService(
        AppOpsManager::class.java
    )
    // Outside an incoming binder call, Binder.getCallingUid is this process's own uid. Both checks
    // must return MODE_ALLOWED for the result to be allowed.
    val mode = if (isNoted) {
        var checkOp = (appOpsManager?.checkOpNoThrow(opName, Binder.getCallingUid(), packageName)
            ?: AppOpsManager.MODE_IGNORED)
        if (checkOp == AppOpsManager.MODE_ALLOWED) {
            checkOp = appOpsManager?.checkOpNoThrow(opName, uid, context.opPackageName)
                ?: AppOpsManager.MODE_IGNORED
        }
        checkOp
    } else {
        @Suppress("DEPRECATION")
        appOpsManager?.noteProxyOpNoThrow(opName, packageName) ?: AppOpsManager.MODE_IGNORED
    }
    if (mode != AppOpsManager.MODE_ALLOWED) {
        return -2
    }
    return 0
}
