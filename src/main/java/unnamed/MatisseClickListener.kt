/*
 * Handles a click in the Matisse picker in one of two ways, chosen by type. With 0 it opens a
 * preview of the current selection through the activity's launcher. With any other value it
 * returns the selection to the caller and closes the activity.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.enzo.matisse.internal.ui.activity.MatisseActivity
import com.enzo.matisse.internal.ui.activity.PreviewSelectedActivity

class MatisseClickListener(
    private val activity: MatisseActivity,
    private val type: Byte
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type.toInt()) {
            0 -> {
                val intent = Intent(activity, PreviewSelectedActivity::class.java)
                // The selection list goes inside its own Bundle, under the activity's
                // selection-state key, so the preview screen must read it from that nested bundle.
                intent.putExtra("extra_default_bundle", Bundle().apply { putParcelableArrayList(MatisseActivity.STATE_SELECTION, activity.selected) })

                // 打开预览界面
                activity.previewLauncher.launch(intent)
            }
            else -> {
                val result = Intent()
                // Only the content Uri of each selected item is returned, kept in list order.
                val selectedPaths = activity.selected.map {
                    it.uri
                }

                result.putParcelableArrayListExtra("extra_result_selection", ArrayList(selectedPaths))
                // The result is set before finish so that RESULT_OK and the Uri list are delivered
                // with the closing activity.
                activity.setResult(Activity.RESULT_OK, result)
                activity.finish()
            }
        }
    }
}
