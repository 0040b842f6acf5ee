/*
 * Packs three untyped values and a kind byte into a no-argument function that can be stored and
 * run later as a () -> Any?. invoke casts first, second and third to the types the chosen kind
 * expects and runs that branch. The branches cover pinning certificate chains, contact selection,
 * chat client and big-image calls, photo viewer dismissal, an image viewer item transition and a
 * storage permission check. Each kind fixes which slot holds which type, so a value in the wrong
 * slot throws ClassCastException only when invoke runs, not at construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import android.app.ProgressDialog
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.ChangeImageTransform
import androidx.transition.ChangeTransform
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.github.iielse.imageviewer.widgets.PhotoView2
import com.github.iielse.imageviewer.widgets.SubsamplingScaleImageView2
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.common.dialog.ChatUIKitContactBottomSheetFragment
import com.hyphenate.easeui.common.impl.ChatUIKitClientImpl
import com.hyphenate.easeui.feature.chat.activities.ChatUIKitShowBigImageActivity
import com.hyphenate.easeui.feature.chat.controllers.ChatUIKitAttachmentController
import com.hyphenate.easeui.feature.chat.controllers.`ChatUIKitAttachmentController$selectContact$1`
import com.hyphenate.easeui.feature.thread.controllers.ChatUIKitThreadAttachmentController
import com.hyphenate.easeui.feature.thread.controllers.`ChatUIKitThreadAttachmentController$selectContact$1`
import com.hyphenate.easeui.model.ChatUIKitProfile
import com.hyphenate.easeui.model.ChatUIKitUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake
import java.security.cert.Certificate
import java.security.cert.X509Certificate

/** Runs one of several deferred actions, chosen by [kind], on the three captured values. */
class TaggedFunction(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Byte
) : () -> Any? {

    /**
     * Stores the callback second and the string third, the layout that kind 2 casts back in
     * invoke.
     */
    constructor(client: ChatUIKitClientImpl, value: String, callback: () -> Unit) : this(client, callback, value, 2.toByte())

    /**
     * Passes the user, controller and sheet on unchanged and returns the result as is; kind 1 uses
     * it.
     */
    private fun selectChatContact(user: ChatUIKitUser, controller: ChatUIKitAttachmentController, sheet: ChatUIKitContactBottomSheetFragment): Any? {
        return `ChatUIKitAttachmentController$selectContact$1`.a(user, controller, sheet)
    }

    /**
     * Same forwarding as selectChatContact, but to the thread attachment controller; kind 5 uses
     * it.
     */
    private fun selectThreadContact(user: ChatUIKitUser, controller: ChatUIKitThreadAttachmentController, sheet: ChatUIKitContactBottomSheetFragment): Any? {
        return `ChatUIKitThreadAttachmentController$selectContact$1`.a(user, controller, sheet)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind.toInt()) {
            // The peer chain checked by the pinner, as X509 certificates, cleaned to the trusted
            // path by the pinner's chain cleaner when it has one.
            0 -> {
                val peerCertificates = second as List<Certificate>
                // The third slot must be the hostname string. Without a chain cleaner the
                // unmodified peer list is mapped, and any entry that is not an X509Certificate
                // makes the cast throw.
                return ((first as CertificatePinner).certificateChainCleaner?.clean(peerCertificates, third as String)
                    ?: peerCertificates).map { it as X509Certificate }
            }
            1 -> return selectChatContact(first as ChatUIKitUser, second as ChatUIKitAttachmentController, third as ChatUIKitContactBottomSheetFragment)
            // Kind 2 keeps the string in the third slot and the callback in the second, the
            // reverse of the order c receives them in.
            2 -> return ChatUIKitClientImpl.c(first as ChatUIKitClientImpl, third as String, second as () -> Unit)
            // Unlike kind 2, kind 3 stores its arguments in the same order it passes them: profile
            // second, callback third.
            3 -> return ChatUIKitClientImpl.e(first as ChatUIKitClientImpl, second as ChatUIKitProfile, third as () -> Unit)
            4 -> {
                val activity = first as ChatUIKitShowBigImageActivity
                val message = second as EMMessage
                // The stored order is activity, message, dialog, but n receives them as dialog,
                // message, activity.
                return ChatUIKitShowBigImageActivity.n(third as ProgressDialog, message, activity)
            }
            5 -> return selectThreadContact(first as ChatUIKitUser, second as ChatUIKitThreadAttachmentController, third as ChatUIKitContactBottomSheetFragment)
            // The handshake's peer chain for the pinner's check of the address's host, cleaned to
            // the trusted path by the pinner's chain cleaner when it has one.
            6 -> {
                val peerCertificates = (second as Handshake).peerCertificates
                // Same cleaning as kind 0, but the chain comes from the TLS handshake and the host
                // comes from the address's URL.
                return ((first as CertificatePinner).certificateChainCleaner?.clean(peerCertificates, (third as Address).url.host)
                    ?: peerCertificates).map { it as X509Certificate }
            }
            7 -> {
                val photoView2 = first as PhotoView2
                val sharedEventViewModel = second as SharedEventViewModel
                val animatorHolder = third as AnimatorHolder
                // Dismisses only when the photo is at or near its unzoomed scale; the 1.01 bound
                // lets a float scale such as 1.005 count as unzoomed, while 1.5 leaves the viewer
                // open.
                if (photoView2.scale <= 1.01f) {
                    // A null holder value skips hiding, but the dismiss event is still emitted.
                    val view = animatorHolder.value as View?
                    if (view != null) {
                        view.visibility = View.GONE
                    }
                    // tryEmit's Boolean result is ignored, so the event is not retried if the emit
                    // is not accepted.
                    sharedEventViewModel.tryEmit("dismiss" to null)
                }
                return Unit
            }
            8 -> {
                val viewHolder = first as RecyclerView.ViewHolder
                val sourceView = second as View?
                val fragmentCallback = third as LifecycleOwner
                val viewGroup = viewHolder.itemView as ViewGroup
                // Combines bounds, image matrix and transform changes. Reparenting with an overlay
                // lets the view move across parents while it animates, over 250 ms with
                // deceleration. The listener gets the lifecycle owner and tag 0.
                val transitionSet = TransitionSet()
                transitionSet.addTransition(ChangeBounds())
                transitionSet.addTransition(ChangeImageTransform())
                val transformChange = ChangeTransform()
                transformChange.reparentWithOverlay = true
                transformChange.reparent = true
                transitionSet.addTransition(transformChange)
                transitionSet.setDuration(250L)
                transitionSet.setInterpolator(DecelerateInterpolator())
                transitionSet.addListener(TaggedTransitionListener(fragmentCallback, 0.toByte()))
                // Captures the current layout before the property changes below, so those changes
                // animate toward the source view's size, position and scale; moving this call
                // after them would apply them with no animation.
                TransitionManager.beginDelayedTransition(viewGroup, transitionSet)
                // A source view that is not an ImageView has no scale type to copy, so the photo
                // falls back to FIT_CENTER.
                val imageView: ImageView? = if (sourceView is ImageView) sourceView else null
                if (viewHolder is PhotoViewHolder) {
                    val photoView = viewHolder.binding.photoView as PhotoView2
                    var scaleType: ImageView.ScaleType? = imageView?.scaleType
                    if (scaleType == null) {
                        scaleType = ImageView.ScaleType.FIT_CENTER
                    }
                    photoView.scaleType = scaleType
                    photoView.translationX = 0.0f
                    photoView.translationY = 0.0f
                    // With no source view the photo keeps its layout size and is drawn at twice
                    // that size; with a source view it takes the source's size at scale 1.
                    photoView.scaleX = if (sourceView != null) 1.0f else 2.0f
                    photoView.scaleY = if (sourceView != null) 1.0f else 2.0f
                    ImageViewerAdapter.updateStartView(viewHolder, sourceView)
                    val layoutParams = photoView.layoutParams
                    // A null source view leaves width and height unchanged.
                    layoutParams.width = if (sourceView != null) sourceView.width else layoutParams.width
                    layoutParams.height = if (sourceView != null) sourceView.height else layoutParams.height
                    // The array starts at {0, 0}, so any slot getLocation leaves unwritten puts
                    // the view at margin 0.
                    val location = IntArray(2)
                    ImageViewerAdapter.getLocation(sourceView, location)
                    // Layout params without margin support get only the new size, not the
                    // position.
                    if (layoutParams is ViewGroup.MarginLayoutParams) {
                        val marginLayoutParams = layoutParams
                        marginLayoutParams.marginStart = location[0]
                        marginLayoutParams.topMargin = location[1]
                    }
                    photoView.layoutParams = layoutParams
                } else if (viewHolder is SubsamplingViewHolder) {
                    // Unlike the photo and video branches, this view always gets scale 2 and
                    // passes null to updateStartView, whatever the source view is.
                    val subsamplingScaleImageView2 = viewHolder.binding.content as SubsamplingScaleImageView2
                    subsamplingScaleImageView2.translationX = 0.0f
                    subsamplingScaleImageView2.translationY = 0.0f
                    subsamplingScaleImageView2.scaleX = 2.0f
                    subsamplingScaleImageView2.scaleY = 2.0f
                    ImageViewerAdapter.updateStartView(viewHolder, null)
                    val layoutParams = subsamplingScaleImageView2.layoutParams
                    layoutParams.width = if (sourceView != null) sourceView.width else layoutParams.width
                    layoutParams.height = if (sourceView != null) sourceView.height else layoutParams.height
                    val location = IntArray(2)
                    ImageViewerAdapter.getLocation(sourceView, location)
                    if (layoutParams is ViewGroup.MarginLayoutParams) {
                        val marginLayoutParams = layoutParams
                        marginLayoutParams.marginStart = location[0]
                        marginLayoutParams.topMargin = location[1]
                    }
                    subsamplingScaleImageView2.layoutParams = layoutParams
                } else if (viewHolder is VideoViewHolder) {
                    // The video branch moves and resizes the cover image like the photo branch,
                    // but keeps the cover's own scale type.
                    val coverView = viewHolder.binding.imageView as ImageView
                    coverView.translationX = 0.0f
                    coverView.translationY = 0.0f
                    coverView.scaleX = if (sourceView != null) 1.0f else 2.0f
                    coverView.scaleY = if (sourceView != null) 1.0f else 2.0f
                    ImageViewerAdapter.updateStartView(viewHolder, sourceView)
                    val layoutParams = coverView.layoutParams
                    layoutParams.width = if (sourceView != null) sourceView.width else layoutParams.width
                    layoutParams.height = if (sourceView != null) sourceView.height else layoutParams.height
                    val location = IntArray(2)
                    ImageViewerAdapter.getLocation(sourceView, location)
                    if (layoutParams is ViewGroup.MarginLayoutParams) {
                        val marginLayoutParams = layoutParams
                        marginLayoutParams.marginStart = location[0]
                        marginLayoutParams.topMargin = location[1]
                    }
                    coverView.layoutParams = layoutParams
                }
                return Unit
            }
            else -> {
                val activity = first as FragmentActivity
                val launcher = second as ResultLauncher<Any?>
                val pendingAction = third as () -> Unit
                // runBlocking holds the calling thread until the flag is written, so it is stored
                // before the permission check and before pendingAction runs.
                runBlocking { putDataStoreValue("has_granted_background_permission", true) }
                // With permission held, the pending action runs now; otherwise only the request is
                // launched, and pendingAction is not called from this branch.
                if (hasStoragePermission(activity)) {
                    pendingAction.invoke()
                } else {
                    launcher.launch(getStoragePermissions())
                }
                return Unit
            }
        }
    }
}
