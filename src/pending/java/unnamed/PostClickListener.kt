package unnamed

import android.view.View
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.post.PostImageBean
import com.renvenia.tac.ui.post.activity.PostActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Mode 0 closes the screen; any other mode uploads the selected images.
 */
class PostClickListener(@JvmField val activity: PostActivity, @JvmField val mode: Byte) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0.toByte() -> {
                PostActivity.status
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
                            activity.oss.uploadMultiple(uris, ossKeys, PostUploadCallback(activity))
                        }
                    // Returning here skips the "no picture" toast.
                    return
                }

                ToastHelper.showToast(0, activity.getString(R.string.no_picture))

            }
        }
    }
}
