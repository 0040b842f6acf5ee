/*
 * Shows an overview screen with a header, a MagicIndicator tab strip and a ViewPager2 inside a
 * LoadingLayout. getViewBinding inflates the layout and checks that all four views exist.
 * initListener wires the header and makes a retry fetch the subject list again. initViewModel
 * obtains the StudyCenterViewModel through ViewModelProvider and launches CoroutineLauncher with
 * the K_MISTAKE_BOOK key.
 */
package com.renvenia.tac.ui.student.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.renvenia.base_library.widget.head.TacHeader
import com.renvenia.base_library.widget.indicator.magicindicator.MagicIndicator
import com.renvenia.base_library.widget.loadinglayout.LoadingLayout
import com.renvenia.tac.R
import kotlinx.coroutines.launch
import unnamed.BaseActivity
import unnamed.MistakeBookBinding
import unnamed.StudyCenterViewModel
import unnamed.SystemSubjectPagerAdapter
import unnamed.ViewLookup
import unnamed.HeaderBinder

class MistakeBookV2Activity : BaseActivity<MistakeBookBinding>() {
    lateinit var viewModel: StudyCenterViewModel
    var pageAdapter: SystemSubjectPagerAdapter? = null

    override fun getViewBinding(inflater: LayoutInflater): MistakeBookBinding {
        // Same lookup pattern as the other bindings: missingId tracks the view being checked, so a
        // missing magicIndicator throws naming R.id.magicIndicator. The root is cast to
        // LinearLayout.
        val view = inflater.inflate(R.layout.activity_student_mistake_overview, null, false)
        // Id of the first required view that is missing from the layout
        var missingId = R.id.loadingLayout
        val loadingLayout = ViewLookup.findChildViewById(R.id.loadingLayout, view) as LoadingLayout?
        if (loadingLayout != null) {
            missingId = R.id.magicIndicator
            val magicIndicator = ViewLookup.findChildViewById(R.id.magicIndicator, view) as MagicIndicator?
            if (magicIndicator != null) {
                missingId = R.id.tacHeader
                val tacHeader = ViewLookup.findChildViewById(R.id.tacHeader, view) as TacHeader?
                if (tacHeader != null) {
                    missingId = R.id.view_pager2
                    val viewPager2 = ViewLookup.findChildViewById(R.id.view_pager2, view) as ViewPager2?
                    if (viewPager2 != null) {
                        return MistakeBookBinding(
                            view as LinearLayout, loadingLayout, magicIndicator, tacHeader, viewPager2
                        )
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initListener() {
        binding.tacHeader?.let { HeaderBinder.bind(it, this) }
        // A retry calls getSubjectList again.
        binding.loadingLayout?.setOnRetryClickListener {
            lifecycleScope.launch { viewModel.getSubjectList() }
        }
    }

    override fun initView() {

    }

    override fun initViewModel(savedInstanceState: Bundle?) {
        // ViewModelProvider(this) returns the same StudyCenterViewModel for this activity across
        // configuration changes.
        viewModel = ViewModelProvider(this)[StudyCenterViewModel::class.java]
        lifecycleScope.launch { unnamed.CoroutineLauncher(this@MistakeBookV2Activity, unnamed.CoroutineLauncher.K_MISTAKE_BOOK).invoke(null) }
    }

    companion object {
        const val defaultPage = 0
    }
}
