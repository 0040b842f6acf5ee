/*
 * Dispatches the share panel's clicks by mode: 0 shows or hides the contact list, 1 and 2 share to
 * friends or moments, 3 saves the bitmap in the fragment's lifecycle scope, and any other value
 * copies the share URL and closes the dialog.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.renvenia.tac.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.launch

class SharePanelClickListener(
    private val fragment: ShareAlertDialogFragment,
    private val mode: Byte,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode.toInt()) {
            0 -> {
                // The !! throws if the fragment's view has already been destroyed.
                val binding = fragment.binding!!
                val drawingView = binding.refreshLayout as SmartRefreshLayout

                // The contact list reloads only when the panel is being shown, not when it is hidden.
                if (drawingView.isVisible) {
                    drawingView.isVisible = false
                } else {
                    fragment.lifecycleScope.launch { fragment.refreshFans() }
                    drawingView.isVisible = true
                }
            }
            1 -> fragment.shareTo(ShareTarget.FRIEND)
            2 -> fragment.shareTo(ShareTarget.MOMENTS)
            3 -> fragment.lifecycleScope.launch { fragment.saveBitmap() }
            else -> {
                // Without a URL the dialog just closes and nothing is copied.
                val url = fragment.shareInfo?.shareInfo?.url ?: return fragment.dismiss()
                val context = fragment.requireContext()
                val hint = fragment.getString(R.string.common_copy_to_clipboard)
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("", url))
                // The toast appears only up to API 32, because later Android versions show their
                // own confirmation when something is copied to the clipboard.
                if (hint.isNotEmpty() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    ToastUtils.show(0, hint)
                }
                fragment.dismiss()
            }
        }
    }
}
