/*
 * Shows the subject pages for each edition of the viewer's study system. initViewModel shows the
 * loading view, asks StudyCenterViewModel.fetchChoiceSubject for the subject settings, then
 * collects answerSubject. A success builds the pager adapter and a tab navigator from the same
 * edition list and swaps the loading view for the content; any other response shows the error
 * view. The retry button only triggers the fetch again, and its result reaches the screen through
 * that same collector.
 */
package com.renvenia.tac.ui.student.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import com.renvenia.base_library.widget.head.TacHeader
import com.renvenia.base_library.widget.indicator.magicindicator.MagicIndicator
import com.renvenia.base_library.widget.loadinglayout.LoadingLayout
import com.renvenia.tac.R

import unnamed.BaseActivity
import unnamed.ClipPagerTitleView
import unnamed.CommonNavigatorAdapter
import unnamed.CommonUtils
import unnamed.HeaderBinder
import unnamed.IndicatorAdapter
import unnamed.LinePagerIndicator
import unnamed.LinkedIndicator
import unnamed.MagicIndicatorNavigator
import unnamed.QuestionStartOverviewBinding
import unnamed.StudyCenterViewModel
import unnamed.SystemSubjectPagerAdapter
import unnamed.TacAccountManager
import unnamed.TextStyleCallback
import unnamed.ViewLookup

import com.renvenia.tac.model.bean.study.SystemSubjectsResponse
import kotlinx.coroutines.launch

/**
 * Lists the textbook editions of the viewer's study system as ViewPager2 pages with a tab strip;
 * each page is a subject grid with starred-question counts. It is filled from fetchChoiceSubject
 * through the answerSubject collector.
 */
class QuestionStartOverviewActivity : BaseActivity<QuestionStartOverviewBinding>() {

    /**
     * Created in initViewModel; the retry listener reads it only when tapped.
     */
    private lateinit var viewModel: StudyCenterViewModel
    /**
     * Replaced on every successful response, so a later success rebuilds the pages from scratch.
     * It is set before it is attached to viewPager2.
     */
    lateinit var pageAdapter: SystemSubjectPagerAdapter

    override fun getViewBinding(inflater: LayoutInflater): QuestionStartOverviewBinding {
        val view = inflater.inflate(R.layout.activity_student_question_start, null, false)
        // Fails with the resource name of the first child view that is missing
        fun findRequired(id: Int): View = ViewLookup.findChild(id, view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        val loadingLayout = findRequired(R.id.loadingLayout) as LoadingLayout
        val magicIndicator = findRequired(R.id.magicIndicator) as MagicIndicator
        val tacHeader = findRequired(R.id.tacHeader) as TacHeader
        val viewPager2 = findRequired(R.id.view_pager2) as ViewPager2
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return QuestionStartOverviewBinding(view as LinearLayout, loadingLayout, magicIndicator, tacHeader, viewPager2)
    }

    override fun initListener() {
        // 返回按钮点击事件
        HeaderBinder.bindBack(binding.tacHeader, this)

        //设置错误重试点击事件
        binding.loadingLayout.setOnRetryClickListener {
            lifecycleScope.launch {
                viewModel.fetchChoiceSubject()
            }
        }
    }

    override fun initView() {}

    override fun initViewModel(savedInstanceState: Bundle?) {
        // 初始化 ViewModel
        val provider = ViewModelProvider(this)
        viewModel = provider[StudyCenterViewModel::class.java]

        // fetchChoiceSubject is called in the same coroutine before collection starts, so the
        // collector is set up only after that call returns.
        lifecycleScope.launch {
            //获取学科设置
            LoadingLayout.showLoading(binding.loadingLayout)
            viewModel.fetchChoiceSubject()

            //获取学科状态
            viewModel.answerSubject.collect {
                when (it) {
                    is TacResponse.Success<SystemSubjectsResponse> -> {
                        // The viewer's own study system; without one, A-level.
                        val systemCode = TacAccountManager.currentAccount?.user?.student_info?.system_code ?: "ALEVEL"
                        // Computed once per response and captured by the navigator adapter below,
                        // so the tabs keep this list until the next success replaces the
                        // navigator.
                        val editions = it.data.editionsForSystem(systemCode)
                        pageAdapter = SystemSubjectPagerAdapter(
                            this@QuestionStartOverviewActivity,
                            it.data, systemCode, 2
                        )
                        // The content state is shown before the new adapter is attached.
                        LoadingLayout.showContent(binding.loadingLayout)
                        //设置适配器
                        binding.viewPager2.adapter = pageAdapter
                        //设置MagicIndicator
                        MagicIndicatorNavigator(this@QuestionStartOverviewActivity).apply {
                            adapter = object : CommonNavigatorAdapter() {
                                override fun getTitleView(
                                    context: Context?,
                                    index: Int
                                ): TextStyleCallback {
                                    // Tab titles, the tab count and the pages all come from the
                                    // editions of systemCode, in the same order, so a tab opens
                                    // its own page.
                                    return ClipPagerTitleView(this@QuestionStartOverviewActivity).apply {
                                        // index is always below editions.size, because getCount
                                        // reports that size.
                                        text = editions[index]
                                        textColor = ContextCompat.getColor(this@QuestionStartOverviewActivity, R.color.color_45454d)
                                        clipColor = ContextCompat.getColor(this@QuestionStartOverviewActivity, R.color.text_blue)
                                        setOnClickListener {
                                            // A tap on a tab moves the pager to the page with the
                                            // same index.
                                            binding.viewPager2.currentItem = index
                                        }
                                    }
                                }

                                override fun getCount(): Int {
                                    return editions.size
                                }

                                override fun getIndicator(context: Context?): IndicatorAdapter {
                                    return LinePagerIndicator(context).apply {
                                        mode = LinePagerIndicator.MODE_MATCH_EDGE
                                        lineHeight = CommonUtils.applyDimensionOffset(3.0f, 0.5f, 1)
                                        yOffset = CommonUtils.applyDimensionOffset(2.0f, 0.5f, 1)
                                        roundRadius = CommonUtils.applyDimensionOffset(2.0f, 0.5f, 1)
                                        // context!! throws if the navigator passes a null context.
                                        setColors(ContextCompat.getColor(context!!, R.color.text_blue))
                                    }
                                }
                            }
                        }.also {
                            // The navigator is attached to the indicator first, so bind below is
                            // called once both views have their new adapters.
                            binding.magicIndicator.navigator = it
                        }
                        LinkedIndicator.bind(binding.magicIndicator, binding.viewPager2)
                    }

                    else -> {
                        // A non-success response keeps the collector running, so a later success
                        // from retry still fills the screen.
                        LoadingLayout.showError(binding.loadingLayout)
                    }
                }
            }
        }
    }

}
