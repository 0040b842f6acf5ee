/*
 * Turns results that return to a UserCenterFragment into actions on it. As a fragment result
 * listener, it answers a blackout request by finishing the host activity with that user's id. As
 * an activity result callback, it hands every result to onResult, which picks a branch by the kind
 * byte fixed at construction. The branches reload or redraw the profile, refresh the parent home
 * tab, open the image picker once permissions are granted, and pass a picked image on for upload.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import com.enzo.matisse.internal.ui.activity.MatisseSingleActivity
import com.renvenia.tac.MainActivity
import com.renvenia.tac.model.bean.post.UserInfoBean
import kotlinx.coroutines.launch

/**
 * The kind must match the launcher this object serves: kinds 1, 2, 3 and any other value cast the
 * result to ActivityResult, while kind 4 casts it to a Map, so a mismatch throws
 * ClassCastException.
 */
class FragmentResultHandler(
    private val fragment: UserCenterFragment,
    private val kind: Byte
) : FragmentResultListener, ActivityResultCallback<Any> {

    override fun onFragmentResult(k: String, b: Bundle) {
        val userId = b.getString(KEY_USER_ID)
        val action = b.getString(KEY_ACTION)

        Logger3.i(TAG, "receive blackout result: key=$k, userId=$userId, action=$action")

        // Anything other than a blackout action with a non-empty userId is only logged; otherwise
        // the activity ends with RESULT_OK, blackout set to true and the userId.
        if (action == ACTION_BLACKOUT && !userId.isNullOrEmpty()) {
            fragment.requireActivity().setResult(Activity.RESULT_OK, Intent().apply {
                putExtra(KEY_BLACKOUT, true)
                putExtra(KEY_USER_ID, userId)
            })
            fragment.requireActivity().finish()
        }
    }

    /**
     * Activity results take the same path as direct calls to onResult.
     */
    override fun onActivityResult(result: Any) = onResult(result)

    fun onResult(r: Any) {
        when (kind.toInt()) {
            1 -> {
                val activityResult = r as ActivityResult
                Logger3.i(TAG, "onActivityResult: $activityResult")
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    // The profile loads again (quietly) in the fragment's lifecycle scope.
                    LifecycleScopes.of(fragment.lifecycle).launch { fragment.fetchUserInfo(false) }
                }
            }
            2 -> {
                val activityResult = r as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    // Only RESULT_OK updates the follow button and quietly reloads the profile.
                    fragment.updateFollowButton()
                    fragment.fetchUserInfo(false)
                    // A linked child changes the parent's home tab, which is shown again.
                    (fragment.activity as? MainActivity)?.let { mainActivity ->
                        mainActivity.window.decorView.post { mainActivity.refreshParentHomeTab() }
                    }
                }
            }
            3 -> {
                val activityResult = r as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val intent = activityResult.data
                    if (intent != null && intent.hasExtra(KEY_USER_INFO)) {
                        // From API 33 the typed getParcelableExtra is used; older versions use the
                        // untyped form and cast it, and a null result leaves the profile
                        // unchanged.
                        val userInfo = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            intent.getParcelableExtra(KEY_USER_INFO, UserInfoBean::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            intent.getParcelableExtra<Parcelable>(KEY_USER_INFO)
                        }) as UserInfoBean?
                        userInfo?.let { info ->
                            fragment.setupUserInfo(info)
                        }
                    }
                }
            }
            4 -> {
                // The map is read as permission to granted flag; an empty map opens nothing, and
                // neither does any value that is not exactly true.
                val map = r as Map<*, *>
                // With every permission granted the single-image picker opens; the picked image
                // comes back through the default branch (extra_result_selection).
                if (map.isNotEmpty() && map.values.all { it == true }) {
                    fragment.backgroundPicker?.launch(Intent(fragment.requireContext(), MatisseSingleActivity::class.java))
                }
            }
            else -> {
                val activityResult = r as ActivityResult
                // Needs RESULT_OK and a non-null pickImageLauncher; otherwise the result is
                // dropped.
                if (activityResult.resultCode == Activity.RESULT_OK && fragment.pickImageLauncher != null) {
                    fragment.requireActivity()
                    val data = activityResult.data
                    // Uploads the picked image as the background (UploadCallback then stores it).
                    val onPicked = ActionDispatcher2(fragment, 25)
                    if (data != null) {
                        @Suppress("DEPRECATION")
                        val uri = data.getParcelableArrayListExtra<Uri>(EXTRA_RESULT_SELECTION)?.firstOrNull()
                        if (uri != null) {
                            onPicked.invoke(uri)
                        }
                    }
                }
            }
        }
    }

    private companion object {
        const val TAG = "UserCenterFragment"
        const val KEY_USER_ID = "userId"
        const val KEY_ACTION = "action"
        const val KEY_BLACKOUT = "blackout"
        const val ACTION_BLACKOUT = "blackout"
        const val KEY_USER_INFO = "userInfoBean"
        const val EXTRA_RESULT_SELECTION = "extra_result_selection"
    }
}
