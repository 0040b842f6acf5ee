/*
 * Closes PostDetailActivity with RESULT_OK and an intent carrying blackout=true and the user id
 * whenever a blackout result arrives, whether from a launched activity or from a fragment result.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import com.renvenia.tac.ui.post.activity.PostDetailActivity

class PostDetailBlackoutHandler(private val activity: PostDetailActivity) : ActivityResultCallback<Any>, FragmentResultListener {

    override fun onActivityResult(result: Any) {
        result as ActivityResult
        val data = result.data
        // Only the presence of the blackout extra matters. Its value and the result code are not
        // checked.
        if (data?.hasExtra("blackout") == true) {
            val resultIntent = Intent().apply {
                putExtra("blackout", true)
                putExtra("userId", data.getStringExtra("userId"))
            }
            activity.setResult(Activity.RESULT_OK, resultIntent)
            activity.finish()
        }
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val userId = bundle.getString("userId")
        val action = bundle.getString("action")

        // The log runs for every fragment result. Only the action blackout then finishes the
        // activity, and anything else leaves it open.
        Logger3.i("PostDetailActivity", "receive blackout result: key=$requestKey, userId=$userId, action=$action")
        /**
         * 拉黑回调回来时，关闭当前PostDetailActivity
         */
        if (action == "blackout") {
            val resultIntent = Intent().apply {
                putExtra("blackout", true)
                putExtra("userId", userId)
            }
            activity.setResult(Activity.RESULT_OK, resultIntent)
            activity.finish()
        }
    }
}
