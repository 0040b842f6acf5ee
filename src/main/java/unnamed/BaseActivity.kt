package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * Base of every screen. onCreate builds the binding from getViewBinding and sets it as the content,
 * then calls the hooks in this order: setupStatusBar, initView, initViewModels, initData,
 * initListener, onActivityCreate. The system back gesture goes to handleBackPress.
 *
 * Screens use several names for the same hook; each name calls the next one, so overriding any
 * of them takes effect:
 * - view models: initViewModels -> initViewModel -> setupViewModel;
 * - system bars: setupStatusBar -> initStatusBar -> setupSystemBars -> initSystemBar;
 * - back: handleBackPress -> handleBackPressed -> handleBack -> onBack -> onBackClick ->
 *   onBackAction -> onFinish, which finishes the activity.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    private var _binding: VB? = null

    /**
     * The binding made in onCreate. Reading it before onCreate throws.
     */
    val binding: VB
        get() = _binding ?: throw IllegalStateException("binding is read before onCreate")

    /**
     * Same as binding.
     */
    val viewBinding: VB
        get() = binding

    /**
     * Same as binding.
     */
    fun binding(): VB = binding

    /**
     * Same as binding.
     */
    fun requireBinding(): VB = binding

    private val loading by lazy { LoadingUtils(this) }

    /**
     * Builds this screen's binding. A null result stops onCreate with an exception.
     */
    abstract fun getViewBinding(inflater: LayoutInflater): VB?

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before the activity is created, e.g. to install a splash screen.
        beforeSetContentView()
        super.onCreate(savedInstanceState)
        val created = getViewBinding(layoutInflater)
            ?: throw IllegalStateException("getViewBinding returned null in " + javaClass.simpleName)
        _binding = created
        setContentView(created.root)
        setupStatusBar()
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackDispatched()
            }
        })
        initView()
        initViewModels(savedInstanceState)
        initData(savedInstanceState)
        initListener()
        onActivityCreate(savedInstanceState)
    }

    open fun beforeSetContentView() {}

    open fun initView() {}

    open fun initListener() {}

    open fun initData(savedInstanceState: Bundle?) {
        initData()
    }

    open fun initData() {}

    open fun onActivityCreate(savedInstanceState: Bundle?) {}

    open fun initViewModels(savedInstanceState: Bundle?) {
        initViewModel(savedInstanceState)
    }

    open fun initViewModel(savedInstanceState: Bundle?) {
        setupViewModel(savedInstanceState)
    }

    open fun setupViewModel(savedInstanceState: Bundle?) {}

    open fun setupStatusBar() {
        initStatusBar()
    }

    open fun initStatusBar() {
        setupSystemBars()
    }

    open fun setupSystemBars() {
        initSystemBar()
    }

    open fun initSystemBar() {}

    /**
     * Called by the back dispatcher and by code that wants the same effect as the back key.
     */
    fun onBackDispatched() {
        handleBackPress()
    }

    open fun handleBackPress() {
        handleBackPressed()
    }

    open fun handleBackPressed() {
        handleBack()
    }

    open fun handleBack() {
        onBack()
    }

    open fun onBack() {
        onBackClick()
    }

    open fun onBackClick() {
        onBackAction()
    }

    open fun onBackAction() {
        onFinish()
    }

    open fun onFinish() {
        finish()
    }

    /**
     * Shows the loading dialog; calls are counted and each needs a hideLoading.
     */
    fun showLoading() {
        loading.show2()
    }

    /** Same as hideLoading. */
    fun dismissLoading() = hideLoading()

    fun hideLoading() {
        loading.apply {
            if (showCount > 0 && --showCount == 0) {
                dismiss2()
            }
        }
    }

    /**
     * Runs one request of this screen: loadData gets the list page size (20) and its result goes
     * to onSuccess. A failure goes to onError instead; a cancelled coroutine is not reported.
     * With showLoading the loading dialog shows while the request runs.
     */
    suspend fun <T> loadNetData(
        showLoading: Boolean = true,
        loadData: suspend (Int) -> T,
        onError: (Throwable) -> Unit,
        onSuccess: (T) -> Unit
    ) {
        if (showLoading) showLoading()
        val result = try {
            loadData(20)
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger3.error(javaClass.simpleName, "loadNetData: " + e.message)
            onError(e)
            return
        } finally {
            if (showLoading) hideLoading()
        }
        onSuccess(result)
    }

    fun startActivity(target: Class<*>, extras: Bundle? = null) {
        val intent = Intent(this, target)
        if (extras != null) {
            intent.putExtras(extras)
        }
        startActivity(intent)
    }

    override fun onDestroy() {
        loading.apply {
            showCount = 0
            dismiss2()
        }
        super.onDestroy()
    }
}
