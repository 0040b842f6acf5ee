/*
 * On each call it opens a black full-screen dialog holding one fit-centred ImageView and loads the
 * image at position into it through Glide. A tap on the image dismisses the dialog, and the
 * dismissal reports the starting position to exitCallback.
 */
package unnamed

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide

/**
 * Opens a full-screen preview of one image of a list. A tap closes it; the close reports the
 * shown index to exitCallback.
 */
object ImagePreviewLauncher {

    @JvmStatic
    fun launch(
        activity: FragmentActivity,
        position: Int,
        images: List<*>,
        itemLoader: (Int) -> Any?,
        exitCallback: (Int) -> Unit
    ) {
        // An out-of-range position, such as 3 in a list of 3, or a finishing activity opens
        // nothing, and neither callback runs.
        if (position !in images.indices || activity.isFinishing) return
        itemLoader(position)
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val imageView = ImageView(activity)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.setBackgroundColor(Color.BLACK)
        dialog.setContentView(
            imageView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        Glide.with(activity).load(images[position]).into(imageView)
        imageView.setOnClickListener { dialog.dismiss() }
        // This is set on dismiss rather than on the click, so closing the dialog by back press
        // also reports the position.
        dialog.setOnDismissListener { exitCallback(position) }
        dialog.show()
    }
}
