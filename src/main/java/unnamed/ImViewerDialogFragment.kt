/*
 * Shows images in a full-screen dialog built around a ViewPager2. onCreateView inflates the layout
 * and packs its root, background, overlay and pager into a MultiRoleHolder. onViewCreated then
 * attaches the ViewerAdapter and page callback, adds the provider's overlay view, observes the
 * pages and page index of ViewerState, and starts collecting view model events. The listener,
 * provider and showing flag come from shared fields in Checks, which onDestroyView clears. The
 * binding must exist between onCreateView and onDestroyView, since refreshCurrentImage and the
 * teardown dereference it without checks.
 */
package unnamed

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.renvenia.tac.R
import com.github.iielse.imageviewer.widgets.BackgroundView
import com.github.iielse.imageviewer.widgets.InterceptLayout
import kotlinx.coroutines.launch

open class ImViewerDialogFragment : DialogFragment() {

    /**
     * Its slots are read as tertiary for the root InterceptLayout, primary for the BackgroundView,
     * secondary for the overlay ConstraintLayout and quaternary for the ViewPager2. It is null
     * outside the view lifecycle.
     */
    @JvmField
    var binding: MultiRoleHolder? = null

    val viewerState by lazy { ViewerState() }
    val viewerAdapter by lazy { ViewerAdapter(viewerState.initKey) }
    private val pageChangeListener by lazy { PageChangeListener(this) }
    /**
     * Read from Checks once, on first use, falling back to NoOpCallback2 when no listener is set,
     * so later changes to Checks.dialogListener are not seen here.
     */
    private val handlerSink: DialogListenerB by lazy { Checks.dialogListener as DialogListenerB? ?: NoOpCallback2() }
    private val imageViewLookup by lazy { ImageViewLookup() }
    /**
     * A main-looper handler that dispatches to OwnerMessageCallback; its messages with code
     * hostState (110) are removed in onDestroyView.
     */
    val viewerHandler by lazy { Handler(Looper.getMainLooper(), OwnerMessageCallback(this)) }
    private val lifecycleHelper: ViewProvider by lazy { Checks.viewProvider ?: DefaultCallbacks(13) }
    private val viewerItemPage by lazy { ViewerItem(this) }
    // The viewer's events ("dismiss", "setCurrentItem", "removeItems"): the activity's
    // SharedEventViewModel, the one ImageViewerUtils.initViewerPager hands to the overlay.
    val viewModel by lazy { ViewModelProvider(requireActivity())[SharedEventViewModel::class.java] }

    val hostState = 110.toByte()

    var initialized: Boolean = false

    fun getAdapterHelper(): DialogListenerB = handlerSink

    /**
     * Skipped while either transition flag is set. Otherwise it finds the page view of the current
     * photo by its id and runs the exit with that page's view holder.
     */
    open fun refreshCurrentImage() {
        if (!ColorMatrices.transitionRunning && !ExamPaperNavigator.transitionRunning) {
            val data = viewerState.repository.snapshot()
            val vp = (binding!!.quaternary as ViewPager2)
            val currentIndex = vp.currentItem
            // Relies on the pager index lying inside the snapshot; an index past its end throws.
            val photo = data[currentIndex]
            val view = ImageViewerUtils.findViewByItemId(vp, photo.photoId)
            if (view != null) {
                val viewerItem = imageViewLookup.findImageView(view.getTag(R.id.viewer_adapter_item_key) as Long)
                (binding!!.primary as BackgroundView).i(0)
                val holder = view.getTag(R.id.viewer_adapter_item_holder) as? RecyclerView.ViewHolder
                if (holder != null) {
                    ExamPaperNavigator.startExit(this, viewerItem, holder)
                    getAdapterHelper().onSlideFinished(holder, view)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onDestroyView clears Checks.showing, so a fragment recreated without a fresh setup
        // dismisses itself at once.
        val shown = Checks.showing
        if (!shown) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // A binding kept from earlier is reused. After onDestroyView it is null, so the layout is
        // inflated again.
        var binding = this.binding
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_image_viewer_dialog, container, false)
            val background = ViewFinder.find(R.id.background, view) as BackgroundView?
            if (background == null) {
                ThrowHelper.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(R.id.background))
                return null
            }
            val overlayView = ViewFinder.find(R.id.overlayView, view) as ConstraintLayout?
            if (overlayView == null) {
                ThrowHelper.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(R.id.overlayView))
                return null
            }
            val viewer = ViewFinder.find(R.id.viewer, view) as ViewPager2?
            if (viewer == null) {
                ThrowHelper.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(R.id.viewer))
                return null
            }
            binding = MultiRoleHolder(view as InterceptLayout, background, overlayView, viewer, 9, false)
        }
        this.binding = binding
        return binding.tertiary as InterceptLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewerHandler.removeMessages((hostState.toInt()))
        // Detaches the host, page callback and adapter so that none of them still points at the
        // destroyed pager.
        viewerAdapter.viewerHost = null
        (binding!!.quaternary as ViewPager2)
            .let { it.unregisterOnPageChangeCallback(pageChangeListener) }
        (binding!!.quaternary as ViewPager2).adapter = null
        binding = null
        // Clears the shared setup so it does not outlive this dialog. onCreate relies on showing
        // being false afterwards.
        Checks.showing = false
        Checks.itemQueue = null
        Checks.dialogData = null
        Checks.dialogAction = null
        Checks.dialogListener = null
        Checks.itemActionListener = null
        Checks.viewProvider = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the adapter is attached below, so the first bound pages already see the host.
        viewerAdapter.viewerHost = viewerItemPage

        val recyclerView = (binding!!.quaternary as ViewPager2).getChildAt(0) as? RecyclerView
        recyclerView?.let {
            // Lets pages draw past their bounds and turns off item change animations.
            it.clipChildren = false
            it.setItemAnimator(null)
        }

        (binding!!.quaternary as ViewPager2).apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            registerOnPageChangeCallback(pageChangeListener)
            // Keeps one page bound on each side of the current one.
            offscreenPageLimit = 1
            adapter = viewerAdapter
        }

        val factory = lifecycleHelper

        factory.createView((binding!!.secondary as ConstraintLayout)).let { overlay ->
            overlay?.let {
                (binding!!.secondary as ConstraintLayout).addView(it)
            }
        }

        // The same lambda type serves both observers, told apart by its second argument: 0 for
        // pages and 1 for the page index.
        viewerState.pages.observe(viewLifecycleOwner, Observer(PagerInputLambda(this, 0)))
        viewerState.pageIndex.observe(viewLifecycleOwner, Observer(PagerInputLambda(this, 1)))

        // Bound to the view lifecycle scope, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            observeViewModelEvents(this@ImViewerDialogFragment)
        }
    }
}
