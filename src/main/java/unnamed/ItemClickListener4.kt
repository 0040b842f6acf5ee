/*
 * Routes clicks from many lists, dialogs and option rows through a single listener class. Each
 * instance keeps a type tag and two objects, `ex` and `view`, which are fixed at construction.
 * `onClick` picks a branch by the tag, casts the two objects to the types that branch expects, and
 * mostly forwards the clicked holder's `bindingAdapterPosition` to a callback on the adapter. Some
 * branches also change selection state first. The objects passed to a constructor must match the
 * branch chosen by the tag: a `as` cast that fails throws, while an `as?` cast that fails makes
 * the click do nothing.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.exam.StudentInfoPaperItem
import com.renvenia.tac.model.bean.exam.SystemStudentItem
import com.renvenia.tac.model.bean.exam.isPaperDistributed
import com.renvenia.tac.model.bean.message.MessageAttentionItem
import com.renvenia.tac.model.bean.message.MessageCommentAtItem
import com.renvenia.tac.model.bean.message.MessageStartItem
import com.renvenia.tac.model.bean.settings.MyInstitutionData
import com.renvenia.tac.ui.exam.view.ExamOptionsView
import com.hyphenate.easeui.base.ChatUIKitBaseRecyclerViewAdapter
import com.hyphenate.easeui.common.dialog.CustomDialog
import com.hyphenate.easeui.feature.chat.activities.UIKitChatActivity
import com.hyphenate.easeui.feature.chat.enums.ChatUIKitType
import com.hyphenate.easeui.widget.chatrow.ChatUIKitRow

/**
 * Click listener shared by several lists and dialogs; [type] selects which
 * behaviour runs and how [ex] and [view] are interpreted.
 */
class ItemClickListener4 : View.OnClickListener {
    /**
     * Chooses the branch in `onClick`. The dialog constructor fixes it at 9, and the other
     * constructors take it from `tagId`.
     */
    @JvmField
    val type: Byte
    /**
     * Holds the first object a branch reads. This is the adapter in the adapter constructor, the
     * `EditText` in the dialog constructor, and the first argument of the generic constructor.
     */
    @JvmField
    val ex: Any?
    @JvmField
    val view: Any?

    override fun onClick(v: View) {
        // Any tag outside 0 to 28, including a negative byte, falls through to the `else` branch.
        when (type.toInt()) {
            0 -> {
                val editText = ex as EditText
                val dialogFragment = view as AddSchoolDialogFragment
                val schoolName = editText.text.toString().trim() // 获取输入内容
                // Whitespace-only input such as "  " trims to an empty string. In that case no
                // result is sent and the dialog stays open.
                if (schoolName.isNotEmpty()) {
                    // 通过FragmentResult传递数据
                    dialogFragment.parentFragmentManager.setFragmentResult("add_school_dialog", bundleOf(
                        "school_name" to schoolName
                    ))
                    // The dialog is dismissed only after a non-empty name has been posted under
                    // the "add_school_dialog" key.
                    dialogFragment.dismiss()
                }
            }
            1 -> {
                // Passes the holder, the adapter and the clicked view, in that order, which is not
                // the order of the fields.
                ChatUIKitBaseRecyclerViewAdapter.c(
                    ex as ChatUIKitBaseRecyclerViewAdapter.ViewHolder<*>,
                    view as ChatUIKitBaseRecyclerViewAdapter<*>,
                    v
                )
            }
            2 -> {
                ChatUIKitRow.q(ex as RadioButton, view as ChatUIKitRow, v)
            }
            // This branch and branch 4 use hard casts, so a wrong object type throws instead of
            // being skipped. The position is passed on without a `NO_POSITION` check.
            3 -> {
                (ex as CommentAtAdapter).onItemClickListener.onItemClick((view as SimpleItemViewHolder).bindingAdapterPosition)
            }
            4 -> {
                (ex as ComboItemSelectHolder).onItemClickListener.onItemClick((view as MultiTypeViewHolder).bindingAdapterPosition)
            }
            5 -> {
                // 分发考卷
                val adapter = ex as RecyclerView.Adapter<*>
                val holder = view as BindingViewHolder
                (adapter as? DistributeAdapter)?.let { distributeAdapter ->
                    val position = holder.bindingAdapterPosition
                    // The range check skips a click when the holder has no adapter position (-1)
                    // or when the list has shrunk since binding.
                    if (position in distributeAdapter.items.indices) {
                        val student = distributeAdapter.items[position] as SystemStudentItem
                        // The flag is flipped before `notifyItemChanged`, so the rebound row shows
                        // the new state. `onSelectionChanged` then lets the owner react to the
                        // updated selection.
                        student.selected = !student.selected
                        distributeAdapter.notifyItemChanged(position)
                        distributeAdapter.onSelectionChanged?.invoke()
                    }
                }
            }
            6 -> {
                val adapter = ex as RecyclerView.Adapter<*>
                val holder = view as BindingViewHolder
                (adapter as? PaperSelectionAdapter)?.let { selectionAdapter ->
                    val position = holder.bindingAdapterPosition
                    if (position in selectionAdapter.items.indices) {
                        val paperItem = selectionAdapter.items[position] as StudentInfoPaperItem
                        // Papers that are already distributed ignore the click entirely: no
                        // toggle, no redraw and no callback.
                        if (!paperItem.isPaperDistributed()) {
                            paperItem.selected = !paperItem.selected
                            selectionAdapter.notifyItemChanged(position)
                            selectionAdapter.onSelectionChanged?.invoke()
                        }
                    }
                }
            }
            7 -> {
                val adapter = ex as RecyclerView.Adapter<*>
                val holder = view as SimpleItemViewHolder
                (adapter as? CommentAtAdapter)?.let { commentAtAdapter ->
                    commentAtAdapter.onItemClickListener.onItemClick(holder.bindingAdapterPosition)
                }
            }
            // This adapter exposes its item click callback through `emptyViewHolderFactory`, and
            // branches 10, 24, 25, 26 and 27 follow the same pattern.
            8 -> {
                val adapter = ex as RecyclerView.Adapter<*>
                val holder = view as SchoolViewHolder
                (adapter as? CommentImageAdapter)?.let { commentImageAdapter ->
                    commentImageAdapter.emptyViewHolderFactory.onItemClick(holder.bindingAdapterPosition)
                }
            }
            9 -> {
                // The dialog comes first and the edit text second here, which is the reverse of
                // how the dialog constructor stores them.
                CustomDialog.d(view as CustomDialog, ex as EditText, v)
            }
            10 -> {
                val adapter = ex as RecyclerView.Adapter<*>
                val holder = view as MultiTypeViewHolder
                (adapter as? ExamMyTestsAdapter)?.let { examMyTestAdapter ->
                    examMyTestAdapter.emptyViewHolderFactory.onItemClick(holder.bindingAdapterPosition)
                }
            }
            11 -> {
                val adapter = ex as RecyclerView.Adapter<*>
                val holder = view as MultiTypeViewHolder
                (adapter as? CallbackHolder)?.apply {
                    onItemClickListener.onItemClick(holder.bindingAdapterPosition)
                }
            }
            12 -> {
                val adapter = ex as RecyclerView.Adapter<*>
                val holder = view as MultiTypeViewHolder
                (adapter as? PracticeAdapter)?.let { practiceAdapter ->
                    practiceAdapter.onItemClickListener.onItemClick(holder.bindingAdapterPosition)
                }
            }
            13 -> {
                val adapter = ex as RecyclerView.Adapter<*>
                val holder = view as MultiTypeViewHolder
                (adapter as? PastExamGroupAdapter)?.let { pastExamAdapter ->
                    pastExamAdapter.onItemClickListener.onItemClick(holder.bindingAdapterPosition)
                }
            }
            14 -> {
                val adapter = ex as RecyclerView.Adapter<*>
                val holder = view as MultiTypeViewHolder
                (adapter as? PastExamAdapter)?.let { pastExamAdapter2 ->
                    pastExamAdapter2.onItemClickListener.onItemClick(holder.bindingAdapterPosition)
                }
            }
            15 -> {
                val examItemOptionView = ex as ExamOptionsView
                val optionRow = view as OptionRow

                val container = optionRow.container
                val optionViews = examItemOptionView.optionViews
                // When multiple answers are allowed, a click toggles only this row. Otherwise the
                // rows act like radio buttons.
                val hasMultipleSelected = examItemOptionView.allowMultiple
                val isSelected = optionRow.isSelected
                if (hasMultipleSelected) {
                    optionRow.isSelected = !isSelected
                    // `isSelected` still holds the state from before the toggle, so `!isSelected`
                    // is the new state. A row that was unselected gets the selected background.
                    container.setBackgroundResource(if (!isSelected) R.drawable.shape_rectangle_answer_select else R.drawable.shape_rectangle_answer_default)
                    // The report lists every selected index in `optionIndexes` order. For example,
                    // indexes 0, 1 and 2 with rows 0 and 2 selected give "0,2". The listener is
                    // cast to `ExamQuestionCallbacks`, so a listener of any other type throws.
                    examItemOptionView.onOptionSelectedListener?.let { listener ->
                        // Selected options in display order, comma separated; null when none is selected
                        val selectedIndexes = examItemOptionView.optionIndexes
                            .mapNotNull { index ->
                                optionViews[index]?.takeIf { it.isSelected }
                                    ?.let { index }
                            }
                            .joinToString(",")
                            .ifEmpty { null }
                        (listener as ExamQuestionCallbacks).onAnswerSelected(selectedIndexes)
                    }
                } else {
                    // Clicking an unselected row selects it and clears every other row in the same
                    // pass.
                    val rowIndex = optionRow.index
                    if (!isSelected) {
                        optionViews.values.forEach {
                            val shouldSelect = it.index == rowIndex
                            // Only rows whose state actually changes are redrawn. For example,
                            // with row 1 selected and row 3 clicked, rows 1 and 3 get new
                            // backgrounds and the rest stay untouched.
                            if (it.isSelected != shouldSelect) {
                                it.isSelected = shouldSelect
                                it.container.setBackgroundResource(
                                    if (shouldSelect) R.drawable.shape_rectangle_answer_select else R.drawable.shape_rectangle_answer_default
                                )
                            }
                        }
                        // Single-choice mode reports the clicked row's index alone instead of a
                        // joined string.
                        examItemOptionView.onOptionSelectedListener?.let { listener ->
                            (listener as ExamQuestionCallbacks).onAnswerSelected(rowIndex)
                        }
                    } else {
                        // Clicking the row that is already selected clears it and reports null, so
                        // a single-choice answer can be emptied again.
                        optionRow.isSelected = false
                        container.setBackgroundResource(R.drawable.shape_rectangle_answer_default)
                        examItemOptionView.onOptionSelectedListener?.let { listener ->
                            (listener as ExamQuestionCallbacks).onAnswerSelected(null)
                        }
                    }
                }
            }
            16 -> {
                val adapter = ex as RecyclerView.Adapter<*>
                val holder = view as MultiTypeViewHolder
                (adapter as? PastExamAdapter2)?.let {
                    it.onItemClickListener.onItemClick(holder.bindingAdapterPosition)
                }
            }
            17 -> {
                val adapter = ex as RecyclerView.Adapter<*>
                val holder = view as MultiTypeViewHolder
                (adapter as? DiagnosticAdapter)?.let {
                    it.onItemClickListener.onItemClick(holder.bindingAdapterPosition)
                }
            }
            // The roles are swapped here: `ex` holds the holder and `view` holds the adapter. This
            // listener must therefore be built with the generic constructor, holder first, because
            // the adapter constructor would put the adapter into `ex`.
            18 -> {
                val holder = ex as RankAndFansViewHolder
                val loadMoreAdapter = view as BaseLoadMoreAdapter
                val position = holder.bindingAdapterPosition
                // A holder that is detached from its adapter reports `NO_POSITION`, and that click
                // is dropped.
                if (position != RecyclerView.NO_POSITION) loadMoreAdapter.emptyViewHolderFactory.onItemClick(position)
            }
            19 -> {
                val adapter = ex as RecyclerView.Adapter<*>
                val holder = view as ProfileItemViewHolder
                (adapter as? MultiTypeAdapter)?.run {
                    itemClickListener.onItemClick(holder.bindingAdapterPosition)
                }
            }
            20 -> {
                val adapter = ex as RecyclerView.Adapter<*>
                val holder = view as MultiTypeViewHolder
                (adapter as? MedalAdapter)?.let {
                    // This adapter names its callback `listener` rather than
                    // `onItemClickListener`.
                    it.listener.onItemClick(holder.bindingAdapterPosition)
                }
            }
            // Opens a one-to-one chat with the user of the clicked row, unless that user is the
            // signed-in account.
            21 -> {
                val adapter = ex as RecyclerView.Adapter<*>
                val holder = view as MessageViewHolder
                (adapter as? CommentAttentionAdapter)?.let {
                    it.onUserClickListener?.let { msAttention ->
                        val position = holder.bindingAdapterPosition
                        // Because `let` is inline, this `return` leaves `onClick` itself, not just
                        // the lambda.
                        if (position == RecyclerView.NO_POSITION) return
                        // The position comes from the clicked adapter, but the item is read from
                        // the activity's adapter list. Both lists are therefore expected to hold
                        // the rows in the same order.
                        val messageAttentionItem = msAttention.activity.adapter.items[position] as MessageAttentionItem
                        val userId = messageAttentionItem.user_id
                        // `TextUtils.equals` treats two nulls as equal. With no signed-in account
                        // and a null `user_id`, no chat opens. With no account and a non-null id,
                        // it does open.
                        if (!TextUtils.equals(TacAccountManager.currentAccount?.user?.user_id, userId)) {
                            UIKitChatActivity.actionStart(msAttention.activity, messageAttentionItem.user_id, ChatUIKitType.SINGLE_CHAT)
                        }
                    }
                }
            }
            // Same flow as branch 21, for comment-mention rows read as `MessageCommentAtItem`.
            22 -> {
                val adapter = ex as RecyclerView.Adapter<*>
                val holder = view as MessageCommentViewHolder
                (adapter as? CommentAtAdapter2)?.let {
                    it.onUserClickListener?.let { msAt ->
                        val position = holder.bindingAdapterPosition
                        if (position == RecyclerView.NO_POSITION) return
                        val messageAtItem = msAt.activity.adapter.items[position] as MessageCommentAtItem
                        val userId = messageAtItem.user_id
                        if (!TextUtils.equals(TacAccountManager.currentAccount?.user?.user_id, userId)) {
                            UIKitChatActivity.actionStart(msAt.activity, messageAtItem.user_id, ChatUIKitType.SINGLE_CHAT)
                        }
                    }
                }
            }
            // Same flow as branch 21, for rows read as `MessageStartItem`.
            23 -> {
                val adapter = ex as RecyclerView.Adapter<*>
                val holder = view as FeedViewHolder
                (adapter as? CommentStartAdapter)?.let {
                    it.onUserClickListener?.let { msStart ->
                        val position = holder.bindingAdapterPosition
                        if (position == RecyclerView.NO_POSITION) return
                        val messageStartItem = msStart.activity.adapter.items[position] as MessageStartItem
                        val userId = messageStartItem.user_id
                        if (!TextUtils.equals(TacAccountManager.currentAccount?.user?.user_id, userId)) {
                            UIKitChatActivity.actionStart(msStart.activity, messageStartItem.user_id, ChatUIKitType.SINGLE_CHAT)
                        }
                    }
                }
            }
            // The position is forwarded without a `NO_POSITION` check.
            24 -> {
                val adapter = ex as RecyclerView.Adapter<*>
                val holder = view as AnswerRecordViewHolder
                (adapter as? ItemAdapter)?.let {
                    it.emptyViewHolderFactory.onItemClick(holder.bindingAdapterPosition)
                }
            }
            25 -> {
                val adapter = ex as RecyclerView.Adapter<*>
                val holder = view as MistakeViewHolder
                // MistakeOverviewAdapter (mistakes) or MistakeOverviewAdapter2 (starred questions).
                (adapter as? BaseLoadMoreAdapter)?.let {
                    // Any `BaseLoadMoreAdapter` subclass is accepted here, not just one concrete
                    // adapter.
                    it.emptyViewHolderFactory.onItemClick(holder.bindingAdapterPosition)
                }
            }
            26 -> {
                val adapter = ex as RecyclerView.Adapter<*>
                val holder = view as MultiTypeViewHolder
                (adapter as? SystemListAdapter)?.let {
                    // Read before notifyDataSetChanged(), which invalidates the holder's position
                    val position = holder.bindingAdapterPosition
                    // `selectedIndex` is set before the full refresh, so every row rebinds against
                    // the new choice. The callback then receives the same position, even when that
                    // position is -1.
                    it.selectedIndex = position
                    it.notifyDataSetChanged()
                    it.emptyViewHolderFactory.onItemClick(position)
                }
            }
            27 -> {
                val adapter = ex as RecyclerView.Adapter<*>
                val holder = view as MultiTypeViewHolder2
                (adapter as? ModuleAdapter)?.let {
                    val position = holder.bindingAdapterPosition
                    // A detached holder (-1) is ignored instead of being forwarded.
                    if (position != RecyclerView.NO_POSITION) {
                        it.emptyViewHolderFactory.onItemClick(position)
                    }
                }
            }
            28 -> {
                val adapter = ex as RecyclerView.Adapter<*>
                val holder = view as MultiTypeViewHolder
                (adapter as? ChildrenAdapter)?.let {
                    // `getOrNull` yields null for -1 or for an index past the end, so no callback
                    // runs in those cases. The listener receives the child item itself, not its
                    // position.
                    it.items.getOrNull(holder.bindingAdapterPosition)?.let { child -> it.selectListener?.invoke(child) }
                }
            }
            else -> {
                // Reached for every unlisted tag. It expects an adapter and a `MessageViewHolder`,
                // and it does nothing unless the adapter is a `MyInstitutionAdapter`.
                val adapter = ex as RecyclerView.Adapter<*>
                val holder = view as MessageViewHolder
                (adapter as? MyInstitutionAdapter)?.let {
                    it.institutionListener?.let { institutionListener ->
                        val position = holder.bindingAdapterPosition
                        if (position == RecyclerView.NO_POSITION) return
                        // Unlike branches 21 to 23, the row is read from the activity adapter's
                        // `data` list, not from `items`.
                        val institutionData = institutionListener.activity.adapter.data[position] as MyInstitutionData
                        val userId = institutionData.user_id
                        if (!TextUtils.equals(TacAccountManager.currentAccount?.user?.user_id, userId)) {
                            UIKitChatActivity.actionStart(institutionListener.activity, institutionData.user_id, ChatUIKitType.SINGLE_CHAT)
                        }
                    }
                }
            }
        }
    }

    /**
     * Fixes the tag at 9 and stores the dialog and edit text in the fields that branch 9 reads.
     */
    constructor(dialog: CustomDialog, et: EditText) {
        type = 9
        view = dialog
        ex = et
    }

    /**
     * Stores the adapter in `ex` and the holder in `view`, matching the branches that read `ex` as
     * a `RecyclerView.Adapter`. `tagId` selects which of them runs.
     */
    constructor(adapter: RecyclerView.Adapter<*>, viewHolder: BaseViewHolder, extra: Any?, tagId: Byte) {
        type = tagId
        ex = adapter
        view = viewHolder
    }

    /**
     * `first` becomes `ex` and `second` becomes `view`. For example, branch 0 needs the `EditText`
     * first and the dialog fragment second, while branch 18 needs the holder first and the adapter
     * second.
     */
    constructor(first: Any?, second: Any?, tagId: Byte) {
        type = tagId
        ex = first
        view = second
    }
}
