/*
 * Shows the answer options of one exam question as rows inside an inflated container. populate
 * resets all state, then picks a layout: a single row of equal-width label cells when no option
 * has content, or a vertical list otherwise. It inflates one item per option and records it in
 * optionViews under its index. In review mode the rows are inert and coloured by comparing each
 * index with the parsed correct answer and the parsed user answer; otherwise each row gets a
 * scale-on-press click listener. parseIndexes depends on optionIndexes, so populate fills that
 * list before it builds any row.
 */
package com.renvenia.tac.ui.exam.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.exam.OptionBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import unnamed.AppCommonUtils;
import unnamed.ByteStringPolicy;
import kotlin.collections.SetsKt;
import unnamed.ItemClickListener4;
import unnamed.OptionRow;
import unnamed.OptionSelectedListener;
import unnamed.TacAccountManager;

/** 作答纸选项列表视图 */
public final class ExamOptionsView extends LinearLayout {

    /**
     * Copied from populate's arguments on every call, together with reviewMode.
     */
    public boolean allowMultiple;
    public boolean reviewMode;
    public OptionSelectedListener onOptionSelectedListener;

    // 选项索引 → 选项项视图引用
    public final LinkedHashMap<String, OptionRow> optionViews = new LinkedHashMap<>();
    /**
     * Holds option indexes in the order populate received them; parseIndexes matches run-together
     * answers against this list.
     */
    public final ArrayList<String> optionIndexes = new ArrayList<>();

    /**
     * Rows are added to this inner container rather than to this view, and populate resets its
     * orientation and padding each time.
     */
    public final LinearLayout optionContainer;

    public ExamOptionsView(@NonNull Context context) {
        this(context, null);
    }

    public ExamOptionsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_exam_options, this, true);
        optionContainer = findViewById(R.id.llOptions);
    }

    /**
     * 填充选项
     *
     * @param options    选项 Bean 列表
     * @param reviewMode 是否为回顾模式（只展示对错，不可点击）
     * @param multiple   是否多选
     * @param answer     用户作答
     * @param answerJson 正确答案
     */
    public final void populate(List<OptionBean> options, boolean reviewMode, boolean multiple, String answer, String answerJson) {
        this.allowMultiple = multiple;
        this.reviewMode = reviewMode;
        // Clearing the rows, the map and the index list first lets populate be called again for
        // another question without stale entries.
        optionContainer.removeAllViews();
        optionViews.clear();
        optionIndexes.clear();

        // 检测是否所有选项均无内容（仅显示序号）
        boolean allTextOnly = !options.isEmpty() && options.stream().allMatch(opt -> !TacAccountManager.hasContent(opt.getContent()));

        // density converts dp to pixels; at density 2.0 the 16dp side padding becomes 32px.
        float density = getResources().getDisplayMetrics().density;
        if (allTextOnly) {
            // 单行均分水平布局
            optionContainer.setOrientation(LinearLayout.HORIZONTAL);
            int hPadding = (int) (16 * density);
            optionContainer.setPadding(hPadding, 0, hPadding, 0);
        } else {
            // 垂直列表
            optionContainer.setOrientation(LinearLayout.VERTICAL);
            optionContainer.setPadding(0, 0, 0, 0);
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Indexes are collected in a separate pass before any row is built, so parseIndexes,
        // called for each row in review mode, sees every option.
        for (OptionBean o : options) {
            optionIndexes.add(o.getIndex());
        }
        for (OptionBean opt : options) {
            View item = inflater.inflate(R.layout.view_exam_option_item, optionContainer, false);
            View llContainer = item.findViewById(R.id.optionContainer);
            TextView tvLabel = item.findViewById(R.id.tvOptionLabel);
            LinearLayout llContent = item.findViewById(R.id.llOptionContent);

            boolean hasContent = TacAccountManager.hasContent(opt.getContent());

            if (allTextOnly) {
                // 单行均分布局
                int margin = (int) (8 * density);
                int verticalMargin = (int) (10 * density);
                // Width 0 with weight 1 splits the row evenly; four options each get a quarter of
                // the width, minus margins.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
                lp.setMargins(margin, verticalMargin, margin, verticalMargin);
                item.setLayoutParams(lp);
                
                // The cast assumes the item's optionContainer view is a LinearLayout.
                LinearLayout l = (LinearLayout) llContainer;
                l.setGravity(Gravity.CENTER);
                l.setPadding(margin, l.getPaddingTop(), margin, l.getPaddingBottom());
                
                tvLabel.setText(opt.getIndex());
                tvLabel.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                tvLabel.setGravity(Gravity.CENTER);

                llContent.setVisibility(View.GONE);
            } else {
                // 垂直列表布局
                int margin = (int) (16 * density);
                int verticalMargin = (int) (10 * density);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(margin, verticalMargin, margin, verticalMargin);
                item.setLayoutParams(lp);

                // Vertical rows show the index with a trailing dot, such as "A.".
                tvLabel.setText(opt.getIndex() + ".");
                // Content is rendered only when present; otherwise the area is collapsed so that
                // an empty block does not pad the row.
                if (hasContent) {
                    llContent.setVisibility(View.VISIBLE);
                    TacAccountManager.populateContent(llContent, opt.getContent(), null, null, 236);
                } else {
                    llContent.setVisibility(View.GONE);
                }
            }

            // 保存引用
            OptionRow row = new OptionRow(llContainer, opt.getIndex());
            // A duplicate index replaces the earlier entry in the map, but both rows are still
            // added to the container.
            optionViews.put(opt.getIndex(), row);

            if (reviewMode) {
                // 回顾模式直接在此时赋好颜色
                llContainer.setOnClickListener(null);
                llContainer.setClickable(false);

                // At this point optionIndexes holds every option of this question. A
                // run-together answer such as "AB" is split against that full list.
                Set<String> correctIndexes = parseIndexes(answerJson);
                Set<String> userIndexes = parseIndexes(answer);
                String optIndex = opt.getIndex();
                // Correct takes precedence over chosen. With answer "B" and answerJson "A", A
                // shows success, B shows error and C shows default.
                int bgRes = correctIndexes.contains(optIndex) ? R.drawable.shape_rectangle_answer_success
                        : userIndexes.contains(optIndex) ? R.drawable.shape_rectangle_answer_error
                        : R.drawable.shape_rectangle_answer_default;
                llContainer.setBackgroundResource(bgRes);
            } else {
                // Outside review mode taps go through a scale-on-press listener that is given this
                // view and the row.
                AppCommonUtils.setScaleClickListener(llContainer, 0.98f, new ItemClickListener4(this, row, (byte) 15));
            }
            optionContainer.addView(item);
        }
    }

    public final void setOnOptionSelectedListener(@NonNull OptionSelectedListener l) {
        this.onOptionSelectedListener = l;
    }

    /**
     * 解析选项索引，支持 "A"、"A, B, C"、"A,B,C" 以及连续书写的 "AB"
     */
    public final Set<String> parseIndexes(String src) {
        // Null or empty input gives an empty set, so no option matches it.
        if (src == null || src.isEmpty()) {
            return SetsKt.emptySet();
        }
        // Any comma switches to split mode: parts are trimmed and blanks dropped, so "A, B,,C"
        // gives {A, B, C}; parts are not checked against optionIndexes.
        if (StringsKt.contains(src, ",", false)) {
            List<String> parts = StringsKt.split(src, new String[]{","}, false, 0);
            List<String> trimmed = new ArrayList<>(parts.size());
            for (String part : parts) {
                trimmed.add(StringsKt.trim(part).toString());
            }
            List<String> nonEmpty = new ArrayList<>();
            for (String part : trimmed) {
                if (part.length() > 0) {
                    nonEmpty.add(part);
                }
            }
            return CollectionsKt.toSet(nonEmpty);
        }
        // An exact match with a known index is returned whole, so a multi-character index is not
        // split apart.
        if (optionIndexes.contains(src)) {
            return Collections.singleton(src);
        }

        // The greedy match below takes the first index, in this comparator order, that prefixes
        // the remaining text.
        List<String> sortedIndexes = CollectionsKt.sortedWith(optionIndexes, new ByteStringPolicy((byte) 4));
        Set<String> result = new LinkedHashSet<>();
        String remaining = src;

        // With options A to D, "AC" matches A, then C, leaves nothing, and returns {A, C}.
        while (!remaining.isEmpty()) {
            String matched = null;
            for (String idx : sortedIndexes) {
                if (StringsKt.startsWith(remaining, idx, false)) {
                    matched = idx;
                    break;
                }
            }

            // An unmatched remainder stops the loop and keeps what was matched so far, so "AX"
            // gives {A}.
            if (matched == null) break;

            // The set drops repeats, so "AA" gives {A}.
            result.add(matched);
            remaining = StringsKt.removePrefix(remaining, matched);
        }
        return result;
    }
}
