/*
 * Takes values from a Kotlin flow and, by the byte kind fixed at construction, casts both the
 * value and the target to the types that kind expects, then pushes the value into that screen.
 * Paged list responses are appended to an adapter along with a has-more flag, and whole lists
 * replace adapter contents. Subject-system responses build edition tabs and a ViewPager2 of pages.
 * Other kinds end an activity with a result, forward the value into a channel, or change the
 * account held by TacAccountManager and persist it through UserAccountDataStore. The creator must
 * pair each kind with a matching target, because a mismatch makes the casts throw.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.text.TextUtils
import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renvenia.base_library.widget.loadinglayout.LoadingLayout
import com.renvenia.tac.MainActivity
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.exam.ComboTestListData
import com.renvenia.tac.model.bean.pay.PayOrderListData
import com.renvenia.tac.model.bean.post.PostBean
import com.renvenia.tac.model.bean.post.PostListData
import com.renvenia.tac.model.bean.settings.MyInstitutionListData
import com.renvenia.tac.model.bean.settings.MyStudentListData
import com.renvenia.tac.model.bean.study.MistakeDataV2
import com.renvenia.tac.model.bean.study.QuestionData
import com.renvenia.tac.model.bean.study.QuestionStartList
import com.renvenia.tac.model.bean.study.SystemSubjectsResponse
import com.renvenia.tac.model.bean.study.TopicProgress
import com.renvenia.tac.model.bean.study.TreeDatum
import com.renvenia.tac.model.bean.study.TreeTopic
import com.renvenia.tac.model.bean.institution.InstitutionAdminBean
import com.renvenia.tac.model.bean.user.Country
import com.renvenia.tac.model.bean.user.InstitutionVerifyInfo
import com.renvenia.tac.model.bean.user.MyChildBean
import com.renvenia.tac.model.bean.user.MyParentBean
import com.renvenia.tac.model.bean.user.ResponseData
import com.renvenia.tac.model.bean.user.StudentInfoBean
import com.renvenia.tac.model.datastore.UserAccountDataStore
import com.renvenia.tac.ui.institution.activity.MyAdminActivity
import com.renvenia.tac.ui.login.SelectCountryActivity
import com.renvenia.tac.ui.parent.ui.activity.MyChildrenActivity
import com.renvenia.tac.ui.post.activity.PostActivity
import com.renvenia.tac.ui.student.ui.activity.MistakeBookV2Activity
import com.renvenia.tac.ui.student.ui.activity.ModifySystemActivity
import com.renvenia.tac.ui.student.ui.activity.MyParentActivity
import com.renvenia.tac.ui.student.ui.activity.NotLoginSubjectSelectActivity
import com.renvenia.tac.ui.student.ui.activity.QuestionDetailV2Activity
import com.renvenia.tac.ui.student.ui.activity.QuestionStartOverviewActivity
import com.renvenia.tac.ui.student.ui.activity.ScheduleAddActivity
import com.renvenia.tac.ui.student.ui.activity.SubjectSelectActivity
import com.renvenia.tac.ui.user_center.activity.MyInstitutionActivity
import com.renvenia.tac.ui.user_center.activity.MyOrderActivity
import com.renvenia.tac.ui.user_center.activity.MyStudentActivity
import com.renvenia.tac.ui.user_center.activity.SettingsActivity
import com.renvenia.tac.ui.user_center.activity.UserCenterActivity
import com.hyphenate.easeui.ChatUIKitClient
import com.hyphenate.easeui.feature.conversation.MessageUnreadDataIm

import java.util.ArrayList
import java.util.Locale
import java.util.Objects

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking

// kind selects which screen's flow this collector handles; target is that screen (or channel).
class UiEventCollector(
    val target: Any,
    val kind: Byte
) : FlowCollector<Any?> {

    /**
     * Runs once per emitted value, in emission order, on the collecting coroutine, and exactly one
     * branch handles each value. Every branch casts with as, so a value or target of another type
     * throws out of emit and ends the collection. A null value throws too, except in kind 26,
     * which tests for null itself.
     */
    override suspend fun emit(value: Any?) {
        // The byte is widened to Int before matching, so any kind outside 0 to 28, negative bytes
        // included, reaches the else branch and is handled as a post page for UserPostsFragment2.
        when (kind.toInt()) {
            0 -> {
                val response = value as ComboTestListData
                val fragment = target as SubjectListFragment3
                // addItems receives the page's items and whether more pages follow. If the
                // fragment's adapter is null, the safe call drops the page without error.
                fragment.adapter?.addItems(
                    response.list,
                    response.pagination.hasMore
                )
            }

            // Hides loading, stores the institution role on the account, then shows a success
            // dialog or a toast; see handleInstitutionVerify.
            1 -> handleInstitutionVerify(value as InstitutionVerifyInfo)

            2 -> {
                val response = value as MistakeDataV2
                val fragment = target as SubjectCommentFragment
                // Here pagination may be null. The comparison with true turns a missing
                // pagination, or a false flag, into false, so the adapter is told no further pages
                // exist.
                fragment.adapter?.addItems(
                    response.list,
                    response.pagination?.hasMore == true
                )
            }

            3 -> {
                val response = value as SystemSubjectsResponse
                val activity = target as MistakeBookV2Activity

                // The loading layout switches to content before the tabs and pager are built, so
                // the views below are visible while they are filled.
                LoadingLayout.showContent(activity.binding.loadingLayout)

                // The system key comes from the signed-in student. If the account, the user,
                // student_info or system_code is null, "ALEVEL" is used instead.
                val currentSystem =
                    TacAccountManager.currentAccount?.user?.student_info?.system_code ?: "ALEVEL"
                val editions = response.editionsForSystem(currentSystem)
                // Tabs appear only when the system has editions and more than one of them. For
                // example, a single edition hides the indicator and shows its page directly, and
                // an empty edition list does the same.
                val hasMultipleEditions = response.hasEditions(currentSystem) && editions.size > 1

                if (hasMultipleEditions) {
                    activity.binding.magicIndicator!!.visibility = View.VISIBLE

                    // A fresh navigator is built on every emission, and its tab titles come from
                    // the editions list.
                    val navigator = MagicIndicatorNavigator(activity)
                    navigator.adapter = TabPagerAdapter(
                        editions,
                        activity,
                        activity,
                        1
                    )
                    activity.binding.magicIndicator!!.bindNavigator(
                        navigator,
                        activity.binding.viewPager2
                    )
                    // 8 dp is converted to pixels with the system display metrics, then 0.5 is
                    // added before truncating to round to the nearest pixel. At density 1.33 this
                    // gives 10.64, plus 0.5 is 11.14, so 11 px.
                    navigator.setItemSpacing(
                        (TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            8f,
                            Resources.getSystem().displayMetrics
                        ) + 0.5f).toInt()
                    )
                } else {
                    // With no tabs the indicator is removed from layout entirely; View.GONE takes
                    // no space, unlike INVISIBLE.
                    activity.binding.magicIndicator!!.visibility = View.GONE
                }

                // The pager adapter gets the whole response and the chosen system key. It is
                // stored on the activity, and the following lines read it back from there.
                activity.pageAdapter = SystemSubjectPagerAdapter(
                    activity,
                    response,
                    currentSystem,
                    0
                )

                // ViewPager2 holds its pages in an inner RecyclerView at child index 0. Turning
                // overscroll off removes the edge glow, and the type check skips this step if
                // child 0 is anything else.
                val recyclerView = activity.binding.viewPager2!!.getChildAt(0)
                if (recyclerView is RecyclerView) {
                    recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                }

                // With saving off, the pager neither saves nor restores its own view state, so a
                // recreated screen starts from the adapter built here.
                activity.binding.viewPager2!!.isSaveEnabled = false
                activity.binding.viewPager2!!.setAdapter(activity.pageAdapter)
                // ViewPager2 accepts only a limit of at least 1, or its default of -1. The item
                // count is at least 1, as an empty response still gives one page, and every page
                // is kept alive, so switching tabs never recreates a page.
                activity.binding.viewPager2!!.setOffscreenPageLimit(
                    activity.pageAdapter!!.getItemCount()
                )
                // The pager jumps to the first page with no smooth-scroll animation, whatever page
                // it showed before.
                activity.binding.viewPager2!!.setCurrentItem(0, false)
            }

            // Stores the new student info, resets the local subject selection and returns the
            // system code; see saveSystemSelection.
            4 -> saveSystemSelection(value as StudentInfoBean)

            5 -> {
                val admins = value as List<*>
                val activity = target as MyAdminActivity

                @Suppress("UNCHECKED_CAST")
                activity.adminAdapter?.setItems(admins as List<InstitutionAdminBean>)

                // Three or more admins hide the header's right-hand text, and 0 to 2 show it. For
                // example, two admins keep it visible and a third hides it.
                if (admins.size >= 3) {
                    (activity.binding as MyAdminBinding).tacHeader.setRightTextVisible(false)
                } else {
                    (activity.binding as MyAdminBinding).tacHeader.setRightTextVisible(true)
                }
            }

            6 -> {
                val children = value as List<*>
                val activity = target as MyChildrenActivity
                @Suppress("UNCHECKED_CAST")
                activity.adapter?.setItems(children as List<MyChildBean>)
            }

            7 -> {
                val response = value as MyInstitutionListData
                val activity = target as MyInstitutionActivity
                // This adapter is not nullable, so no safe call is needed; the page is appended
                // with its has-more flag.
                activity.adapter.addItems(
                    response.list,
                    response.pagination.hasMore
                )
            }

            8 -> {
                val response = value as PayOrderListData
                val activity = target as MyOrderActivity
                // Same paged append as kind 7, for the order list.
                activity.adapter.addItems(
                    response.list,
                    response.pagination.hasMore
                )
            }

            9 -> {
                val parents = value as List<*>
                val activity = target as MyParentActivity
                @Suppress("UNCHECKED_CAST")
                activity.adapter?.setItems(parents as List<MyParentBean>)
            }

            10 -> {
                val response = value as MyStudentListData
                val activity = target as MyStudentActivity
                // Same paged append as kind 7, for the student list.
                activity.adapter.addItems(
                    response.list,
                    response.pagination.hasMore
                )
            }

            11 -> {
                val dataList = value as List<*>
                val fragment = target as StudyCenterFragment2
                // The list is replaced in full, and the week calendar is told to redraw.
                fragment.dataList = dataList
                // The binding may be null once the fragment's view is gone. The redraw is then
                // skipped, while dataList has still been replaced.
                fragment.binding?.exSevenCalendar?.notifyCalendarChanged()
            }

            // Redraws only the conversation row whose id is the fixed header id. The unread data
            // goes in as the change payload, so the adapter can rebind that row partly.
            12 -> {
                val conversation = value as MessageUnreadDataIm
                val fragment = target as ConversationFragment

                // The value -1 means not found. It stays -1 when there is no adapter, no data, or
                // no matching row, and then nothing is redrawn.
                var targetIndex = -1

                val adapter = fragment.binding?.listConversation?.listAdapter
                val conversations = adapter?.data

                if (conversations != null) {
                    var index = 0
                    for (conv in conversations) {
                        // The search stops at the first match, so with duplicate header rows only
                        // the earliest one is refreshed.
                        if (conv.conversationId == "CHAT_APP_message_header") {
                            targetIndex = index
                            break
                        }
                        index++
                    }
                }

                if (targetIndex >= 0) {
                    fragment.binding
                        ?.listConversation
                        ?.listAdapter
                        ?.notifyItemChanged(targetIndex, conversation)
                }
            }

            13 -> {
                val response = value as SystemSubjectsResponse
                val activity = target as NotLoginSubjectSelectActivity

                LoadingLayout.showContent(activity.binding.loadingLayout)

                // The code is upper-cased with the root locale before it is used as the system
                // key.
                val systemCode = activity.systemCode.uppercase(Locale.ROOT)
                // Unlike kinds 3, 20 and 25, the system key comes from the activity's own
                // systemCode and not from the account, and there is no "ALEVEL" fallback.
                val editions = response.editionsForSystem(systemCode)
                val hasMultipleEditions = response.hasEditions(systemCode) && editions.size > 1

                if (hasMultipleEditions) {
                    activity.binding.magicIndicator.visibility = View.VISIBLE

                    val navigator = MagicIndicatorNavigator(activity)
                    navigator.adapter = TabPagerAdapter(
                        editions,
                        activity,
                        activity,
                        3
                    )
                    activity.binding.magicIndicator.bindNavigator(
                        navigator,
                        activity.binding.viewPager2
                    )
                    navigator.setItemSpacing(
                        (TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            8f,
                            Resources.getSystem().displayMetrics
                        ) + 0.5f).toInt()
                    )
                } else {
                    activity.binding.magicIndicator.visibility = View.GONE
                }

                // This pager adapter is built with one argument fewer than in kinds 3 and 20, and
                // no offscreen page limit is set afterwards, so the pager keeps its default.
                activity.adapter = SystemSubjectPagerAdapter(
                    activity,
                    response,
                    systemCode
                )

                val recyclerView = activity.binding.viewPager2.getChildAt(0)
                if (recyclerView is RecyclerView) {
                    recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                }

                activity.binding.viewPager2.isSaveEnabled = false
                activity.binding.viewPager2.setAdapter(activity.adapter)
                activity.binding.viewPager2.setCurrentItem(0, false)
            }

            // Forwards the value into the producer scope's channel; see sendToChannel.
            14 -> sendToChannel(value)

            // trySend never suspends and does not throw on a closed channel. If the channel is
            // full or closed, the Unit is dropped and the returned result goes unused.
            15 -> (target as Channel<Unit>).trySend(value as Unit)

            // Saves any pay status from the post and finishes PostActivity with the post as
            // result; see finishPostWithResult.
            16 -> finishPostWithResult(value as PostBean)

            17 -> {
                // The value carries no data; the cast only checks that it is Unit before the
                // adapter is told to refresh its user info.
                value as Unit
                val adapter = target as DiscoverPostAdapter
                adapter.updateUserInfo()
            }

            18 -> {
                val questionData = value as QuestionData

                Logger.debug("MistakeDetailActivity", "response: $questionData")

                val activity = target as QuestionDetailV2Activity
                // The question is stored on the activity before any view is filled, so it is set
                // even if binding fails below.
                activity.questionData = questionData

                LoadingLayout.showContent(activity.binding.loadingLayout)
                val answerAdapter = activity.adapter

                // The whole binding sits in this try. Any exception is logged, and the views stay
                // as far as binding got before the failure.
                try {
                    activity.binding.tvTime.text = questionData.answer_time
                    activity.binding.ivStart.visibility = View.VISIBLE

                    val star = questionData.star
                    // Only a star value of exactly 1 shows the filled icon; null or any other
                    // number shows the empty one.
                    if (star?.let { it == 1 } == true) {
                        activity.binding.ivStart.setImageResource(R.mipmap.icon_study_start)
                    } else {
                        activity.binding.ivStart.setImageResource(R.mipmap.icon_study_un_start)
                    }

                    val parts = questionData.question?.attributes?.parts

                    // Old problem views are cleared first, so a second emission for the same
                    // screen does not stack titles.
                    activity.binding.richTitleContainer.removeAllViews()

                    if (parts != null) {
                        // The single-choice layout is used only when there is exactly one part and
                        // its type is multiple_choice. Several parts, or one part of another type,
                        // go to the else branch. Null parts skip both, leaving only the time and
                        // star filled.
                        if (parts.size == 1 && TextUtils.equals(parts[0].question_type, "multiple_choice")) {
                            val part = parts[0]

                            activity.binding.richTitleContainer.addProblems("", part.problem, false)

                            if (TextUtils.equals(part.question_type, "multiple_choice")) {
                                // A non-empty choice list is shown through answerAdapter in the
                                // RecyclerView. An empty list falls back to llChoiceLayout below.
                                if (part.choices.isNotEmpty()) {
                                    activity.binding.recyclerView.visibility = View.VISIBLE
                                    activity.binding.recyclerView.setAdapter(answerAdapter)
                                    answerAdapter.setChoices(part.choices)

                                    val choiceCount = part.choices.size
                                    // When every choice's content is empty, the choices sit in one
                                    // grid row with one column per choice; for example, 4 choices
                                    // make 4 columns. Otherwise they stack vertically. The span is
                                    // clamped to at least 1, since GridLayoutManager rejects a
                                    // span count below 1.
                                    val layoutManager = if (answerAdapter.allContentEmpty) {
                                        GridLayoutManager(
                                            activity,
                                            if (choiceCount < 1) 1 else choiceCount
                                        )
                                    } else {
                                        LinearLayoutManager(activity)
                                    }
                                    activity.binding.recyclerView.setLayoutManager(layoutManager)

                                    // In this review mode the choice layout, the self-check row
                                    // and the view-answer button are all hidden.
                                    activity.binding.llChoiceLayout.visibility = View.GONE
                                    activity.binding.llHowDidYouDo.visibility = View.GONE
                                    activity.binding.tvViewAnswer.visibility = View.GONE

                                    val answerView = activity.binding.recyclerView
                                    // Each child view the RecyclerView holds at this moment is
                                    // disabled and made unclickable, so the shown answer cannot be
                                    // tapped.
                                    val childCount = answerView.childCount
                                    for (index in 0 until childCount) {
                                        val child = answerView.getChildAt(index)
                                        child.isEnabled = false
                                        child.isClickable = false
                                    }

                                    // The adapter marks the user's answer. Only an is_correct of
                                    // exactly 1 counts as correct; 0 or any other number counts as
                                    // wrong.
                                    answerAdapter.setKeyword(
                                        questionData.user_answer,
                                        questionData.is_correct == 1
                                    )

                                    QuestionDetailV2Activity.postShowData(activity, questionData)
                                } else {
                                    activity.binding.recyclerView.visibility = View.GONE
                                    activity.binding.llChoiceLayout.visibility = View.VISIBLE
                                    activity.binding.llHowDidYouDo.visibility = View.GONE
                                    activity.binding.tvViewAnswer.visibility = View.GONE

                                    val optionLayout = activity.binding.llChoiceLayout
                                    // The label layout gets the user's answer and the correctness
                                    // flag before its options are set by setChoiceOption, which
                                    // runs last in this branch.
                                    optionLayout.selectedLabel = questionData.user_answer
                                    optionLayout.highlightCorrect = questionData.is_correct == 1

                                    val optionCount = optionLayout.childCount
                                    // The option views present at this point are disabled so the
                                    // selection cannot be changed.
                                    for (index in 0 until optionCount) {
                                        val child = optionLayout.getChildAt(index)
                                        child.isEnabled = false
                                        child.isClickable = false
                                    }

                                    QuestionDetailV2Activity.postShowData(activity, questionData)
                                    activity.binding.llChoiceLayout.setChoiceOption(part.choices)
                                }
                            }
                        } else {
                            // For multi-part or non-choice questions, the list and choice views
                            // start hidden, and each part is added to the title container below.
                            activity.binding.recyclerView.visibility = View.GONE
                            activity.binding.llChoiceLayout.visibility = View.GONE
                            activity.binding.llHowDidYouDo.visibility = View.GONE

                            // Only an answer of exactly "yes" or "no" shows the judge layout. Any
                            // other answer leaves tvViewAnswer as it was.
                            if (TextUtils.equals(questionData.user_answer, "yes") ||
                                TextUtils.equals(questionData.user_answer, "no")
                            ) {
                                activity.binding.recyclerView.visibility = View.GONE
                                activity.binding.llChoiceLayout.visibility = View.GONE
                                activity.binding.llHowDidYouDo.visibility = View.GONE
                                activity.binding.tvViewAnswer.visibility = View.GONE

                                activity.binding.llHowDidYouDo.visibility = View.VISIBLE

                                // "yes" shows the correct icon and hides the wrong one; "no" does
                                // the opposite.
                                if (TextUtils.equals(questionData.user_answer, "yes")) {
                                    activity.binding.ivCorrect.visibility = View.VISIBLE
                                    activity.binding.ivNotCorrect.visibility = View.GONE
                                } else {
                                    activity.binding.ivCorrect.visibility = View.GONE
                                    activity.binding.ivNotCorrect.visibility = View.VISIBLE
                                }

                                QuestionDetailV2Activity.postShowData(activity, questionData)
                            }

                            // partIndex counts every part, including types neither branch handles,
                            // so a label shows the part's position in the full list. For example,
                            // with parts structured, essay, structured, the labels get 0 and 2.
                            var partIndex = 0
                            for (part in parts) {
                                when (part.question_type) {
                                    "structured" -> {
                                        activity.addOptionLabel(partIndex)

                                        activity.binding.richTitleContainer.addProblems("", part.problem, false)
                                        // Each structured part gets its label, its problem and
                                        // then a divider, in that order, so parts appear one after
                                        // another in the title container.
                                        activity.addDivider()
                                    }

                                    "multiple_choice" -> {
                                        // A choice part gets a label only when the question has
                                        // more than one part.
                                        if (parts.size > 1) {
                                            activity.addOptionLabel(partIndex)
                                        }

                                        activity.binding.richTitleContainer.addProblems("", part.problem, false)
                                        // The choice views for this part are built with the whole
                                        // question, so they can reflect the user's answer.
                                        activity.addChoiceOptions(part, questionData)
                                    }
                                }
                                partIndex++
                            }
                        }
                    }
                } catch (e: Exception) {
                    // The exception is only logged; emit returns normally and the flow keeps
                    // collecting.
                    Logger.error("AnswerQuestionAdapter", e)
                }
            }

            19 -> {
                val response = value as QuestionStartList
                val fragment = target as SubjectListFragment2
                // Same null-safe paged append as kind 2, for the question-start list.
                fragment.adapter?.addItems(
                    response.list,
                    response.pagination?.hasMore == true
                )
            }

            20 -> {
                val response = value as SystemSubjectsResponse
                val activity = target as QuestionStartOverviewActivity

                // Same tab and pager build as kind 3, for QuestionStartOverviewActivity; only the
                // trailing numbers passed to TabPagerAdapter and SystemSubjectPagerAdapter differ.
                LoadingLayout.showContent(activity.binding.loadingLayout)

                val currentSystem =
                    TacAccountManager.currentAccount?.user?.student_info?.system_code ?: "ALEVEL"
                val editions = response.editionsForSystem(currentSystem)
                val hasMultipleEditions = response.hasEditions(currentSystem) && editions.size > 1

                if (hasMultipleEditions) {
                    activity.binding.magicIndicator.visibility = View.VISIBLE

                    val navigator = MagicIndicatorNavigator(activity)
                    navigator.adapter = TabPagerAdapter(
                        editions,
                        activity,
                        activity,
                        4
                    )
                    activity.binding.magicIndicator.bindNavigator(
                        navigator,
                        activity.binding.viewPager2
                    )
                    navigator.setItemSpacing(
                        (TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            8f,
                            Resources.getSystem().displayMetrics
                        ) + 0.5f).toInt()
                    )
                } else {
                    activity.binding.magicIndicator.visibility = View.GONE
                }

                activity.pageAdapter = SystemSubjectPagerAdapter(
                    activity,
                    response,
                    currentSystem,
                    2
                )

                val recyclerView = activity.binding.viewPager2.getChildAt(0)
                if (recyclerView is RecyclerView) {
                    recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                }

                activity.binding.viewPager2.isSaveEnabled = false
                activity.binding.viewPager2.setAdapter(activity.pageAdapter)
                // As in kind 3, every page is kept alive, so switching tabs does not rebuild
                // pages.
                activity.binding.viewPager2.setOffscreenPageLimit(
                    activity.pageAdapter!!.getItemCount()
                )
                activity.binding.viewPager2.setCurrentItem(0, false)
            }

            21 -> {
                // The result Intent carries refresh set to true for the screen that opened the
                // schedule editor.
                val intent = Intent().apply {
                    putExtra("refresh", true)
                }
                val activity = target as ScheduleAddActivity
                // setResult comes before finish, because a result set after finish may not reach
                // the caller.
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }

            22 -> {
                @Suppress("UNCHECKED_CAST")
                val response = value as ResponseData<Country>
                val activity = target as SelectCountryActivity
                // The country list is kept on the activity as well as given to the adapter, so
                // both hold the same list.
                activity.countries = response.list
                activity.mAdapter.submitList(response.list)
            }

            // Casting to Number accepts any boxed numeric type before converting it to Int for
            // exitToLogin.
            23 -> exitToLogin((value as Number).toInt())

            24 -> {
                val dataList = value as List<*>
                // The emitted list is copied into a new ArrayList, so a summary row can be
                // inserted at index 0 without changing the list the flow emitted.
                val list = ArrayList(dataList)
                val fragment = target as SubjectDetailFragment
                var totalQuestions = 0
                var completedQuestions = 0

                // Sums over every topic of every datum. For example, two topics with 10 total and
                // 4 done, and 6 total and 6 done, give a total of 16 and 10 completed.
                for (item in list) {
                    val datum = item as TreeDatum
                    for (topic in datum.topics) {
                        totalQuestions += topic.progress.total_questions
                        completedQuestions += topic.progress.completed_questions
                    }
                }

                Logger.debug(
                    "SubjectDetailFragment",
                    "topics total: " + totalQuestions + ", completed: " + completedQuestions
                )

                // The ratio is completed over total as a double; 10 of 16 gives 0.625. A total of
                // 0 gives 0.0 rather than dividing, which would give NaN.
                val progress = TopicProgress(
                    totalQuestions,
                    completedQuestions,
                    if (totalQuestions > 0) {
                        completedQuestions.toDouble() / totalQuestions.toDouble()
                    } else {
                        0.0
                    },
                    1,
                    0,
                    0,
                    false
                )

                // A synthetic topic whose only computed field is the progress above; the other
                // fields are zero or empty placeholders.
                val topic = TreeTopic(
                    0L,
                    0,
                    0,
                    "",
                    "",
                    0,
                    0,
                    progress
                )

                // The synthetic datum holding that one topic is inserted first, so the adapter's
                // first item is the overall summary, followed by the real data.
                list.add(
                    0,
                    TreeDatum(
                        -1,
                        0,
                        0,
                        "",
                        "",
                        "",
                        "",
                        listOf(topic)
                    )
                )

                // Assigning items replaces the adapter's whole list with the summary plus the
                // data.
                fragment.mAdapter.items = list
            }

            // Builds the subject-selection tabs and pager; see bindSubjectSystems.
            25 -> bindSubjectSystems(value)

            26 -> {
                // Only a non-null value clears ResultHelper. A null value leads only to reads of
                // the owner's state and the activity's state.
                if (value != null) {
                    ResultHelper.clear()
                } else {
                    val owner = target as UserViewModelOwner
                    if (!owner.ready) {
                        val activity = owner.target as MainActivity
                        if (!activity.isFinishing) {
                            // Both outcomes end the same way; nothing more to do.
                        }
                    }
                }
            }

            27 -> {
                val state = value as String
                val activity = target as UserCenterActivity

                Logger.debug(
                    "UserCenterActivity",
                    "get blackout state: $state"
                )

                // "blocking" and "mutual" show the same message, and "blocked" shows another; each
                // of the three closes the screen. Any other state leaves the activity open with no
                // toast.
                when (state) {
                    "blocked" -> {
                        ToastHelper.showToast(
                            0,
                            activity.getString(R.string.blackout_have_bean_blocked)
                        )
                        activity.finish()
                    }

                    "blocking" -> {
                        ToastHelper.showToast(
                            0,
                            activity.getString(R.string.blackout_have_blocked)
                        )
                        activity.finish()
                    }

                    "mutual" -> {
                        ToastHelper.showToast(
                            0,
                            activity.getString(R.string.blackout_have_blocked)
                        )
                        activity.finish()
                    }
                }
            }

            // Appends a post page to UserPostsFragment; see bindPostList.
            28 -> bindPostList(value)

            else -> {
                val response = value as PostListData
                val fragment = target as UserPostsFragment2
                // Same null-safe paged append as kind 2, for UserPostsFragment2.
                fragment.adapter.addItems(
                    response.list,
                    response.pagination?.hasMore == true
                )
            }
        }
    }

    /**
     * Hides loading, copies any pay status from the post into the signed-in account, then finishes
     * PostActivity with the post as its result.
     */
    suspend fun finishPostWithResult(post: PostBean) {
        (target as PostActivity).hideLoading()

        // Runs only when the post carries user_res. With no current account, the pay status is
        // dropped and nothing is stored.
        post.user_res?.let { payStatus ->
            val account = TacAccountManager.currentAccount
            if (account != null) {
                account.payStatus = payStatus
                TacAccountManager.currentAccount = account
                // The cached account is cleared once the current account has the new status, and
                // the account is then written to disk, so memory and storage agree.
                TacAccountManager.cachedAccount = null
                UserAccountDataStore.storeAccount(account)
            }
        }

        val result = Intent().apply {
            // The whole post goes back under "post_result"; putExtra with an object needs PostBean
            // to be Parcelable or Serializable.
            putExtra("post_result", post)
        }

        val activity = target as PostActivity
        activity.setResult(Activity.RESULT_OK, result)
        activity.finish()
    }

    /**
     * Finishes institution sign-up for an InstitutionLoginFragment target. The account is stored
     * before verify_result is checked, so the institution role and verification are saved whatever
     * the result.
     */
    suspend fun handleInstitutionVerify(verifyInfo: InstitutionVerifyInfo) {
        val fragment = target as InstitutionLoginFragment

        fragment.hideLoading()

        storeInstitutionAccount(verifyInfo)

        // Only exactly "PASS" counts as success; any other value is shown as the toast text.
        if (verifyInfo.verify_result == "PASS") {
            ChatUIKitClient.updateUserInfo(null, null, "institution")

            // The dialog is built only while the fragment is attached to an activity, since
            // requireContext throws once it is detached. Registration tracking and the log also
            // run only in that case.
            if (fragment.isAdded && fragment.activity != null) {
                val dialogHolder = AlertDialogBuilder(
                    Objects.requireNonNull(fragment.requireContext()),
                    5
                )
                // "Go home" opens the main screen; "add admin" opens the add-admin screen on top.
                AlertDialogBuilder.bindGoHome(dialogHolder, { fragment.navigateAfterLogin(false) })
                AlertDialogBuilder.bindAddAdmin(
                    dialogHolder, { fragment.navigateAfterLogin(true) }
                )
                // The dialog is created and shown after both buttons are bound, so both actions
                // are in place when it appears.
                dialogHolder.createSuccessDialog().show()
                AnalyticsTracker.trackRegistration()
                Logger.info("ParentBindFragment", "机构学校注册成功")
            }
        } else {
            ToastHelper.showToast(0, verifyInfo.verify_result)
        }
    }

    companion object {
        /** The account part of handleInstitutionVerify, also run by AddAdminViewModel.createInstitution. */
        suspend fun storeInstitutionAccount(verifyInfo: InstitutionVerifyInfo) {
            // Works on cachedAccount: the role and verification are set on it, then it becomes the
            // current account and the cache is emptied. If cachedAccount is null, the safe calls
            // do nothing and the !! throws NullPointerException before anything is stored.
            val account = TacAccountManager.cachedAccount
            account?.user?.role = "institution"
            account?.user?.institution_verification = verifyInfo

            TacAccountManager.currentAccount = account!!
            TacAccountManager.cachedAccount = null
            // The account is persisted after the in-memory state is switched, so readers of
            // currentAccount see it before the write finishes.
            UserAccountDataStore.storeAccount(account)
        }
    }

    /**
     * Target must be ModifySystemActivity. Hides loading, updates the student info, resets the
     * per-user local subject entry to an empty string, and returns the new system code under
     * "system".
     */
    suspend fun saveSystemSelection(studentInfo: StudentInfoBean) {
        val activity = target as ModifySystemActivity

        activity.hideLoading()
        TacAccountManager.updateStudentInfo(studentInfo)

        val account = TacAccountManager.currentAccount
        val userId = account?.user?.user_id
        if (userId != null) {
            // The key includes the user id; for example, user id 42 gives local_subjects_42. With
            // no account or user id, the reset is skipped but the result is still set.
            val key = "local_subjects_$userId"

            // runBlocking blocks the calling thread until the write completes, so the entry is
            // cleared before the result is set and the activity finishes.
            runBlocking {
                DataStoreUtils.putString(key, "")
            }
        }

        val result = Intent().apply {
            putExtra("system", studentInfo.system_code)
        }

        activity.setResult(Activity.RESULT_OK, result)
        activity.finish()
    }

    /**
     * Forwards any value, null included, into the channel of a channelFlow's producer scope.
     */
    suspend fun sendToChannel(channelMessage: Any?) {
        // target is the producer scope of a channelFlow.
        @Suppress("UNCHECKED_CAST")
        val scope = target as ProducerScope<Any?>

        try {
            // send suspends while the channel has no room, which holds back the upstream flow
            // until the consumer catches up.
            scope.channel.send(channelMessage)
        } catch (e: ClosedSendChannelException) {
            // Channel already closed, ignore
        }
    }

    /**
     * Clears the stored account, hides loading, finishes every tracked activity, then starts the
     * login screen from the settings activity, which is still passed after finishAll.
     */
    suspend fun exitToLogin(unused: Int) {
        val activity = target as SettingsActivity

        TacAccountManager.clearAccount()
        activity.hideLoading()
        ActivityTracker.finishAll()
        AppCallbacks.startLoginActivity(-1, activity)
    }

    /**
     * Builds the subject-selection pager the same way as kind 3. The pages come from
     * CheckChildExamPagerAdapter, which also receives the activity's moduleIds, and the adapter is
     * kept in activity.selectionStore.
     */
    private suspend fun bindSubjectSystems(response: Any?) {
        val systemsResponse = response as SystemSubjectsResponse
        val activity = target as SubjectSelectActivity

        LoadingLayout.showContent(activity.binding.loadingLayout)

        val currentSystem =
            TacAccountManager.currentAccount?.user?.student_info?.system_code ?: "ALEVEL"
        val editions = systemsResponse.editionsForSystem(currentSystem)
        val hasMultipleEditions =
            systemsResponse.hasEditions(currentSystem) && editions.size > 1

        if (hasMultipleEditions) {
            activity.binding.magicIndicator.visibility = View.VISIBLE

            val navigator = MagicIndicatorNavigator(activity)
            navigator.adapter = TabPagerAdapter(
                editions,
                activity,
                activity,
                5
            )
            activity.binding.magicIndicator.bindNavigator(
                navigator,
                activity.binding.viewPager2
            )
            navigator.setItemSpacing(
                (TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    8f,
                    Resources.getSystem().displayMetrics
                ) + 0.5f).toInt()
            )
        } else {
            activity.binding.magicIndicator.visibility = View.GONE
        }

        val selectionViewPagerAdapter = CheckChildExamPagerAdapter(
            activity,
            systemsResponse,
            currentSystem,
            activity.moduleIds
        )
        activity.selectionStore = selectionViewPagerAdapter

        val recyclerView = activity.binding.viewPager2.getChildAt(0)
        if (recyclerView is RecyclerView) {
            recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }

        activity.binding.viewPager2.isSaveEnabled = false

        activity.binding.viewPager2.setAdapter(activity.selectionStore)

        // Every page is kept alive, as in kind 3, so switching tabs does not rebuild a page.
        activity.binding.viewPager2.setOffscreenPageLimit(
            activity.selectionStore!!.getItemCount()
        )
        activity.binding.viewPager2.setCurrentItem(0, false)
    }

    /**
     * Target must be UserPostsFragment, not UserPostsFragment2, which the else branch uses.
     */
    private suspend fun bindPostList(response: Any?) {
        val postListData = response as PostListData
        val fragment = target as UserPostsFragment

        // A null pagination counts as having no more pages.
        fragment.adapter.addItems(
            postListData.list,
            postListData.pagination?.hasMore == true
        )
    }
}
