/*
 * Builds a bottom dialog where the user writes a comment, @mentions fans and attaches up to nine
 * images. onCreateDialog sets up the window, both horizontal lists, both pickers and all
 * listeners; fans fetched in pages through FansViewModel fill atAdapter. Tapping a fan inserts a
 * span-marked "@nickname " into the EditText and appends the fan to atCommentList. Backspace over
 * a mention removes it whole and moves the fan to deletedComments, after which refreshMentionSpans
 * rebuilds every span from atCommentList. Send passes the trimmed text, the mentions as JSON and
 * the image list to callback.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.os.Environment
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.fans.FansComment
import com.renvenia.tac.model.bean.fans.FansCommentSend
import com.renvenia.tac.model.bean.post.PostImageBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger

/**
 * 粉丝评论弹窗
 */
class CommentDialogFragment : DialogFragment() {

    // region 字段

    lateinit var smartRefreshLayout: SmartRefreshLayout
    /**
     * These lateinit views and adapters are assigned only in onCreateDialog; pickImage,
     * insertMention and the other helpers read them, so calling those helpers before the dialog
     * exists throws UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView
    lateinit var recyclerViewImage: RecyclerView
    var tvNull: TextView? = null
    var tvSend: TextView? = null
    lateinit var edtComment: EditText
    lateinit var atAdapter: CommentAtAdapter
    lateinit var imageAdapter: CommentImageAdapter
    lateinit var viewModel: FansViewModel

    /** 当前登录用户ID */
    val userId = TacAccountManager.currentAccount?.user?.user_id
    /** 粉丝列表分页页码 */
    val pageIndex = AtomicInteger(1)
    /** 当前选中的@用户评论列表 */
    val atCommentList = ArrayList<FansComment>()
    /** 已删除的@用户列表 */
    val deletedComments = ArrayList<FansComment>()
    /** 是否正在发布中 */
    var isPublishing = false
    /**
     * Receives the send action; while it is null, tapping send does nothing.
     */
    var callback: CommentSendCallback? = null

    // 图片选择
    lateinit var imageSelectLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    /**
     * Registered with CustomMatisseContract in onCreateDialog and handed to openMatisse by
     * pickImage, so the picked items come back through its result callback.
     */
    lateinit var matisseLauncher: ActivityResultLauncher<Any>

    /**
     * 输入框文本变化监听
     */
    val commentTextWatcher = CommentWatcherAdapter(this, 3)

    // endregion

    // region 生命周期

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with a null parent because the Dialog becomes the container through
        // setContentView.
        val dialogView = View.inflate(requireContext(), R.layout.lib_layout_comment_dialog, null)
        val commentDialog = Dialog(requireContext(), R.style.CommentDialogStyle)
        commentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        commentDialog.setContentView(dialogView)
        commentDialog.setCanceledOnTouchOutside(true)

        // 配置Dialog窗口：底部弹出、透明背景
        val commentWindow = commentDialog.window
        // If the dialog has no window, this block is skipped and the dialog keeps its default
        // placement.
        commentWindow?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            val layoutParams = attributes
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.alpha = 1f
            // With FLAG_DIM_BEHIND added below, content behind the sheet is darkened at half
            // strength; gravity, full width and wrap height make it sit at the bottom edge.
            layoutParams.dimAmount = 0.5f
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Reassigning attributes makes the window apply the edited values.
            attributes = layoutParams
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        // 注册图片选择回调
        imageSelectLauncher = registerForActivityResult(
            ActivityResultContracts.PickVisualMedia()
        ) { uri ->
            if (uri != null) {
                // This callback runs only after a pick finishes, by which time imageAdapter has
                // been assigned later in this method.
                // The image cells (SchoolViewHolder kind 0) show PostImageBean items.
                imageAdapter.items.add(PostImageBean(false, uri))
                imageAdapter.notifyDataSetChanged()
            }
        }
        // Both launchers are registered during dialog creation, before the fragment is STARTED,
        // which the Activity Result API requires; a later registration would throw.
        matisseLauncher =
            registerForActivityResult(CustomMatisseContract()) { data ->
                if (data?.isNotEmpty() == true) {
                    // A null or empty result is ignored; otherwise each returned item becomes a
                    // PostImageBean with false, matching the single-pick path above.
                    imageAdapter.items.addAll(data.map { PostImageBean(false, it) })
                    imageAdapter.notifyDataSetChanged()
                }
            }

        // 初始化 RecyclerView + SmartRefreshLayout
        smartRefreshLayout = dialogView.findViewById(R.id.refreshLayout)
        recyclerView = dialogView.findViewById(R.id.recyclerViewAt)
        recyclerView.layoutManager = LinearLayoutManager(
            requireContext(), RecyclerView.HORIZONTAL, false
        )
        // Mentions are spaced by the result of applyDimensionOffset for 30 dip, while the image
        // list below uses 12.
        recyclerView.addItemDecoration(
            SpaceItemDecoration(
                0, CommonUtils.applyDimensionOffset(30.0f, 0.5f, TypedValue.COMPLEX_UNIT_DIP).toInt()
            )
        )
        atAdapter = CommentAtAdapter()
        recyclerView.adapter = atAdapter

        recyclerViewImage = dialogView.findViewById(R.id.recyclerViewImage)
        recyclerViewImage.layoutManager = LinearLayoutManager(
            requireContext(), RecyclerView.HORIZONTAL, false
        )
        recyclerViewImage.addItemDecoration(
            SpaceItemDecoration(
                0, CommonUtils.applyDimensionOffset(12.0f, 0.5f, TypedValue.COMPLEX_UNIT_DIP).toInt()
            )
        )
        imageAdapter = CommentImageAdapter()
        recyclerViewImage.adapter = imageAdapter

        tvNull = dialogView.findViewById(R.id.tvNull)
        tvSend = dialogView.findViewById(R.id.tvSend)
        // Send starts disabled and faded to 30% opacity; its click handler still re-checks the
        // text and isPublishing.
        tvSend?.apply {
            isEnabled = false
            alpha = 0.3f
        }
        val atButton = dialogView.findViewById<ImageView>(R.id.ivAt)
        val imageButton = dialogView.findViewById<ImageView>(R.id.ivImage)
        edtComment = dialogView.findViewById(R.id.dialog_comment_content)
        // Focus is requested so the field is ready for typing once the dialog shows.
        edtComment.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }

        // A missing or empty "hint" argument leaves the hint from the layout.
        arguments?.let { bundle ->
            val hintText = bundle.getString("hint", "")
            if (!TextUtils.isEmpty(hintText)) {
                edtComment.hint = hintText
            }
        }

        // 绑定点击事件
        atButton.setScaleClickListener(0.8f) { setRefreshVisible(true) }
        imageButton.setScaleClickListener(0.8f) { pickImage() }
        // Whitespace-only text is never sent because of the trim; imageAdapter.items is passed as
        // the adapter's own list.
        tvSend?.setScaleClickListener(0.92f) {
            val content = edtComment.text.toString().trim()
            if (!isPublishing && content.isNotEmpty()) {
                callback?.onSelected(content, serializeComments(), imageAdapter.items)
            }
        }

        // 评论输入框：@文本识别 + 退格删除整段
        edtComment.movementMethod = LinkMovementMethod.getInstance()
        edtComment.addTextChangedListener(commentTextWatcher)
        // Makes backspace remove a mention as one unit. Example: "hi @Ann " with a span on 3..8
        // and the cursor at 8: getSpans(7, 8) finds it, deleteMentionRange(3, 8) leaves "hi ", and
        // true stops the normal one-character delete.
        edtComment.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
                if (event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                    val textEditable = edtComment.text ?: return false
                    val cursorStart = edtComment.selectionStart
                    val cursorEnd = edtComment.selectionEnd
                    if (cursorStart == cursorEnd) {
                        if (cursorStart > 0) {
                            val spans = textEditable.getSpans<FansCommentSpan>(
                                cursorStart - 1, cursorStart, FansCommentSpan::class.java
                            )
                            if (spans.isNotEmpty()) {
                                val startSpan = textEditable.getSpanStart(spans[0])
                                val endSpan = textEditable.getSpanEnd(spans[0])
                                deleteMentionRange(startSpan, endSpan)
                                return true
                            }
                        }
                    } else {
                        // A backward selection is left to the default delete.
                        if (cursorStart > cursorEnd) return false
                        val spans = textEditable.getSpans<FansCommentSpan>(
                            cursorStart, cursorEnd, FansCommentSpan::class.java
                        )
                        // Only the selected range is deleted, but every mention span touching it
                        // is removed from atCommentList.
                        if (spans.isNotEmpty()) {
                            deleteMentionRange(cursorStart, cursorEnd)
                            return true
                        }
                    }
                }
                // Returning false lets the EditText handle the key normally.
                return false
            }
        })

        // 拦截回车键，避免多行输入
        edtComment.setOnEditorActionListener { _, _, event ->
            event?.keyCode == KeyEvent.KEYCODE_ENTER
        }

        // The cast requires atAdapter to hold only FansComment items.
        atAdapter.onItemClickListener = object : AdapterListener {
            override fun onItemClick(position: Int) {
                insertMention(atAdapter.items[position] as FansComment)
            }
        }
        // A tap on an image cell opens the picker again (ItemClickListener4 kind 8).
        imageAdapter.emptyViewHolderFactory = object : AdapterListener {
            override fun onItemClick(position: Int) {
                pickImage()
            }
        }

        // 获取 ViewModel 并设置加载更多监听
        viewModel = ViewModelProvider(this)[FansViewModel::class.java]
        // pageIndex is incremented before the fetch, so after setRefreshVisible loads page 1 the
        // first load-more asks for page 2; results are appended, then the loading footer is
        // closed.
        smartRefreshLayout.setOnLoadMoreListener { refreshLayout ->
            lifecycle.coroutineScope.launch {
                val fans = viewModel.getFansList(userId, pageIndex.incrementAndGet())
                atAdapter.items.addAll(fans)
                atAdapter.notifyDataSetChanged()
                refreshLayout.finishLoadMore()
            }
        }

        return commentDialog
    }

    // endregion

    // region 图片

    /** 选择图片，最多9张 */
    fun pickImage() {
        // The total is capped at nine: with 4 images attached, at most 5 more can be chosen, and
        // at 9 the tap does nothing.
        if (imageAdapter.items.size < 9) {
            val maxSelectable = 9 - imageAdapter.items.size
            val activity = requireActivity()
            WeakReference(activity)
            WeakReference<Any?>(null)
            val pickerCreator = SelectionCreator(MimeTypes.ofImages())
            val pickerSpec = pickerCreator.spec
            pickerSpec.themeId = R.style.Matisse_TAC
            pickerSpec.showSingleMediaType = true
            pickerSpec.countable = false
            pickerSpec.showCamera = true
            pickerSpec.filters =
                CaptureStrategy(Objects.requireNonNull(Environment.DIRECTORY_PICTURES))
            // maxSelectable is the remaining room computed above.
            pickerCreator.setMaxSelectable(maxSelectable)
            pickerCreator.setSpanCount()
            pickerSpec.orientation = 1
            pickerCreator.setScaleFactor()
            pickerSpec.imageEngine = AppCallbacks(29.toByte())
            pickerSpec.onlyShowImages = true
            pickerSpec.enableGapping = false
            pickerSpec.autoHideToolbar = true
            // The picker's results arrive in the matisseLauncher callback, which appends them to
            // imageAdapter.
            pickerCreator.openMatisse(activity, matisseLauncher)
        }
    }

    // endregion

    // region 发送

    /** 将@用户列表序列化为JSON字符串，无@用户时返回空串 */
    fun serializeComments(): String {
        // Produces a JSON array of FansCommentSend (user_id, nickname) in insertion order; a fan
        // mentioned twice appears twice, and an empty list yields "".
        return if (atCommentList.isNotEmpty()) {
            JsonListParser.gson.toJson(atCommentList.map {
                FansCommentSend(it.user_id, it.nickname)
            })
        } else ""
    }

    // endregion

    // region @粉丝

    /** 切换@粉丝列表的显示；显示时加载粉丝列表 */
    fun setRefreshVisible(visible: Boolean) {
        // With true, the fan list toggles: shown becomes hidden, hidden is reloaded and shown.
        // With false, it is only ever shown, never hidden.
        if (visible) {
            if (smartRefreshLayout.visibility == View.VISIBLE) {
                smartRefreshLayout.visibility = View.GONE
            } else {
                // The layout is made visible right away while this coroutine reloads page 1 and
                // replaces the adapter's items when the fetch returns.
                lifecycle.coroutineScope.launch {
                    pageIndex.set(1)
                    val fans = viewModel.getFansList(userId, pageIndex.get())
                    atAdapter.items.clear()
                    atAdapter.items.addAll(fans)
                    atAdapter.notifyDataSetChanged()
                }
                smartRefreshLayout.visibility = View.VISIBLE
            }
        } else {
            if (smartRefreshLayout.visibility == View.VISIBLE) {
                return
            }
            lifecycle.coroutineScope.launch {
                pageIndex.set(1)
                val fans = viewModel.getFansList(userId, pageIndex.get())
                atAdapter.items.clear()
                atAdapter.items.addAll(fans)
                atAdapter.notifyDataSetChanged()
            }
            smartRefreshLayout.visibility = View.VISIBLE
        }
    }

    // endregion

    // region 评论@

    /** 插入@粉丝：光标前为@时替换该@，否则在光标处插入@文本 */
    fun insertMention(comment: FansComment) {
        // Both branches insert the same "@nickname " text. Example: "hi @" with the cursor at 4
        // ends with "@", so 3..4 becomes "@Ann " and the cursor moves to 8.
        val editable = edtComment.text
        val cursorPos = edtComment.selectionStart
        val prefix = editable.toString().substring(0, cursorPos)
        if (prefix.endsWith("@")) {
            val mentionStart = cursorPos - 1
            val atSpannable = SpannableString("@${comment.nickname} ")
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge of the
            // mention does not join its span.
            atSpannable.setSpan(FansCommentSpan(comment, context), 0, atSpannable.length, 33)
            editable.replace(mentionStart, cursorPos, atSpannable)
            edtComment.setSelection(mentionStart + atSpannable.length)
        } else {
            val atSpannable = SpannableString(buildAtText(comment))
            atSpannable.setSpan(FansCommentSpan(comment, context), 0, atSpannable.length, 33)
            editable.insert(cursorPos, atSpannable)
            edtComment.setSelection(cursorPos + atSpannable.length)
        }
        // The fan is appended even if already mentioned, so repeats stay as separate entries.
        atCommentList.add(comment)
        refreshMentionSpans()
    }

    /** 刷新@用户名高亮 Span */
    fun refreshMentionSpans() {
        // Example: atCommentList [Ann, Ann] and text "@Ann hi @Ann ": the first search from 0
        // finds 0 and sets nextFrom to 5, the second search from 5 finds 8. A mention whose text
        // is no longer present gets no span but stays in the list.
        val editable = edtComment.text ?: return
        val currentText = editable.toString()
        // All spans are cleared and rebuilt from atCommentList. Each repeated mention of one
        // nickname takes the next occurrence of its text after the previous one.
        editable.getSpans<FansCommentSpan>(0, editable.length, FansCommentSpan::class.java).forEach {
            editable.removeSpan(it)
        }
        val nextFrom = HashMap<String, Int>()
        atCommentList.forEach { comment ->
            val mentionText = buildAtText(comment)
            val index = currentText.indexOf(mentionText, nextFrom[mentionText] ?: 0)
            if (index != -1) {
                nextFrom[mentionText] = index + mentionText.length
                editable.setSpan(
                    FansCommentSpan(comment, context), index, index + mentionText.length, 33
                )
            }
        }
    }

    /** 删除@文本时同时记录待删除用户，并从@列表移除 */
    fun deleteMentionRange(startIndex: Int, endIndex: Int) {
        val editable = edtComment.text ?: return
        // Out-of-range or empty ranges return without changing text or lists.
        if (startIndex < 0 || endIndex > editable.length || startIndex >= endIndex) return
        // Every mention span intersecting the range is recorded in deletedComments and its first
        // equal entry removed from atCommentList before the text goes.
        editable.getSpans(startIndex, endIndex, FansCommentSpan::class.java).forEach { span ->
            val comment = span.comment
            deletedComments.add(comment)
            atCommentList.remove(comment)
            LogUtil.i("CommentDialog", "删除@人: ${comment.nickname}, 已记录到删除列表")
        }
        // After the delete, spans are rebuilt from the reduced list and the cursor is put where
        // the removed text began.
        editable.delete(startIndex, endIndex)
        refreshMentionSpans()
        edtComment.setSelection(startIndex)
    }

    /** 取消选中指定用户的@列表项 */
    fun clearSelection(userId: String) {
        // index is incremented before the check, so index - 1 is the current position; every entry
        // with the given user_id is deselected and redrawn. The parameter shadows the userId
        // field.
        val items = atAdapter.items
        var index = 0
        for (item in items) {
            index++
            if ((item as FansComment).user_id == userId) {
                (items[index - 1] as FansComment).select = false
                atAdapter.notifyItemChanged(index - 1)
            }
        }
    }

    // endregion

    companion object {
        /** 生成@用户的文本，格式为 "@昵称 " */
        @JvmStatic
        fun buildAtText(comment: FansComment): String = "@${comment.nickname} "
    }
}
