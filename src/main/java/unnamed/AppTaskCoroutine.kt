/*
 * Runs one of many suspend blocks that the app's screens launch as coroutines: the constructor
 * fixes a kind byte plus the values the block needs, and invoke dispatches on that byte to one
 * private method. The three object fields are set once by the constructors and never change, while
 * the receiver passed to invoke (a scope, a DataStore, a preferences object and so on) is supplied
 * at run time. Each branch casts target, captured and the receiver to the exact types it expects,
 * so the kind a caller picks must match the values it passes, or invoke throws ClassCastException.
 * Only the captured-block branch returns a real value; every other branch returns Unit.
 */
package unnamed

import android.content.Intent
import android.graphics.Bitmap
import androidx.core.content.FileProvider
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.whenStarted
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.Fragment
import com.renvenia.tac.MainActivity
import com.renvenia.tac.R
import com.renvenia.tac.ui.debug.AlipayPayTestActivity
import com.renvenia.tac.ui.exam.activity.ExamDistributePaperActivity
import com.renvenia.tac.ui.exam.activity.ExamRedistributePaperActivity
import com.renvenia.tac.ui.login.LoginActivity
import com.renvenia.tac.ui.pay.PayActivity
import com.renvenia.tac.ui.pay.PayPastPaperActivity
import com.renvenia.tac.ui.student.ui.activity.AnswerQuestionActivity
import com.renvenia.tac.ui.user_center.activity.PersonalActivity
import com.renvenia.tac.ui.user_center.activity.PersonalEditNicknameActivity
import com.renvenia.tac.ui.user_center.activity.PersonalSignatureActivity
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Coroutine blocks started from the app's screens; [kind] selects which block runs.
 */
class AppTaskCoroutine : suspend (Any?) -> Any? {
    /**
     * Chooses the branch in invoke: 0 to 28 map to named blocks, and any other value, including
     * the 29 set by the URL constructor, falls through to downloadCover.
     */
    private val kind: Byte

    // Value the block works on
    private val target: Any?

    // Captured owner, flow or callback
    private val captured: Any?

    // Value written by the preference block
    private val flag: Boolean

    /**
     * Builds the cover download task: kind 29 matches no numbered branch, so invoke reaches the
     * else arm, which reads the URL from target and the callback from captured.
     */
    constructor(url: String, onResult: (Bitmap?) -> Unit) {
        kind = 29
        target = url
        captured = onResult
        flag = false
    }

    /**
     * General form: the caller must pair kind with the types its branch casts to. For example,
     * kind 7 needs an ExamDistributePaperActivity in captured and a List in target.
     */
    constructor(captured: Any?, target: Any?, kind: Byte) {
        this.kind = kind
        this.captured = captured
        this.target = target
        flag = false
    }

    /**
     * As launch { } call sites write it; the continuation slot is not kept.
     */
    constructor(captured: Any?, target: Any?, @Suppress("UNUSED_PARAMETER") continuation: Any?, kind: Byte) :
        this(captured, target, kind)

    /**
     * Leaves captured null, so it fits only kinds whose block reads target alone; a branch that
     * casts captured to a non-null type would throw on the null.
     */
    constructor(target: Any?, kind: Byte) {
        this.kind = kind
        this.target = target
        captured = null
        flag = false
    }

    /**
     * Kind 25 form: target holds the preference key name and flag holds the value that
     * putBooleanPreference stores.
     */
    constructor(key: String, value: Boolean) {
        kind = 25
        target = key
        captured = null
        flag = value
    }

    /**
     * The receiver means something different for each kind: a CoroutineScope for 1 to 3, a
     * DataStore for 4, an UpdateMessage for 6, a FlowLiveData for 10, a ProducerScope for 16 and
     * MutablePreferences for 25. The other kinds ignore it.
     */
    override suspend fun invoke(receiver: Any?): Any? = when (kind.toInt()) {
        0 -> runAlipayTest()
        1 -> runAnswerTimer(receiver as CoroutineScope)
        2 -> runElapsedTicker(receiver as CoroutineScope)
        3 -> runLiveDataBlock(receiver as CoroutineScope)
        4 -> runMigrations(receiver as DataStore<Any?>)
        5 -> invokeCapturedBlock()
        6 -> runWithScope(receiver as UpdateMessage<Any?>)
        7 -> distributePaper()
        8 -> redistributePaper()
        9 -> forwardToProducer()
        10 -> emitToLiveData(receiver as FlowLiveData)
        11 -> updateLoginInstitution()
        12 -> setLiveDataValue()
        13 -> runLoginFlow()
        14 -> showPendingMedals()
        15 -> runMainUserFlow()
        16 -> collectPages(receiver as ProducerScope<Any?>)
        17 -> forwardChannel()
        18 -> collectIntoChannel()
        19 -> runMainUserQuery()
        20 -> confirmPayment()
        21 -> confirmPastPaperPayment()
        22 -> updateAvatar()
        23 -> updateNickname()
        24 -> updateSignature()
        25 -> putBooleanPreference(receiver as MutablePreferences)
        26 -> runOnViewLifecycle()
        27 -> shareToWeChat()
        28 -> updateUserInstitution()
        else -> downloadCover()
    }

    /**
     * Passes the target string and the captured activity to the install check, then finishes with
     * Unit.
     */
    private suspend fun runAlipayTest(): Any? {
        val activity = captured as AlipayPayTestActivity
        AlipayHelper.checkAlipayInstalled(activity, target as String)
        return Unit
    }

    /**
     * Ticks once a second until the scope is cancelled and shows the running total as hh:mm:ss.
     * For example, a startTime of 3725 shows 01:02:05. The counter lives on the activity, so it
     * keeps counting while the fragment is missing; only the display is skipped.
     */
    private suspend fun runAnswerTimer(scope: CoroutineScope): Any? {
        while (scope.isActive) {
            val actTime = target as AnswerQuestionActivity

            // The increment comes before formatting, so the first display already shows one second
            // more than the starting value.
            actTime.startTime++
            val timeInSeconds = actTime.startTime
            val fragment = actTime.questionFragment
            if (fragment != null) {
                try {
                    val hours = timeInSeconds / 3600
                    val minutes = (timeInSeconds % 3600) / 60
                    val seconds = timeInSeconds % 60

                    val time = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
                    val binding = fragment.binding
                    // The binding is null while the fragment has no view; that tick then updates
                    // only the counter.
                    if (binding != null) {
                        binding.chronometer.text = time
                    }
                } catch (e: Exception) {
                    // A formatting or view failure is logged and the loop continues, so one bad
                    // tick does not stop the timer.
                    Logger3.error("AnswerQuestionFragment", e)
                }
            }
            // delay is also the cancellation point: cancelling the scope ends the loop here with a
            // CancellationException.
            delay(1000)
        }
        return Unit
    }

    /**
     * Adds one to the timer's elapsedSeconds after each one-second delay, for as long as the scope
     * is active.
     */
    private suspend fun runElapsedTicker(scope: CoroutineScope): Any? {
        while (scope.isActive) {
            (target as ElapsedTimer).elapsedSeconds += 1L
            delay(1000L.milliseconds)
        }
        return Unit
    }

    /**
     * The scope parameter is unused. If block throws, onDone is not reached and the exception
     * propagates.
     */
    private suspend fun runLiveDataBlock(scope: CoroutineScope): Any? {
        // The runner's block gets the LiveData it feeds; onDone runs once the block completes.
        val runner = target as BlockRunner
        runner.block(runner.liveData)
        runner.onDone()
        return Unit
    }

    private suspend fun runMigrations(api: DataStore<Any?>): Any? {
        // Every migration that wants to runs on the stored value within one update; the ones that
        // ran are cleaned up afterwards, and the first cleanup failure is rethrown with the later
        // ones suppressed.
        @Suppress("UNCHECKED_CAST")
        val migrations = target as List<DataMigration<Any?>>
        val cleanUps = mutableListOf<DataMigration<Any?>>()
        // Each migration sees the output of the one before it. For example, if A and C want to
        // migrate and B does not, the stored value becomes C.migrate(A.migrate(start)) and
        // cleanUps holds A then C.
        api.updateData { startingData ->
            migrations.fold(startingData) { data, migration ->
                if (migration.shouldMigrate(data)) {
                    cleanUps.add(migration)
                    migration.migrate(data)
                } else {
                    data
                }
            }
        }
        // Cleanup starts only after updateData returns, so a failed update skips every cleanUp.
        var cleanUpFailure: Throwable? = null
        for (migration in cleanUps) {
            try {
                migration.cleanUp()
            } catch (e: Throwable) {
                val first = cleanUpFailure
                if (first == null) cleanUpFailure = e else first.addSuppressed(e)
            }
        }
        cleanUpFailure?.let { throw it }
        return Unit
    }

    private suspend fun invokeCapturedBlock(): Any? {
        // Runs the captured block with the state's value and returns its result to the caller.
        @Suppress("UNCHECKED_CAST")
        val block = captured as suspend (Any?) -> Any?
        return block((target as DataState).value)
    }

    /**
     * Hands the receiver to syncStates on the cached store in target and returns Unit.
     */
    private suspend fun runWithScope(scope: UpdateMessage<Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        (target as CachedDataStore<Any?>).syncStates(scope)
        return Unit
    }

    /**
     * Each value the distribution flow emits hides the loading dialog and finishes the screen with
     * RESULT_OK. catch covers only upstream failures, so an exception thrown inside the collect
     * lambda is not handled by CatchBlock.
     */
    private suspend fun distributePaper(): Any? {
        val activity = captured as ExamDistributePaperActivity
        val list = target as List<*>
        activity.viewModel.distributePaper(activity.paperId, list)
            .onStart(OnStartBlock(activity, null, 11))
            .catch(CatchBlock(activity, null, 0))
            .collect { closeAfterDistribution(activity) }
        return Unit
    }

    /**
     * Same pipeline as distributePaper, but it calls the view model's redistribution and uses a
     * different OnStartBlock code.
     */
    private suspend fun redistributePaper(): Any? {
        val activity = captured as ExamRedistributePaperActivity
        val list = target as List<*>
        activity.viewModel.redistributePaper(activity.paperId, list)
            .onStart(OnStartBlock(activity, null, 12))
            .catch(CatchBlock(activity, null, 0))
            .collect { closeAfterDistribution(activity) }
        return Unit
    }

    /**
     * Collects the captured flow into a DispatchingCollector built on the producer in target, and
     * suspends until the upstream completes.
     */
    private suspend fun forwardToProducer(): Any? {
        @Suppress("UNCHECKED_CAST")
        val upstream = captured as Flow<Any?>
        upstream.collect(DispatchingCollector(target as ProducerScope<*>, 20))
        return Unit
    }

    /**
     * Every value from the target flow goes straight into the receiver with setValueDirect, in
     * emission order.
     */
    private suspend fun emitToLiveData(scope: FlowLiveData): Any? {
        @Suppress("UNCHECKED_CAST")
        val upstream = target as Flow<Any?>
        upstream.collect { scope.setValueDirect(it) }
        return Unit
    }

    /**
     * A null institution is sent as an empty string. ViewModelProvider returns the owner's
     * existing UserViewModel, so this shares state with the host screen. This block differs from
     * kind 28 only in the FlowStartAction code.
     */
    private suspend fun updateLoginInstitution(): Any? {
        val s = target as String?
        val host = captured as ViewModelStoreOwner
        ViewModelProvider(host)[UserViewModel::class.java].updateUserInfo(institution = s ?: "")
            .onStart(FlowStartAction(2, null, 11))
            .catch(CatchBlock(host, null, 2))
            .collect { hideHostLoading(host) }
        return Unit
    }

    /**
     * Sets the target value, which may be null, directly on the captured FlowLiveData.
     */
    private suspend fun setLiveDataValue(): Any? {
        val scope = captured as FlowLiveData
        scope.setValueDirect(target)
        return Unit
    }

    /**
     * viewModel!! throws NullPointerException when the activity has no view model yet. The request
     * block runs inside flow { }, so its emissions go to WechatLoginCollector after the start and
     * catch stages.
     */
    private suspend fun runLoginFlow(): Any? {
        val activity = captured as LoginActivity
        // Kind 7 of the request block exchanges the WeChat auth code for an openid.
        flow<Any?> { ApiActionFlow(activity.viewModel!!, target as String, 7).invoke(this) }
            .onStart(OnStartBlock(activity, null, 0))
            .catch(CatchBlock(activity, null, 0))
            .collect(WechatLoginCollector(activity, 0))
        return Unit
    }

    /**
     * Any Exception from loading or showing the medals is logged with its message and not
     * rethrown; the block returns Unit either way.
     */
    private suspend fun showPendingMedals(): Any? {
        try {
            TypedHolder(captured as FragmentManager).loadAndShowMedals(target as String)
        } catch (e: Exception) {
            LogUtils.logFailure("showPendingMedals failed: ", e.message, "MainActivity")
        }
        return Unit
    }

    /**
     * Same shape as the login flow, but it uses the activity's userViewModel, request kind 4 and
     * no onStart stage. userViewModel!! throws if it is null.
     */
    private suspend fun runMainUserFlow(): Any? {
        val activity = captured as MainActivity
        flow<Any?> { ApiActionFlow(activity.userViewModel!!, target as String, 4).invoke(this) }
            .catch(FlowCatchLambda(3, null, 14))
            .collect(MainActivityCollector(activity, 1))
        return Unit
    }

    /**
     * Turns refresh events into generations and then paging data. scan first emits its null seed,
     * which filterNotNull drops. For example, the events false and true yield null, g1 and g2,
     * which become g1 and g2. distinctUntilChanged drops a generation equal to the last one, and
     * mapLatest cancels building pages for an older generation once a newer one arrives.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private suspend fun collectPages(producer: ProducerScope<Any?>): Any? {
        val fetcher = target as PageFetcherSource
        // The first refresh request (false: no remote refresh) starts the first generation.
        val refreshFlow = fetcher.refreshEvents.onStart { emit(false) }
        val distinctFlow = refreshFlow.scan(null as Any?) { previous, remote -> fetcher.nextGeneration(previous, remote) }
            .filterNotNull()
            .distinctUntilChanged()
        // send suspends while the producer's channel is full, which slows collection down to the
        // consumer's pace.
        distinctFlow.mapLatest { fetcher.pagingDataOf(it) }.collect { producer.send(it) }
        return Unit
    }

    /**
     * consumeAsFlow lets channel g be collected only once: a second collection throws
     * IllegalStateException, and ending the collection cancels the channel.
     */
    private suspend fun forwardChannel(): Any? {
        (captured as el1).g.consumeAsFlow().collect(DispatchingCollector(target as SendChannel<Any?>))
        return Unit
    }

    /**
     * Same forwarding as forwardChannel, but it collects the flow c and leaves the channel to its
     * other readers.
     */
    private suspend fun collectIntoChannel(): Any? {
        (captured as el1).c.collect(DispatchingCollector(target as SendChannel<Any?>))
        return Unit
    }

    /**
     * Roles are swapped compared with kind 15: the view model comes from captured and the activity
     * from target.
     */
    private suspend fun runMainUserQuery(): Any? {
        val viewModel = captured as UserViewModel
        flow(UserFlowBlock(viewModel, null, 2))
            .catch(FlowCatchLambda(3, null, 21))
            .collect(MainActivityCollector(target as MainActivity, 2))
        return Unit
    }

    /**
     * Polls the order's paid status with loading shown. Any failure other than cancellation counts
     * as unpaid, and cancellation is rethrown so the coroutine still stops. Loading is hidden and
     * isPaying cleared before either outcome is handled.
     */
    private suspend fun confirmPayment(): Any? {
        val activity = target as PayActivity

        activity.showLoading()

        // 调用真实的支付业务接口，查询后端支付状态
        val paymentSuccess = runCatching {
            // Any exception from polling other than cancellation is treated as an unpaid order.
            activity.payViewModel.pollPaidStatus(activity.pendingOrderNo, activity.pendingOrderId)
        }.onFailure { if (it is CancellationException) throw it }.getOrDefault(false)

        // 重置支付状态
        activity.hideLoading()
        activity.isPaying = false

        if (paymentSuccess) {
            // 支付确认成功，显示成功提示
            ToastUtils.showToast(0, activity.getString(R.string.pay_success))

            // 设置返回结果并关闭页面
            val resultIntent = Intent()
            // The result echoes the launching intent's type extra, or -1 when it was absent,
            // together with the order id.
            resultIntent.putExtra("type", activity.intent.getIntExtra("type", -1))
            resultIntent.putExtra("pay_id", activity.pendingOrderId)
            // -1 is Activity.RESULT_OK.
            activity.setResult(-1, resultIntent)
            activity.finish()
        } else {
            // 支付确认失败
            activity.showErrorAndFinish(activity.getString(R.string.pay_confirm_failed))
        }

        return Unit
    }

    /**
     * Same poll as confirmPayment, but a failed confirmation keeps the screen open and resets its
     * payment state instead of finishing.
     */
    private suspend fun confirmPastPaperPayment(): Any? {
        val activity = target as PayPastPaperActivity

        activity.showLoading()

        // 调用真实的支付业务接口，查询后端支付状态
        val paymentSuccess = runCatching {
            activity.payViewModel.pollPaidStatus(activity.pendingOrderNo, activity.pendingOrderId)
        }.onFailure { if (it is CancellationException) throw it }.getOrDefault(false)

        // 重置支付状态
        activity.hideLoading()
        activity.isPaying = false

        if (paymentSuccess) {
            // 支付确认成功，显示成功提示
            ToastUtils.showToast(0, activity.getString(R.string.pay_success))

            // 设置返回结果并关闭页面
            val resultIntent = Intent()
            // This screen returns the paper id rather than the launch type.
            resultIntent.putExtra("paper_id", activity.paperId)
            resultIntent.putExtra("pay_id", activity.pendingOrderId)
            activity.setResult(-1, resultIntent)
            activity.finish()
        } else {
            // 支付确认失败
            ToastUtils.showToast(0, activity.getString(R.string.pay_confirm_failed))
            // 重置支付状态
            activity.resetPaymentState()
        }

        return Unit
    }

    /**
     * A null avatar is sent as an empty string, but the collector receives the original s, which
     * may still be null.
     */
    private suspend fun updateAvatar(): Any? {
        val s = target as String?
        val activity = captured as PersonalActivity
        activity.viewModel.updateUserInfo(avatar = s ?: "")
            .onStart(FlowStartAction(2, null, 20))
            .catch(CatchBlock(activity, null, 16))
            .collect(ProfileFlowCollector(activity, s, 7))
        return Unit
    }

    /**
     * Unlike the avatar and institution updates, a null nickname is passed on as null.
     */
    private suspend fun updateNickname(): Any? {
        val activity = captured as PersonalEditNicknameActivity
        activity.viewModel.updateUserInfo(nickname = target as String?)
            .onStart(OnStartBlock(activity, null, 25))
            .catch(CatchBlock(activity, null, 17))
            .collect(ProfileFlowCollector(activity, target as String?, 8))
        return Unit
    }

    private suspend fun updateSignature(): Any? {
        val activity = captured as PersonalSignatureActivity
        activity.viewModel.updateUserInfo(signature = target as String?)
            .onStart(OnStartBlock(activity, null, 26))
            .catch(CatchBlock(activity, null, 18))
            .collect(ProfileFlowCollector(activity, target as String?, 9))
        return Unit
    }

    /**
     * Not suspending: it only writes flag under a Boolean key named by target, overwriting any
     * earlier value for that key.
     */
    private fun putBooleanPreference(preferences: MutablePreferences): Any? {
        val key = booleanPreferencesKey(target as String)
        preferences[key] = flag
        return Unit
    }

    /**
     * viewLifecycleOwner throws IllegalStateException if the fragment has no view. whenStarted
     * waits until the view is at least STARTED, pauses the task while it is below that state, and
     * cancels it when the view is destroyed.
     */
    private suspend fun runOnViewLifecycle(): Any? {
        val viewLifecycleOwner = (captured as Fragment).viewLifecycleOwner
        // target is the task; it runs once the fragment's view is started.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        viewLifecycleOwner.whenStarted(target as suspend CoroutineScope.() -> Unit)
        return Unit
    }

    /**
     * Order matters. A missing bitmap only shows a toast and leaves the dialog open. Past that
     * point the dialog is dismissed first, and each later failure (a recycled bitmap, WeChat not
     * installed, a failed save or a failed send) ends with a toast and Unit.
     */
    private suspend fun shareToWeChat(): Any? {
        val dialog = captured as ShareAlertDialogFragment
        val bitmap = dialog.resolveShareBitmap()
        if (bitmap == null) {
            ToastUtils.showToast(0, dialog.getString(R.string.common_image_empty))
            return Unit
        }
        dialog.dismiss()
        val context = dialog.requireContext()
        val shareTarget = target as ShareTarget
        if (bitmap.isRecycled) {
            ToastUtils.showToast(0, context.getString(R.string.common_image_empty))
            return Unit
        }
        var api: IWXAPI? = WXAPIFactory.createWXAPI(context, "wx_app_id_placeholder")
        api!!.registerApp("wx_app_id_placeholder")
        if (!api.isWXAppInstalled) {
            ToastUtils.showToast(0, context.getString(R.string.pls_install_wx))
            // Clearing api routes the not-installed case into the early return below.
            api = null
        }
        if (api == null) {
            return Unit
        }

        // Save the bitmap to the cache and expose it to WeChat through the FileProvider
        val path: String? = try {
            // externalCacheDir is null when external storage is unavailable, so the internal cache
            // is used instead.
            val cacheDir = context.externalCacheDir ?: context.cacheDir
            // The timestamp gives each share its own file. The bitmap is written as JPEG at
            // quality 90.
            val file = File(cacheDir, "wx_share_" + System.currentTimeMillis() + ".jpg")
            val compressed = FileOutputStream(file).use { stream ->
                val ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
                if (!ok) {
                    Logger3.warn("WeChatShareHelper", "saveBitmapForWxShare: compress failed")
                }
                ok
            }
            if (compressed) {
                // getUriForFile throws IllegalArgumentException unless a provider with this
                // authority covers the cache path; the catch below turns that into a null path and
                // a toast.
                val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
                // WeChat reads the image through a content URI, so its package is granted read
                // access to that URI explicitly.
                context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                uri.toString()
            } else {
                null
            }
        } catch (e: Exception) {
            Logger3.log(LogLevel.ERROR, "WeChatShareHelper", "saveBitmapForWxShare failed: ${e.message}", e)
            null
        }

        if (!path.isNullOrEmpty()) {
            val imageObject = WXImageObject()
            imageObject.imagePath = path
            val message = WXMediaMessage()
            message.mediaObject = imageObject
            message.thumbData = ShareHelper.thumbData(bitmap)
            val req = SendMessageToWX.Req()
            // The current time in milliseconds tags each request with its own transaction string.
            req.transaction = System.currentTimeMillis().toString()
            req.message = message
            // A WeChat chat is the SDK's session scene (0) and Moments its timeline scene (1). Any
            // other target throws.
            req.scene = when (shareTarget) {
                ShareTarget.FRIEND -> 0
                ShareTarget.MOMENTS -> 1
                else -> throw NoWhenBranchMatchedException()
            }
            // sendReq returns false when the request was not handed off; the user then sees the
            // same image toast as the other failures.
            val sent = api.sendReq(req)
            Logger3.info("WeChatShareHelper", "shareImage: path=$path, target=$shareTarget, sent=$sent")
            if (!sent) {
                ToastUtils.showToast(0, context.getString(R.string.common_image_empty))
            }
        } else {
            ToastUtils.showToast(0, context.getString(R.string.common_image_empty))
        }
        return Unit
    }

    /**
     * Same as updateLoginInstitution except for start action code 0.
     */
    private suspend fun updateUserInstitution(): Any? {
        val s = target as String?
        val host = captured as ViewModelStoreOwner
        ViewModelProvider(host)[UserViewModel::class.java].updateUserInfo(institution = s ?: "")
            .onStart(FlowStartAction(2, null, 0))
            .catch(CatchBlock(host, null, 2))
            .collect { hideHostLoading(host) }
        return Unit
    }

    /**
     * Loading is shown on whatever activity is on top and hidden in finally on whatever activity
     * is on top then, which may be a different one. A failed download is logged and still reaches
     * onResult as null.
     */
    private suspend fun downloadCover(): Any? {
        @Suppress("UNCHECKED_CAST")
        val onResult = captured as (Bitmap?) -> Unit
        val url = target as String
        (ActivityStack.topActivity() as? BaseActivity<*>)?.showLoading()
        val bitmap: Bitmap? = try {
            // The download runs on the IO dispatcher, and the caller resumes on its own dispatcher
            // before onResult is called.
            withContext(Dispatchers.IO) { ShareHelper.downloadImage(url) }
        } catch (e: Exception) {
            Logger3.log(LogLevel.ERROR, "WeChatShareHelper", "downloadCoverAsync failed", e)
            null
        } finally {
            (ActivityStack.topActivity() as? BaseActivity<*>)?.hideLoading()
        }
        onResult(bitmap)
        return Unit
    }

    /** After the paper went out: hides the loading dialog and closes the screen with RESULT_OK. */
    private fun closeAfterDistribution(activity: BaseActivity<*>) {
        activity.hideLoading()
        // RESULT_OK lets the screen that opened this one see that the distribution succeeded.
        activity.setResult(android.app.Activity.RESULT_OK)
        activity.finish()
    }

    /** After an institution change went through: hides the host screen's loading dialog. */
    private fun hideHostLoading(host: Any?) {
        // A host of any other type is left as it is, so its loading dialog is not hidden here.
        when (host) {
            is BaseActivity<*> -> host.hideLoading()
            is BaseVbFragment<*> -> host.hideLoading()
            is BaseViewBindingFragment<*> -> host.hideLoading()
        }
    }
}
