/*
 * Routes each value emitted by a flow to one screen's handler, chosen by the tag byte, and casts
 * the target to the type that handler expects. Every branch casts both the value and the target. A
 * tag paired with the wrong target or value type therefore fails with a ClassCastException at emit
 * time, not at construction. Most branches fill a list adapter, leave a loading state, or set an
 * activity result and finish. Tags 6 and 20 forward into a channel, tag 21 switches to the main
 * thread, and any unlisted tag falls into the final branch for the institution combo list screen.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.base_library.widget.loadinglayout.LoadingLayout
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.exam.ComboTestListData
import com.renvenia.tac.model.bean.exam.ExamJingSaiListData
import com.renvenia.tac.model.bean.exam.toFlatPaperList
import com.renvenia.tac.model.bean.exam.ModulePapersAnswersItem
import com.renvenia.tac.model.bean.exam.hasSubmitted
import com.renvenia.tac.model.bean.fans.FansData
import com.renvenia.tac.model.bean.post.PostListData
import com.renvenia.tac.model.bean.study.SystemSubjectsResponse
import com.renvenia.tac.model.bean.user.BlackoutListData
import com.renvenia.tac.model.bean.user.CountryResponse
import com.renvenia.tac.model.bean.user.Province
import com.renvenia.tac.model.bean.user.StudentRelation
import com.renvenia.tac.ui.debug.AlipayPayTestActivity
import com.renvenia.tac.ui.institution.activity.AddAdminActivity
import com.renvenia.tac.ui.institution.activity.InstitutionComboCommitDetailActivity
import com.renvenia.tac.ui.institution.activity.InstitutionComboListActivity
import com.renvenia.tac.ui.parent.ui.activity.BindChildActivity
import com.renvenia.tac.ui.parent.ui.activity.CheckChildExamActivity
import com.renvenia.tac.ui.user_center.activity.AddFriendActivity
import com.renvenia.tac.ui.user_center.activity.BlackoutListActivity
import com.renvenia.tac.ui.user_center.activity.DeleteUserActivity
import com.renvenia.tac.ui.user_center.activity.FeedBackActivity
import com.hyphenate.easeui.feature.conversation.MessageUnreadDataIm
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject

/**
 * FlowCollector shared by several screens; [tag] selects the handler that
 * receives each emitted value, [target] is the object that handler works on.
 */
class DispatchingCollector(val target: Any, val tag: Byte) : FlowCollector<Any?> {

    /**
     * Channel-forwarding form: the tag is fixed at 6, so each emitted value is sent on to the
     * given channel unchanged.
     */
    constructor(channel: SendChannel<Any?>) : this(channel, 6)

    /**
     * Ends the bind-child flow. The relation is pushed onto the shared events flow before the
     * toast, and the result intent is set only after that emit call returns. The result intent
     * carries the relation under extra_student_relation, and finish runs last.
     */
    suspend fun returnStudentRelation(relation: StudentRelation) {
        val activity = this.target as BindChildActivity
        activity.dismissLoading()
        EventsViewModel.events.emit(relation)
        ToastHelper.showToast(0, activity.getString(R.string.wait_student_cofim))
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("extra_student_relation", relation))
        activity.finish()
    }

    /**
     * Dispatches on the tag as an Int, and every branch returns explicitly. The value is nullable
     * in the signature, but most branches cast it with as to a non-null type, so a null value
     * throws there. Only tags 6, 11, 20 and 21 accept null.
     */
    override suspend fun emit(value: Any?) {
        when (tag.toInt()) {
            0 -> {
                // Tag 0: the manager-creation response is logged, then shown unchanged in a toast.
                // After that the activity returns RESULT_OK with no data.
                val response = value as String
                val activity = this.target as AddAdminActivity
                activity.dismissLoading()
                Logger3.info("AddAdminActivity", "createManager response: $response")
                ToastHelper.showToast(0, response)
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
                return
            }
            1 -> {
                // Tag 1: a further page for the add-friend list is appended after the current last
                // index. A null list skips the insert, but load-more is still finished and
                // re-enabled from pagination.hasMore. So an empty page with hasMore false stops
                // paging.
                val fansData = value as FansData
                val activity = this.target as AddFriendActivity
                val adapter = activity.adapter
                fansData.list?.let { adapter.insertItems(adapter.items.size, it) }
                (activity.requireBinding() as ActivityAddFriendBinding).refreshLayout.finishLoadMore()
                (activity.requireBinding() as ActivityAddFriendBinding).refreshLayout.setEnableLoadMore(fansData.pagination.hasMore)
                return
            }
            2 -> {
                val event = value as AlipayPayEvent
                val activity = this.target as AlipayPayTestActivity
                val currentResultStatus = event.resultStatus
                val statusCode = event.resultStatus
                // The checks run in order: NOT_INSTALLED, then the three fixed status codes, each
                // with its own resource. Any other code falls into the fail template with the code
                // and the memo, where a null or empty memo becomes "-". For example, resultStatus
                // 4000 with a null memo formats as 4000 and -.
                val message = when {
                    currentResultStatus == "NOT_INSTALLED" -> activity.getString(R.string.alipay_pay_test_not_installed)
                    statusCode == "9000" -> activity.getString(R.string.alipay_pay_test_result_success)
                    statusCode == "6001" -> activity.getString(R.string.alipay_pay_test_result_cancel)
                    statusCode == "8000" -> activity.getString(R.string.alipay_pay_test_result_processing)
                    else -> activity.getString(
                        R.string.alipay_pay_test_result_fail,
                        statusCode,
                        event.memo.orEmpty().ifEmpty { "-" }
                    )
                }

                // The same message goes into the activity's result log and into a toast.
                activity.appendResult(message)
                ToastHelper.showToast(0, message)
                return
            }
            3 -> {
                // Tag 3 shares its handling with returnStudentRelation.
                val relation = value as StudentRelation
                returnStudentRelation(relation)
                return
            }
            4 -> {
                val response = value as String
                // Tag 4: the response text is not read; reaching this branch counts as success.
                val fragment = this.target as BlackoutDialog

                Logger3.info("BlackoutDialogFragment", "blackout userId=${fragment.userId} success.")
                // BlackoutDialog shows no loading dialog of its own, so only the dialog closes below.
                val bundle = Bundle()
                // The parent fragment manager receives the userId and action blackout under the
                // key blackout_result, so any listener registered there for that key is notified.
                // The dialog is dismissed only after the result is set.
                bundle.putString("userId", fragment.userId)
                bundle.putString("action", "blackout")
                fragment.parentFragmentManager.setFragmentResult("blackout_result", bundle)
                fragment.dismiss()
                return
            }
            5 -> {
                // Tag 5 hands the whole page and its hasMore flag to the adapter in one call.
                val listData = value as BlackoutListData
                (this.target as BlackoutListActivity).adapter.addItems(listData.list, listData.pagination.hasMore)
                return
            }
            // Tag 6: the value, null included, is sent on. send suspends while the channel cannot
            // accept it, which holds up the upstream flow.
            6 -> {
                (this.target as SendChannel<Any?>).send(value)
                return
            }
            7 -> {
                // Tag 7: systems is built as JINGSAI followed by the activity's systemCode, so
                // selectedSystem becomes JINGSAI.
                val response = value as SystemSubjectsResponse
                val activity = this.target as CheckChildExamActivity
                activity.subjectsResponse = response
                activity.systems = listOf("JINGSAI", activity.systemCode)
                activity.selectedSystem = activity.systems.firstOrNull().orEmpty()
                val systemIndicatorNavigator = MagicIndicatorNavigator(activity)
                systemIndicatorNavigator.adapter = TabTitleAdapter(activity.systems, activity, 12)
                (activity.requireBinding() as ActivityParentCheckChildExamBinding).indicatorSystem.bindNavigator(
                    systemIndicatorNavigator,
                    null
                )

                // Handle editions
                val editions = response.editionsForSystem(activity.selectedSystem)
                // Editions are looked up for the selected system. An empty result clears
                // selectedEdition and hides the edition indicator instead of calling
                // updateEditions.
                if (editions.isNotEmpty()) {
                    (activity.requireBinding() as ActivityParentCheckChildExamBinding).indicatorTextbookVersion.setVisibility(View.VISIBLE)
                    // Set up edition adapter
                    activity.updateEditions(editions)
                } else {
                    // If there is no edition, go directly to content
                    activity.selectedEdition = ""
                    (activity.requireBinding() as ActivityParentCheckChildExamBinding).indicatorTextbookVersion.setVisibility(View.GONE)
                }
                // Synchronize systemIndicator
                var systemPosition = activity.systems.indexOf(activity.selectedSystem)
                // indexOf gives -1 when selectedSystem is not in systems. Clamping to 0 keeps
                // onPageSelected and onPageScrolled in range.
                if (systemPosition < 0) systemPosition = 0
                (activity.requireBinding() as ActivityParentCheckChildExamBinding).indicatorSystem.onPageSelected(systemPosition)
                val systemIndicator = (activity.requireBinding() as ActivityParentCheckChildExamBinding).indicatorSystem
                // onPageScrolled needs measured tabs. If the indicator is not laid out yet, the
                // call waits for a layout pass. The listener removes itself after the first layout
                // change, so the position is applied once.
                if (systemIndicator.isLaidOut && !systemIndicator.isLayoutRequested) {
                    (activity.requireBinding() as ActivityParentCheckChildExamBinding).indicatorSystem.onPageScrolled(0f, systemPosition)
                } else {
                    // The listener captures systemPosition as computed here, so that value is
                    // applied even if selection changes before layout.
                    systemIndicator.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                            systemIndicator.removeOnLayoutChangeListener(this)
                            (activity.requireBinding() as ActivityParentCheckChildExamBinding).indicatorSystem.onPageScrolled(0f, systemPosition)
                        }
                    })
                }

                // updateTitle runs after systems and the selected system are set.
                activity.updateTitle()

                // Content is shown before the pages are built; if building throws, the catch
                // switches the same layout to its error state.
                LoadingLayout.showContent((activity.requireBinding() as ActivityParentCheckChildExamBinding).loadingLayout)

                try {
                    // entryAnimated guards the one-time ViewPager2 setup. Saving state is turned
                    // off and over-scroll is disabled on the pager's inner RecyclerView, its first
                    // child. Later responses skip this and only rebuild the subject pages.
                    if (!activity.entryAnimated) {
                        (activity.requireBinding() as ActivityParentCheckChildExamBinding).viewPager2.isSaveEnabled = false
                        val view = (activity.requireBinding() as ActivityParentCheckChildExamBinding).viewPager2.getChildAt(0)
                        if (view is RecyclerView) {
                            view.overScrollMode = View.OVER_SCROLL_NEVER
                        }
                        activity.entryAnimated = true
                    }
                    activity.updateSubjectPages(null)
                } catch (e: Exception) {
                    LoadingLayout.showError((activity.requireBinding() as ActivityParentCheckChildExamBinding).loadingLayout)
                }
                return
            }
            8 -> {
                // Unchecked cast: the elements are checked only when each is read as a
                // CountryResponse.
                val countryList = value as List<CountryResponse>
                val provinceList = mutableListOf<Province>()
                // Each province gets its country's Chinese or English name depending on the locale
                // check. The provinces are then flattened into one list in country order.
                countryList.forEach { countryResponse ->
                    countryResponse.children.forEach { province ->
                        when {
                            LogUtils.isChineseLocale("zh") -> province.country =
                                countryResponse.cn_name
                            else -> province.country = countryResponse.en_name
                        }
                    }
                    provinceList.addAll(countryResponse.children)
                }

                // Marks section starts for an index bar. A province whose country differs from the
                // previous entry's gets positionForSection set to its own index. The first entry
                // is compared against a single space, so it starts a section unless its country is
                // exactly that. Example: countries A, A, B set positions 0 and 2 and leave index 1
                // untouched.
                provinceList.forEachIndexed { index, province ->
                    val lastCountry = if (index - 1 >= 0) provinceList[index - 1].country else " "
                    if (!TextUtils.equals(lastCountry, province.country)) {
                        Logger3.info("ChooseSchoolFragment", "index: $index, province: $province")
                        province.positionForSection = index
                    }
                }
                (this.target as ChooseSchoolFragment).mProvinceAdapter.setItems(provinceList)
                return
            }
            9 -> {
                // Tag 9 passes the list through unchecked after logging it.
                val response = value as List<*>
                Logger3.info("ChooseSystemFragment", "getStudySystem: $response")
                (this.target as LoginSystemFragment).mAdapter.setItems(response)
                return
            }
            10 -> {
                // Tag 10: the adapter is nullable, so a fragment without one drops the page
                // silently.
                val data = value as ComboTestListData
                (this.target as SubjectListFragment).adapter?.addItems(data.list, data.pagination.hasMore)
                return
            }
            // Tag 11 ignores the value; an emission only triggers a re-read of the store.
            11 -> {
                // No refetch once the storage is closed. readState is called with true (under the lock).
                if ((this.target as CachedDataStore<*>).cache.current() !is ClosedState) {
                    (this.target as CachedDataStore<*>).readState(true)
                }
                return
            }
            // Tag 12: any Number value leads to the deletion step, and loading is dismissed before
            // deleteUser runs.
            12 -> {
                (value as Number).toInt()
                (this.target as DeleteUserActivity).dismissLoading()
                (this.target as DeleteUserActivity).deleteUser()
                return
            }
            13 -> {
                // Tags 13 to 17 append posts to a list. Tags 13 and 17 turn a null list into an
                // empty one. All five treat missing pagination as no more pages, since hasMore ==
                // true is false on null.
                val postListResult = value as PostListData
                (this.target as UserListFragment2).adapter.appendPosts(postListResult.list ?: emptyList(), postListResult.pagination?.hasMore == true)
                return
            }
            14 -> {
                // Tag 14 passes the list as is, without the null fallback used by 13 and 17.
                val postListResult = value as PostListData
                (this.target as InstitutionPostFragment).adapter.appendPosts(postListResult.list, postListResult.pagination?.hasMore == true)
                return
            }
            15 -> {
                // Tag 15, same shape as 14, for a different fragment.
                val postListResult = value as PostListData
                (this.target as UserPostsFragment2).adapter.appendPosts(postListResult.list, postListResult.pagination?.hasMore == true)
                return
            }
            16 -> {
                // Tag 16, same shape as 14.
                val postListResult = value as PostListData
                (this.target as UserRecordFragment).adapter.appendPosts(postListResult.list, postListResult.pagination?.hasMore == true)
                return
            }
            17 -> {
                // Tag 17, with the same empty-list fallback as 13.
                val postListResult = value as PostListData
                (this.target as UserFansListFragment).adapter.appendPosts(postListResult.list ?: emptyList(), postListResult.pagination?.hasMore == true)
                return
            }
            18 -> {
                // Tag 18 feeds a fans page and its hasMore flag to the adapter.
                val fansData = value as FansData
                (this.target as FansFragment).adapter.addItems(fansData.list, fansData.pagination.hasMore)
                return
            }
            19 -> {
                // Tag 19: loading is dismissed before the response is parsed.
                val response = value as String
                val activity = this.target as FeedBackActivity
                activity.dismissLoading()
                // When reportTitle is null or empty, the message comes from the response JSON's
                // message field, which optString turns into an empty string if absent. A response
                // that is not a JSON object makes JSONObject throw, after loading has already been
                // dismissed.
                val finalMessage = if (TextUtils.isEmpty(activity.reportTitle)) {
                    val responseJson = JSONObject(response)
                    responseJson.optString("message")
                } else {
                    activity.reportTitle
                }
                val builder = AlertDialogBuilder(activity)
                builder.title = activity.getString(R.string.common_tips)
                builder.message = finalMessage
                builder.setCancelButton("", DialogCancelListener(18.toByte()))
                builder.setConfirmButton(listener = FeedBackFinisher(activity, 1.toByte()))
                builder.create().show()
                return
            }
            // Tag 20 sends into a ProducerScope, so this collector can feed a channelFlow or
            // produce block. As with tag 6, send can suspend.
            20 -> {
                (this.target as ProducerScope<Any?>).send(value)
                return
            }
            21 -> {
                // Tag 21: Main.immediate skips redispatch when the collector is already on the
                // main thread.
                val task = this.target as FlowLiveData
                // emit suspends until AppTaskCoroutine has set the value on the main thread.
                withContext(Dispatchers.Main.immediate) { AppTaskCoroutine(task, value, 12.toByte()).invoke(this) }
                return
            }
            22 -> {
                // Tag 22: binding is cast to a nullable ExamPageHolder and used through safe
                // calls, so when it is null the UI steps in this branch do nothing. systemSubjects
                // and applySystemData still run in that case.
                val response = value as SystemSubjectsResponse
                val fragment = this.target as StudentExamFragment
                fragment.systemSubjects = response

                fragment.applySystemData(response)
                (fragment.binding as ExamPageHolder?)?.loadingLayout?.let {
                    LoadingLayout.showContent(
                        it
                    )
                }

                try {
                    // The loaded flag guards the same one-time pager setup as in tag 7.
                    if (!fragment.loaded) {
                        (fragment.binding as ExamPageHolder?)?.viewPager2?.isSaveEnabled = false
                        val view = (fragment.binding as ExamPageHolder?)?.viewPager2?.getChildAt(0)

                        if (view is RecyclerView) {
                            view.overScrollMode = View.OVER_SCROLL_NEVER
                        }
                        fragment.loaded = true
                    }
                    // The subject pages are rebuilt on every response, not only the first.
                    fragment.updateSubjectPages(null)
                } catch (e: Exception) {
                    (fragment.binding as ExamPageHolder?)?.loadingLayout?.let {
                        LoadingLayout.showError(
                            it
                        )
                    }
                }
                return
            }
            23 -> {
                // Tag 23: content is shown first, then the unchecked list of ExamJingSaiListData
                // is flattened by toFlatPaperList into the adapter.
                val pastsData = value as List<*>
                ((this.target as ExamPastsFragment).binding as StudentFragmentExamPastsBinding?)?.loadingLayout?.let { LoadingLayout.showContent(it) }
                (this.target as ExamPastsFragment).pastsAdapter?.setItems((pastsData as List<ExamJingSaiListData>).toFlatPaperList())
                return
            }
            24 -> {
                // Tag 24 reloads only when the emitted id matches the fragment's moduleId. For
                // example, emitting 7 to a fragment with moduleId 5 does nothing.
                val moduleId = (value as Number).toInt()
                if (moduleId == (this.target as ExamSubV2Fragment).moduleId) {
                    (this.target as ExamSubV2Fragment).loadData2()
                }
                return
            }
            25 -> {
                val messageUnreadDataIm = value as MessageUnreadDataIm
                // Finds the header row by its fixed conversation id. The safe-call chain yields -1
                // when the binding, list, adapter or data is missing, as indexOfFirst does when
                // nothing matches.
                val commonConversationHeadIndex = (this.target as ConversationListFragment).binding?.listConversation?.listAdapter?.data?.indexOfFirst { conversation -> conversation.conversationId == "CHAT_APP_message_header" } ?: -1
                // The unread data is passed as a change payload, so only that row is rebound.
                if (commonConversationHeadIndex >= 0) {
                    (this.target as ConversationListFragment).binding?.listConversation?.listAdapter?.notifyItemChanged(commonConversationHeadIndex, messageUnreadDataIm)
                }
                return
            }
            26 -> {
                // Tag 26: loading is hidden before onChildBound receives the relation.
                val relation = value as StudentRelation
                val fragment = this.target as ParentNotBindChildFragment
                fragment.hideLoading()
                fragment.onChildBound(relation)
                return
            }
            27 -> {
                // Tag 27: the target is used as a callback taking the list; both casts are
                // unchecked.
                val records = value as List<*>
                (this.target as (List<*>) -> Unit).invoke(records)
                return
            }
            28 -> {
                // Tag 28: the distributed count is the list size and the submitted count is those
                // passing hasSubmitted. For example, 5 records with 3 submitted show 5 and 3.
                // commitList is set before refreshReminderButton runs last.
                val paperRecords = value as List<ModulePapersAnswersItem>
                val activity = this.target as InstitutionComboCommitDetailActivity
                activity.commitList = paperRecords
                activity.commitAdapter?.setItems(paperRecords)
                (activity.requireBinding() as InstitutionCommitBinding).tvDistributeCount.text = paperRecords.size.toString()
                (activity.requireBinding() as InstitutionCommitBinding).tvCommitCount.text = paperRecords.count { it.hasSubmitted() }.toString()
                activity.refreshReminderButton()
                return
            }
            else -> {
                // Default branch: every tag not matched above lands here and must carry a
                // SystemSubjectsResponse.
                val response = value as SystemSubjectsResponse
                Logger3.info("InstitutionComboListActivity", "getSubjectList: $response")

                val activity = this.target as InstitutionComboListActivity
                activity.subjectsResponse = response
                val editions = response.editionsForSystem(activity.systemCode)
                Logger3.info("InstitutionComboListActivity", "initTextbookVersionIndicator: $editions")
                // With no editions the indicator is hidden, and textbookVersion and subjects keep
                // their earlier values. The subject lookup below then uses that earlier
                // textbookVersion.
                if (editions.isEmpty()) {
                    (activity.requireBinding() as InstitutionComboListBinding).indicatorTextbookVersion.visibility = View.GONE
                } else {
                    (activity.requireBinding() as InstitutionComboListBinding).indicatorTextbookVersion.visibility = View.VISIBLE
                    // subjects is set from the first edition here, while the pager below is built
                    // from a fresh lookup passed through filterSubjects.
                    activity.subjects = response.subjectsForEditionPage(activity.systemCode, editions.first())
                    activity.textbookVersion = editions.firstOrNull().orEmpty()

                    // textbookVersion was just set to the first edition, so indexOf gives 0 here;
                    // takeIf only guards against -1.
                    val defaultEdition =
                        editions.indexOf(activity.textbookVersion).takeIf { it >= 0 } ?: 0
                    val commonNavigator = MagicIndicatorNavigator(activity)
                    val customIndicatorAdapter = TabTitleAdapter(editions, activity, 5)
                    commonNavigator.adapter = customIndicatorAdapter
                    (activity.requireBinding() as InstitutionComboListBinding).indicatorTextbookVersion.bindNavigator(
                        commonNavigator,
                        null
                    )

                    (activity.requireBinding() as InstitutionComboListBinding).indicatorTextbookVersion.onPageSelected(defaultEdition)
                    val editionIndicator = (activity.requireBinding() as InstitutionComboListBinding).indicatorTextbookVersion
                    // Same deferral as in tag 7: the scroll position is applied now if the
                    // indicator is laid out, otherwise once after its next layout.
                    if (editionIndicator.isLaidOut && !editionIndicator.isLayoutRequested) {
                        (activity.requireBinding() as InstitutionComboListBinding).indicatorTextbookVersion.onPageScrolled(0f, defaultEdition)
                    } else {
                        editionIndicator.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                                editionIndicator.removeOnLayoutChangeListener(this)
                                (activity.requireBinding() as InstitutionComboListBinding).indicatorTextbookVersion.onPageScrolled(
                                    0f,
                                    defaultEdition
                                )
                            }
                        })
                    }
                }

                // Subjects are looked up for the current edition and then filtered by the activity
                // before they reach the pager.
                val rawSubjects =
                    response.subjectsForEditionPage(activity.systemCode, activity.textbookVersion)
                val subjects = activity.filterSubjects(rawSubjects)
                // When filtering leaves no subjects, the pager is not set up, but content is still
                // shown and selectSubjectByName still runs.
                if (subjects.isNotEmpty()) {
                    activity.setupSubjectPager(targetPosition = 0, subjectsList = subjects)
                }
                LoadingLayout.showContent((activity.requireBinding() as InstitutionComboListBinding).loadingLayout)
                // A failure while selecting the subject switches the loading layout to its error
                // state instead of propagating.
                try {
                    activity.selectSubjectByName(null)
                } catch (e: Exception) {
                    LoadingLayout.showError((activity.requireBinding() as InstitutionComboListBinding).loadingLayout)
                }
                return
            }
        }
    }
}
