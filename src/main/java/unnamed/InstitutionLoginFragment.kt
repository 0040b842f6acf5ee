/*
 * Builds the institution sign-up screen: a name and a code field, an optional photo, and a submit
 * button that turns them into a new institution. Submitting first checks the name through
 * AdminAddViewModel. If a photo path was picked, it is uploaded with OSSClientManager and the
 * returned list goes to createInstitution; without a photo an empty list is passed. A Success
 * result leads to navigateAfterLogin, and an Error result shows its message. The submitting flag
 * and imagePath are shared between the click listeners and the result launchers, and initData and
 * initView must run before a submit click, since they set the view model and the upload client it
 * uses.
 */
package unnamed

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.renvenia.tac.R
import com.renvenia.tac.model.oss.OSSClientManager
import com.renvenia.tac.ui.institution.activity.AddAdminActivity

class InstitutionLoginFragment : BaseVbFragment<FragmentLoginInstitutionBinding>() {
    lateinit var institutionViewModel: UserViewModel
    /**
     * Set in initData and used only by the submit flow: the name check, the creation call and the
     * admins list read after success.
     */
    private lateinit var adminViewModel: AdminAddViewModel
    /**
     * Local path of the last picked or captured photo; while it is empty, submit takes the branch
     * that creates the institution with an empty image list.
     */
    private var imagePath = ""
    /**
     * Set before the name check and cleared on an Error result or a taken name. While it is true, both submit
     * and photo picking are ignored.
     */
    var submitting = false
    /**
     * Created in initView only when the fragment is attached; the photo branch of submit reads it,
     * and a lateinit read before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var ossClientManager: OSSClientManager

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLoginInstitutionBinding {
        // Inflated without a parent, so the root gets no layout params from the container at this
        // point.
        val view = inflater.inflate(R.layout.fragment_login_insitution, null, false)
        // Each required child view is looked up in turn; the id of the first missing one is reported
        var id = R.id.btCommit
        val btCommit = ViewBindings.findChildViewById<Button>(view, id)
        if (btCommit != null) {
            id = R.id.contentLayout
            val contentLayout = ViewBindings.findChildViewById<LinearLayout>(view, id)
            if (contentLayout != null) {
                id = R.id.edtCode
                val edtCode = ViewBindings.findChildViewById<EditText>(view, id)
                if (edtCode != null) {
                    id = R.id.edtName
                    val edtName = ViewBindings.findChildViewById<EditText>(view, id)
                    if (edtName != null) {
                        id = R.id.ivImage
                        val ivImage = ViewBindings.findChildViewById<ImageView>(view, id)
                        if (ivImage != null) {
                            id = R.id.llTakePhoto
                            val llTakePhoto = ViewBindings.findChildViewById<LinearLayout>(view, id)
                            if (llTakePhoto != null) {
                                // The root is cast to ScrollView; a layout whose root is another
                                // type fails here with ClassCastException.
                                return FragmentLoginInstitutionBinding(
                                    view as ScrollView, btCommit, contentLayout, edtCode, edtName, ivImage, llTakePhoto
                                )
                            }
                        }
                    }
                }
            }
        }
        // id still holds the view that was not found, so the message names it; for example, if
        // btCommit, contentLayout and edtCode exist but edtName does not, edtName is reported.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initData() {
        // Both view models are scoped to this fragment, so every callback below talks to the same
        // instances for the fragment's lifetime.
        institutionViewModel = ViewModelProvider(this)[UserViewModel::class.java]
        adminViewModel = ViewModelProvider(this)[AdminAddViewModel::class.java]
    }

    override fun initListener() {
        binding?.llTakePhoto?.setOnClickListener {
            if (submitting) return@setOnClickListener
            // With the read permission granted the picker opens at once; otherwise only a
            // permission request is made, and no picker is opened on this tap.
            if (checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)){
                imagePickerLauncher.launch("")
            }else{
                // The runtime request is made only from API 23 on; below that, this tap does
                // nothing.
                if (Build.VERSION.SDK_INT >= Build. VERSION_CODES.M) {
                    // 申请授权
                    ActivityCompat.requestPermissions(
                        requireActivity(),
                        arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                        ), Constants.REQUEST_CODE_CAMERA_PERMISSION
                    )
                }
            }
        }

        binding?.btCommit?.apply {
            setScaleClickListener(0.96f) {
                // Taps are dropped when detached or while an earlier submit is still running, so a
                // second tap during the check does not start a second creation.
                if (activity == null) return@setScaleClickListener
                if (submitting) return@setScaleClickListener

                val companyName = binding!!.edtName.text.toString()

                // Only the name is required; an empty code is passed on as an empty string.
                if (companyName.isEmpty()) {
                    context.showToast(context.getString(R.string.common_input_incomplete))
                    return@setScaleClickListener
                }

                val companyCode = binding!!.edtCode.text.toString()

                // Set before the asynchronous check, so taps and photo picking stay blocked until
                // a result clears it.
                submitting = true
                requireView().hideKeyboard()
                // The listener receives true when the name is free; false shows the exists toast
                // and unblocks submit.
                adminViewModel.getCompanyANameCheck(companyName, object : PersonalViewModel.CheckHobbyListener{
                    override fun checkHobby(isCheckOk: Boolean) {
                        if (isCheckOk){
                            if(imagePath.isNotEmpty()) {
                                showAuthLoadingDialog()
                                // The single local path is uploaded, and the resulting list, not
                                // the local path, is what createInstitution receives.
                                ossClientManager.uploadMultipleImages(imageUrls = arrayListOf(imagePath)) { finishImageList ->
                                    adminViewModel.createInstitution(companyName, companyCode, finishImageList) { result ->
                                        hideLoadingDialog()
                                        when (result) {
                                            is InstitutionResult.Success -> {
                                                // isAdd is true when the admins list is null or
                                                // empty; for example, a new institution with no
                                                // admins gets AddAdminActivity opened after the main
                                                // screen.
                                                navigateAfterLogin(adminViewModel.admins.value.isNullOrEmpty())
                                            }
                                            is InstitutionResult.Error -> {
                                                submitting = false
                                                context.showToast(result.message)
                                            }
                                        }
                                    }
                                }
                            }else {
                                showAuthLoadingDialog()
                                // Same result handling as the photo branch, with an empty image
                                // list.
                                adminViewModel.createInstitution(companyName, companyCode, arrayListOf()) { result ->
                                    hideLoadingDialog()
                                    when (result) {
                                        is InstitutionResult.Success -> {
                                            navigateAfterLogin(adminViewModel.admins.value.isNullOrEmpty())
                                        }
                                        is InstitutionResult.Error -> {
                                            submitting = false
                                            context.showToast(result.message)
                                        }
                                    }
                                }
                            }
                        }else {
                            submitting = false
                            context.showToast(context.getString(R.string.common_institution_exist))
                        }
                    }
                })
            }
        }
    }
    
    /** Called by ParentBindUploadCallback when the photo upload starts. */
    fun onUploadStart() {
        showAuthLoadingDialog()
    }

    /** URL of the photo uploaded through ParentBindUploadCallback; empty until one arrives. */
    var uploadedImageUrl = ""

    /** Called by ParentBindUploadCallback with the uploaded photo's URL; ends the upload state. */
    fun onImageUploaded(imageUrl: String?) {
        hideLoadingDialog()
        uploadedImageUrl = imageUrl ?: ""
        submitting = false
    }

    /** After a failed call (CatchFlowLambda): ends the submit's loading state. */
    fun updateSubmitState() {
        hideLoadingDialog()
    }

    private fun showAuthLoadingDialog() {
        showLoading()
    }

    private fun hideLoadingDialog() {
        hideLoading()
    }

    /**
     * True only for PERMISSION_GRANTED; any other result gives false.
     */
    private fun checkPermission(permission: String): Boolean =
        ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Wraps the multiple-permission contract so the callback gets a map from permission name to
     * granted flag; like every registerForActivityResult here, it has to run while the fragment is
     * being constructed.
     */
    private fun registerForPermissionResult(callback: (Map<String, Boolean>) -> Unit) =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { callback(it) }

    fun navigateAfterLogin(isAdd : Boolean) {
        // Result callbacks can arrive after the fragment is detached, and requireContext would
        // then throw IllegalStateException, so the call is dropped.
        if (!isAdded) return
        val context = requireContext()
        // The main screen starts first and AddAdminActivity after it, so the add-admin screen ends
        // up on top; finish then removes the current activity.
        AppCallbacks.startMainActivity(context, "institution")
        if(isAdd){
            context.startActivity(Intent(context, AddAdminActivity::class.java))
        }
        requireActivity().finish()
    }

    override fun initView() {
        // The upload client is bound to the hosting activity; when the fragment is not attached it
        // stays uninitialised.
        if (isAdded && activity != null) {
            ossClientManager = OSSClientManager(requireActivity())
        }

        val hint = getString(R.string.common_type_here)
        val ssHint = SpannableString(hint)
        // The span sizes the whole hint at 12dp, while setTextSize below makes typed text 16sp, so
        // the hint shows smaller than the input.
        ssHint.setSpan(AbsoluteSizeSpan(12, true), 0, hint.length, 0)

        binding?.edtName?.setHint(ssHint)
        // 然后设置具体大小
        binding?.edtName?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        // The same SpannableString instance is the hint for both fields.
        binding?.edtCode?.setHint(ssHint)
        // 然后设置具体大小
        binding?.edtCode?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        // 设置触摸监听，点击EditText外部时隐藏键盘
        binding?.root?.let { setupTouchToHideKeyboard(it) }
    }

    /**
     * Walks the view tree depth-first and gives every view that is not an EditText a touch
     * listener that hides the keyboard on ACTION_DOWN; EditTexts get no such listener.
     */
    fun setupTouchToHideKeyboard(view: View) {
        // 如果不是EditText，设置触摸监听
        if (view !is EditText) {
            // This replaces any touch listener the view already had.
            view.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    requireActivity().hideKeyboard()
                }
                // Returning false leaves the event unconsumed, so clicks and scrolling on the view
                // still work.
                false
            }
        }
        
        // 递归处理ViewGroup的子视图
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                setupTouchToHideKeyboard(innerView)
            }
        }
    }

    /**
     * Registered as a property initialiser, so it exists before the fragment reaches STARTED, as
     * the Activity Result API requires.
     */
    private val imagePickerLauncher = registerForActivityResult(ImagePickerContract(null)) {
        val viewBinding = binding ?: return@registerForActivityResult
        it.safeCallback { safeData ->
            if (safeData.isEmpty()) return@registerForActivityResult
            binding?.ivImage?.apply {
                // Placeholder and center crop; ImageLoadOptions has no corner radius, so the
                // corners stay square.
                val loadOptions = ImageLoadOptions(R.mipmap.icon_placeholder, null, null, null, false, true, false, false, true, 200, 0, 0, false, null, null)
                val imageLoader = ImageLoaders.getImageLoader(null)
                imageLoader.e(this, safeData, loadOptions)
            }
            // imagePath is written only after a non-empty result, and the submit click reads it
            // later to decide whether to upload.
            imagePath = safeData
        }
    }

    private val cameraLauncher = registerForActivityResult(
        TakePhotoContract()) {
        // An empty path leaves the current image and imagePath as they were.
        if (it.isEmpty()) return@registerForActivityResult
        binding?.ivImage?.apply {
            val loadOptions = ImageLoadOptions(R.mipmap.icon_placeholder, null, null, null, false, true, false, false, true, 200, 0, 0, false, null, null)
            val imageLoader = ImageLoaders.getImageLoader(null)
            imageLoader.e(this, it, loadOptions)
        }
        imagePath = it
    }

    private val cameraPermissionLauncher = registerForPermissionResult {
        if (it.any { _ -> return@any true }) cameraLauncher.launch("")
    }
}
