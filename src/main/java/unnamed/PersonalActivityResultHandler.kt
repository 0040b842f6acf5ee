/*
 * Handles the results of several launchers started from PersonalActivity, and activityResultType,
 * fixed at construction, decides how result is cast and read. Type 0 treats it as a permission map
 * and opens the image picker when access was granted. Type 1 previews and uploads a picked avatar,
 * types 2 and 3 copy a new nickname or signature into userInfo and the screen, and any other value
 * updates the system. Each branch reads the activity's binding as PersonalBinding and changes the
 * activity's state directly.
 */
package unnamed

import android.app.Activity
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.renvenia.tac.R
import com.renvenia.tac.ui.user_center.activity.PersonalActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PersonalActivityResultHandler(val activity: PersonalActivity, val activityResultType: Byte) :
    ActivityResultCallback<Any> {
    override fun onActivityResult(result: Any) {
        when (activityResultType.toInt()) {
            // 相册权限申请结果
            0 -> {
                // The cast needs this type's launcher to deliver a map of permission names to
                // grant results, otherwise it throws.
                val isGranted = (result as Map<*, *>)
                val sdkInt = Build.VERSION.SDK_INT
                // From API 34, either full media access or the partial user-selected grant is
                // enough. API 33 needs READ_MEDIA_IMAGES, and older versions check
                // READ_EXTERNAL_STORAGE. A denial is only logged.
                val granted = if (sdkInt >= 34) {
                    isGranted["android.permission.READ_MEDIA_IMAGES"] == true
                        || isGranted["android.permission.READ_MEDIA_VISUAL_USER_SELECTED"] == true
                } else if (sdkInt >= 33) {
                    isGranted["android.permission.READ_MEDIA_IMAGES"] == true
                } else {
                    isGranted["android.permission.READ_EXTERNAL_STORAGE"] == true
                }
                if (granted) {
                    activity.openImagePicker()
                } else {
                    Logger3.e("PersonalActivity", "sd卡权限获取异常")
                }
            }

            // 选择头像
            1 -> {
                val activityResult = result as ActivityResult
                val resultCode = activityResult.resultCode
                val imageData = activityResult.data

                if (resultCode == Activity.RESULT_OK && imageData != null) {
                    // 获取选中图片的Uri
                    val selectedUris = imageData.getParcelableArrayListExtra<Uri>("extra_result_selection")
                    // Only the first selected Uri is used, and a missing list or an empty
                    // selection leaves the avatar unchanged.
                    val selectedUri = selectedUris?.firstOrNull()
                    if (selectedUri != null) {
                        val individualImageOptions = ImageLoadOptions(
                            R.mipmap.icon_placeholder_small,
                            null,
                            null,
                            System.currentTimeMillis().toString(),
                            false,
                            false,
                            false,
                            false,
                            true,
                            200,
                            0,
                            0,
                            false,
                            null,
                            null
                        )
                        // The picked image is shown locally before the upload is started.
                        ImageLoaders.getImageLoader(null)
                            .loadImageView((activity.binding as PersonalBinding).ivAvatar, selectedUri, individualImageOptions)

                        val urlList = arrayListOf<String>()
                        val filePathList = arrayListOf<Uri>()

                        val userId = TacAccountManager.currentAccount?.user?.user_id
                        val currentYear = SimpleDateFormat("yyyy", Locale.getDefault()).format(Date())
                        val currentMonth = SimpleDateFormat("MM", Locale.getDefault()).format(Date())
                        val currentDay = SimpleDateFormat("dd", Locale.getDefault()).format(Date())
                        // The string template writes a null user_id as the text null, so the path
                        // then starts with null/.
                        val path = "${userId}/${currentYear}/${currentMonth}/${currentDay}"
                        val lastItem = path
                        filePathList.add(selectedUri)
                        // The escaped dollar makes the name end in a literal $0 before .jpg, after
                        // the millisecond timestamp. urlList and filePathList each hold one entry,
                        // and the upload outcome goes to PersonalUploadCallback.
                        urlList.add( "$lastItem/${System.currentTimeMillis()}_\$0.jpg")
                        activity.ossManager.uploadMultiple(urlList, filePathList, PersonalUploadCallback(activity))
                    }
                }
            }

            // 修改昵称
            2 -> {
                val activityResult = result as ActivityResult
                val resultCode = activityResult.resultCode
                val data = activityResult.data

                if (resultCode == Activity.RESULT_OK && data != null) {
                    val nickname = data.getStringExtra("nickName")
                    // A result without a nickName extra changes nothing. Otherwise the model, the
                    // text view and the chat profile are all updated.
                    nickname?.let { newNickname ->
                        // 更新昵称
                        activity.userInfo?.nickname = newNickname
                        (activity.binding as PersonalBinding).tvNickName.text = newNickname
                        PersonalActivity.updateChatUserInfo()
                    }
                }
            }

            // 修改个性签名
            3 -> {
                val activityResult = result as ActivityResult
                val resultCode = activityResult.resultCode
                val data = activityResult.data

                if (resultCode == Activity.RESULT_OK && data != null) {
                    val newSignature = data.getStringExtra("signature") // 获取返回的个性签名
                    // Same pattern as the nickname branch, but no chat refresh follows.
                    newSignature?.let {
                        activity.userInfo?.signature = it
                        (activity.binding as PersonalBinding).tvSignature.text = it
                    }
                }
            }

            else -> {
                // change system
                val activityResult = result as ActivityResult
                // This branch catches every type value other than 0 to 3. Like them, it ignores
                // results that are not RESULT_OK or carry no data.
                val resultCode = activityResult.resultCode
                val data = activityResult.data

                if (resultCode == Activity.RESULT_OK && data != null) {
                    val newSystem = data.getStringExtra("system")
                    newSystem?.let {
                        (activity.binding as PersonalBinding).tvSystem.text = it
                        // If userInfo is null, copy yields null and the elvis keeps it null.
                        // Otherwise code and name both get the same string; the id is kept.
                        activity.userInfo =  activity.userInfo?.copy(
                            system = com.renvenia.tac.model.bean.post.System(activity.userInfo?.system?.id ?: 0, it, it)
                        ) ?: activity.userInfo

                        // The same string is passed as both arguments, matching the code and name
                        // stored above.
                        activity.updateIgcseVisibility(it, it)
                    }
                }
            }
        }
    }
}
