/*
 * Shows a post comment as styled text with its mentions marked. When the comment has a
 * reply_to_user with a non-empty user_id, setReplyContent formats reply_to_format with the
 * nickname and content, then colors the leading reply label and the name that follows. Otherwise
 * it shows the bare content. In both cases the entries of ats, each mapped through SvgValueScaler,
 * are joined with "|" into one regex, and every match gets a MentionClickSpan before setText.
 */
package com.renvenia.tac.widget.reply;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.post.CommentUser;
import com.renvenia.tac.model.bean.post.PostComment;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.text.MatchResult;
import kotlin.sequences.Sequence;
import kotlin.text.Regex;

import unnamed.MentionClickSpan;
import unnamed.SvgValueScaler;

// '@评论' 的富文本
public final class ReplyRichTextView extends AppCompatTextView {
    public ReplyRichTextView(Context context) {
        this(context, null);
    }

    public ReplyRichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setReplyContent(PostComment model) {
        CommentUser reply_to_user = model.getReply_to_user();
        if (reply_to_user != null) {
            String user_id = reply_to_user.getUser_id();
            if (user_id != null && user_id.length() > 0) {
                String name = model.getReply_to_user().getNickname();
                // A missing nickname becomes empty so the format call and name.length() still
                // work; the name span then covers just one character after the label.
                if (name == null) {
                    name = "";
                }
                String reply_to_str = getContext().getString(R.string.reply_to_format, new Object[]{name, model.getContent()});
                String reply = getContext().getString(R.string.common_reply);
                SpannableStringBuilder text_reply = new SpannableStringBuilder(reply_to_str);
                // Colors indices 0 up to the label length, assuming the formatted text starts with
                // the common_reply string.
                text_reply.setSpan(new ForegroundColorSpan(Color.parseColor("#1d2129")), 0, reply.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The name span skips one character after the label and ends one past the name;
                // for a two-character label and nickname "Amy" it covers [3, 7).
                text_reply.setSpan(new ForegroundColorSpan(Color.parseColor("#92949b")), reply.length() + 1, reply.length() + 1 + name.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // 为匹配到的 @ 用户名设置 span
                String regexStr = CollectionsKt.joinToString(model.getAts(), "|", "", "", -1, "...", new SvgValueScaler((byte) 4));
                // joinToString with limit -1 never truncates, so "..." is never appended and every
                // entry of ats becomes one alternative.
                Regex regex = new Regex(regexStr);
                Sequence<MatchResult> matches = regex.findAll(reply_to_str, 0);
                Iterator<MatchResult> iterator = matches.iterator();
                while (iterator.hasNext()) {
                    MatchResult matchResult = (MatchResult) iterator.next();
                    int start = matchResult.getRange().getFirst();
                    // getLast is inclusive while setSpan wants an exclusive end; a match over 5..8
                    // is spanned as [5, 9).
                    int end = matchResult.getRange().getLast() + 1;
                    // The reply path passes code 0 to MentionClickSpan and code 4 to the mapper;
                    // the other two paths pass 1 and 5.
                    text_reply.setSpan(new MentionClickSpan(this, (byte) 0), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                setText(text_reply);
            } else {
                String reply_to_str = model.getContent();
                SpannableStringBuilder text_reply = new SpannableStringBuilder(reply_to_str);
                String regexStr = CollectionsKt.joinToString(model.getAts(), "|", "", "", -1, "...", new SvgValueScaler((byte) 5));
                Regex regex = new Regex(regexStr);
                Sequence<MatchResult> matches = regex.findAll(reply_to_str, 0);
                Iterator<MatchResult> iterator = matches.iterator();
                while (iterator.hasNext()) {
                    MatchResult matchResult = (MatchResult) iterator.next();
                    int start = matchResult.getRange().getFirst();
                    int end = matchResult.getRange().getLast() + 1;
                    text_reply.setSpan(new MentionClickSpan(this, (byte) 1), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                setText(text_reply);
            }
        } else {
            // Without a reply user, mention offsets are found directly in the content, so they
            // line up with the text that is shown.
            String reply_to_str = model.getContent();
            SpannableStringBuilder text_reply = new SpannableStringBuilder(reply_to_str);
            String regexStr = CollectionsKt.joinToString(model.getAts(), "|", "", "", -1, "...", new SvgValueScaler((byte) 5));
            Regex regex = new Regex(regexStr);
            Sequence<MatchResult> matches = regex.findAll(reply_to_str, 0);
            Iterator<MatchResult> iterator = matches.iterator();
            while (iterator.hasNext()) {
                MatchResult matchResult = (MatchResult) iterator.next();
                int start = matchResult.getRange().getFirst();
                int end = matchResult.getRange().getLast() + 1;
                text_reply.setSpan(new MentionClickSpan(this, (byte) 1), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            setText(text_reply);
        }
    }
}
