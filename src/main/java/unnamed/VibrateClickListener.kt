/*
 * Click listener that first gives a 50 ms one-shot vibration at default amplitude, then launches
 * fragment.registerTeacher in the fragment's lifecycle scope, passing 1 for kind 0 and 2 for any
 * other kind.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.View
import androidx.lifecycle.coroutineScope
import com.renvenia.tac.TacApplication
import kotlinx.coroutines.launch

class VibrateClickListener(
    private val fragment: TeacherSexFragment,
    private val kind: Byte
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Case 0: targetState = 1
        // 其他: targetState = 2
        val targetState = if (kind == 0.toByte()) 1 else 2

        // 1. 震动反馈
        val application = TacApplication.instance
        // From API 31 the vibrator comes from VibratorManager, and older versions use
        // VIBRATOR_SERVICE. If neither is available, there is no vibration, but registration still
        // runs.
        val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vm = application.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager
            vm?.defaultVibrator
        } else {
            application.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        }
        vibrator?.vibrate(
            VibrationEffect.createOneShot(50L, VibrationEffect.DEFAULT_AMPLITUDE)
        )

        // 2. 启动协程更新状态
        fragment.lifecycle.coroutineScope.launch {
            // kind 0 registers gender 1 (male); every other kind gender 2 (female).
            fragment.registerTeacher(targetState)
        }
    }
}
