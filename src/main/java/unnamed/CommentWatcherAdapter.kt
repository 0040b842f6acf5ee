/*
 * One TextWatcher serves several screens, and kind picks which screen it is. Each callback
 * switches on kind and casts target to the type that kind expects, so a mismatched target throws
 * ClassCastException on the first edit. Kind 3, the comment dialog, works in two stages:
 * beforeTextChanged records mention spans the edit is about to break, and afterTextChanged updates
 * the send button and rebuilds the spans. Search filtering for schools and countries, and the
 * feedback counter, run in onTextChanged. Every other kind reacts only in afterTextChanged.
 */
package unnamed

import android.text.Editable
import android.text.Spannable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import com.renvenia.tac.model.bean.user.Country
import com.renvenia.tac.model.bean.user.Province
import com.renvenia.tac.model.bean.user.School
import com.renvenia.tac.ui.exam.activity.ExamCreatePaperActivity
import com.renvenia.tac.ui.exam.activity.ExamDistributePaperActivity
import com.renvenia.tac.ui.exam.activity.ExamRedistributePaperActivity
import com.renvenia.tac.ui.institution.activity.AddAdminActivity
import com.renvenia.tac.ui.login.SelectCountryActivity
import com.renvenia.tac.ui.user_center.activity.FeedBackActivity
import com.renvenia.tac.ui.user_center.activity.PersonalEditNicknameActivity
import com.renvenia.tac.ui.user_center.activity.PersonalSignatureActivity

// kind picks the screen this watcher serves; target is that screen
class CommentWatcherAdapter(val target: Any, val kind: Byte) : TextWatcher {
    /**
     * Runs after the Editable already holds the new text. Kind 2, kind 7 and any unlisted kind
     * fall through to the empty else branch.
     */
    override fun afterTextChanged(editable: Editable?) {
        when (kind.toInt()) {
            0 -> {
                (target as AddAdminActivity).updateButtonState()
            }

            1 -> {
                val b = target as Button
                // isNullOrBlank treats whitespace-only input as empty, so "  " leaves the button
                // disabled.
                b.setEnabled(!editable.isNullOrBlank())
            }

            3 -> {
                val dialog = target as CommentDialogFragment
                if (editable != null) {
                    val obj = editable.toString()
                    // This checks the whole text, not just the typed character, so any '@' already
                    // present hides refresh again on every later edit, unless a publish is in
                    // progress.
                    if (obj.contains("@") && !dialog.isPublishing) {
                        dialog.setRefreshVisible(false)
                    }
                    // TextUtils.isEmpty only checks length, so a single space enables send here,
                    // unlike kind 1. Empty text disables send and dims it to 0.3 alpha, and any
                    // other text restores full alpha.
                    if (TextUtils.isEmpty(editable.toString())) {
                        val tvSend = dialog.tvSend
                        if (tvSend != null) {
                            tvSend.setEnabled(false)
                        }
                        val tvSend2 = dialog.tvSend
                        if (tvSend2 != null) {
                            tvSend2.setAlpha(0.3f)
                        }
                    } else {
                        val tvSend3 = dialog.tvSend
                        if (tvSend3 != null) {
                            tvSend3.setEnabled(true)
                        }
                        val tvSend4 = dialog.tvSend
                        if (tvSend4 != null) {
                            tvSend4.setAlpha(1.0f)
                        }
                    }
                }
                // This runs even when editable is null, after the send-button state is settled.
                dialog.refreshMentionSpans()
            }

            4 -> {
                (target as ExamCreatePaperActivity).updateSubmitEnabled()
            }

            // Every keystroke triggers loadData(false) here, and in kind 6 below.
            5 -> {
                (target as ExamDistributePaperActivity).loadData(false)
            }

            6 -> {
                (target as ExamRedistributePaperActivity).loadData(false)
            }

            8 -> {
                val x = (target as PersonalEditNicknameActivity).binding as NicknameBinding
                // Calls limitLength on the nickname field with 10. Kind 9 does the same for the
                // signature field with 100.
                EditTextUtils.limitLength(x.edtNickname, 10)
            }

            9 -> {
                val y = (target as PersonalSignatureActivity).binding as SignatureBinding
                EditTextUtils.limitLength(y.editText, 100)
            }

            else -> {
            }
        }
    }

    /**
     * The spans are checked here because span positions still refer to the old text. start and
     * count mark the old range about to be replaced.
     */
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        when (kind.toInt()) {
            3 -> {
                if (sequence != null) {
                    val commentDialogFragment = target as CommentDialogFragment
                    val atComments = commentDialogFragment.atCommentList
                    if (sequence is Spannable) {
                        val spans = sequence.getSpans(
                            0,
                            sequence.length,
                            FansCommentSpan::class.java
                        )
                        for (fansCommentSpan in spans) {
                            val spanStart = sequence.getSpanStart(fansCommentSpan)
                            // a mention span touched by this edit is treated as removed
                            if (start < sequence.getSpanEnd(fansCommentSpan) && start + count > spanStart) {
                                val comment = fansCommentSpan.comment
                                // The comment is removed from atComments on first match, so a
                                // second overlapping span for the same comment is not added to
                                // deletedComments twice.
                                if (atComments.contains(comment)) {
                                    commentDialogFragment.deletedComments.add(comment)
                                    atComments.remove(comment)
                                    commentDialogFragment.clearSelection(comment.user_id)
                                    Logger3.warn("CommentDialog", "Span被破坏: " + comment.nickname + ", 已记录到删除列表")
                                }
                            }
                        }
                    }
                }
            }

            else -> {
            }
        }
    }

    /**
     * Kinds 0, 1, 3, 4, 5, 6, 8 and 9 ignore this callback. Kinds 2 and 7 have their own branches,
     * and any other kind is treated as the country screen.
     */
    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind.toInt()) {
            0, 1, 3, 4, 5, 6, 8, 9 -> {
            }

            2 -> {
                val fragment = target as ChooseSchoolFragment
                Logger3.info("ChooseSchoolFragment", "onTextChanged: " + sequence)
                // An empty query returns to browsing. With no province selected, the province list
                // is shown. Otherwise the province header is shown along with the school list for
                // that province.
                if (TextUtils.isEmpty(sequence.toString())) {
                    if (TextUtils.isEmpty(fragment.selectedProvince)) {
                        (fragment.binding as ChooseSchoolBinding?)?.llProvince?.setVisibility(View.GONE)
                        (fragment.binding as ChooseSchoolBinding?)?.recyclerView?.adapter = fragment.mProvinceAdapter
                    } else {
                        (fragment.binding as ChooseSchoolBinding?)?.llProvince?.setVisibility(View.VISIBLE)
                        (fragment.binding as ChooseSchoolBinding?)?.tvProvince?.setText(fragment.selectedProvince)
                        val schoolAdapter = fragment.mSchoolAdapter
                        // notifyDataSetChanged is called only when the flag actually flips, which
                        // avoids a redraw on every empty edit.
                        if (!schoolAdapter.browseMode) {
                            schoolAdapter.browseMode = true
                            schoolAdapter.notifyDataSetChanged()
                        }
                        (fragment.binding as ChooseSchoolBinding?)?.recyclerView?.adapter = fragment.mSchoolAdapter
                    }
                } else {
                    // Searches every school of every province by Chinese or English name. The
                    // match is case-sensitive, so "Uni" matches "Union" but not "union". The
                    // else-if adds a school only once when both names match.
                    val list = ArrayList<School>()
                    val provinces = fragment.mProvinceAdapter.items
                    for (province in provinces) {
                        for (school in (province as Province).schools) {
                            if (school.cn_name.contains(sequence.toString())) {
                                list.add(school)
                            } else if (school.en_name.contains(sequence.toString())) {
                                list.add(school)
                            }
                        }
                    }
                    (fragment.binding as ChooseSchoolBinding?)?.llProvince?.setVisibility(View.GONE)
                    val searchedAdapter = fragment.mSearchedAdapter
                    // The searched adapter leaves browse mode before the new results are set, and
                    // only then is it attached to the list.
                    if (searchedAdapter.browseMode) {
                        searchedAdapter.browseMode = false
                        searchedAdapter.notifyDataSetChanged()
                    }
                    fragment.mSearchedAdapter.setItems(list)
                    (fragment.binding as ChooseSchoolBinding?)?.recyclerView?.adapter = fragment.mSearchedAdapter
                }
            }

            7 -> {
                // Submit is enabled for any non-empty text, including whitespace. tvCount shows
                // the raw length, so "abc" displays "3" and null input displays "0".
                var v12 = false
                if (sequence != null) {
                    if (sequence.length > 0) {
                        v12 = true
                    }
                }
                val activity = target as FeedBackActivity
                (activity.binding as ActivityFeedBackBinding).btnSubmit.setEnabled(v12)
                (activity.binding as ActivityFeedBackBinding).tvCount.setText(
                    (
                        if (sequence != null) {
                            sequence.length
                        } else {
                            0
                        }
                    ).toString()
                )
            }

            else -> {
                // Any kind not matched above lands here, so the target must be a
                // SelectCountryActivity.
                val activity = target as SelectCountryActivity
                Logger3.info("SelectCountryActivity", "onTextChanged: " + sequence)
                // An empty query restores the full country list. If countries is null, the adapter
                // keeps whatever it showed before.
                if (TextUtils.isEmpty(sequence.toString())) {
                    val countries = activity.countries
                    if (countries != null) {
                        activity.mAdapter.setItems(countries)
                    }
                } else {
                    val arraylist = ArrayList<Country>()
                    val countries = activity.countries
                    if (countries != null) {
                        for (country in countries) {
                            // A country matches if any of the four fields contains the query,
                            // case-sensitively. For example, "an" keeps every country whose name,
                            // code, English name or phone code contains "an".
                            if (country.country.contains(sequence.toString()) ||
                                country.alpha2_code.contains(sequence.toString()) ||
                                country.english_name.contains(sequence.toString()) ||
                                country.phone_code.contains(sequence.toString())
                            ) {
                                arraylist.add(country)
                            }
                        }
                    }
                    // This is set even when countries is null, so a non-empty query then shows an
                    // empty list.
                    activity.mAdapter.setItems(arraylist)
                }
            }
        }
    }
}
