/*
 * Runs the screen for writing a new post: a title field, a content field, and a horizontal strip
 * of picked images. It also gates posting behind a payment check. Views are bound by hand in
 * getViewBinding, and initViewModels creates the view models and registers the result launchers.
 * initView seeds the image strip, and initListener wires numbered PostClickListener and
 * PostTextWatcher instances back to this activity. Picking images goes through openImagePicker and
 * matisseLauncher. Posting goes through submitPost, which either opens the pay dialog or launches
 * SubmitPostTask in the lifecycle scope with the trimmed title and content.
 */
package com.renvenia.tac.ui.post.activity

import androidx.viewbinding.ViewBinding
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.post.PostImageBean
import com.renvenia.tac.model.oss.OSSClientManager
import java.lang.ref.WeakReference
import kotlin.math.ceil
import kotlinx.coroutines.launch
import unnamed.ActivityPostBinding
import unnamed.BaseActivity
import unnamed.CaptureStrategy
import unnamed.ClassKeyProvider
import unnamed.AppCommonUtils
import unnamed.CommonUtils
import unnamed.AppCallbacks
import unnamed.LifecycleScopes
import unnamed.LogTags
import unnamed.Logger3
import unnamed.MimeTypes
import unnamed.MatisseEntry
import unnamed.ModelProvider
import unnamed.ThrowHelper
import unnamed.PayNeedBuyDialog
import unnamed.PaymentPollViewModel
import unnamed.PostActivityResultHandler
import unnamed.PostClickListener
import unnamed.PostPickImageAdapter
import unnamed.PostTextWatcher
import unnamed.PostViewModel
import unnamed.ResultContracts
import unnamed.ResultLauncher
import unnamed.SelectionCreator
import unnamed.SelectionSpec
import unnamed.SpaceItemDecoration
import unnamed.SubmitPostTask
import unnamed.SwitchingFunction02
import unnamed.TacAccountManager
import unnamed.UserRole
import unnamed.ViewFinder
import unnamed.ViewModelDefaults

class PostActivity : BaseActivity<ViewBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * Upper bound on the number of images a post can carry; openImagePicker subtracts the
         * images already present from it.
         */
        private const val MAX_IMAGE_NUMBER_LIMIT = 6

        @JvmStatic
        fun needsPayment(): Boolean {
            // Only the "institution" role is gated. For that role, a missing account, pay status
            // or thread_count falls back to 0, and 0 <= 0 means payment is needed. Every other
            // role, including no account, returns false.
            val role = TacAccountManager.currentAccount?.user?.role
            val notLogin = UserRole.NOT_LOGIN
            if ("institution" == role) {
                return (TacAccountManager.currentAccount?.payStatus?.thread_count
                    ?: DEFAULT_VALUE) <= DEFAULT_VALUE
            }
            return false
        }

        // Chinese characters count as one unit, all others as half a unit
        @JvmStatic
        fun limitTextLength(editText: EditText, text: String, maxLength: Int) {
            // Sums the weighted length first and only rewrites the field when its ceiling exceeds
            // maxLength. For maxLength 2 and "ab中c": 0.5, 1.0, 2.0, 2.5, and ceil(2.5) = 3 > 2, so
            // the text is truncated.
            var length = DEFAULT_VALUE.toDouble()
            for (element in text) {
                if (Regex("[\u4e00-\u9fa5]").containsMatchIn(element.toString())) {
                    length += 1.0
                } else {
                    length += 0.5
                }
            }
            if (ceil(length).toInt() > maxLength) {
                var selection = ""
                var length = 0.0
                // Rebuilds the longest prefix that still fits. In the "ab中c" case, "ab中" reaches
                // 2.0 with ceil 2, which is not over the limit, so it is kept. Adding "c" gives
                // 2.5 with ceil 3, which breaks the loop.
                for (element in text) {
                    if (Regex("[\u4e00-\u9fa5]").containsMatchIn(element.toString())) {
                        length += 1.0
                    } else {
                        length += 0.5
                    }
                    if (ceil(length) > maxLength) {
                        break
                    }
                    selection = selection.plus(element.toString())
                }
                // Setting the text fires any attached TextWatcher again. By then the text fits, so
                // the second pass leaves it unchanged. The cursor is moved to the end of the kept
                // text.
                editText.setText(selection)
                editText.setSelection(selection.length)
            }
        }
    }

    lateinit var viewModel: PostViewModel
    lateinit var userViewModel: PaymentPollViewModel
    lateinit var imagesAdapter: PostPickImageAdapter
    lateinit var ossClientManager: OSSClientManager
    lateinit var albumLauncher: ResultLauncher<*>
    lateinit var cameraLauncher: ResultLauncher<*>
    var payDialogFragment: PayNeedBuyDialog? = null
    lateinit var matisseLauncher: ResultLauncher<*>

    override fun getViewBinding(inflater: LayoutInflater): ViewBinding? {
        val view = inflater.inflate(R.layout.activity_post, null, false)
        // id always holds the view currently being looked up, so the exception below names the
        // first required child that is missing from the layout.
        var id = R.id.btnPost
        val btnPost = ViewFinder.findChildViewById(R.id.btnPost, view) as TextView?
        if (btnPost != null) {
            id = R.id.edtContent
            val edtContent = ViewFinder.findChildViewById(R.id.edtContent, view) as EditText?
            if (edtContent != null) {
                id = R.id.edtTitle
                val edtTitle = ViewFinder.findChildViewById(R.id.edtTitle, view) as EditText?
                if (edtTitle != null) {
                    id = R.id.ivBack
                    val ivBack = ViewFinder.findChildViewById(R.id.ivBack, view) as ImageView?
                    if (ivBack != null) {
                        id = R.id.recyclerView
                        val recyclerView = ViewFinder.findChildViewById(R.id.recyclerView, view) as RecyclerView?
                        if (recyclerView != null) {
                            // The binding is only built when all five views exist. The layout root
                            // must be a LinearLayout or this cast fails.
                            return ActivityPostBinding(
                                view as LinearLayout,
                                btnPost,
                                edtContent,
                                edtTitle,
                                ivBack,
                                recyclerView
                            )
                        }
                    }
                }
            }
        }
        ThrowHelper.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    override fun initListener() {
        AppCommonUtils.setScaleClickListener(
            (binding as ActivityPostBinding).ivBack,
            0.8f,
            PostClickListener(this, 0.toByte())
        )
        // Reads imagesAdapter, which initView assigns, so initView has to run before this method.
        imagesAdapter.itemClickListener = PostClickListener(this, 2.toByte())
        AppCommonUtils.setScaleClickListener(
            (binding as ActivityPostBinding).btnPost,
            0.92f,
            PostClickListener(this, 1.toByte())
        )
        (binding as ActivityPostBinding).edtTitle.addTextChangedListener(PostTextWatcher(this, 0.toByte()))
        (binding as ActivityPostBinding).edtContent.addTextChangedListener(PostTextWatcher(this, 1.toByte()))
    }

    override fun initView() {
        (binding as ActivityPostBinding).recyclerView.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        (binding as ActivityPostBinding).recyclerView.addItemDecoration(
            SpaceItemDecoration(
                1,
                CommonUtils.applyDimensionOffset(8.0f, 0.5f, 1).toInt()
            )
        )
        imagesAdapter = PostPickImageAdapter()
        (binding as ActivityPostBinding).recyclerView.adapter = imagesAdapter
        // Leaves room for five gaps of the converted 8-unit spacing, then divides by 4.5 so about
        // four and a half items show across the screen. If the helper returns 20 on a
        // 1080-pixel-wide screen, the width is (1080 - 100) / 4.5 = 217.7, truncated to 217.
        imagesAdapter.itemWidth =
            ((resources.displayMetrics.widthPixels - CommonUtils.applyDimensionOffset(
                8.0f,
                0.5f,
                1
            ).toInt() * 5) / 4.5).toInt()
        // The strip starts with a single entry that has an empty Uri and the add icon, so even a
        // post with no images shows one item.
        val imageList: MutableList<PostImageBean> = ArrayList()
        imageList.add(
            PostImageBean(
                true,
                Uri.EMPTY, R.mipmap.icon_post_add
            )
        )
        imagesAdapter.setItems(imageList)
    }

    override fun initViewModels(savedInstanceState: Bundle?) {
        val provider = ModelProvider(
            viewModelStore,
            ViewModelDefaults.defaultFactory(this),
            ViewModelDefaults.defaultExtras(this)
        )
        val modelClass = ClassKeyProvider.kotlinClassOf(PostViewModel::class.java)
        val qualifiedName = modelClass.qualifiedName
        if (qualifiedName == null) {
            ThrowHelper.throwIllegalArgument("Local and anonymous classes can not be ViewModels")
            return
        }
        // The key follows the form ViewModelProvider uses by default, so this returns the same
        // instance a default lookup for this class would get from this store.
        viewModel = provider.get(
            modelClass,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName
        ) as PostViewModel
        val provider2 = ModelProvider(
            viewModelStore,
            ViewModelDefaults.defaultFactory(this),
            ViewModelDefaults.defaultExtras(this)
        )
        val modelClass2 = ClassKeyProvider.kotlinClassOf(PaymentPollViewModel::class.java)
        val qualifiedName2 = modelClass2.qualifiedName
        if (qualifiedName2 == null) {
            ThrowHelper.throwIllegalArgument("Local and anonymous classes can not be ViewModels")
            return
        }
        userViewModel = provider2.get(
            modelClass2,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName2
        ) as PaymentPollViewModel
        ossClientManager = OSSClientManager(this)
        // registerForActivityResult has to be called before the activity reaches STARTED, which is
        // why the launchers are created here with the view models. Each handler carries its own
        // code, and the same contract type is reused for matisseLauncher and albumLauncher.
        cameraLauncher = registerForActivityResult(ResultContracts(0.toByte()),
            PostActivityResultHandler(
                this,
                0.toByte()
            ))
        matisseLauncher = registerForActivityResult(ResultContracts(2.toByte()),
            PostActivityResultHandler(
                this,
                1.toByte()
            ))
        albumLauncher = registerForActivityResult(ResultContracts(2.toByte()),
            PostActivityResultHandler(
                this,
                2.toByte()
            ))
    }

    fun openImagePicker() {
        WeakReference(this)
        WeakReference<Fragment>(null)
        MatisseEntry.Companion
        val creator = SelectionCreator(MimeTypes.ofImages())
        val spec = creator.spec as SelectionSpec
        spec.themeId = R.style.Matisse_TAC
        spec.countable = true
        spec.showSingleMediaType = false
        spec.restoreState = true
        spec.filters = CaptureStrategy(Environment.DIRECTORY_PICTURES)
        // The picker limit shrinks by what is already in the adapter. With 2 images present, at
        // most 6 - 2 = 4 more can be chosen.
        creator.setMaxSelectable(MAX_IMAGE_NUMBER_LIMIT - imagesAdapter.countAvailableImages())
        creator.setSpanCount()
        spec.orientation = 1
        creator.setScaleFactor()
        spec.imageEngine = AppCallbacks(29.toByte())
        spec.filterEnabled = true
        spec.enableGapping = false
        spec.allowRotate = true
        // The picked result comes back through matisseLauncher, which has to be registered in
        // initViewModels first.
        creator.openMatisse(this, matisseLauncher)
    }

    fun submitPost(str: String) {
        // When payment is needed, the loading state is cleared before the dialog is shown, and no
        // post is sent.
        if (needsPayment()) {
            val tags = LogTags.tags
            Logger3.w("PostActivity", "thread count <= 0, showPostPayNeedBuyDialog.")
            hideLoading()
            showPayDialog()
        } else {
            val trim = (binding as ActivityPostBinding).edtTitle.text.toString().trim()
            val trim2 = (binding as ActivityPostBinding).edtContent.text.toString().trim()
            val createScope = LifecycleScopes.getOrCreateScope(this.lifecycle)
            // The coroutine is tied to this activity's lifecycle scope. str is passed through to
            // SubmitPostTask unchanged, alongside the trimmed title and content.
            createScope.launch(block = SubmitPostTask(this, trim, trim2, str, null, 1.toByte()))
        }
    }

    fun showPayDialog() {
        // A dialog that is still attached is not shown a second time. A dialog that was dismissed
        // is replaced with a new one.
        if (payDialogFragment != null && payDialogFragment!!.isAdded) return
        val title = getString(R.string.pay_need_buy_post_institution_title)
        val string = getString(R.string.pay_need_buy_post_institution_subtitle)
        val dialog = PayNeedBuyDialog()
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("subtitle", string)
        dialog.arguments = bundle
        // The dialog's buy action is routed back through SwitchingFunction02 with both the dialog
        // and this activity.
        dialog.buyCallback = SwitchingFunction02(dialog, this, 13.toByte())
        payDialogFragment = dialog
        dialog.show(supportFragmentManager, "PayNeedBuyDialogFragment")
    }
}
