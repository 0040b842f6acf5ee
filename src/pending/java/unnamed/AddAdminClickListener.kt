package unnamed

import android.content.Intent
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import androidx.lifecycle.coroutineScope
import com.renvenia.tac.TacApplication
import com.renvenia.tac.ui.institution.activity.AddAdminActivity
import com.renvenia.tac.ui.login.SelectCountryActivity
import kotlinx.coroutines.launch

// 点击事件处理
class AddAdminClickListener(val type: Byte, val activity: AddAdminActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        // Type 0 opens the country picker. Any other value submits the form.
        when(type) {
            0.toByte() -> {
                // 短振动反馈
                val application: TacApplication = ApplicationHolder.getApplication()
                // From API 31 the vibrator comes from VibratorManager. If either lookup yields
                // null, nothing vibrates.
                val defaultVibrator: Vibrator? = if (Build.VERSION.SDK_INT >= 31) {
                    LogUtils.getVibratorManager(application)?.defaultVibrator
                } else {
                    application.getSystemService("vibrator") as? Vibrator
                }
                // A 50 ms pulse at the default amplitude (-1).
                defaultVibrator?.vibrate(VibrationEffect.createOneShot(50L, -1))
                val intent = Intent(activity, SelectCountryActivity::class.java)
                intent.putExtra("code", activity.countryCode)
                activity.countryCodeLauncher.launch(intent)
            }
            else -> {
                // The keyboard is hidden before the fields are read and the request starts.
                hideKeyboard(activity, activity.binding.countryEmail)
                val countryCode = activity.binding.etCountry.text.toString().trim()
                val adminEmail = activity.binding.countryEmail.text.toString().trim()
                // This runs in the lifecycle scope, so it is cancelled when the activity is
                // destroyed.
                activity.lifecycle.coroutineScope.launch { activity.onAddAdmin(countryCode, adminEmail) }
            }
        }
    }
}
