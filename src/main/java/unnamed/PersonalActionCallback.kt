/*
 * A no-argument callback whose type byte selects its action. Code 0 starts the avatar flow, and
 * any other value returns the user info and closes the activity.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import com.renvenia.tac.ui.user_center.activity.PersonalActivity
import kotlinx.coroutines.runBlocking

class PersonalActionCallback(val activity: PersonalActivity, val type: Byte) : Function0<Unit> {
    override fun invoke() {
        when (this.type) {
            0.toByte() -> {
                // runBlocking holds the calling thread until the flag is stored, so it is written
                // before the picker opens or the permission request starts.
                runBlocking { putDataStoreValue("has_granted_avatar_permission", true) }
                if (hasStoragePermission(this.activity)) {
                    this.activity.openImagePicker()
                } else {
                    // If avatarCropLauncher is null, the safe call does nothing and no request is
                    // launched.
                    this.activity.avatarCropLauncher?.launch(getStoragePermissions())
                }
            }
            else -> {
                val intent = Intent().apply {
                    putExtra("userInfoBean", activity.userInfo)
                }
                // The result intent carries activity.userInfo under "userInfoBean" for the
                // activity that started this one.
                this.activity.setResult(Activity.RESULT_OK, intent)
                this.activity.finish()
            }
        }
    }
}
