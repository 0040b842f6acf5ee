/*
 * Routes one share to the system share sheet, the WeChat SDK, the media store or the clipboard,
 * picking the route from the ShareTarget. share resolves a context and decides whether the bitmap
 * is the image being shared or only a cover. The system and WeChat routes first write an image to
 * a cache file and pass its FileProvider URI. shareCover and downloadImage fetch a cover before a
 * link share, and thumbData shrinks a bitmap for WeChat previews; no state is kept between calls.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.exam.ShareBean
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

/**
 * Sends what ShareAlertDialogFragment shares to a [ShareTarget]. A bitmap is shared as an image;
 * without one the bean's link is shared, with the bitmap (a cover) as thumbnail when given.
 */
object ShareHelper {

    /**
     * Example: bean.bitmap is b and bitmap is b, so a WeChat target sends b as an image; with
     * bitmap set to another cover c, image is null and the link goes out with c as its thumbnail.
     * With no context at all the share is dropped without a message.
     */
    @JvmStatic
    fun share(bean: ShareBean?, target: ShareTarget, bitmap: Bitmap?) {
        // The share runs after the dialog is dismissed, so the top activity (or the application)
        // gives the context.
        val context: Context = ActivityStack.topActivity() ?: ToastUtils.appContext ?: return
        // The captured image is cached on the bean before sharing; any other bitmap is a cover.
        val image = if (bitmap != null && bitmap === bean?.bitmap) bitmap else null
        when (target) {
            ShareTarget.MESSAGE -> shareBySystem(context, bean, image)
            ShareTarget.FRIEND, ShareTarget.MOMENTS -> shareToWeChat(context, bean, target, image, bitmap)
            ShareTarget.IMAGE -> saveToGallery(context, bitmap)
            ShareTarget.LINK -> copyLink(context, bean)
        }
    }

    /**
     * Downloads the cover at [url] while the top screen shows its loading view, then passes it to
     * [onResult]; any failure passes null. (AppTaskCoroutine kind 29 holds the same steps.)
     */
    suspend fun shareCover(url: String, onResult: (Bitmap?) -> Unit) {
        (ActivityStack.topActivity() as? BaseActivity<*>)?.showLoading()
        val bitmap: Bitmap? = try {
            // downloadImage blocks on the network, so it runs on the IO dispatcher; any exception
            // it throws, including an HTTP I/O error, lands in the catch below.
            withContext(Dispatchers.IO) { downloadImage(url) }
        } catch (e: Exception) {
            LogUtils.log(LogLevel.ERROR, "WeChatShareHelper", "downloadCoverAsync failed", e)
            null
        } finally {
            (ActivityStack.topActivity() as? BaseActivity<*>)?.hideLoading()
        }
        // Runs on the caller's context after the loading view is hidden, with the decoded bitmap
        // or null.
        onResult(bitmap)
    }

    /** Fetches url and decodes it; a non-2xx status, no body or undecodable bytes give null. */
    fun downloadImage(url: String): Bitmap? {
        val request = Request.Builder().url(url).addHeader("User-Agent", "Mozilla/5.0 (Android) TacApp/1.0").build()
        // execute is a blocking call, so callers must be off the main thread; use closes the
        // response on every path.
        return ApiCall.client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                LogUtils.w("WeChatShareHelper", "downloadImage: HTTP " + response.code)
                null
            } else {
                // decodeStream gives null for bytes it cannot decode, and a missing body gives
                // null too.
                response.body?.byteStream()?.use { BitmapFactory.decodeStream(it) }
            }
        }
    }

    private fun linkText(bean: ShareBean?): String {
        val url = bean?.url ?: bean?.link
        // Example: title T, empty desc and url u give T and u on two lines; an empty url is kept
        // rather than replaced by link, because ?: only skips null.
        return listOfNotNull(bean?.title, bean?.desc, url).filter { it.isNotEmpty() }.joinToString("\n")
    }

    private fun shareBySystem(context: Context, bean: ShareBean?, image: Bitmap?) {
        val intent = Intent(Intent.ACTION_SEND)
        if (image != null) {
            val uri = cacheImageUri(context, image) ?: run {
                ToastUtils.show(0, context.getString(R.string.common_image_empty))
                return
            }
            intent.type = "image/jpeg"
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            // Lets the app picked in the sheet read the FileProvider URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, linkText(bean))
        }
        val chooser = Intent.createChooser(intent, null)
        // Starting an activity from a non-Activity context needs a new task, which applies when
        // share fell back to the application context.
        if (context !is android.app.Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(chooser)
        } catch (e: Exception) {
            LogUtils.log(LogLevel.ERROR, "WeChatShareHelper", "system share failed: ${e.message}", e)
            ToastUtils.show(0, context.getString(R.string.share_fail))
        }
    }

    private fun shareToWeChat(context: Context, bean: ShareBean?, target: ShareTarget, image: Bitmap?, cover: Bitmap?) {
        val appId = WechatConfig.appId
        // An empty app id is treated like a missing WeChat app and gets the same toast.
        val api = if (appId.isNotEmpty()) WXAPIFactory.createWXAPI(context, appId, true) else null
        if (api == null || !api.isWXAppInstalled) {
            ToastUtils.show(0, context.getString(R.string.pls_install_wx))
            return
        }
        api.registerApp(appId)
        val message = WXMediaMessage()
        if (image != null) {
            val path = cacheImageUri(context, image)?.toString()
            if (path.isNullOrEmpty()) {
                ToastUtils.show(0, context.getString(R.string.common_image_empty))
                return
            }
            // The image is read by WeChat through the FileProvider URI, which needs a read grant.
            context.grantUriPermission("com.tencent.mm", android.net.Uri.parse(path), Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val imageObject = WXImageObject()
            imageObject.imagePath = path
            message.mediaObject = imageObject
            message.thumbData = thumbData(image)
        } else {
            val webpage = WXWebpageObject()
            webpage.webpageUrl = bean?.url ?: bean?.link ?: ""
            message.mediaObject = webpage
            message.title = bean?.title
            message.description = bean?.desc
            // A recycled cover is left out, and the link goes without a thumbnail.
            if (cover != null && !cover.isRecycled) {
                message.thumbData = thumbData(cover)
            }
        }
        val req = SendMessageToWX.Req()
        req.transaction = System.currentTimeMillis().toString()
        req.message = message
        req.scene = if (target == ShareTarget.MOMENTS) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        // Only a false return is reported to the user; a true one is just logged.
        val sent = api.sendReq(req)
        LogUtils.info("WeChatShareHelper", "share: target=$target, sent=$sent")
        if (!sent) {
            ToastUtils.show(0, context.getString(R.string.share_fail))
        }
    }

    private fun saveToGallery(context: Context, bitmap: Bitmap?) {
        if (bitmap == null || bitmap.isRecycled) {
            ToastUtils.show(0, context.getString(R.string.common_image_empty))
            return
        }
        try {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, "share_${System.currentTimeMillis()}.jpg")
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                // IS_PENDING 1 keeps the new entry hidden from other apps until the bytes are
                // written and the flag is cleared below.
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
            val resolver = context.contentResolver
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            // saved is false when the insert returns no URI, the stream cannot be opened or
            // compress fails; JPEG quality is 90.
            val saved = uri != null && (resolver.openOutputStream(uri)?.use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
            } ?: false)
            if (saved) {
                values.clear()
                values.put(MediaStore.Images.Media.IS_PENDING, 0)
                resolver.update(uri!!, values, null, null)
                ToastUtils.show(0, context.getString(R.string.common_save_success))
            } else {
                ToastUtils.show(0, context.getString(R.string.common_save_error))
            }
        } catch (e: Exception) {
            LogUtils.log(LogLevel.ERROR, "WeChatShareHelper", "save image failed: ${e.message}", e)
            ToastUtils.show(0, context.getString(R.string.common_save_error))
        }
    }

    private fun copyLink(context: Context, bean: ShareBean?) {
        val url = bean?.url ?: bean?.link
        // A share without url or link copies nothing and shows no toast.
        if (url.isNullOrEmpty()) return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("", url))
        ToastUtils.show(0, context.getString(R.string.common_clipboard_copied))
    }

    /** Writes the image into the cache and returns its FileProvider URI, or null on failure. */
    private fun cacheImageUri(context: Context, bitmap: Bitmap): android.net.Uri? = try {
        // Falls back to the internal cache when external storage is not available and
        // externalCacheDir is null.
        val dir = context.externalCacheDir ?: context.cacheDir
        val file = File(dir, "wx_share_" + System.currentTimeMillis() + ".jpg")
        val ok = FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The authority must match a FileProvider declared for the app that covers this directory;
        // otherwise getUriForFile throws IllegalArgumentException, which the catch turns into
        // null.
        if (ok) FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file) else null
    } catch (e: Exception) {
        LogUtils.log(LogLevel.ERROR, "WeChatShareHelper", "saveBitmapForWxShare failed: ${e.message}", e)
        null
    }

    /** WeChat takes thumbnails up to 32 KB: the bitmap is scaled to 150 px and compressed. */
    fun thumbData(bitmap: Bitmap): ByteArray {
        // Scales the longer side to 150 px, up or down: 600 by 400 becomes 150 by 100, 100 by 50
        // becomes 150 by 75; the 1 in maxOf avoids dividing by zero, and both sides stay at least
        // 1 because createScaledBitmap rejects a zero size.
        val scale = 150f / maxOf(bitmap.width, bitmap.height, 1)
        val thumb = Bitmap.createScaledBitmap(
            bitmap,
            maxOf((bitmap.width * scale).toInt(), 1),
            maxOf((bitmap.height * scale).toInt(), 1),
            true
        )
        var quality = 90
        var bytes: ByteArray
        // Tries quality 90, 80 and so on down to 20 and stops at the first result of 32 KB or
        // less; after quality 20 the loop ends, so a larger result is returned as it is.
        do {
            val out = ByteArrayOutputStream()
            thumb.compress(Bitmap.CompressFormat.JPEG, quality, out)
            bytes = out.toByteArray()
            quality -= 10
        } while (bytes.size > 32 * 1024 && quality > 10)
        return bytes
    }
}
