/*
 * Handles two buttons on the add-admin screen, with the type byte given at construction choosing
 * the action. Type 0 gives a short vibration and opens the country picker through the activity's
 * launcher, passing the current country code. Any other value hides the keyboard, reads the
 * nickname and phone from the binding, and asks the view model to create a manager. The activity
 * supplies the shared state: countryCode, launcher, binding and viewModel.
 */
package unnamed

import android.content.Intent
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import androidx.lifecycle.coroutineScope
import android.app.Activity
import android.content.Context
import android.os.VibratorManager
import android.view.inputmethod.InputMethodManager
import com.renvenia.tac.ui.institution.activity.AddAdminActivity
import com.renvenia.tac.ui.login.SelectCountryActivity
import kotlinx.coroutines.launch

// 点击事件处理
class AddAdminClickListener(val activity: AddAdminActivity, val type: Byte): View.OnClickListener {
    override fun onClick(v: View?) {
        when(type) {
            0.toByte() -> {
                // 短振动反馈
                // From API 31 the vibrator comes from VibratorManager. If either lookup yields
                // null, nothing vibrates.
                val defaultVibrator: Vibrator? = if (Build.VERSION.SDK_INT >= 31) {
                    (activity.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager)?.defaultVibrator
                } else {
                    activity.getSystemService("vibrator") as? Vibrator
                }
                defaultVibrator?.vibrate(VibrationEffect.createOneShot(50L, -1))
                val intent = Intent(activity, SelectCountryActivity::class.java)
                intent.putExtra("code", activity.countryCode)
                activity.launcher.launch(intent)
            }
            else -> {
                // The cast throws ClassCastException if the activity's binding is of another type.
                val binding = activity.binding as ActivityInstitutionAddAdminBinding
                (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                    ?.hideSoftInputFromWindow(binding.edtPhone.windowToken, 0)
                // Only leading and trailing spaces are dropped, so " abc " is sent as "abc"; empty
                // input is passed on as an empty string.
                val nickname = binding.edtNickname.text.toString().trim()
                val phone = binding.edtPhone.text.toString().trim()
                // This runs in the lifecycle scope, so it is cancelled when the activity is
                // destroyed. A created admin closes the screen with RESULT_OK.
                activity.lifecycle.coroutineScope.launch {
                    try {
                        activity.viewModel.createManager(phone, activity.countryCode, nickname)
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    } catch (e: Exception) {
                        // Any exception from createManager shows its message as a toast, and the
                        // screen stays open because setResult and finish are skipped.
                        ToastUtils.show(0, e.message)
                    }
                }
            }
        }
    }
}
