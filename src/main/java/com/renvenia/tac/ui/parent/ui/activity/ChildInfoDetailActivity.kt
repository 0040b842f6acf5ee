/*
 * Builds the child's profile screen in code, fills it from the JSON extra and unlinks the child
 * after a confirmed tap. getViewBinding creates every view and keeps it in a lateinit field, so
 * initView and initListener must run after it. initView also sets child, which the click listener
 * and unlink read. An unlink first removes the relation through UserViewModel, then trims the
 * stored account's relations to match.
 */
package com.renvenia.tac.ui.parent.ui.activity

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.renvenia.base_library.widget.roundimageview.RoundImageView
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.user.MyChildBean
import kotlinx.coroutines.launch
import unnamed.BaseActivity
import unnamed.DisplayUtils
import unnamed.GsonParser
import unnamed.ImageLoadOptions
import unnamed.ImageLoaders
import unnamed.TacAccountManager
import unnamed.ToastUtils
import unnamed.UserViewModel

/**
 * One linked child (extra "child": the MyChildBean as JSON): avatar, name and phone, and unlinking
 * after a confirmation. Unlinking closes the screen with RESULT_OK.
 */
class ChildInfoDetailActivity : BaseActivity<ViewBinding>() {

    private lateinit var root: LinearLayout
    private lateinit var avatarView: RoundImageView
    private lateinit var nameView: TextView
    private lateinit var phoneView: TextView
    private lateinit var unlinkButton: Button
    /**
     * Stays null when the extra is missing; initView then closes the screen, and the tap handler
     * ignores taps.
     */
    private var child: MyChildBean? = null

    override fun getViewBinding(inflater: LayoutInflater): ViewBinding {
        root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER_HORIZONTAL
        // 24 dp of padding on each side; the avatar is a fixed 72 dp square.
        val padding = DisplayUtils.dpToPx(this, 24f)
        root.setPadding(padding, padding, padding, padding)
        avatarView = RoundImageView(this)
        val size = DisplayUtils.dpToPx(this, 72f)
        root.addView(avatarView, LinearLayout.LayoutParams(size, size))
        nameView = TextView(this).apply { textSize = 18f }
        phoneView = TextView(this)
        unlinkButton = Button(this)
        root.addView(nameView)
        root.addView(phoneView)
        root.addView(unlinkButton)
        // No layout file is inflated, so the binding is an object whose getRoot returns the column
        // built above.
        return object : ViewBinding {
            override fun getRoot(): android.view.View = this@ChildInfoDetailActivity.root
        }
    }

    override fun initView() {
        child = intent.getStringExtra("child")?.let { GsonParser.fromJson<MyChildBean>(it) }
        // With no child there is nothing to show: the screen finishes, and the return leaves
        // initView before any view is filled.
        val c = child ?: run {
            finish()
            return
        }
        ImageLoaders.getImageLoader(null).load(
            avatarView,
            c.avatar,
            ImageLoadOptions(R.mipmap.icon_placeholder_small, null, null, null, false, false, false, false, true, 200, 0, 0, false, null, null)
        )
        nameView.text = c.nickname
        // For example, phone_code 86 and phone 1234 show as "+86 1234".
        phoneView.text = "+${c.phone_code} ${c.phone}"
        // The button shows the dialog's confirmation text with a trailing question mark removed.
        unlinkButton.text = getString(R.string.unlink_child_confirm, c.nickname).removeSuffix("?")
    }

    override fun initListener() {
        unlinkButton.setOnClickListener {
            val c = child ?: return@setOnClickListener
            AlertDialog.Builder(this)
                .setMessage(getString(R.string.unlink_child_confirm, c.nickname))
                .setNegativeButton(R.string.exam_cancel, null)
                .setPositiveButton(R.string.exam_confirm) { _, _ -> unlink(c) }
                .show()
        }
    }

    private fun unlink(c: MyChildBean) {
        val viewModel = ViewModelProvider(this)[UserViewModel::class.java]
        lifecycleScope.launch {
            try {
                // If removeRelation throws, the steps below are skipped: the stored relations and
                // the result stay unchanged, and the catch shows the exception's message.
                viewModel.removeRelation(c.relation_id)
                // The stored account's children follow the removal (the parent's home reads them).
                TacAccountManager.syncStudentRelations(this@ChildInfoDetailActivity,
                    TacAccountManager.currentAccount?.user?.student_relations?.filter { it.relation_id != c.relation_id })
                setResult(RESULT_OK)
                finish()
            } catch (e: Exception) {
                ToastUtils.show(0, e.message)
            }
        }
    }
}
