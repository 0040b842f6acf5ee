/*
 * Lets the user choose subjects. It loads a subject list from StudyCenterViewModel and shows it as
 * pages linked to an indicator. The module ids of the subjects passed in the Intent go to the
 * adapter. initViewModel collects those ids and then calls loadSubjects. The header's right text
 * and the loading layout's retry are both wired to SubjectConfirmClickListener. The loading layout
 * switches between empty, content and error states according to each load result, and a new pager
 * adapter is built on every successful load.
 */
package com.renvenia.tac.ui.student.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.renvenia.base_library.widget.head.TacHeader
import com.renvenia.base_library.widget.indicator.magicindicator.MagicIndicator
import com.renvenia.base_library.widget.loadinglayout.LoadingLayout
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.study.SubjectBean
import kotlinx.coroutines.launch
import unnamed.ActivitySubjectSelectBinding
import unnamed.AppCommonUtils
import unnamed.BaseActivity
import unnamed.CheckChildExamPagerAdapter
import unnamed.HeaderBinder
import unnamed.LinkedIndicator
import unnamed.ParcelableExtras
import unnamed.StudyCenterViewModel
import unnamed.SubjectConfirmClickListener
import unnamed.TacAccountManager
import unnamed.ViewFinder

class SubjectSelectActivity : BaseActivity<ActivitySubjectSelectBinding>(){
    /**
     * Replaced on each successful load and null until the first one succeeds, so readers must
     * handle null.
     */
    var selectionStore: CheckChildExamPagerAdapter? = null
    lateinit var viewModel: StudyCenterViewModel
    /**
     * Set once in initViewModel before the first load; duplicates collapse, so module ids 3, 3, 7
     * give the set {3, 7}.
     */
    var moduleIds: Set<Int> = emptySet()

    override fun getViewBinding(inflater: LayoutInflater): ActivitySubjectSelectBinding {
        val view = inflater.inflate(R.layout.activity_student_choose_subject, null, false)
        // The lookups run in this order: loading layout, indicator, header, pager. The exception
        // names the first one that is absent.
        var missingId = R.id.loadingLayout
        val loadingLayout = ViewFinder.findChildViewById(R.id.loadingLayout, view) as LoadingLayout?
        if (loadingLayout != null) {
            missingId = R.id.magicIndicator
            val magicIndicator = ViewFinder.findChildViewById(R.id.magicIndicator, view) as MagicIndicator?
            if (magicIndicator != null) {
                missingId = R.id.tacHeader
                val tacHeader = ViewFinder.findChildViewById(R.id.tacHeader, view) as TacHeader?
                if (tacHeader != null) {
                    missingId = R.id.view_pager2
                    val viewPager2 = ViewFinder.findChildViewById(R.id.view_pager2, view) as ViewPager2?
                    if (viewPager2 != null) {
                        return ActivitySubjectSelectBinding(view as LinearLayout, loadingLayout, magicIndicator, tacHeader, viewPager2)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initListener() {
        HeaderBinder.bind(binding.tacHeader, this)
        // View 事件
        val header = binding.tacHeader
        // The header's right text and the retry action each get their own
        // SubjectConfirmClickListener instance, distinguished by the byte argument.
        val params = SubjectConfirmClickListener(this, 0.toByte())
        AppCommonUtils.setScaleClickListener(header.views.rightText as TextView, 0.9f, params)
        binding.loadingLayout.setOnRetryClickListener(SubjectConfirmClickListener(this, 1.toByte()))
    }

    override fun initView() {
        // The title follows the current account's study system name; a null anywhere in the chain
        // gives a null title.
        binding.tacHeader.setTitle(TacAccountManager.currentAccount?.user?.student_info?.study_system?.name)
    }

    override fun initViewModel(savedInstanceState: Bundle?) {
        // Obtained from the activity's own ViewModelStore, so the same instance survives
        // configuration changes.
        viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[StudyCenterViewModel::class.java]
        val intent: Intent = getIntent()
        val subjectList: ArrayList<SubjectBean>? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ParcelableExtras.getSubjectItems(intent) as ArrayList<SubjectBean>?
            } else {
                @Suppress("DEPRECATION") // 捕获 deprecated 警告，保留兼容代码
                intent.getParcelableArrayListExtra("subjects")
            }
        // A missing extra yields an empty set rather than null.
        moduleIds = subjectList?.map { it.module_id }?.toSet() ?: emptySet()
        // Must come after viewModel is assigned above, because loadSubjects reads it.
        loadSubjects()
    }

    /**
     * Loads the subjects; also run by the loading layout's retry (SubjectConfirmClickListener 1).
     */
    fun loadSubjects() {
        // Launched in the activity's lifecycle scope, so the load is cancelled when the activity
        // is destroyed.
        lifecycleScope.launch {
            // Each successful load builds a fresh adapter over the pages (editions) of the
            // viewer's study system; a failed load shows the error page.
            viewModel.getSubjectList().onSuccess {
                selectionStore = CheckChildExamPagerAdapter(this@SubjectSelectActivity,
                    it, TacAccountManager.currentAccount?.user?.student_info?.study_system?.code, moduleIds)
                // The elvis operator binds before ==, so a null adapter counts as zero items; an
                // adapter with zero pages also takes the empty branch.
                if (selectionStore?.itemCount?:0 == 0){
                    // On the empty branch the pager keeps whatever adapter an earlier load gave
                    // it.
                    LoadingLayout.showEmpty(binding.loadingLayout)
                    binding.loadingLayout.setTip("请添加您的研究领域")
                } else {
                    LoadingLayout.showContent(binding.loadingLayout)
                    binding.viewPager2.adapter = selectionStore
                    // The indicator is attached only after the pager has an adapter.
                    LinkedIndicator.bind(binding.magicIndicator, binding.viewPager2)
                }
            }.onFailure {
                // Failure leaves the pager and selectionStore unchanged and only switches the
                // layout to its error state.
                LoadingLayout.showError(binding.loadingLayout)
            }
        }

    }
}
