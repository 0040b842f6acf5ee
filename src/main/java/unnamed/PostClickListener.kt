package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import com.enzo.matisse.internal.entity.Item
import com.enzo.matisse.internal.ui.activity.MatisseActivity
import com.enzo.matisse.internal.ui.activity.PreviewSelectedActivity
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.post.PostImageBean
import com.renvenia.tac.ui.post.activity.PostActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Mode 0 closes the screen; any other mode uploads the selected images. Mode 2 is the item click
 * listener of the image strip (PostPickImageAdapter.itemClickListener): the add tile opens the
 * picker, asking for storage permission first if it is not held; a picked image opens the
 * preview of all picked images, and the ones kept there replace the strip.
 */
class PostClickListener(@JvmField val activity: PostActivity, @JvmField val mode: Byte) : View.OnClickListener,
    AdapterListener {

    override fun onItemClick(position: Int) {
        val items = activity.imagesAdapter.items
        if (position < 0 || position >= items.size) return
        if ((items[position] as PostImageBean).isAdd) {
            if (hasStoragePermission(activity)) {
                activity.openImagePicker()
            } else {
                // PostActivityResultHandler kind 0 opens the picker once the permission is granted.
                @Suppress("UNCHECKED_CAST")
                (activity.cameraLauncher as ResultLauncher<Any>).launch(getStoragePermissions())
            }
            return
        }
        val selection = ArrayList<Item>()
        items.filter { !(it as PostImageBean).isAdd }.forEachIndexed { index, image ->
            selection.add(Item(index.toLong(), "image/jpeg", (image as PostImageBean).uri, 0L, 0L))
        }
        val bundle = Bundle()
        bundle.putParcelableArrayList(MatisseActivity.STATE_SELECTION, selection)
        val intent = Intent(activity, PreviewSelectedActivity::class.java)
        intent.putExtra(PreviewSelectedActivity.EXTRA_DEFAULT_BUNDLE, bundle)
        // Registered per tap (a keyed registration may happen at any time) and dropped with the
        // result; the images kept in the preview replace the strip through PostImageListener.
        var launcher: ResultLauncher<Any>? = null
        launcher = activity.activityResultRegistry.register("PostActivity.preview", ResultContracts(2.toByte())) { result ->
            launcher?.unregister()
            val data = (result as ActivityResult).data
            val kept = data?.getBundleExtra(PreviewSelectedActivity.EXTRA_RESULT_BUNDLE)
                ?.getParcelableArrayList<Item>(MatisseActivity.STATE_SELECTION)
            if (result.resultCode == android.app.Activity.RESULT_OK && kept != null) {
                PostImageListener(activity, 1.toByte()).invoke(kept.map { it.uri as Uri })
            }
        }
        launcher.launch(intent)
    }

    override fun onClick(view: View?) {
        when (mode) {
            0.toByte() -> {
                PostActivity.Companion
                activity.finish()
            }
            else -> {
                val uris = ArrayList<String>()
                val ossKeys = ArrayList<Any?>()
                val currentAccount = TacAccountManager.currentAccount
                // The path is user id, then year, month and day; with no account the first segment
                // reads "null".
                val year = SimpleDateFormat("yyyy", Locale.getDefault()).format(Date())
                val month = SimpleDateFormat("MM", Locale.getDefault()).format(Date())
                val day = SimpleDateFormat("dd", Locale.getDefault()).format(Date())
                val datePath = "${currentAccount?.user?.user_id}/$year/$month/$day"

                // The add tile (isAdd) never counts as an image, so nothing is uploaded without a
                // real picture.
                if (activity.imagesAdapter.countAvailableImages() != 0) {
                    activity.imagesAdapter.items.filter { !(it as PostImageBean).isAdd }
                        .apply {
                            // The lists stay index-aligned: entry i of uris is the remote name for
                            // the image whose uri is entry i of ossKeys.
                            forEachIndexed { index, imageUri ->
                                ossKeys.add((imageUri as PostImageBean).uri)
                                // The index keeps names unique when several images get the same
                                // millisecond.
                                uris.add(
                                    "$datePath/${System.currentTimeMillis()}_$index.jpg"
                                )
                            }
                            activity.ossClientManager.uploadMultiple(uris, ossKeys, PostUploadCallback(activity))
                        }
                    // Returning here skips the "no picture" toast.
                    return
                }

                ToastHelper.showToast(0, activity.getString(R.string.no_picture))

            }
        }
    }
}
