/*
 * Shows a swipeable pager of subjects passed in through the launching Intent, opened at a
 * requested position, and starts the answer screen for a chosen topic. getViewBinding builds the
 * binding that every other method uses. initView installs the lateinit adapter, and initViewModel
 * then fills it, so initView has to run first. The Intent's subject list is copied into both the
 * subjects field and the adapter's data list. The pager then jumps to the requested position. A
 * result from the answer screen and the back action both report RESULT_OK with an empty Intent.
 */
package com.renvenia.tac.ui.student.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.renvenia.base_library.widget.head.TacHeader
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.study.SubjectBean
import unnamed.ActivityStudentSubjectDetailBinding
import unnamed.BaseActivity
import unnamed.FragmentTransactionHelper
import unnamed.HeaderBinder
import unnamed.ParcelableExtras
import unnamed.SubjectPagerAdapter
import unnamed.ViewFinder

class SubjectDetailActivity : BaseActivity<ActivityStudentSubjectDetailBinding>() {
    /**
     * Holds the subjects received from the Intent; it stays empty when the extra is missing or
     * empty, or the position is negative.
     */
    val subjects = ArrayList<SubjectBean>()
    /**
     * Assigned in initViewModel; until then the safe call in startAnswerQuestion makes that method
     * do nothing.
     */
    var resultLauncher: ActivityResultLauncher<Intent>? = null
    lateinit var adapter: SubjectPagerAdapter

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityStudentSubjectDetailBinding {
        val view = inflater.inflate(R.layout.activity_student_subject_detail, null, false)
        // Each lookup first records its id, so the exception names the first required child that
        // was not found.
        var missingId = R.id.tacHeader
        val tacHeader = ViewFinder.findChildViewById(R.id.tacHeader, view) as TacHeader?
        if (tacHeader != null) {
            missingId = R.id.viewPager2
            val viewPager2 = ViewFinder.findChildViewById(R.id.viewPager2, view) as ViewPager2?
            if (viewPager2 != null) {
                return ActivityStudentSubjectDetailBinding(view as LinearLayout, tacHeader, viewPager2)
            }
        }
        // Reached when either lookup returns null; for example, a layout with the header but no
        // pager reports viewPager2.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initListener() {
        HeaderBinder.bind(binding.tacHeader, this)
        binding.viewPager2.registerOnPageChangeCallback(FragmentTransactionHelper(this, 5.toByte()))
    }

    override fun initView() {
        adapter = SubjectPagerAdapter(this)
        // 设置适配器
        binding.viewPager2.adapter = adapter

        // 禁用 ViewPager2 内部 RecyclerView 的滑动边界效果
        val viewPager2 = binding.viewPager2
        // ViewPager2 holds its pages in an internal RecyclerView as its first child; the safe cast
        // leaves the setting untouched if that child is anything else.
        val recyclerView = viewPager2.getChildAt(0) as? RecyclerView
        recyclerView?.overScrollMode = View.OVER_SCROLL_NEVER
    }

    override fun initViewModel(savedInstanceState: Bundle?) {
        // 从 Intent 中获取列表和初始位置
        val list: ArrayList<SubjectBean>? = intent?.let {
            // On API 33 and above the list is read through ParcelableExtras; older versions use
            // the deprecated getter with the key subjects.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ParcelableExtras.getSubjectList(it) as ArrayList<SubjectBean>?
            } else {
                @Suppress("DEPRECATION") // 捕获 deprecated 警告，保留兼容代码
                it.getParcelableArrayListExtra<SubjectBean>("subjects")
            }
        }
        // Falls back to 0 when the caller passes no position.
        val initialPosition = intent.getIntExtra("position", INITIAL_INDEX)
        // A negative position skips all setup, leaving the header untitled and the pager without
        // items.
        if (list != null && list.isNotEmpty() && initialPosition >= INITIAL_INDEX) {
            this.subjects.addAll(list)
            // The title comes from the subject at the start position; position 2 in a list of five
            // titles the screen with the third subject.
            val firstSubject = list[initialPosition]

            // 设置标题
            binding.tacHeader.setTitle(firstSubject.compatModuleName)

            // 填充数据到适配器
            adapter.apply {
                @Suppress("UNCHECKED_CAST")
                val items = data as ArrayList<SubjectBean>
                // The adapter's list is cleared before it is filled, so a repeated call does not
                // duplicate pages; the subjects field above is appended to without clearing.
                items.clear()
                items.addAll(list)
                (extra as SparseArray<*>).clear()
            }

            // 设置 ViewPager 的初始页面
            binding.viewPager2.setCurrentItem(initialPosition, false)
        }
        // The callback ignores the returned result and only marks this screen's own result as
        // RESULT_OK.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { _ ->
            setResult(RESULT_OK, Intent())
        }
    }

    override fun onBack() {
        // 创建一个新的 Intent 并设置返回数据
        val data = Intent()
        // The result is set before the base class handles the back action.
        setResult(RESULT_OK, data)
        super.onBack()
    }

    /**
     * Extras use keys equal to the parameter names; null module and section names are stored as
     * null extras.
     */
    fun startAnswerQuestion(topicId: Int, module_name: String?, section_name: String?, topic_name: String) {

        val intent = Intent(this, AnswerQuestionActivity::class.java)
        intent.putExtra("topicId", topicId)
        intent.putExtra("module_name", module_name)
        intent.putExtra("section_name", section_name)
        intent.putExtra("topic_name", topic_name)
        resultLauncher?.launch(intent)
    }


}
