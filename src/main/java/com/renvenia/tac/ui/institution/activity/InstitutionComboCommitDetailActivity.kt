/*
 * Shows which students have submitted a combination test and lets the user send chat reminders to
 * them. getViewBinding inflates the layout and wraps its six required views. initView obtains the
 * EventsViewModel, reads the ComboTestListItem from the launch intent and installs the list
 * adapter. initListener wires the header, the select-all box, the bulk send button and the per-row
 * send action, and initData starts the screen load in the lifecycle scope. refreshReminderButton
 * derives the button's label and enabled state from commitList and the select-all box, so the
 * button reflects them only as of its last call.
 */
package com.renvenia.tac.ui.institution.activity

import unnamed.ViewModelDefaults

import unnamed.ModelProvider

import androidx.viewbinding.ViewBinding
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.renvenia.base_library.widget.head.TacHeader
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.exam.ComboTestListItem
import com.renvenia.tac.model.bean.exam.ModulePapersAnswersItem
import com.renvenia.tac.model.bean.exam.hasSubmitted
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.launch
import unnamed.AppCommonUtils
import unnamed.ThrowHelper
import unnamed.BaseActivity
import unnamed.CheckedChangeHandler
import unnamed.EventsViewModel
import unnamed.HeaderBinder
import unnamed.InstitutionCommitBinding
import unnamed.IntentExtras
import unnamed.LifecycleScopes
import unnamed.ModuleAnswerListener
import unnamed.ViewModelOwnerHolder
import unnamed.ScreenLoadSuspendLambda
import unnamed.ViewClickDispatcher
import unnamed.ViewFinder

/**
 * 组合测试 - 提交情况详情
 *
 * 展示该组合测试下学员的提交情况，支持全选并发送提醒。
 */
class InstitutionComboCommitDetailActivity : BaseActivity<ViewBinding>() {

    /**
     * Set in initView from the default-keyed provider lookup, and null until then.
     */
    var viewModel: EventsViewModel? = null
    /**
     * The combo test from the launch intent. Its name titles the header and fills the reminder
     * text, and a null or blank name stops per-row sends.
     */
    var comboItem: ComboTestListItem? = null
    /**
     * Created in initView and installed as the RecyclerView adapter; initListener attaches the row
     * send callback to it.
     */
    var commitAdapter: ModuleAnswerListener? = null
    /**
     * Pairs this activity with the view model; onDestroy calls cleanUp on it before the superclass
     * teardown.
     */
    var viewModelHelper: ViewModelOwnerHolder? = null


    /** 当前学员提交列表（用于计算待提醒数量） */
    var commitList: List<ModulePapersAnswersItem> = emptyList()

    val sendCounter = AtomicInteger(0)





    /**
     * Inflates with this activity's own LayoutInflater rather than the passed-in one. It then
     * checks the views in a fixed order, and id always holds the last one tried, so the error
     * names the view that was missing. For example, if tvCommitCount is absent, id is
     * R.id.tvCommitCount when the message is built.
     */
    override fun getViewBinding(inflater: LayoutInflater): ViewBinding? {
        val view = LayoutInflater.from(this).inflate(R.layout.activity_institution_combo_detail, null, false)
        // 逐个查找布局中的控件，缺少任一控件时报错
        var id = R.id.btnSendReminder
        val btnSendReminder = ViewFinder.findChild(R.id.btnSendReminder, view) as Button?
        if (btnSendReminder != null) {
            id = R.id.cbReminderAll
            val cbReminderAll = ViewFinder.findChild(R.id.cbReminderAll, view) as CheckBox?
            if (cbReminderAll != null) {
                id = R.id.recyclerView
                val recyclerView = ViewFinder.findChild(R.id.recyclerView, view) as RecyclerView?
                if (recyclerView != null) {
                    id = R.id.tacHeader
                    val tacHeader = ViewFinder.findChild(R.id.tacHeader, view) as TacHeader?
                    if (tacHeader != null) {
                        id = R.id.tvCommitCount
                        val tvCommitCount = ViewFinder.findChild(R.id.tvCommitCount, view) as TextView?
                        if (tvCommitCount != null) {
                            id = R.id.tvDistributeCount
                            val tvDistributeCount = ViewFinder.findChild(R.id.tvDistributeCount, view) as TextView?
                            if (tvDistributeCount != null) {
                                // The root is cast to LinearLayout, so the layout's top element
                                // must be one.
                                return InstitutionCommitBinding(
                                    view as LinearLayout,
                                    btnSendReminder,
                                    cbReminderAll,
                                    recyclerView,
                                    tacHeader,
                                    tvCommitCount,
                                    tvDistributeCount
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        ThrowHelper.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }


    override fun initListener() {
        // Every binding access casts requireBinding() to InstitutionCommitBinding, which is the
        // type getViewBinding returns.
        HeaderBinder.bind((requireBinding() as InstitutionCommitBinding).tacHeader, this)
        // This is a safe call, so the send listener is attached only if initView has already
        // created commitAdapter; otherwise the line does nothing.
        // A row's send button reminds that one student, with the same message as the bulk send.
        commitAdapter?.onSendClickListener = { item ->
            val name = comboItem?.name ?: ""
            if (name.isNotBlank() && item.user_id.isNotBlank()) {
                // The text is the string resource formatted with the combo name. It goes out as a
                // Hyphenate text message whose receiver is the row's user_id.
                val text = getString(R.string.institution_remind_paper_incomplete, name)
                EMClient.getInstance().chatManager().sendMessage(EMMessage.createTextSendMessage(text, item.user_id))
            }
        }
        (requireBinding() as InstitutionCommitBinding).cbReminderAll.setOnCheckedChangeListener(CheckedChangeHandler(this, 3))
        // The bulk send button gets a click listener that scales the button by 0.94 on press.
        AppCommonUtils.setScaleClickListener(
            (requireBinding() as InstitutionCommitBinding).btnSendReminder,
            0.94f,
            ViewClickDispatcher(this, 20)
        )
    }

    override fun initView() {
        val store = viewModelStore
        val factory = ViewModelDefaults.defaultFactory(this)
        val extras = ViewModelDefaults.defaultExtras(this)
        // The key below matches the default key that androidx's ViewModelProvider.get uses, so a
        // plain get for EventsViewModel on this store returns the same instance.
        val provider = ModelProvider(store, factory, extras)
        val modelClass = EventsViewModel::class
        val qualifiedName = modelClass.qualifiedName
        // qualifiedName is null only for local and anonymous classes, and that case goes to the
        // error at the end.
        if (qualifiedName != null) {
            val model = provider.getViewModel(
                modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName"
            ) as EventsViewModel
            viewModel = model
            viewModelHelper = ViewModelOwnerHolder(this, model)

            val launchIntent = intent
            // API 33 and later use the typed extras helper, while older versions read the "model"
            // extra with the untyped getParcelableExtra. A missing extra leaves comboItem null.
            comboItem = (if (Build.VERSION.SDK_INT >= 33) IntentExtras.getModel(launchIntent) as Parcelable?
            else launchIntent.getParcelableExtra<Parcelable>("model")) as ComboTestListItem?


            (requireBinding() as InstitutionCommitBinding).tacHeader.setTitle(comboItem?.name)
            (requireBinding() as InstitutionCommitBinding).recyclerView.layoutManager = LinearLayoutManager(this)
            commitAdapter = ModuleAnswerListener()
            (requireBinding() as InstitutionCommitBinding).recyclerView.adapter = commitAdapter


            // Runs once here so the button has a label before any data arrives. With commitList
            // still empty the count is 0, so the button starts disabled.
            refreshReminderButton()
            return
        }
        ThrowHelper.throwIllegalArgument("Local and anonymous classes can not be ViewModels")
    }

    override fun onDestroy() {
        // viewModelHelper stays null if initView never obtained a model, and the safe call then
        // skips the cleanup.
        viewModelHelper?.cleanUp()
        super.onDestroy()
    }

    override fun initData(savedInstanceState: Bundle?) {
        LifecycleScopes.scopeOf(lifecycle).launch(block = ScreenLoadSuspendLambda(this, null, 19))
    }




    /**
     * Runs once, on the main thread, after the last reminder of a bulk send has succeeded or
     * failed; success is true when at least one went through.
     */
    fun onPushToMsgEnd(success: Boolean) {
        // A false result shows nothing, so a bulk send in which every reminder failed ends
        // silently.
        if (success) {
            com.renvenia.tac.utils.ToastUtils.toast(getString(R.string.institution_reminder_sent))
        }
    }

    /**
     * 刷新发送提醒按钮状态
     *
     * 待提醒人数 = 未提交人数
     */
    fun refreshReminderButton() {

        // Counts the rows whose hasSubmitted() is false. For example, five rows with two submitted
        // give 3: the label shows 3, and the button is enabled only while the select-all box is
        // checked.
        val unsubmittedCount = commitList.count { !it.hasSubmitted() }
        (requireBinding() as InstitutionCommitBinding).btnSendReminder.text =
            getString(R.string.institution_send_reminder, unsubmittedCount)
        (requireBinding() as InstitutionCommitBinding).btnSendReminder.isEnabled =
            (requireBinding() as InstitutionCommitBinding).cbReminderAll.isChecked && unsubmittedCount > 0
    }


}
