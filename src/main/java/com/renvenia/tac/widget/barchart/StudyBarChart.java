/*
 * Horizontal bar chart whose bars are rebuilt asynchronously. rebuild cancels running animators,
 * increments generation, clears the children and posts a SwitchRunnable carrying that generation
 * and a new BarChartAnimator. Detaching from the window also increments generation and cancels
 * animators. As a result, work posted under an older generation no longer matches the current
 * value.
 */
package com.renvenia.tac.widget.barchart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.BarChartAnimator;
import unnamed.StudyDataRepository;
import unnamed.SwitchRunnable;

/**
 * 学习记录的柱状图
 */
public final class StudyBarChart extends LinearLayout {

    public StudyDataRepository helper;

    // 每次数据刷新递增，用于丢弃失效的异步回调
    public int generation;

    // 当前正在运行的 ValueAnimator 列表（cancel 用）
    public final ArrayList<ValueAnimator> animators = new ArrayList();

    public StudyBarChart(Context context) {
        // 6 has bit 2 set, so the attribute set is dropped; it is null here anyway.
        this(context, null, 6);
    }

    public StudyBarChart(Context context, AttributeSet attr) {
        // 4 & 2 is 0, so attr is passed on to the superclass.
        this(context, attr, 4);
    }

    // defaultsMask 的第 2 位表示不使用传入的 AttributeSet
    public StudyBarChart(Context context, AttributeSet attr, int defaultsMask) {
        super(context, (defaultsMask & 2) != 0 ? null : attr, 0);
        setOrientation(HORIZONTAL);
        helper = new StudyDataRepository((byte) 9);
        // The first build runs from the constructor with useMockData false and generation 1.
        rebuild(false);
    }

    public final void rebuild(boolean useMockData) {

        cancelAnimators();
        int current = ++generation;

        removeAllViews();
        BarChartAnimator animator = new BarChartAnimator(this, current, useMockData);
        post(new SwitchRunnable(this, current, animator, (byte) 5));
    }

    public final void cancelAnimators() {
        if (!animators.isEmpty()) {
            // Cancelling a snapshot taken before the clear keeps the loop unaffected by any change
            // that cancel listeners make to animators.
            List<ValueAnimator> existing = CollectionsKt.toList(animators);
            animators.clear();
            for (ValueAnimator va : existing) va.cancel();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        generation++;
        cancelAnimators();
        super.onDetachedFromWindow();
    }
}
