/*
 * Packs many unrelated callback and helper roles into one holder with two slots. The constructor
 * used sets kind, which decides what first and second hold, and each method casts them to the
 * types its role expects. The roles are: an OkHttp callback that posts results to the main thread,
 * Glide fetch, decode and disk-cache-key helpers, a calendar day binder, window-inset listeners, a
 * region-decoder pool guarded by a semaphore, a type registry, a splash-view holder and a sequence
 * of medal dialogs. A method called on a holder built for another kind fails on a cast or works on
 * the wrong objects, so each instance should be used only through the methods of its own kind.
 * Per-instance state lives in first and second, but r also writes into the shared buffer qt2.b.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapRegionDecoder
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.constraintlayout.core.PriorityGoalRow
import androidx.core.graphics.Insets
import androidx.core.util.Pools
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import com.bumptech.glide.util.ExceptionPassthroughInputStream
import com.bumptech.glide.util.LruCache
import com.bumptech.glide.util.pool.FactoryPools
import com.github.iielse.imageviewer.widgets.SubsamplingScaleImageView2
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.view.MonthDayBinder
import com.renvenia.tac.LauncherActivity
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.medal.MedalData
import com.renvenia.tac.model.bean.medal.MedalItem
import com.renvenia.tac.ui.student.ui.activity.ScheduleMineActivity
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import androidx.viewpager.widget.ViewPager
import com.tencent.bugly.crashreport.biz.UserInfoBean
import com.tencent.bugly.proguard.ah
import com.tencent.bugly.proguard.al
import java.io.IOException
import java.security.MessageDigest
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Semaphore
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.ResponseBody

@Suppress("UNCHECKED_CAST")
class TypedHolder : Callback, LongMapper, DataFetcher.DataCallback<Any>, MonthDayBinder<DayViewContainer>,
    Downsampler.DecodeCallbacks, OnApplyWindowInsetsListener, ah, OnCompleteListener<Any>, SubsamplingScaleImageView2.Listener {
    /**
     * Fixed at construction. onApplyWindowInsets and toString branch on it, and every other method
     * assumes the kind whose first and second it casts.
     */
    @JvmField
    val kind: Byte
    /**
     * Declared var, yet no method here reassigns it; constructors that don't set it, such as the
     * PriorityGoalRow one, leave it null.
     */
    @JvmField
    var first: Any? = null
    @JvmField
    val second: Any?

    constructor(kind: Byte) {
        this.kind = kind
        // Any kind other than 8, 9 and 11 falls into else and gets an empty AtomicReference and an
        // empty ArrayMap.
        when (kind) {
            9.toByte() -> {
                // Cache for r, bounded at 1000 entries because Glide's LruCache counts each entry
                // as size one by default.
                first = LruCache<Key, String>(1000L)
                // Each pooled container holds its own SHA-256 digest.
                second = FactoryPools.threadSafe(10, FactoryPools.Factory { n62(MessageDigest.getInstance("SHA-256")) })
            }
            8.toByte() -> {
                // Kind 8 registry used by p and q: this list keeps licensers in first-registration
                // order, and the map below holds each licenser's entries.
                first = ArrayList<String>()
                second = HashMap<String, MutableList<x12>>()
            }
            11.toByte() -> {
                // Starts with zero permits and fair ordering, so i blocks until t or another
                // release makes a permit, and waiting threads are served in arrival order.
                first = Semaphore(0, true)
                // Holds true for a decoder while i has lent it out and false while it is free.
                second = ConcurrentHashMap<BitmapRegionDecoder, Boolean>()
            }
            else -> {
                first = AtomicReference<Any>()
                second = ArrayMap<Any, Any>(0)
            }
        }
    }

    /**
     * Kind 20: a() later reads first's a as the Context and calls second's a() for the x53
     * argument.
     */
    constructor(context: w0, provider: j23, factory: mt2) {
        this.kind = 20
        this.first = context
        this.second = provider
    }

    /** Kind 20 as ServiceFactory wires it: its context provider, value provider and client. */
    constructor(context: ContextProvider, provider: j23, client: ApiClient) : this(w0(context.get()), provider, mt2(client.kind))

    /**
     * Kind 22 with the value in second, so n() returns false for it.
     */
    constructor(value: o13) {
        this.kind = 22
        this.first = null
        this.second = value
    }

    /**
     * Also kind 22, but the value goes in first and second stays null, so n() returns true.
     */
    constructor(value: Any?) {
        this.kind = 22
        this.first = value
        this.second = null
    }

    /**
     * General form for kinds with no dedicated constructor, such as the page listener used by
     * onDrag or kind 19 printed as Bounds by toString.
     */
    constructor(first: Any?, second: Any?, kind: Byte) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    constructor(parcelable: AbstractSafeParcelable) {
        this.kind = 3
        this.second = parcelable
        this.first = ArrayList<String>()
    }

    /**
     * Takes second before first, the reverse of the three-argument form above.
     */
    constructor(kind: Byte, second: Any?, first: Any?, flag: Boolean) {
        this.kind = kind
        this.second = second
        this.first = first
    }

    /**
     * Kind 0: the fragment manager hosts the medal dialogs, and the repository fetches and claims
     * medals.
     */
    constructor(fragmentManager: FragmentManager) {
        this.kind = 0
        val repository = AppApiRepository(null, 3.toByte())
        this.first = fragmentManager
        this.second = repository
    }

    /**
     * Kind 1: first holds a new yb built from the given one, and second holds a new xz of kind 5.
     */
    constructor(pool: yb) {
        this.kind = 1
        val copy = yb(pool)
        this.second = xz(5.toByte())
        this.first = copy
    }

    constructor(value: PriorityGoalRow) {
        this.kind = 7
        this.second = value
    }

    /**
     * Kind 13: attachView and attachedView read this same lazy, so both see one splash view
     * instance.
     */
    constructor(activity: LauncherActivity) {
        this.kind = 13
        this.first = activity
        // The splash view is inflated on first use.
        this.second = lazy { View.inflate(activity, R.layout.splash_screen_view, null) as ViewGroup }
    }

    /**
     * Kind 14: apply gives each new key the counter's next position and remembers the pair here.
     */
    constructor(counter: ValueSource) {
        this.kind = 14
        this.second = counter
        this.first = LongSparseArray<Long>()
    }

    constructor(value: pk1, target: ta) {
        this.kind = 5
        this.second = value
        this.first = target
    }

    /**
     * Kind 17: the Rect is scratch space reused by every onApplyWindowInsets call, so one holder
     * should serve one pager.
     */
    constructor(group: ViewPager) {
        this.kind = 17
        this.second = group
        this.first = Rect()
    }

    /**
     * first must be the list of uploaded beans. On failure nothing changes; on success the time is
     * read once, so every bean in the batch gets the same value.
     */
    override fun a(isSuccess: Boolean, source: String?) {
        if (isSuccess) {
            al.c("[UserInfo] Successfully uploaded user info.")
            val now = System.currentTimeMillis()
            for (userInfoBean in first as List<UserInfoBean>) {
                userInfoBean.f = now
                // Bugly 4.1.9.3 saves the bean to its database through the package-private
                // com.tencent.bugly.proguard.r.a(r, UserInfoBean, boolean); CrashReport has no public
                // call that stores a bean, so the new timestamp stays on the bean in memory only.
            }
        }
    }

    fun b() {
        pk1.b(second as pk1);
    }

    /**
     * Gives each distinct key a stable id. The first call for a key takes the counter's position
     * and advances it, and later calls return the stored value. With position starting at 0, keys
     * 42, 7, 42 yield 0, 1, 0, and the repeated key never advances the counter.
     */
    override fun apply(key: Long): Long {
        var value = (first as LongSparseArray<Long>).get(key)
        if (value == null) {
            // Post-increment: the key gets the old position and the counter moves one past it.
            value = (second as ValueSource).position++
            (first as LongSparseArray<Long>).put(key, value)
        }
        return value
    }

    /**
     * Reports the failure through second's b.c, passing second's g, the exception, and this load's
     * fetcher and data source. This happens only when second's f is this same load data object; if
     * f is null or another load, the failure is dropped.
     */
    override fun onLoadFailed(ex: Exception) {
        if ((second as sc2).f!=null){
            if ((second as sc2).f==(first as ModelLoader.LoadData<*>)){
                (second as sc2).b.c(
                    (second as sc2).g,ex,(first as ModelLoader.LoadData<*>).fetcher,(first as ModelLoader.LoadData<*>).fetcher.dataSource
                )
            }
        }
    }

    /**
     * first and second must both be ScheduleMineActivity instances; each new cell view gets its
     * own DayViewContainer.
     */
    override fun create(id: View): DayViewContainer {
        return DayViewContainer(
            first as ScheduleMineActivity,
            (second as ScheduleMineActivity),
            id
        )
    }

    /**
     * Uses the same guard as onLoadFailed. Non-null data whose data source passes p's cacheable
     * check is stored in second's e; the job's E is then set to 2 and the job is submitted again
     * to executor h or g, chosen by executors.l. Null or uncacheable data goes straight to b.b
     * together with the source key.
     */
    override fun onDataReady(data: Any?) {
        if ((second as sc2).f!=null&&(second as sc2).f == (first as ModelLoader.LoadData<*>)){
            val p = (second as sc2).a.p
            if (data!=null && p.isDataCacheable((first as ModelLoader.LoadData<*>).fetcher.dataSource)) {
                (second as sc2).e = data
                val job = (second as sc2).b
                job.E = 2
                val executors = job.p
                (if (executors.l) executors.h else executors.g).execute(job)
            } else {
                (second as sc2).b.b((first as ModelLoader.LoadData<*>).sourceKey, data,
                    (first as ModelLoader.LoadData<*>).fetcher, (first as ModelLoader.LoadData<*>).fetcher.dataSource, (second as sc2).g)
            }
        }

    }

    override fun onObtainBounds() {
        // Lets the stream keep everything read so far, so it can be reset after the bounds pass.
        (first as RecyclableBufferedInputStream).fixMarkLimit()
    }

    /**
     * Binds one calendar cell: it tags the cell view with its date under R.id.tag, shows up to
     * three dots from the activity's dateDots map, and colours the day by its position and
     * selection.
     */
    override fun bind(holder: DayViewContainer, item: CalendarDay) {
        val myholder = holder
        myholder.day = item
        val v = myholder
        val binding = first as ScheduleMineActivity
        val currentDate = item.date
        //每个日期格子
        myholder.view.setTag(R.id.tag, currentDate)
        myholder.dayText.text = currentDate.dayOfMonth.toString()
        // A date missing from dateDots gets three false flags, so all its dots are hidden. A
        // present entry must be a Triple of Booleans, or the casts below fail.
        val dotsData = (binding.dateDots[currentDate] as Triple<*, *, *>?) ?: Triple(
            false, false, false
        )
        val dot1 = dotsData.first as Boolean
        val dot2 = dotsData.second as Boolean
        val dot3 = dotsData.third as Boolean
        // 日期格子中圆点
        val dot1View = myholder.dot1View
        val dot2View = myholder.dot2View
        val dot3View = myholder.dot3View
        // INVISIBLE rather than GONE keeps each dot's space, so the dots stay in fixed slots
        // whichever ones are shown.
        dot1View.visibility = if (dot1) View.VISIBLE else View.INVISIBLE
        dot2View.visibility = if (dot2) View.VISIBLE else View.INVISIBLE
        dot3View.visibility = if (dot3) View.VISIBLE else View.INVISIBLE
        if (dot1 || dot2 || dot3) {
            LogUtils.i("MyScheduleActivity", "日期 $currentDate 设置圆点: dot1=$dot1, dot2=$dot2, dot3=$dot3")
        }
        // Only dates inside the displayed month can get the selected style; a selected date shown
        // among a neighbouring month's days stays grey.
        if (item.position == DayPosition.MonthDate) {
            v.dayText.setTextColor(binding.resources.getColor(R.color.color_333, null))
            //当天选中处理
            if (currentDate == binding.selectedDate) {
                v.dayLayout.setBackgroundResource(R.drawable.shape_rectangle_blue_bg_4dp)
                v.dayText.setTextColor(binding.resources.getColor(R.color.color_white, null))
            } else {
                v.dayLayout.setBackgroundResource(R.color.color_transparent)
                v.dayText.setTextColor(binding.resources.getColor(R.color.color_00376b, null))
            }
        } else {
            // Dates outside the month are drawn grey on a transparent background.
            v.dayLayout.setBackgroundResource(R.color.color_transparent)
            v.dayText.setTextColor(binding.resources.getColor(R.color.color_ccc, null))
        }
    }

    // Takes a free decoder from the pool and marks it as in use.
    fun i(): BitmapRegionDecoder? {
        (first as Semaphore).acquireUninterruptibly()
        // The permit is taken before this lock, so a thread waiting for a permit doesn't hold the
        // monitor that t needs to mark a decoder free. Returns null when no entry is free.
        synchronized(this) {
            for (entry in (second as ConcurrentHashMap<BitmapRegionDecoder, Boolean>).entries) {
                if (!entry.value) {
                    entry.setValue(true)
                    return entry.key
                }
            }
            return null
        }
    }

    /**
     * Kind 3: adds one "name=value" part for toString. For example, j(5, "id") adds "id=5", and a
     * null value gives "id=null".
     */
    fun j(value: Any?, name: String) {
        (first as ArrayList<String>).add("$name=${value}")
    }

    /**
     * second's exception, if set, was recorded while the stream was read. The decoded bitmap goes
     * back to the pool for reuse before the exception is thrown to the decoder's caller.
     */
    override fun onDecodeComplete(bitmapPool: BitmapPool, bitmap: Bitmap) {
        val ex = (second as ExceptionPassthroughInputStream).exception
        if (ex != null) {
            if (bitmap != null) bitmapPool.put(bitmap)
            throw ex
        }
    }


    /**
     * Suspends until the dialog calls onFinish, which is set before show, so a finish during show
     * is still caught. The isActive check turns a second onFinish, or one after cancellation, into
     * a no-op instead of a second resume, which would throw. The dialog tag includes medalId, so
     * each medal gets its own tag.
     */
    suspend fun showMedalDialog(dialog: MedalDialogFragment, medalId: Int) {
        suspendCancellableCoroutine<Unit> { continuation ->
            dialog.onFinish = {
                if (continuation.isActive) continuation.resume(Unit)
            }
            dialog.show((first as FragmentManager), "MedalDialog_$medalId")
            // On cancellation, the dialog is dismissed only if it is still attached.
            continuation.invokeOnCancellation {
                if (dialog.isAdded) {
                    dialog.dismissAllowingStateLoss()
                }
            }
        }
    }

    // Kind 16: a subsampling page's listener; first is the PageTransformerWrapper, second the page's holder.
    override fun onDrag(view: SubsamplingScaleImageView2, fraction: Float) =
        (first as PageTransformerWrapper).applyPageTransform(second as RecyclerView.ViewHolder, view, fraction)

    override fun onRestore(view: SubsamplingScaleImageView2, fraction: Float) =
        (first as PageTransformerWrapper).applyPageTransformStart(second as RecyclerView.ViewHolder, view, fraction)

    override fun onRelease(view: SubsamplingScaleImageView2) =
        (first as PageTransformerWrapper).clearPageTransform(second as RecyclerView.ViewHolder, view)

    /**
     * apply: 处理窗口延伸方式
     */
    override fun onApplyWindowInsets(view: View, uz: WindowInsetsCompat): WindowInsetsCompat {
        return when (kind) {
            // The pager applies the insets to itself first. If they stay unconsumed, each side
            // becomes the smallest value that the pager or any child left. For example, with a top
            // inset of 48, one child returning 48 and another returning 0 make the pager return
            // top 0. Consumed insets are returned unchanged.
            17.toByte() -> {
                val group: ViewGroup = second as ViewPager
                val tagPaddingResult = ViewCompat.onApplyWindowInsets(view, uz)
                var calculatedPaddingResult = tagPaddingResult
                if (!tagPaddingResult.isConsumed) {
                    val frame = first as Rect
                    frame.left = tagPaddingResult.systemWindowInsetLeft
                    frame.top = tagPaddingResult.systemWindowInsetTop
                    frame.right = tagPaddingResult.systemWindowInsetRight
                    frame.bottom = tagPaddingResult.systemWindowInsetBottom
                    val count = group.childCount
                    for (i in 0 until count) {
                        val child: View = group.getChildAt(i)
                        // Every child receives the pager's own result, not what earlier children
                        // left, because calculatedPaddingResult changes only after the loop.
                        val childInset: WindowInsetsCompat =ViewCompat.dispatchApplyWindowInsets(child, calculatedPaddingResult)
                        frame.left = Math.min(childInset.systemWindowInsetLeft, frame.left)
                        frame.top = Math.min(childInset.systemWindowInsetTop, frame.top)
                        frame.right = Math.min(childInset.systemWindowInsetRight, frame.right)
                        frame.bottom = Math.min(childInset.systemWindowInsetBottom, frame.bottom)
                    }
                    calculatedPaddingResult = tagPaddingResult.replaceSystemWindowInsets(
                        frame.left,
                        frame.top,
                        frame.right,
                        frame.bottom
                    )
                }
                calculatedPaddingResult
            }
            else -> {
                // Other kinds: first must be a b53 and second a b91, whose a, b and c are added to
                // the insets below.
                val scrollingViewState = first as b53
                val initialViewState = (second as b91)
                val initialPadding = initialViewState.a
                val initialMargin = initialViewState.b
                val originalBottomMargin = initialViewState.c
                val initialPaddingAndMargin = uz
                val padding = initialPaddingAndMargin.getInsets(WindowInsetsCompat.Type.systemBars())
                val insets = initialPaddingAndMargin.getInsets(WindowInsetsCompat.Type.mandatorySystemGestures())
                val behavior = scrollingViewState.b
                // behavior.w gets the system bars' top inset on every call, whatever the flags.
                behavior.w = padding.top
                val paddingLeft: Int
                var paddingRight: Int
                // In RTL layouts a and b swap roles: left adds b and right adds a, while in LTR
                // left adds a and right adds b. For example, in LTR with a=16, b=8, bar insets
                // left 24 and right 0, and both p and q set, left padding is 40 and right padding
                // is 8.
                val accountForNotch: Boolean = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
                var paddingBottom = view.paddingBottom
                val initialPaddingLeft = view.paddingLeft
                val initialPaddingRight = view.paddingRight
                val adjustBottom = behavior.o
                // With o set, bottom padding is the system window bottom inset plus c, for example
                // 48 + 12 = 60; otherwise the view keeps its current bottom padding.
                if (adjustBottom) {
                    behavior.v = uz.systemWindowInsetBottom
                    paddingBottom = behavior.v + originalBottomMargin
                }
                // Without p, left keeps the view's current padding; right keeps its current
                // padding unless q sets it below.
                if (behavior.p) {
                    if (accountForNotch) {
                        paddingRight = initialPaddingRight
                        paddingLeft = initialMargin + padding.left
                    } else {
                        paddingRight = initialPaddingRight
                        paddingLeft = initialPadding + padding.left
                    }
                } else {
                    // If the padding is not set, use initial padding for left (start).
                    paddingRight = initialPaddingRight
                    paddingLeft = initialPaddingLeft
                }
                if (behavior.q) {
                    if (accountForNotch) {
                        paddingRight = initialPadding + padding.right
                    } else {
                        paddingRight = initialMargin + padding.right
                    }
                }
                var changed = false
                // The view's layout params must be MarginLayoutParams, or this cast throws. Each
                // flag s, t and u copies the matching bar inset into its margin, and the params
                // are set back only on a change, since setLayoutParams requests a new layout.
                val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                if (behavior.s && layoutParams.leftMargin != padding.left) {
                    layoutParams.leftMargin = padding.left
                    changed = true
                }
                if (behavior.t && layoutParams.rightMargin != padding.right ) {
                    layoutParams.rightMargin = padding.right
                    changed = true
                }
                if (behavior.u && layoutParams.topMargin != padding.top) {
                    layoutParams.topMargin = padding.top
                    changed = true
                }
                if (changed) {
                    view.layoutParams = layoutParams
                }
                // Top padding is never changed here.
                view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)

                // With scrollingViewState.a set, behavior.m takes the bottom of the mandatory
                // system gesture insets rather than the system bars.
                val applyInsets = scrollingViewState.a
                if (applyInsets) {
                    behavior.m = insets.bottom
                }
                // P() runs only when the bottom inset or the gesture value may have changed.
                if (adjustBottom || applyInsets) {
                    behavior.P()
                }
                // The insets are returned as received, so nothing is consumed here.
                uz
            }
        }
    }

    /**
     * True when second is null, as the single-Any? kind-22 constructor leaves it.
     */
    fun n(): Boolean {
        return (second as o13?) == null
    }

    /**
     * Adds the splash view to the root of the activity's content view. Call it once per holder,
     * because ViewGroup rejects adding a view that already has a parent. If the root isn't a
     * ViewGroup, the safe call skips its argument, so the lazy isn't even evaluated.
     */
    fun attachView() {
        val rootView = ((first as LauncherActivity).findViewById<View>(android.R.id.content) as ViewGroup).rootView
        val group = rootView as? ViewGroup
        group?.addView((second as Lazy<*>).value as ViewGroup)
    }

    /**
     * Removes the finished source from owner.e while holding owner.f. The task's outcome isn't
     * inspected, so success, failure and cancellation all remove it.
     */
    override fun onComplete(task: Task<Any>) {
        val owner = first as e23
        val source = second as rk2
        synchronized(owner.f) {
            owner.e.remove(source)
        }
    }

    /**
     * With no app context, the device counts as online and the exception's own message is passed
     * on, or an empty string if that message is null. Otherwise online means the active network
     * reports internet capability; with no manager, no active network or no capabilities, the
     * message becomes the net_error string.
     */
    override fun onFailure(call: Call, e: IOException) {
        var message = e.message
        val context: Context? = ToastUtils.appContext
        val connected: Boolean
        if (context == null) {
            connected = true
        } else {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            if (manager != null) {
                val activeNetwork: Network? = manager.activeNetwork
                if (activeNetwork != null) {
                    val networkCapabilities: NetworkCapabilities? = manager.getNetworkCapabilities(activeNetwork)
                    connected = networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
                } else {
                    connected = false
                }
            } else {
                connected = false
            }
        }
        if (connected) {
            if (message == null) {
                message = ""
            }
        } else {
            val appContext = ToastUtils.appContext
            message = if (appContext != null) {
                appContext.getString(R.string.net_error) ?: "Network error"
            } else {
                "Network error"
            }
        }
        // The callback always runs on the main thread with result type 2, while the log keeps the
        // original exception message even when the user sees the network string.
        val mainHandler: Handler = MainThreadHandler.mainHandler
        mainHandler.post(CallbackTask(second as HttpCallback, call, message, 2.toByte()))
        OkHttpManager.logRequest((first as ApiCall).record as RequestConfig, null, e.message, 2)
    }

    /**
     * Reads the whole body on the thread that delivered the response, so the main-thread callback
     * only gets a String; a missing body gives an empty string. 2xx responses post type 0 and any
     * other status posts type 1; for example, a 404 posts its error body with type 1. Both cases
     * are logged with code 4.
     */
    override fun onResponse(call: Call, response: Response) {
        val callback = second as HttpCallback
        val body: ResponseBody? = response.body
        val content = body?.string() ?: ""
        if (response.isSuccessful) {
            MainThreadHandler.mainHandler.post(CallbackTask(callback, call, content, 0.toByte()))
        }
        else {
            MainThreadHandler.mainHandler.post(CallbackTask(callback, call, content, 1.toByte()))
        }
        OkHttpManager.logRequest((first as ApiCall).record as RequestConfig, content, null, 4)
    }

    /**
     * Registers licenser once, keeping first-seen order for q, and returns its stored list,
     * creating an empty one on first use. The returned list is the same object that q reads.
     */
    @Synchronized
    fun p(licenser: String): List<Any?> {
        if (!(first as ArrayList<String>).contains(licenser)) (first as ArrayList<String>).add(licenser)
        return (second as HashMap<String, MutableList<Any?>>).getOrPut(licenser) { mutableListOf() }
    }

    /**
     * Over licensers in registration order, collects each entry's b when its a is superType or a
     * supertype of it and b is expectedType or a subtype of it, without duplicates. For example,
     * an entry (Number, Integer) matches q(Integer::class.java, Number::class.java). Licensers
     * with no list are skipped. Because it is synchronized with p, p can't change the list or map
     * during the scan.
     */
    @Synchronized
    fun q(
        superType: Class<*>,
        expectedType: Class<*>
    ): ArrayList<Class<*>?> {
        val validImplementations: ArrayList<Class<*>?> = ArrayList()
        for (licenser in first as ArrayList<String>) {
            for (registeredTypes in (second as HashMap<String, MutableList<x12>>).get(licenser) ?: continue) {
                if (registeredTypes.a.isAssignableFrom(superType)
                    && expectedType.isAssignableFrom(registeredTypes.b)
                    && !validImplementations.contains(registeredTypes.b)
                ) {
                    validImplementations.add(registeredTypes.b)
                }
            }
        }
        return validImplementations
    }

    /**
     * Returns the hex form of the key's digest. A cache hit skips hashing. A miss borrows a pooled
     * digest, feeds it the key through updateDiskCacheKey, and returns it to the pool in finally
     * even if hashing throws.
     */
    fun r(md5Data: Key): String {
        var result: String? = synchronized(first as LruCache<Key, String>) { (first as LruCache<Key, String>).get(md5Data) }
        if (result == null) {
            val digest = (second as Pools.Pool<n62>).acquire() as n62
            try {
                md5Data.updateDiskCacheKey(digest.a)
                val md5 = digest.a.digest()
                synchronized(qt2.b) {
                    // Each byte yields two characters from qt2.a_4, first for the high four bits,
                    // then for the low four. The masks undo sign extension: byte 0xA7 becomes Int
                    // -89, and (-89 ushr 4) and 0xF is 10, while -89 and 0xF is 7. The shared
                    // buffer stays locked for both the writes and the String copy, and the string
                    // covers all of qt2.b.
                    for (i in md5.indices) {
                        val value = md5[i].toInt()
                        val j = i * 2
                        qt2.b[j] = qt2.a_4[value ushr 4 and 0xF]
                        qt2.b[j + 1] = qt2.a_4[value and 0xF]
                    }
                    result = String(qt2.b)
                }
            } finally {
                (second as Pools.Pool<n62>).release(digest)
            }
        }
        // Stores the result on both the hit and the miss path, under the same lock as the lookup.
        synchronized(first as LruCache<Key, String>) {
            (first as LruCache<Key, String>).put(md5Data, result)
            return result!!
        }
    }

    fun attachedView(): ViewGroup {
        return (second as Lazy<*>).value as ViewGroup
    }

    // Returns a decoder to the pool if it was marked as in use.
    fun t(decoder: BitmapRegionDecoder) {
        // Decoders are matched by identity. A decoder that is unknown or already free releases
        // nothing, so returning it twice can't add an extra permit; the permit is released after
        // the lock is dropped.
        synchronized(this) {
            var found = false
            for (entry in (second as ConcurrentHashMap<BitmapRegionDecoder, Boolean>).entries)
                if (decoder === entry.key) {
                    if (!entry.value) return
                    entry.setValue(false)
                    found = true
                    break
                }
            if (!found) return
        }
        (first as Semaphore).release()
    }


    override fun toString(): String {
        return when (kind) {
            // Kind 19 prints both insets, with a null one shown as null.
            19.toByte() -> {
                "Bounds{lower=${first as Insets?} upper=${second as Insets?}}"
            }
            // Kind 3 joins the parts added by j after the parcelable's simple class name, for
            // example "Foo{id=5, flag=true}", or "Foo{}" when there are no parts.
            3.toByte() -> {
                val builder = StringBuilder(100)
                builder.append((second as AbstractSafeParcelable).javaClass.getSimpleName())
                builder.append('{')
                val start = 0
                val ss = first as ArrayList<String>
                val current = ss.size

                for(indexx in start until current){
                    builder.append(ss[indexx])
                    if(indexx < (current - 1)){
                        builder.append(", ")
                    }
                }
                builder.append('}')
                builder.toString()
            }
            // Kind 7 prints entries 0 to 8 of first's h, so h needs at least nine. With first
            // null, only "[ ] null" is produced.
            7.toByte() -> {
                var str = "[ "
                if ((first as rc2?) != null) {
                    for (s in 0..8) {
                        str += ((first as rc2).h[s]).toString() + " "
                    }
                }
                str += ("] " + (first as rc2?))
                str
            }

            else -> {
                super.toString()
            }
        }
    }

    /**
     * 显示奖章弹窗，弹窗结束后领取奖章
     */
    suspend fun showMedal(medal: MedalItem, medalIcon: String) {
        val dialog = MedalDialogFragment().apply {
            this.imageAssetsFolder="tac_medal/images"
            this.animationName=medalIcon
            this.medal=medal

        }
        // The claim runs only after the dialog finished normally; cancellation ends
        // showMedalDialog with an exception, which skips the claim. A failed claim is only logged,
        // so the next medal still shows.
        val medalId = medal.medal_id
        try {
            showMedalDialog(dialog, medalId)
            try {
                (second as AppApiRepository).claimMedal(medal.medal_id)
            } catch (e: Exception) {
                LogUtils.e("MedalShowManager", "claimMedal failed: medalId=${medal.medal_id}, ${e.message}")
            }
        } finally {
            // Runs on every exit path, including cancellation and claim errors, dismissing the
            // dialog if it is still attached.
            if (dialog.isAdded) {
                dialog.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Shows medals one at a time, each waiting for the previous dialog to finish. A null or empty
     * list returns at once.
     */
    suspend fun showMedals(medals: ArrayList<MedalItem>?) {
        if (medals.isNullOrEmpty()) return
        for (medal in medals) {
            // The language is checked for each medal to choose the zh_ or en_ asset prefix.
            val prefix = if (LogUtils.isLanguage("zh")) "tac_medal/zh_" else "tac_medal/en_"
            val medalIcon = LogUtils.format(medal.medal_id, prefix, ".json")
            LogUtils.i("MedalShowManager", "jsonName: $medalIcon")
            val context = AppGlobals.getApplication()
            try {
                // Opening and closing the asset only tests that it exists.
                context.assets.open(medalIcon).close()
            } catch (e: Exception) {
                //如果动画资源 不存在 直接跳过
                //那么发奖前的弹窗也不会弹出
                LogUtils.log(LogLevel.INFO, "MedalShowManager", "json is not exits: $medalIcon", null)
                continue
            }
            showMedal(medal, medalIcon)
        }
    }

    /**
     * 获取奖章列表并展示状态为 1 的奖章
     */
    suspend fun loadAndShowMedals(authToken: String) {
        // Fetches with -1 as the second argument. Fetch errors propagate to the caller, and then
        // nothing is shown.
        val medals = (second as AppApiRepository).fetchMedalsSuspend(authToken, -1)
        // Keeps list order; for example, statuses 1, 0, 1 keep the first and third medals.
        val unread = medals.list.filter { it.status == 1 } as ArrayList<MedalItem>
        showMedals(unread)
    }

    /**
     * Builds a new k23 on each call from first's a as the Context, the x53 returned by second's
     * a(), and a fresh mt2 of kind 14.
     */
    fun a(): Any {
        return k23(
            (first as w0).a as Context,
            ((second as j23).a() as x53),
            mt2(14.toByte())
        )
    }



}
