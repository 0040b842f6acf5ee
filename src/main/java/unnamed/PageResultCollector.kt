/*
 * Takes each page of results that a flow emits and updates one screen's list UI with it, picking
 * the branch by `kind`. Each branch casts `value` and `target` to one fixed pair of types, so the
 * caller must pair the kind with the matching flow element type and screen class, or the cast
 * throws ClassCastException. Most branches follow the same steps: reset the screen's page counter
 * to 1, finish the pull-to-refresh animation when `refresh` is true, then give the list and its
 * has-more flag to the adapter. Kinds 0 to 28 each have their own branch, and any other kind falls
 * into the medal branch. Kinds 12 and 13 also update button state afterwards, and kind 28 fills a
 * user profile instead of a list.
 */
package unnamed

import android.view.View
import com.renvenia.base_library.widget.loadinglayout.LoadingLayout
import com.renvenia.tac.R
import com.renvenia.tac.databinding.ActivityInstitutionComboDistributeBinding
import com.renvenia.tac.databinding.ActivityInstitutionComboRedistributeBinding
import com.renvenia.tac.model.bean.exam.ComboTestListData
import com.renvenia.tac.model.bean.exam.StudentInfoPaperListData
import com.renvenia.tac.model.bean.exam.SystemStudentListData
import com.renvenia.tac.model.bean.exam.applyDistributedSelection
import com.renvenia.tac.model.bean.fans.FansData
import com.renvenia.tac.model.bean.medal.MedalData
import com.renvenia.tac.model.bean.message.MessageAttentionData
import com.renvenia.tac.model.bean.message.MessageCommentAtData
import com.renvenia.tac.model.bean.message.MessageStartData
import com.renvenia.tac.model.bean.pay.PayOrderListData
import com.renvenia.tac.model.bean.post.PostListData
import com.renvenia.tac.model.bean.post.UserInfoBean
import com.renvenia.tac.model.bean.rank.RankInstitutionListData
import com.renvenia.tac.model.bean.rank.RankPostListData
import com.renvenia.tac.model.bean.rank.TopStudentListData
import com.renvenia.tac.model.bean.settings.MyInstitutionListData
import com.renvenia.tac.model.bean.settings.MyStudentListData
import com.renvenia.tac.model.bean.study.MistakeDataV2
import com.renvenia.tac.model.bean.study.QuestionStartList
import com.renvenia.tac.model.bean.user.BlackoutListData
import com.renvenia.tac.ui.exam.activity.ExamDistributePaperActivity
import com.renvenia.tac.ui.exam.activity.ExamRedistributePaperActivity
import com.renvenia.tac.ui.message.activity.MessageAttentionActivity
import com.renvenia.tac.ui.message.activity.MessageCommentAtActivity
import com.renvenia.tac.ui.message.activity.MessageStartActivity
import com.renvenia.tac.ui.user_center.activity.AddFriendActivity
import com.renvenia.tac.ui.user_center.activity.BlackoutListActivity
import com.renvenia.tac.ui.user_center.activity.MyInstitutionActivity
import com.renvenia.tac.ui.user_center.activity.MyOrderActivity
import com.renvenia.tac.ui.user_center.activity.MyStudentActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each instance is bound to one target, one refresh flag and one kind at construction, so every
 * value it collects goes through the same branch. `target` is typed as Any so that activities and
 * fragments can share this class.
 */
class PageResultCollector(
    val target: Any,
    val refresh: Boolean,
    val kind: Byte
) : FlowCollector<Any?> {

    /**
     * Takes the arguments in a different order and only upcasts the fragment before delegating, so
     * a Fragment target behaves exactly like any other target.
     */
    constructor(refresh: Boolean, target: androidx.fragment.app.Fragment, kind: Byte) : this(target as Any, refresh, kind)

    /**
     * Called once for each emitted value. Every branch touches views, so the flow has to be
     * collected on the Android main thread.
     */
    override suspend fun emit(value: Any?) {
        // Converting the Byte to Int lets the branches use plain integer literals as their labels.
        when (kind.toInt()) {
            0 -> {
                val data = value as FansData
                val activity = target as AddFriendActivity
                // The page counter is set to 1 on both the refresh and non-refresh paths.
                activity.pageIndex.set(1)
                // On a refresh the list goes to the adapter even when it is empty. Only the
                // non-refresh path checks for an empty list and calls showEmptyState instead of
                // setItems. The load-more switch on the refresh layout is set from `hasMore`
                // afterwards in both cases.
                if (refresh) {
                    (activity.binding as ActivityAddFriendBinding).refreshLayout.finishRefresh()
                    activity.adapter.setItems(data.list.toMutableList())
                } else {
                    if (data.list.isEmpty())
                        activity.adapter.showEmptyState()
                    else
                        activity.adapter.setItems(data.list.toMutableList())
                }
                (activity.binding as ActivityAddFriendBinding).refreshLayout.setEnableLoadMore(data.pagination.hasMore)
                // 读取总数，结果未使用
                activity.adapter
                data.pagination.total
            }
            // Has no empty-list check. The list and `hasMore` go to the adapter in a single
            // setItemsAndFinishLoad call, and the refresh animation is finished first when
            // `refresh` is true.
            1 -> {
                val data = value as BlackoutListData
                val activity = target as BlackoutListActivity
                activity.pageIndex.set(1)
                val list = data.list
                if (refresh) {
                    (activity.binding as ActivityBlackoutListBinding).refreshLayout.finishRefresh()
                }
                activity.adapter.setItemsAndFinishLoad(list.toMutableList(), data.pagination.hasMore)
            }
            // Both `binding` and `adapter` are nullable here, so when the fragment has no adapter
            // this branch changes nothing and does not fail. When `data.list` is empty, both paths
            // end up handing the adapter an empty list.
            2 -> {
                val data = value as TopStudentListData
                val f = target as RefreshListFragment2
                if (refresh) {
                    f.binding?.refreshLayout?.finishRefresh()
                    f.adapter?.setItems(data.list)
                } else {
                    if (data.list.isEmpty())
                        f.adapter?.setItems(emptyList())
                    else
                        f.adapter?.setItems(data.list)
                }
                // 读取总数，结果未使用
                if (f.adapter != null) data.pagination.total
            }
            // Same steps as kind 2, but `adapter` is reached without a null check, so a missing
            // adapter would fail here. No page counter is reset.
            3 -> {
                val data = value as TopStudentListData
                val f = target as RefreshListFragment
                if (refresh) {
                    f.binding?.refreshLayout?.finishRefresh()
                    f.adapter.setItems(data.list)
                } else {
                    if (data.list.isEmpty())
                        f.adapter.setItems(emptyList())
                    else
                        f.adapter.setItems(data.list)
                }
                // 读取总数，结果未使用
                f.adapter
                data.pagination.total
            }
            // Same steps as kind 3, applied to RefreshListFragment3.
            4 -> {
                val data = value as TopStudentListData
                val f = target as RefreshListFragment3
                if (refresh) {
                    f.binding?.refreshLayout?.finishRefresh()
                    f.adapter.setItems(data.list)
                } else {
                    if (data.list.isEmpty())
                        f.adapter.setItems(emptyList())
                    else
                        f.adapter.setItems(data.list)
                }
                // 读取总数，结果未使用
                f.adapter
                data.pagination.total
            }
            // Same steps as kind 3, applied to CheckInRankSubNotLoginFragment.
            5 -> {
                val data = value as TopStudentListData
                val f = target as CheckInRankSubNotLoginFragment
                if (refresh) {
                    f.binding?.refreshLayout?.finishRefresh()
                    f.adapter.setItems(data.list)
                } else {
                    if (data.list.isEmpty())
                        f.adapter.setItems(emptyList())
                    else
                        f.adapter.setItems(data.list)
                }
                // 读取总数，结果未使用
                f.adapter
                data.pagination.total
            }
            // The counter here is named `page`. The adapter is nullable, so without one only the
            // counter reset and the refresh finish take effect.
            6 -> {
                val data = value as ComboTestListData
                val f = target as SubjectListFragment
                f.page.set(1)
                if (refresh) {
                    f.binding?.refreshLayout?.finishRefresh()
                }
                f.adapter?.setItemsAndFinishLoad(data.list.toMutableList(), data.pagination.hasMore)
            }
            // For PostListData both `list` and `pagination` may be null. A null list becomes an
            // empty list, and a null pagination counts as no more pages. For example, `list =
            // null, pagination = null` reaches setPosts as `(emptyList(), false)`.
            7 -> {
                val data = value as PostListData
                val f = target as UserListFragment2
                f.pageCounter.set(1)
                if (refresh) {
                    f.binding?.refreshLayout?.finishRefresh()
                }
                f.adapter.setPosts(data.list ?: emptyList(), data.pagination?.hasMore ?: false)
            }
            // Same null handling as kind 7, applied to InstitutionPostFragment.
            8 -> {
                val data = value as PostListData
                val f = target as InstitutionPostFragment
                f.pageCounter.set(1)
                if (refresh) {
                    f.binding?.refreshLayout?.finishRefresh()
                }
                f.adapter.setPosts(data.list ?: emptyList(), data.pagination?.hasMore ?: false)
            }
            // Same null handling as kind 7. This fragment's counter is named `pageIndex`.
            9 -> {
                val data = value as PostListData
                val f = target as RefreshListFragment4
                f.pageIndex.set(1)
                if (refresh) {
                    f.binding?.refreshLayout?.finishRefresh()
                }
                f.adapter.setPosts(data.list ?: emptyList(), data.pagination?.hasMore ?: false)
            }
            // Same null handling as kind 7, applied to UserRecordFragment.
            10 -> {
                val data = value as PostListData
                val f = target as UserRecordFragment
                f.pageCounter.set(1)
                if (refresh) {
                    f.binding?.refreshLayout?.finishRefresh()
                }
                f.adapter.setPosts(data.list ?: emptyList(), data.pagination?.hasMore ?: false)
            }
            // Same null handling as kind 7, applied to UserFansListFragment.
            11 -> {
                val data = value as PostListData
                val f = target as UserFansListFragment
                f.pageCounter.set(1)
                if (refresh) {
                    f.binding?.refreshLayout?.finishRefresh()
                }
                f.adapter.setPosts(data.list ?: emptyList(), data.pagination?.hasMore ?: false)
            }
            // Logs the received student count before any cast of the target, so the count is
            // logged even when the target cast later fails.
            12 -> {
                val data = value as SystemStudentListData
                LogUtils.i("TAC-ExamComboDistributeActivity", "refresh success: " + data.list.size)
                val activity = target as ExamDistributePaperActivity
                activity.pageNumber.set(1)
                if (refresh) {
                    (activity.binding as ActivityInstitutionComboDistributeBinding).refreshLayout.finishRefresh()
                }

                val studentList = data.list
                // When there are no students, the adapter shows an error state with the
                // empty-student text and is never given the empty list.
                if (studentList.isEmpty()) {
                    activity.adapter?.showErrorState(activity.getString(R.string.exam_distribute_empty_student)
                    )
                } else {
                    activity.adapter?.setItemsAndFinishLoad(studentList.toMutableList(), data.pagination.hasMore)
                }
                // Runs after the adapter update on both the empty and non-empty paths, so the
                // button state is computed from the list that was just shown.
                activity.updateButtonState()
            }
            // Follows the same steps as kind 12 for redistribution, and also marks the selection
            // on the students before showing them.
            13 -> {
                val data = value as StudentInfoPaperListData
                LogUtils.i("TAC-ExamComboDistributeActivity", "refresh success: " + data.list.size)
                val activity = target as ExamRedistributePaperActivity
                activity.pageNumber.set(1)
                if (refresh) {
                    (activity.binding as ActivityInstitutionComboRedistributeBinding).refreshLayout.finishRefresh()
                }

                val studentList = data.list
                if (studentList.isEmpty()) {
                    activity.adapter?.showErrorState(activity.getString(R.string.exam_distribute_empty_student)
                    )
                } else {
                    // Copying the adapter into a local lets the null check smart-cast it. When it
                    // is null, no items are loaded, but updateButtonState still runs below.
                    val adapter = activity.adapter
                    if (adapter != null) {
                        // ✅ 标记已选中状态
                        val list = data.list
                        val hasMore = data.pagination.hasMore
                        // Must run before setItemsAndFinishLoad so that the adapter receives items
                        // that already carry their selected state.
                        list?.applyDistributedSelection()
                        adapter.setItemsAndFinishLoad(list?.toMutableList(), hasMore)
                    }
                }
                activity.updateButtonState()
            }
            // Stores the total from pagination on the adapter before the items are set, so the
            // total is already in place when the adapter takes the new list.
            14 -> {
                val data = value as FansData
                val f = target as FansFragment
                f.pageIndex.set(1)
                if (refresh) {
                    (f.binding as FragmentFansBinding?)?.refreshLayout?.finishRefresh()
                }
                f.adapter.total = data.pagination.total
                f.adapter.setItemsAndFinishLoad(data.list.toMutableList(), data.pagination.hasMore)
            }
            // Same steps as kind 6. This fragment's counter is named `pageNo`.
            15 -> {
                val data = value as ComboTestListData
                val f = target as SubjectListFragment3
                f.pageNo.set(1)
                if (refresh) {
                    f.binding?.refreshLayout?.finishRefresh()
                }
                f.adapter?.setItemsAndFinishLoad(data.list.toMutableList(), data.pagination.hasMore)
            }
            // Kinds 16, 17 and 18 differ only in data and activity types. All three cast the
            // binding to ActivityMessageBinding.
            16 -> {
                val data = value as MessageAttentionData
                val activity = target as MessageAttentionActivity
                activity.pageNumber.set(1)
                val messageList = data.list
                if (refresh) {
                    (activity.binding as ActivityMessageBinding).refreshLayout.finishRefresh()
                }
                activity.adapter.setItemsAndFinishLoad(messageList.toMutableList(), data.pagination.hasMore)
            }
            17 -> {
                val data = value as MessageCommentAtData
                val activity = target as MessageCommentAtActivity
                activity.pageNumber.set(1)
                val messageList = data.list
                if (refresh) {
                    (activity.binding as ActivityMessageBinding).refreshLayout.finishRefresh()
                }
                activity.adapter.setItemsAndFinishLoad(messageList.toMutableList(), data.pagination.hasMore)
            }
            18 -> {
                val data = value as MessageStartData
                val activity = target as MessageStartActivity
                activity.pageNumber.set(1)
                val messageList = data.list
                if (refresh) {
                    (activity.binding as ActivityMessageBinding).refreshLayout.finishRefresh()
                }
                activity.adapter.setItemsAndFinishLoad(messageList.toMutableList(), data.pagination.hasMore)
            }
            // Here the refresh animation is finished before the page counter is reset. A null list
            // or null pagination is handled the same way as in kind 7.
            19 -> {
                val data = value as MistakeDataV2
                val f = target as SubjectCommentFragment
                if (refresh) {
                    f.binding?.refreshLayout?.finishRefresh()
                }
                f.pageIndex.set(1)
                f.adapter?.setItemsAndFinishLoad((data.list ?: emptyList()).toMutableList(), data.pagination?.hasMore ?: false)
            }
            // With an empty list on the non-refresh path, this branch shows the empty state and
            // turns load-more off. On a refresh, an empty list goes straight to
            // setItemsAndFinishLoad.
            20 -> {
                val data = value as MyInstitutionListData
                val activity = target as MyInstitutionActivity
                activity.pageIndex.set(1)
                if (refresh) {
                    (activity.binding as ActivityMyInstitutionBinding).refreshLayout.finishRefresh()
                    activity.adapter.setItemsAndFinishLoad(data.list.toMutableList(), data.pagination.hasMore)
                } else {
                    if (data.list.isEmpty()) {
                        // 空列表时显示空态并关闭加载更多
                        activity.adapter.showEmptyState()
                        (activity.binding as ActivityMyInstitutionBinding).refreshLayout.setEnableLoadMore(false)
                    } else {
                        activity.adapter.setItemsAndFinishLoad(data.list.toMutableList(), data.pagination.hasMore)
                    }
                }
            }
            // Passes the order list straight through with `hasMore`, with no empty-list check.
            21 -> {
                val data = value as PayOrderListData
                val activity = target as MyOrderActivity
                activity.pageIndex.set(1)
                val list = data.list
                if (refresh) {
                    (activity.binding as ActivityPayMyOrderBinding).refreshLayout.finishRefresh()
                }
                activity.adapter.setItemsAndFinishLoad(list.toMutableList(), data.pagination.hasMore)
            }
            // Same steps as kind 21. This activity's counter is named `pageCounter`.
            22 -> {
                val data = value as MyStudentListData
                val activity = target as MyStudentActivity
                activity.pageCounter.set(1)
                val list = data.list
                if (refresh) {
                    (activity.binding as MyStudentBinding).refreshLayout.finishRefresh()
                }
                activity.adapter.setItemsAndFinishLoad(list.toMutableList(), data.pagination.hasMore)
            }
            // Same steps as kinds 3 to 5, applied to UserListFragment. No page counter is touched.
            23 -> {
                val data = value as TopStudentListData
                val f = target as UserListFragment

                if (refresh) {
                    f.binding?.refreshLayout?.finishRefresh()
                    f.adapter.setItems(data.list)
                } else {
                    if (data.list.isEmpty())
                        f.adapter.setItems(emptyList())
                    else
                        f.adapter.setItems(data.list)
                }
                // 读取总数，结果未使用
                f.adapter
                data.pagination.total
            }
            // Same null handling and step order as kind 19. The counter reset happens after the
            // refresh finish.
            24 -> {
                val data = value as QuestionStartList
                val f = target as SubjectListFragment2
                if (refresh) {
                    f.binding?.refreshLayout?.finishRefresh()
                }
                f.pageCounter.set(1)
                f.adapter?.setItemsAndFinishLoad((data.list ?: emptyList()).toMutableList(), data.pagination?.hasMore ?: false)
            }
            // Same steps as kind 3, applied to post rank items.
            25 -> {
                val data = value as RankPostListData
                val f = target as PostRankFragment
                if (refresh) {
                    f.binding?.refreshLayout?.finishRefresh()
                    f.adapter.setItems(data.list)
                } else {
                    if (data.list.isEmpty())
                        f.adapter.setItems(emptyList())
                    else
                        f.adapter.setItems(data.list)
                }
                // 读取总数，结果未使用
                f.adapter
                data.pagination.total
            }
            // Same steps as kind 3, applied to institution rank items.
            26 -> {
                val data = value as RankInstitutionListData
                val f = target as InstitutionRankFragment
                if (refresh) {
                    f.binding?.refreshLayout?.finishRefresh()
                    f.adapter.setItems(data.list)
                } else {
                    if (data.list.isEmpty())
                        f.adapter.setItems(emptyList())
                    else
                        f.adapter.setItems(data.list)
                }
                // 读取总数，结果未使用
                f.adapter
                data.pagination.total
            }
            // The value is an untyped List with no pagination, so this branch sets no counter and
            // no has-more flag.
            27 -> {
                val data = value as List<*>
                val f = target as UserComboFragment
                if (refresh) {
                    f.binding?.smartRefreshLayout?.finishRefresh()
                }
                // sortedWith returns a new sorted list and is stable, so the emitted list is left
                // unchanged and items that compare equal keep their relative order.
                // ByteStringPolicy(12) serves as the comparator.
                f.adapter.setItems(data.sortedWith(ByteStringPolicy(12)).toMutableList())
            }
            // Fills the user center screen from a single profile object instead of a page of
            // results.
            28 -> {
                val data = value as UserInfoBean
                val f = target as UserCenterFragment
                // Stored first because the role checks below read `f.userInfo` rather than `data`.
                f.userInfo = data
                (f.binding as FragmentUserCenterBinding?)?.loadingLayout?.setBackgroundColor(f.resources.getColor(R.color.color_transparent, null))

                // The loading layout switches to its content view only on a refresh. On other
                // emissions only its background is changed.
                if (refresh) {
                    (f.binding as FragmentUserCenterBinding?)?.let { LoadingLayout.showContent(it.loadingLayout) }
                }

                // 显示标题栏并按头部高度下移
                f.getToolbarBinding()?.titleBar?.visibility = View.VISIBLE
                // The title bar is moved down by the header's current height. A header that has
                // not been laid out yet reports 0, which leaves the bar unmoved. For example, a
                // 180-pixel header gives a translationY of 180f.
                f.getToolbarBinding()?.let {
                    val height = it.headerView.height
                    f.getToolbarBinding()?.titleBar?.translationY = height.toFloat()
                }

                // The two button updates run before setupUserInfo(data), and all three run after
                // `userInfo` has been assigned.
                f.updateAddInstitutionButton()
                f.updateFollowButton()
                f.setupUserInfo(data)

                // 家长和机构身份显示底部按钮
                when {
                    // `when` stops at the first true condition, so a parent account never reaches
                    // the institution check. This branch only ever makes the bottom bar visible
                    // and never hides it.
                    TacAccountManager.isParent() -> if (f.userInfo?.is_my_children == 1) f.getToolbarBinding()?.bottomBar?.visibility = View.VISIBLE
                    TacAccountManager.isInstitution() -> if (f.userInfo?.is_member == 1) f.getToolbarBinding()?.bottomBar?.visibility = View.VISIBLE
                }
                // Runs last, after the profile and both bars have been updated.
                f.updateParentTranslateBackground()
            }
            else -> {
                // Catches every kind outside 0 to 28, so any unexpected kind is cast to MedalData
                // and MedalsFragment here.
                val data = value as MedalData
                val f = target as MedalsFragment
                val holder = f.binding
                // A refresh finishes the refresh animation. Other emissions switch the loading
                // layout to its content view instead.
                if (refresh) {
                    holder?.refreshLayout?.finishRefresh()
                } else {
                    holder?.let { LoadingLayout.showContent(it.loadingLayout) }
                }

                // 按勋章编号前三位分组，组间排序后展开
                val groupedMedals = data.list.groupBy { it.medal_id.toString().substring(0, 3) }
                // Groups keep the order in which their first medal appears in `data.list`. Medals
                // keep their list order within a group. ByteStringPolicy(13) orders only the groups,
                // and flatten joins them back into one list. For example, ids 101002, 205001 and
                // 101001 form groups "101" [101002, 101001] and "205" [205001]. A medal id whose
                // text is shorter than three characters makes `substring(0, 3)` throw
                // StringIndexOutOfBoundsException.
                val medalList = groupedMedals.values.sortedWith(ByteStringPolicy(13)).flatten()
                // The grouped and sorted medals replace the adapter's items before
                // updateMedalsCount runs, so the count reflects the new list.
                f.medalAdapter.setItems(medalList.toMutableList())
                f.updateMedalsCount()
            }
        }
    }
}
