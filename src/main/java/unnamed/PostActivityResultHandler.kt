/*
 * One callback handles three results in the post editor, chosen by kind: 0 is a permission-request
 * map, 1 is an image picker result, and any other value is the return from a purchase screen. For
 * kind 0 the image picker opens when the read-images permission for the running SDK was granted.
 * Kind 1 puts the picked images in front of those already shown. Other kinds reload the pay status
 * on RESULT_OK.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.lifecycle.lifecycleScope
import com.renvenia.tac.model.bean.post.PostImageBean
import com.renvenia.tac.ui.post.activity.PostActivity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class PostActivityResultHandler(
    val activity: PostActivity,
    val kind: Byte,
) : ResultCallback2 {

    override fun onActivityResult(o: Any?) {
        when (kind.toInt()) {
            0 -> {
                o as Map<*, *>
                // On API 34 and up, either full image access or user-selected access counts as
                // granted; API 33 needs READ_MEDIA_IMAGES, and older versions need
                // READ_EXTERNAL_STORAGE.
                val granted =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        (o[Manifest.permission.READ_MEDIA_IMAGES] == true) || (o[Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED] == true)
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        o[Manifest.permission.READ_MEDIA_IMAGES] == true
                    } else {
                        o[Manifest.permission.READ_EXTERNAL_STORAGE] == true
                    }
                // A denial in this result is still let through when hasStoragePermission reports
                // access.
                if (!granted && !hasStoragePermission(activity)) {
                    Logger3.e("PostActivity", "sd卡权限获取异常")
                    return
                }
                activity.openImagePicker()
            }
            1 -> {
                o as ActivityResult
                if (o.resultCode == Activity.RESULT_OK) {
                    o.data?.apply {
                        // A missing extra gives an empty list, so the adapter is set again with
                        // only its current items.
                        val paths = getParcelableArrayListExtra<Uri>("extra_result_selection") ?: emptyList()
                        val list = mutableListOf<PostImageBean>()
                        paths.forEach {
                            Logger3.i("PostActivity", "path: $it")
                            list.add(PostImageBean(false, it, -1))
                        }
                        // New picks come first, then the existing ones; for example, two picked
                        // images and three shown images give five items, with the picked ones at 0
                        // and 1.
                        list.addAll(activity.imagesAdapter.items.map { it as PostImageBean })
                        activity.imagesAdapter.setItems(list)
                    }
                }
            }
            else -> {
                o as ActivityResult
                Logger3.i("PostActivity", "onActivityResult: $o")
                if (o.resultCode == Activity.RESULT_OK) {
                    // Back from the purchase screen: the account's pay status (thread_count) is
                    // loaded again and stored.
                    activity.lifecycleScope.launch {
                        flow(ViewModelFlowBlock(activity.userViewModel, null, 4))
                            .catch { Logger3.e("PostActivity", "pay status: ${it.message}") }
                            .collect(FlowCollectors.PAY)
                    }
                }
            }
        }
    }
}
