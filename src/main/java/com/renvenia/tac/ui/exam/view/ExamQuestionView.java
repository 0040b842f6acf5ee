/*
 * Inflates the question layout into a vertical container and exposes its llQuestion area as
 * questionContainer. It also stores an image click listener set through setOnImageClickListener.
 */
package com.renvenia.tac.ui.exam.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvenia.tac.R;

import unnamed.ImageClickListener;

/** 作答纸题目视图 */
public final class ExamQuestionView extends LinearLayout {

    public final LinearLayout questionContainer;
    public ImageClickListener imageClickListener;

    public ExamQuestionView(@NonNull Context context) {
        this(context, null);
    }

    public ExamQuestionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        // Inflating with this view as root attaches the layout's children here, which is why
        // llQuestion can be found from this.
        inflate(context, R.layout.view_exam_question, this);
        questionContainer = findViewById(R.id.llQuestion);
    }

    public final void setOnImageClickListener(@NonNull ImageClickListener listener) {
        this.imageClickListener = listener;
    }
}
