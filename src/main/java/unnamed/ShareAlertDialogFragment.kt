/*
 * Bottom-sheet dialog that shares a ShareInfo either as an image or as a link, with the mode and
 * the ShareInfo read from the fragment arguments in onCreate. onCreateView binds the required
 * views, and onViewCreated wires the five share buttons, the horizontal contact list and the
 * FansViewModel. shareTo branches on the mode. Image mode obtains its bitmap through
 * resolveShareBitmap, which caches the bitmap on the ShareInfo. Link mode shares the cover image,
 * or nothing if there is no cover URL.
 */
package unnamed

import android.app.Dialog
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.exam.ShareInfo
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class ShareAlertDialogFragment : DialogFragment() {

    /**
     * Defaults to IMAGE, and onCreate replaces it with the "arg_share_mode" argument when that
     * names a valid ShareMode.
     */
    internal var shareMode = ShareMode.IMAGE
    internal var shareInfo: ShareInfo? = null
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    internal var binding: FansCommentBinding? = null
    internal var viewModel: FansViewModel? = null

    internal lateinit var atAdapter: CommentAtAdapter
    internal val requestCounter = AtomicInteger(1)
    internal val userId = TacAccountManager.currentAccount?.user?.user_id
    internal val items = mutableListOf<Any>()

    /**
     * Called only when the ShareInfo carries no cached bitmap.
     */
    var bitmapProvider: (suspend () -> Bitmap?)? = null

    /**
     * Steps run in order: return the cached bitmap, or null if there is no provider. Otherwise
     * hide the dialog, wait one posted pass, run the provider and cache its result. Cancellation
     * is rethrown so the caller's coroutine stops, while any other exception is logged and yields
     * null.
     */
    suspend fun resolveShareBitmap(): Bitmap? {
        shareInfo?.shareInfo?.bitmap?.let { return it }
        val provider = bitmapProvider ?: return null
        val rootView = dialog?.window?.decorView

        // Keep the dialog hidden while the bitmap is produced.
        val originalVisibility = rootView?.visibility
        rootView?.visibility = View.INVISIBLE

        try {
            // Waiting for a posted runnable lets the INVISIBLE change be processed before the
            // provider runs.
            awaitViewPost(rootView)
            val bitmap = provider() ?: return null
            // Caching the bitmap makes a second share in the same dialog skip the provider.
            shareInfo?.shareInfo?.bitmap = bitmap
            return bitmap
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            TacLog.log(
                LogLevel.ERROR, "ShareAlertDialogFragment",
                "resolveShareBitmap failed: ${e.message}",
                e
            )
            return null
        } finally {
            originalVisibility?.let { rootView?.visibility = it }
        }
    }

    internal fun shareTo(target: ShareTarget) {
        val info: ShareInfo = shareInfo ?: return
        when (shareMode) {
            ShareMode.IMAGE -> {
                // The job runs in lifecycleScope, so it is cancelled if the fragment is destroyed.
                // dismiss runs after the share attempt even when no bitmap was produced.
                lifecycleScope.launch {
                    val bitmap = resolveShareBitmap()
                    bitmap?.let {
                        ShareHelper.share(info.shareInfo, target, it)
                    }
                    dismiss()
                }
            }

            ShareMode.LINK -> {
                val url = info.shareInfo?.cover_img
                TacLog.info("WeChatShareHelper", "shareLink: target=$target, cover=$url")
                if (TextUtils.isEmpty(url)) {
                    ShareHelper.share(info.shareInfo, target, null)
                } else {
                    // TextUtils.isEmpty returns true for null, so in this branch url is non-null.
                    val coverImg = url!!
                    val onCoverLoaded: (Bitmap?) -> Unit = { cover ->
                        ShareHelper.share(info.shareInfo, target, cover)
                    }
                    // This scope is not tied to the fragment, so cover loading and sharing
                    // continue after the dismiss below, which runs immediately without waiting.
                    CoroutineScope(Dispatchers.Main).launch {
                        ShareHelper.shareCover(coverImg, onCoverLoaded)
                    }
                }
                dismiss()
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomDialogTheme)

        val arguments = arguments
        if (arguments != null) {
            // On API 33 and above the ShareInfo comes from ParcelableExtras. Older versions read
            // it directly under "arg_share_info".
            shareInfo =
                (if (Build.VERSION.SDK_INT >= 33) ParcelableExtras.getShareInfo(arguments) as Parcelable?
                else arguments.getParcelable<Parcelable>("arg_share_info")) as ShareInfo?
            val modeName = arguments.getString("arg_share_mode")
            // valueOf is case-sensitive and throws on unknown names, which runCatching turns into
            // null and then IMAGE. For example, "LINK" gives LINK, while "link" or a missing
            // argument gives IMAGE.
            shareMode = (modeName?.let { runCatching { ShareMode.valueOf(it) }.getOrNull() }
                ?: ShareMode.IMAGE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root =
            inflater.inflate(R.layout.lib_alert_share_dialog_bottom, container, false)
        // Tracks the ID being looked up. If a lookup returns null, the bind block exits and the
        // exception below names that ID; for example, a missing ll_msg leaves missingId at
        // R.id.ll_msg.
        var missingId = R.id.ll_image
        run bind@{
            val llImage = ViewBindingUtils.findChildViewById(R.id.ll_image, root) as LinearLayout?
                ?: return@bind
            missingId = R.id.ll_link
            val llLink = ViewBindingUtils.findChildViewById(R.id.ll_link, root) as LinearLayout?
                ?: return@bind
            missingId = R.id.ll_msg
            val llMsg = ViewBindingUtils.findChildViewById(R.id.ll_msg, root) as LinearLayout?
                ?: return@bind
            missingId = R.id.ll_wx
            val llWx = ViewBindingUtils.findChildViewById(R.id.ll_wx, root) as LinearLayout?
                ?: return@bind
            missingId = R.id.ll_wxcircle
            val llWxcircle = ViewBindingUtils.findChildViewById(R.id.ll_wxcircle, root) as LinearLayout?
                ?: return@bind
            missingId = R.id.recyclerViewAt
            val recyclerViewAt = ViewBindingUtils.findChildViewById(R.id.recyclerViewAt, root) as RecyclerView?
                ?: return@bind
            missingId = R.id.refreshLayout
            val refreshLayout = ViewBindingUtils.findChildViewById(R.id.refreshLayout, root) as SmartRefreshLayout?
                ?: return@bind
            missingId = R.id.tvNull
            val tvNull = ViewBindingUtils.findChildViewById(R.id.tvNull, root) as TextView?
                ?: return@bind
            binding = FansCommentBinding(
                root as LinearLayout,
                llImage,
                llLink,
                llMsg,
                llWx,
                llWxcircle,
                recyclerViewAt,
                refreshLayout,
                tvNull
            )
            // Returns from onCreateView itself, which happens only after all eight views were
            // found.
            return root
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog = getDialog() ?: return
        val window: Window = dialog.window ?: return
        val layoutParams: WindowManager.LayoutParams = window.attributes
        // The dialog is as wide as the screen's shorter side and is anchored at the bottom.
        layoutParams.width = DisplayUtils.getMinScreenSize(requireContext())
        window.attributes = layoutParams
        window.setGravity(Gravity.BOTTOM)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Relies on onCreateView having set binding, since it throws otherwise.
        val binding = binding!!
        // SharePanelClickListener's modes in button order: 0 shows the contacts (and loads them), 1
        // and 2 share to WeChat, 3 saves the image, 4 copies the link.
        binding.llMsg.setOnClickListener(SharePanelClickListener(this, 0))
        binding.llWx.setOnClickListener(SharePanelClickListener(this, 1))
        binding.llWxcircle.setOnClickListener(SharePanelClickListener(this, 2))
        binding.llImage.setOnClickListener(SharePanelClickListener(this, 3))
        binding.llLink.setOnClickListener(SharePanelClickListener(this, 4))
        // Exactly one of the image and link buttons is shown, matching the mode that shareTo uses.
        when (shareMode) {
            ShareMode.LINK -> {
                binding.llLink.visibility = View.VISIBLE
                binding.llImage.visibility = View.GONE
            }

            ShareMode.IMAGE -> {
                binding.llImage.visibility = View.VISIBLE
                binding.llLink.visibility = View.GONE
            }

        }

        // Orientation 0 makes the contact list horizontal.
        binding.recyclerViewAt.layoutManager = LinearLayoutManager(requireContext(), 0, false)
        binding.recyclerViewAt.addItemDecoration(SpaceItemDecoration(0, DisplayUtils.dpToPx(30f)))
        atAdapter = CommentAtAdapter()
        binding.recyclerViewAt.adapter = atAdapter

        val provider = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )

        val cls = FansViewModel::class.java
        val canonicalName = cls.canonicalName

        if (canonicalName == null) {
            ThrowHelper.throwIllegalArgument("Local and anonymous classes can not be ViewModels")
        }
        // This key matches the one ViewModelProvider's own get(Class) uses, so this fragment's
        // store returns the same instance to any default lookup.
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
        viewModel = provider.get(key, cls)


        // Separate ShareCommentListener instances handle load-more and item clicks.
        binding.refreshLayout.setOnLoadMoreListener(ShareCommentListener(this))
        // Both listeners take this fragment, so their handlers read and update its adapter, items
        // and viewModel.
        atAdapter.onItemClickListener = ShareCommentListener(this)

    }

    companion object {
        /** Suspends until [view] has run a posted runnable; returns at once for a null view. */
        private suspend fun awaitViewPost(view: View?) {
            if (view == null) return
            suspendCancellableCoroutine<Unit> { continuation ->
                view.post { continuation.resume(Unit) }
            }
        }
    }

}
