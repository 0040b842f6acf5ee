/*
 * Opens a subject-selection screen that needs no login. It reads the "systemCode" extra and shows
 * it as the header title. Views are bound with the same lookup-and-throw pattern used elsewhere.
 * initData gets a StudyCenterViewModel and starts a coroutine in lifecycleScope. The loading
 * layout's retry calls initData again.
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
import unnamed.HeaderBinder
import unnamed.NotLoginSubjectSelectBinding
import unnamed.StudyCenterViewModel
import unnamed.SystemSubjectPagerAdapter
import unnamed.ViewBindingUtils

class NotLoginSubjectSelectActivity : BaseActivity<NotLoginSubjectSelectBinding>() {
    lateinit var viewModel: StudyCenterViewModel
    lateinit var adapter: SystemSubjectPagerAdapter
    var systemCode = ""

    /**
     * id follows each lookup, so a missing loadingLayout, magicIndicator, tacHeader or view_pager2
     * is named in the exception.
     */
    override fun getViewBinding(inflater: LayoutInflater): NotLoginSubjectSelectBinding {
        val view = inflater.inflate(R.layout.activity_student_choose_subject_not_login, null, false)
        var id = R.id.loadingLayout
        val loadingLayout = ViewBindingUtils.findChildViewById(R.id.loadingLayout, view) as LoadingLayout?
        if (loadingLayout != null) {
            id = R.id.magicIndicator
            val magicIndicator = ViewBindingUtils.findChildViewById(R.id.magicIndicator, view) as MagicIndicator?
            if (magicIndicator != null) {
                id = R.id.tacHeader
                val tacHeader = ViewBindingUtils.findChildViewById(R.id.tacHeader, view) as TacHeader?
                if (tacHeader != null) {
                    id = R.id.view_pager2
                    val viewPager2 = ViewBindingUtils.findChildViewById(R.id.view_pager2, view) as ViewPager2?
                    if (viewPager2 != null) {
                        return NotLoginSubjectSelectBinding(
                            view as LinearLayout, loadingLayout, magicIndicator, tacHeader, viewPager2
                        )
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initListener() {
        HeaderBinder.initHeader(binding.tacHeader, this)
        binding.loadingLayout.setOnRetryClickListener {
            // Calling initData again does not create a new view model: ViewModelProvider returns
            // the same StudyCenterViewModel instance for this activity.
            initData(null)
        }
    }

    override fun initView() {
        // A missing extra leaves systemCode empty, so the header title is blank.
        systemCode = intent.getStringExtra("systemCode") ?: ""
        binding.tacHeader.setTitle(systemCode)
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this)[StudyCenterViewModel::class.java]
        lifecycleScope.launch {
        }
    }
}
