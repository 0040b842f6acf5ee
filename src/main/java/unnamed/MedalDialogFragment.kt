/*
 * Shows a medal award as a full-screen dialog. onCreateDialog inflates the layout, starts a Lottie
 * animation and a sound, fills in the medal's texts and posts five delayed tasks. onDismiss stops
 * the animation and then calls onFinish. medal, animationName and imageAssetsFolder are read only
 * inside onCreateDialog, so they must be set before the dialog is shown; setting them later does
 * not change what is on screen.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.airbnb.lottie.LottieAnimationView
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.medal.MedalItem

class MedalDialogFragment : DialogFragment() {

    /**
     * A null medal leaves all three text views empty, since each text is set from a null-safe
     * read.
     */
    var medal: MedalItem? = null
    var lottieView: LottieAnimationView? = null
    /** The "get it" button's action (ViewClickDispatcher kind 24 forwards to it); it closes the dialog. */
    var listener: View.OnClickListener? = View.OnClickListener { dismiss() }
    var tvMedalName: TextView? = null
    var tvMedalDesc: TextView? = null
    var tvMedalNotes: TextView? = null
    var animationName: String = ""
    var imageAssetsFolder: String = ""
    /** Called once the dialog is gone; the medal flow waits for it before claiming the medal. */
    var onFinish: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = View.inflate(requireContext(), R.layout.lib_layout_medal_dialog, null)
        lottieView = view.findViewById(R.id.lottieView)
        tvMedalName = view.findViewById(R.id.tvMedalName)
        tvMedalDesc = view.findViewById(R.id.tvMedalDesc)
        tvMedalNotes = view.findViewById(R.id.tvMedalNotes)

        val btnGetIt = view.findViewById<View>(R.id.btnGetIt)
        btnGetIt.setScaleClickListener(0.96f, ViewClickDispatcher(this, 24))

        val dialog = Dialog(requireContext(), R.style.CommentDialogStyle)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)

        dialog.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            val params = attributes
            params.gravity = Gravity.TOP
            params.alpha = 1.0f
            params.dimAmount = 0.5f
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            // The edited params only take effect once they are assigned back to the window's
            // attributes.
            attributes = params
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        // The images folder is set before setAnimation so that the animation's image assets are
        // looked up there.
        lottieView?.imageAssetsFolder = imageAssetsFolder
        lottieView?.setAnimation(animationName)
        lottieView?.playAnimation()

        tvMedalName?.text = medal?.name
        tvMedalDesc?.text = medal?.description
        tvMedalNotes?.text = medal?.notes

        // MediaPlayer.create returns null when the sound can't be prepared, which is why start and
        // the listener use null-safe calls.
        val mediaPlayer = MediaPlayer.create(context, R.raw.get_medal)
        mediaPlayer?.start()
        // The player is released once the sound has played.
        mediaPlayer?.setOnCompletionListener { it.release() }

        val handler = Handler(Looper.getMainLooper())
        // The delays are i * 350 ms, so the five tasks run on the main thread at 0, 350, 700, 1050
        // and 1400 ms.
        for (i in 0 until 5) {
            handler.postDelayed(ScheduledTask(5.toByte()), i * 350L)
        }

        return dialog
    }

    /**
     * This runs for each way the dialog is dismissed, including the get-it button's dismiss(), so
     * onFinish always follows the animation being cancelled.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        lottieView?.cancelAnimation()
        onFinish?.invoke()
    }
}
