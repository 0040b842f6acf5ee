/*
 * Renders a list of Problem blocks as stacked child views, picking the view kind from each block's
 * type string: figure, table, bulletList, paragraph or orderedList. Each setRichContent call first
 * removes the old children, so the layout shows only the latest list, in list order. A figure's
 * ImageView is added at once, but its sizing and loading run later through a FigureSizeUpdater
 * posted to this view's message queue. Tables pass horizontal-scroll clicks up to the Releasable
 * set through setOnHorizontalScrollViewClickListener, and unknown types are logged and skipped.
 */
package com.renvenia.tac.widget.rich;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.study.Problem;
import com.renvenia.tac.model.bean.study.ProblemAttrs;

import java.util.List;
import java.util.Objects;

import unnamed.AppApiRepository;
import unnamed.BorderedTableLayout;
import unnamed.FigureSizeUpdater;
import unnamed.LogUtils;
import unnamed.Logger3;
import unnamed.Releasable;
import unnamed.RichBulletListView;
import unnamed.RichChoiceListItemView;
import unnamed.RichTextView;

public final class RichChoicesEquationLayout extends LinearLayout {

    /**
     * Its release() runs on each table scroll click; while it is null those clicks do nothing.
     */
    public Releasable scrollClickListener;
    public static final int DEFAULT_INDEX = 0;

    public RichChoicesEquationLayout(Context context) {
        this(context, null);
    }

    public RichChoicesEquationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }

    public final void setOnHorizontalScrollViewClickListener(final Releasable listener) {
        this.scrollClickListener = listener;
    }

    public final void setRichContent(List<Problem> problems) {
        // Clearing first means a call with null or an empty list leaves the layout blank.
        removeAllViews();
        if (problems != null) {
            for (Problem content : problems) {
                String type = content.getType();
                // A switch on a String throws NullPointerException when getType() returns null.
                switch (type) {
                    case "figure":
                        Context ctx = getContext();
                        ImageView imageView = new ImageView(ctx);
                        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height until the
                        // posted updater resizes the view.
                        imageView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                        ProblemAttrs attrs = content.getAttrs();
                        // Width and height stay null when attrs is missing and are handed to the
                        // updater as they are.
                        Integer num = attrs != null ? attrs.getWidth() : null;
                        ProblemAttrs attrs2 = content.getAttrs();
                        Integer num2 = attrs2 != null ? attrs2.getHeight() : null;
                        // FIT_XY stretches the image to the view's bounds without keeping its
                        // aspect ratio.
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        ProblemAttrs attrs3 = content.getAttrs();
                        String src = attrs3 != null ? attrs3.getSrc() : null;
                        // With a null or empty src, no view is added and the block leaves no trace
                        // in the layout.
                        if (!TextUtils.isEmpty(src)) {
                            // Load uploads from the picture host and as PNG instead of WebP
                            String it = src;
                            String replaced1 = it.replace("https://app.example/uploads", "https://media.cdn.example/uploads");
                            // replace changes every occurrence of the extension in the URL, not
                            // only a trailing one.
                            String actualUrl = src != null ? replaced1.replace(".webp", ".png") : null;
                            Logger3.i("RichChoicesEquationLayout", "Loading image from URL: " + actualUrl);
                            // The view is attached before the task is posted, so the updater works
                            // on a view that is already in this layout.
                            addView(imageView);
                            // The task sizes the view from width and height against this layout, then loads it.
                            post(new FigureSizeUpdater(num, num2, this, this, imageView, actualUrl));
                        }
                        break;
                    case "table":
                        Context ctx2 = getContext();
                        // requireNonNull throws immediately if the view has no context, before any
                        // child is created.
                        BorderedTableLayout tableLayout = new BorderedTableLayout(Objects.requireNonNull(ctx2));
                        tableLayout.bindProblem(content, false, "");
                        addView(tableLayout, new ViewGroup.LayoutParams(-1, -2));
                        // A click on the table's scroll view is passed on to this layout's own listener.
                        tableLayout.setOnHorizontalScrollViewClickListener(() -> {
                            if (scrollClickListener != null) {
                                scrollClickListener.release();
                            }
                        });
                        break;
                    case "bulletList":
                        Context ctx3 = getContext();
                        RichBulletListView bulletView = new RichBulletListView(Objects.requireNonNull(ctx3), null);
                        bulletView.setOrientation(LinearLayout.VERTICAL);
                        bulletView.addListItems("", content.getContent(), false);
                        addView(bulletView);
                        break;
                    case "paragraph":
                        Context ctx4 = getContext();
                        RichTextView textView = new RichTextView(Objects.requireNonNull(ctx4));
                        textView.setRichContent(content.getContent(), true, false, "");
                        addView(textView);
                        break;
                    case "orderedList":
                        Context ctx5 = getContext();
                        RichChoiceListItemView orderedView = new RichChoiceListItemView(Objects.requireNonNull(ctx5), null);
                        // Unit 2 is sp, so ordered-list text is 16sp bold, matching the option
                        // buttons.
                        orderedView.setTextSize(2, 16f);
                        orderedView.setTextColor(orderedView.getResources().getColor(R.color.color_1d2129, null));
                        orderedView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        orderedView.setRichContent(content.getContent());
                        addView(orderedView);
                        break;
                    default:
                        // Unsupported types only log a warning, and the loop goes on with the next
                        // block.
                        LogUtils.w("Unsupported problem type: ", content.getType(), "RichChoicesEquationLayout");
                        break;
                }
            }
        }
    }

}
