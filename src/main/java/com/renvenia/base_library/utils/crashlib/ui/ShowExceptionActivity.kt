/*
 * Shows crash report text in a TextView, with back and share buttons that are each wired to a
 * CrashReportClickListener built from this activity and a different number. The static entry puts
 * the report in the key_crash_info extra. onCreate inflates the layout, fits the system bars,
 * binds the views and shows the first report, and onNewIntent shows any later ones. Both paths go
 * through showCrashInfo, which needs exceptionView bound first.
 */
package com.renvenia.base_library.utils.crashlib.ui

import unnamed.SystemBarUtils
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.renvenia.tac.R
import unnamed.CrashReportClickListener

/**
 * ClassName:ShowExceptionActivity
 * Description:展示异常的页面
 */
class ShowExceptionActivity : Activity() {

    // 展示异常的布局
    lateinit var exceptionView: TextView

    companion object{
        const val DEFAULT_FLAG = 0x00

        /**
         * Opens this page (in a new task, as it may be called from the crash handler) with the
         * crash report; an open page appends it.
         */
        @JvmStatic
        fun showCrashExceptionScreen(context: Context, crashInfo: String) {
            val intent = Intent(context, ShowExceptionActivity::class.java)
            intent.putExtra("key_crash_info", crashInfo)
            // NEW_TASK is needed when context is not an Activity, such as an application context.
            // SINGLE_TOP makes an instance already on top of its task receive onNewIntent instead
            // of a new copy being created.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //直接通过代码添加布局文件
        setContentView(R.layout.activity_crash_show_exception)
        // 处理状态栏和导航栏
        val rootView = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

        // 使用 TacAccountManager 处理状态栏和导航栏
        unnamed.SystemBarUtils.setupActivityBars(this, rootView)
        //返回按钮的点击事件
        findViewById<View>(R.id.crash_lib_activity_back_btn)
            .setOnClickListener(CrashReportClickListener(this, 0))

        //分享按钮的点击事件
        findViewById<View>(R.id.crash_lib_activity_share_btn)
            .setOnClickListener(CrashReportClickListener(this,1))
        //展示异常信息的布局
        exceptionView = findViewById(R.id.crash_lib_activity_show_exception_view)

        //显示异常信息
        val intent: Intent = intent
        // Runs only after exceptionView is bound, because showCrashInfo writes to it; append is
        // false so the first report has no leading blank lines.
        showCrashInfo(intent,false)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes a later getIntent return this newest report rather than the first one.
        setIntent(intent)
        showCrashInfo(intent,true)
    }

    /**
     *
     * 显示app的崩溃信息
     *
     * @param intent 意图信息
     * @param append 是否追加到后面
     *
     */
    private fun showCrashInfo(intent: Intent, append: Boolean) {
        // An intent without the extra leaves the shown text unchanged.
        val crashInfo = intent.getStringExtra("key_crash_info")?: return

        if (append){
            // Six newlines set a new report apart from those already shown, so a second crash
            // appears below the first after a gap.
            exceptionView.append("\n\n\n\n\n\n")
        }

        exceptionView.append(crashInfo)
    }
}
