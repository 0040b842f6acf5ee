/*
 * Loads pages of the fans list into the @-list adapter and saves the share bitmap to the gallery.
 * requestCounter holds the last page loaded. A failed load-more steps it back, and a successful
 * refresh resets it to 1. Both loaders return silently when viewModel is null. Saving writes a
 * JPEG through MediaStore and shows a toast for the outcome. It then dismisses the dialog in every
 * case except a null bitmap.
 */
package unnamed

import android.content.ContentValues
import android.graphics.Bitmap
import android.os.Environment
import android.provider.MediaStore
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.fans.FansComment
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * 加载下一页粉丝列表
 */
internal suspend fun ShareAlertDialogFragment.loadMoreFans() {
    val viewModel = viewModel ?: return
    val id = userId
    // The page number advances before the fetch and is stepped back if the request fails, so
    // the same page is requested again next time.
    val page = requestCounter.incrementAndGet()
    flow {
        emit(viewModel.getFansList(id, page))
    }.catch { exception ->
        requestCounter.decrementAndGet()
        onFansLoadFailed(exception)
    }.collect { result ->
        onMoreFansLoaded(result)
    }
}

/**
 * 重新加载第一页粉丝列表
 */
internal suspend fun ShareAlertDialogFragment.refreshFans() {
    val viewModel = viewModel ?: return
    val id = userId
    flow {
        // A refresh always requests page 1 and, once it succeeds, sets requestCounter back to 1.
        // Errors are swallowed, so a failed refresh changes nothing on screen.
        emit(viewModel.getFansList(id, 1))
    }.catch {
    }.collect { result ->
        requestCounter.set(1)
        onFansRefreshed(result)
    }
}

/** A failed next page closes the load-more footer. */
private fun ShareAlertDialogFragment.onFansLoadFailed(@Suppress("UNUSED_PARAMETER") exception: Throwable) {
    binding?.refreshLayout?.finishLoadMore(false)
}

/** Appends the next page of the contacts to the @-list. */
private fun ShareAlertDialogFragment.onMoreFansLoaded(result: List<FansComment>) {
    // New items are appended after the existing ones, and the whole list is redrawn.
    atAdapter.items.addAll(result)
    atAdapter.notifyDataSetChanged()
    binding?.refreshLayout?.finishLoadMore()
}

/** Replaces the @-list with the first page; an empty page shows the empty text. */
private fun ShareAlertDialogFragment.onFansRefreshed(result: List<FansComment>) {
    atAdapter.items.clear()
    atAdapter.items.addAll(result)
    atAdapter.notifyDataSetChanged()
    // An empty first page shows the empty text; a non-empty page hides it.
    binding?.tvNull?.visibility = if (result.isEmpty()) android.view.View.VISIBLE else android.view.View.GONE
}

/**
 * 保存图片到相册
 */
internal suspend fun ShareAlertDialogFragment.saveBitmap() {
    val bitmap = resolveShareBitmap()
    if (bitmap == null) {
        // A null bitmap returns before dismiss(), so the dialog stays open.
        ToastHelper.show(0, getString(R.string.common_image_empty))
        return
    }

    if (bitmap.isRecycled) {
        ToastHelper.show(0, getString(R.string.common_image_empty))
    } else {
        try {
            // The millisecond timestamp gives each save a distinct file name under Pictures.
            val displayName = "exam_result_${System.currentTimeMillis()}.jpg"
            val contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                // IS_PENDING 1 keeps the new entry hidden from other apps until it is set back to
                // 0 below. RELATIVE_PATH and IS_PENDING are columns available from Android 10.
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }

            val resolver = requireContext().contentResolver
            val imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

            if (imageUri == null) {
                ToastHelper.show(0, getString(R.string.common_save_error))
                LogUtils.error("ShareAlertDialogFragment", "save bitmap failed: unable to create URI")
            } else {
                // use() closes the stream even if compress throws. A null stream falls through to
                // the run block, which reports the error and yields false.
                val saved = resolver.openOutputStream(imageUri)?.use { outputStream ->
                    val success = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
                    outputStream.flush()
                    if (!success) {
                        ToastHelper.show(0, getString(R.string.common_save_error))
                        LogUtils.error("ShareAlertDialogFragment", "save bitmap failed: compress returned false")
                    }
                    success
                } ?: run {
                    ToastHelper.show(0, getString(R.string.common_save_error))
                    LogUtils.error("ShareAlertDialogFragment", "save bitmap failed: unable to open output stream")
                    false
                }
                if (saved) {
                    // 标记为已完成
                    contentValues.clear()
                    contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                    // Clearing the values first means the update changes only IS_PENDING, which
                    // publishes the image.
                    resolver.update(imageUri, contentValues, null, null)
                    ToastHelper.show(0, getString(R.string.common_save_success))
                    LogUtils.info("ShareAlertDialogFragment", "bitmap saved to gallery: $displayName")
                }
            }
        } catch (e: Exception) {
            // Any exception from insert, stream or compress lands here, and the dialog is still
            // dismissed afterwards.
            ToastHelper.show(0, getString(R.string.common_save_error))
            LogUtils.log(LogLevel.ERROR, "ShareAlertDialogFragment", "save bitmap exception: ${e.message}", e)
        }
    }

    dismiss()
}
