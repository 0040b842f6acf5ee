/*
 * Handles a click in one of two ways, chosen by kind. Both ways first vibrate for 50 ms at default
 * amplitude, using VibratorManager on Android S and later and the older vibrator service before
 * that. Kind 0 opens the image viewer for the uploaded photo, but only while the fragment is
 * attached; otherwise it logs a warning. Every other kind reads the name and code fields, shows a
 * toast for the first empty one, and launches LoadDataSuspend with kind 1 on the fragment's
 * lifecycle scope.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.View
import android.widget.ImageView
import com.renvenia.tac.R
import com.renvenia.tac.TacApplication
import kotlinx.coroutines.launch

// kind 0 previews the background image, any other kind submits the name and credit code.
class PreviewClickListener(
    private val fragment: InstitutionLoginFragment,
    private val kind: Byte
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0.toByte() -> {
                run {
                    // This guard keeps requireActivity below from throwing when the fragment is
                    // detached.
                    if (fragment.isAdded && fragment.activity != null) {
                        val context: TacApplication = AppContextProvider.getApplicationInstance()
                        val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            val manager = context.getSystemService(VibratorManager::class.java)
                            manager?.defaultVibrator
                        } else {
                            // If the service is missing or is not a Vibrator, the safe cast leaves
                            // null and the click proceeds with no vibration.
                            val deprecatedVibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
                            deprecatedVibrator
                        }
                        vibrator?.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
                        val activity = fragment.requireActivity()
                        // The uploaded photo's URL (empty until one is uploaded: nothing opens).
                        val code = fragment.uploadedImageUrl
                        val binding = fragment.binding
                        // Stays null when the binding is gone, and then no viewer opens.
                        var view: ImageView? = null
                        if (binding != null) {
                            view = binding.ivImage
                        }
                        // The image view is only tested for presence and is not passed on; a
                        // non-empty URL becomes a one-item list opened at index 0.
                        ImageViewerHelper.openImageViewer(activity, if (view != null && code.isNotEmpty()) listOf(code) else emptyList(), 0)
                    } else {
                        LogUtils.w("ParentBindFragment", "Fragment not attached to activity, cannot preview background")
                    }
                    Unit
                }
            }

            else -> {
                run {
                    val context: TacApplication = AppContextProvider.getApplicationInstance()
                    val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        val manager = context.getSystemService(VibratorManager::class.java)
                        manager?.defaultVibrator
                    } else {
                        val deprecatedVibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
                        deprecatedVibrator
                    }
                    vibrator?.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
                    // While submitting is true, a tap only vibrates. Nothing in this listener sets
                    // the flag.
                    if (!fragment.submitting) {
                        val binding = fragment.binding
                        if (binding != null) {
                            // Both fields are trimmed, so input of only spaces, such as "  ",
                            // becomes "" and counts as empty.
                            val name = binding.edtName.text.toString().trim()
                            val id = binding.edtCode.text.toString().trim()
                            // The name is checked first, so when both fields are empty only the
                            // name prompt appears.
                            if (name.isEmpty()) {
                                val msg = fragment.getString(R.string.input_name)
                                ToastUtils.showToast(0, msg)
                            } else if (id.isEmpty()) {
                                val msg = fragment.getString(R.string.input_uscc)
                                ToastUtils.showToast(0, msg)
                            } else {
                                // The request gets the trimmed name and code. With the binding
                                // gone, no toast or request happens.
                                val scope = LifecycleScopes.getOrCreateScope(fragment.lifecycle)
                                scope.launch {
                                    LoadDataSuspend(
                                        fragment,
                                        name,
                                        id,
                                        1.toByte()
                                    ).invoke(this)
                                }
                            }
                        }
                    }
                    Unit
                }
            }
        }
    }

}
