/*
 * openImageViewer puts the urls and a clamped start index into the arguments of a ViewerDialog and
 * shows it. The dialog builds a ViewPager2 of PhotoViews from those arguments, and each page loads
 * its url through Glide when bound. A tap on any page dismisses the dialog, and onDismiss then
 * runs onClose. onClose is kept only in a field, not in the arguments.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView

/**
 * Shows pictures full screen, one page each, zoomable; a tap on a picture closes the viewer.
 * A plain stand-in for the image viewer library the app used (not served).
 */
object ImageViewerHelper {

    /** Opens urls starting at index; onClose runs when the viewer is closed. */
    @JvmStatic
    @JvmOverloads
    fun openImageViewer(activity: FragmentActivity, urls: List<String>, index: Int, onClose: (() -> Unit)? = null) {
        if (urls.isEmpty()) return
        val fragmentManager = activity.supportFragmentManager
        // Showing a DialogFragment after state is saved would throw, so the call is dropped
        // instead, and onClose never runs.
        if (fragmentManager.isStateSaved) return
        val dialog = ViewerDialog()
        dialog.arguments = Bundle().apply {
            putStringArrayList("urls", ArrayList(urls))
            // The index is clamped so the pager starts on a real page: index 7 with 3 urls starts
            // at 2, and index -1 starts at 0.
            putInt("index", index.coerceIn(0, urls.size - 1))
        }
        dialog.onClose = onClose
        dialog.show(fragmentManager, ViewerDialog::class.java.simpleName)
    }

    class ViewerDialog : DialogFragment() {
        var onClose: (() -> Unit)? = null

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // The urls are read from the arguments, so a recreated dialog rebuilds the same pages.
            // Missing arguments give an empty pager.
            val urls = arguments?.getStringArrayList("urls") ?: arrayListOf()
            val pager = ViewPager2(requireContext())
            pager.setBackgroundColor(Color.BLACK)
            pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    val photo = PhotoView(parent.context)
                    photo.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    photo.scaleType = ImageView.ScaleType.FIT_CENTER
                    // dismissAllowingStateLoss lets a tap that lands after state saving still
                    // close the viewer.
                    photo.setOnClickListener { dismissAllowingStateLoss() }
                    return object : RecyclerView.ViewHolder(photo) {}
                }

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    Glide.with(holder.itemView).load(urls[position]).into(holder.itemView as ImageView)
                }

                override fun getItemCount(): Int = urls.size
            }
            // Passing false skips the scroll animation, so the viewer opens directly on the start
            // page.
            pager.setCurrentItem(arguments?.getInt("index") ?: 0, false)
            val dialog = Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(pager)
            return dialog
        }

        override fun onDismiss(dialog: DialogInterface) {
            super.onDismiss(dialog)
            // This runs after super, so onClose is called on every dismissal, whether by a tap or
            // a back press.
            onClose?.invoke()
        }
    }
}
