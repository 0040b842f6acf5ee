/*
 * Builds a read-only analytics screen for fan statistics from one inflated layout. getViewBinding
 * checks, one ID at a time, that all 25 child views exist and then wraps them in an
 * ActivityDataAnalysisBinding. Every other method reaches the views by casting binding to that
 * type. initView configures one line chart, one pie chart and two bar charts with touch turned
 * off, starts their grow-in animations, and attaches the school list adapter. initData obtains the
 * FansViewModel and launches two FansDataAnalysisLoader jobs on the lifecycle scope, and
 * formatPercent turns a part and a total into a one-decimal percent string.
 */
package com.renvenia.tac.ui.user_center.activity

import androidx.viewbinding.ViewBinding
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.renvenia.base_library.widget.head.TacHeader
import com.renvenia.base_library.widget.loadinglayout.LoadingLayout
import com.renvenia.base_library.widget.noscroll.NoScrollRecyclerView
import com.renvenia.tac.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart

import java.util.Locale

import kotlinx.coroutines.launch

import unnamed.ActivityDataAnalysisBinding
import unnamed.AppUtils3
import unnamed.ChartEasing
import unnamed.BaseActivity
import unnamed.ChartValueFormatter
import unnamed.ThrowHelper
import unnamed.FansDataAnalysisLoader
import unnamed.FansSchoolDistributionAdapter
import unnamed.FansViewModel
import unnamed.HeaderBinder
import unnamed.ViewClickDispatcher
import unnamed.ViewFinder

/**
 * 粉丝数据分析 Activity
 */
class FansDataAnalysisActivity : BaseActivity<ViewBinding>() {

    /**
     * Assigned only in initData; because the property is lateinit, any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: FansViewModel

    /**
     * Created together with the activity, so unlike a lateinit field it already exists when
     * initView hands it to rvSchool.
     */
    val adapter = FansSchoolDistributionAdapter()

    /**
     * Returns a binding only when every required view is present; the nesting runs each lookup
     * only after the previous one succeeded, so one failure stops the search and only that view is
     * reported.
     */
    override fun getViewBinding(inflater: LayoutInflater): ViewBinding? {
        // Inflating with a null parent and attachToRoot false gives a detached tree, so the root's
        // layout_ attributes are not resolved against any parent at this point.
        val view: View = inflater.inflate(R.layout.activity_data_analysis, null, false)
        // 依次查找所有必需的子视图，缺失时报告第一个缺失的 ID
        var id = R.id.barChart
        // The nullable cast only absorbs a missing view; a view found under this ID but of another
        // class throws ClassCastException here instead of reaching the missing-view report below.
        val barChart = ViewFinder.findChildViewById(R.id.barChart, view) as BarChart?
        if (barChart != null) {
            id = R.id.barChartFansAttr
            val barChartFansAttr = ViewFinder.findChildViewById(R.id.barChartFansAttr, view) as BarChart?
            if (barChartFansAttr != null) {
                id = R.id.chart
                val chart = ViewFinder.findChildViewById(R.id.chart, view) as LineChart?
                if (chart != null) {
                    id = R.id.loadingLayout
                    val loadingLayout = ViewFinder.findChildViewById(R.id.loadingLayout, view) as LoadingLayout?
                    if (loadingLayout != null) {
                        id = R.id.pieChart
                        val pieChart = ViewFinder.findChildViewById(R.id.pieChart, view) as PieChart?
                        if (pieChart != null) {
                            id = R.id.rvSchool
                            val rvSchool = ViewFinder.findChildViewById(R.id.rvSchool, view) as NoScrollRecyclerView?
                            if (rvSchool != null) {
                                id = R.id.tacHeader
                                val tacHeader = ViewFinder.findChildViewById(R.id.tacHeader, view) as TacHeader?
                                if (tacHeader != null) {
                                    id = R.id.tvALevelCount
                                    val tvALevelCount = ViewFinder.findChildViewById(R.id.tvALevelCount, view) as TextView?
                                    if (tvALevelCount != null) {
                                        id = R.id.tvALevelPercent
                                        val tvALevelPercent = ViewFinder.findChildViewById(R.id.tvALevelPercent, view) as TextView?
                                        if (tvALevelPercent != null) {
                                            id = R.id.tvApCount
                                            val tvApCount = ViewFinder.findChildViewById(R.id.tvApCount, view) as TextView?
                                            if (tvApCount != null) {
                                                id = R.id.tvApPercent
                                                val tvApPercent = ViewFinder.findChildViewById(R.id.tvApPercent, view) as TextView?
                                                if (tvApPercent != null) {
                                                    id = R.id.tvAsCount
                                                    val tvAsCount = ViewFinder.findChildViewById(R.id.tvAsCount, view) as TextView?
                                                    if (tvAsCount != null) {
                                                        id = R.id.tvAsPercent
                                                        val tvAsPercent = ViewFinder.findChildViewById(R.id.tvAsPercent, view) as TextView?
                                                        if (tvAsPercent != null) {
                                                            id = R.id.tvIbCount
                                                            val tvIbCount = ViewFinder.findChildViewById(R.id.tvIbCount, view) as TextView?
                                                            if (tvIbCount != null) {
                                                                id = R.id.tvIbPercent
                                                                val tvIbPercent = ViewFinder.findChildViewById(R.id.tvIbPercent, view) as TextView?
                                                                if (tvIbPercent != null) {
                                                                    id = R.id.tvIgcseCount
                                                                    val tvIgcseCount = ViewFinder.findChildViewById(R.id.tvIgcseCount, view) as TextView?
                                                                    if (tvIgcseCount != null) {
                                                                        id = R.id.tvIgcsePercent
                                                                        val tvIgcsePercent = ViewFinder.findChildViewById(R.id.tvIgcsePercent, view) as TextView?
                                                                        if (tvIgcsePercent != null) {
                                                                            id = R.id.tvOLevelCount
                                                                            val tvOLevelCount = ViewFinder.findChildViewById(R.id.tvOLevelCount, view) as TextView?
                                                                            if (tvOLevelCount != null) {
                                                                                id = R.id.tvOLevelPercent
                                                                                val tvOLevelPercent = ViewFinder.findChildViewById(R.id.tvOLevelPercent, view) as TextView?
                                                                                if (tvOLevelPercent != null) {
                                                                                    id = R.id.tvOrgCount
                                                                                    val tvOrgCount = ViewFinder.findChildViewById(R.id.tvOrgCount, view) as TextView?
                                                                                    if (tvOrgCount != null) {
                                                                                        id = R.id.tvOrgPercent
                                                                                        val tvOrgPercent = ViewFinder.findChildViewById(R.id.tvOrgPercent, view) as TextView?
                                                                                        if (tvOrgPercent != null) {
                                                                                            id = R.id.tvParentCount
                                                                                            val tvParentCount = ViewFinder.findChildViewById(R.id.tvParentCount, view) as TextView?
                                                                                            if (tvParentCount != null) {
                                                                                                id = R.id.tvParentPercent
                                                                                                val tvParentPercent = ViewFinder.findChildViewById(R.id.tvParentPercent, view) as TextView?
                                                                                                if (tvParentPercent != null) {
                                                                                                    id = R.id.tvSqaCount
                                                                                                    val tvSqaCount = ViewFinder.findChildViewById(R.id.tvSqaCount, view) as TextView?
                                                                                                    if (tvSqaCount != null) {
                                                                                                        id = R.id.tvSqaPercent
                                                                                                        val tvSqaPercent = ViewFinder.findChildViewById(R.id.tvSqaPercent, view) as TextView?
                                                                                                        if (tvSqaPercent != null) {
                                                                                                            // The root itself must be a LinearLayout; any other
                                                                                                            // root class fails this cast even when all 25
                                                                                                            // children were found.
                                                                                                            return ActivityDataAnalysisBinding(
                                                                                                                view as LinearLayout, barChart,
                                                                                                                barChartFansAttr, chart, loadingLayout, pieChart, rvSchool,
                                                                                                                tacHeader, tvALevelCount, tvALevelPercent, tvApCount, tvApPercent,
                                                                                                                tvAsCount, tvAsPercent, tvIbCount, tvIbPercent, tvIgcseCount,
                                                                                                                tvIgcsePercent, tvOLevelCount, tvOLevelPercent, tvOrgCount, tvOrgPercent,
                                                                                                                tvParentCount, tvParentPercent, tvSqaCount, tvSqaPercent
                                                                                                            )
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resources.getResourceName gives the full package:type/entry form, so a missing pie chart
        // is reported by its package-qualified id/pieChart name; id names the lookup that failed
        // because it is set before each lookup.
        ThrowHelper.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    /**
     * Wires the header through HeaderBinder and the loading layout's retry button through a
     * ViewClickDispatcher that holds this activity; both read binding, so getViewBinding must
     * already have produced it.
     */
    override fun initListener() {
        HeaderBinder.bind((binding as ActivityDataAnalysisBinding).tacHeader, this)
        (binding as ActivityDataAnalysisBinding).loadingLayout.setOnRetryClickListener(ViewClickDispatcher(this, 16.toByte()))
    }

    /**
     * Sets up all four charts and the school list before any data arrives; the three animations
     * started here run on their own timers, whenever the loaders finish.
     */
    override fun initView() {
        // 1. 折线图
        val lineChart = (binding as ActivityDataAnalysisBinding).chart
        lineChart.description.a = false
        // With touch off, the line chart ignores all gestures and acts as a display only.
        lineChart.setTouchEnabled(false)
        lineChart.setDrawGridBackground(false)
        lineChart.setDragEnabled(false)
        lineChart.setScaleEnabled(false)
        lineChart.setPinchZoom(true)

        lineChart.xAxis.apply {
            b()
            A = 2
            r = true
        }

        lineChart.axisRight.a = false
        lineChart.legend.j = 1

        // 2. 饼图
        val pieChart = (binding as ActivityDataAnalysisBinding).pieChart
        // Percent mode draws each slice as its share of the total: two slices of 30 and 90 are
        // labelled 25% and 75%.
        pieChart.setUsePercentValues(true)
        pieChart.description.a = false
        // These offsets pad the pie inside its view, with twice as much room at the top (10) as on
        // the other three sides (5).
        pieChart.setExtraLeftOffset(5f)
        pieChart.setExtraTopOffset(10f)
        pieChart.setExtraRightOffset(5f)
        pieChart.setExtraBottomOffset(5f)
        pieChart.setDragDecelerationFrictionCoef(0.95f)
        pieChart.setTouchEnabled(false)
        pieChart.setDrawHoleEnabled(true)
        pieChart.setHoleColor(Color.WHITE)
        pieChart.setTransparentCircleColor(Color.WHITE)
        pieChart.setTransparentCircleAlpha(110)
        // Hole and translucent circle are percentages of the pie radius: 58 against 61 leaves a
        // 3-point white ring, drawn at alpha 110 of 255, around the hole.
        pieChart.setHoleRadius(58f)
        pieChart.setTransparentCircleRadius(61f)
        pieChart.setDrawCenterText(true)
        pieChart.setRotationAngle(0f)
        pieChart.setRotationEnabled(true)
        pieChart.setHighlightPerTapEnabled(true)

        // Y 方向 0 -> 1 的入场动画
        val pieEasing = ChartEasing.easeInOutQuad
        val pieAnimator = pieChart.s
        // ObjectAnimator finds the phaseY property by reflection, so the animated object needs a
        // public setPhaseY(float); each frame writes a value between 0 and 1 to it.
        val pieAnimation = ObjectAnimator.ofFloat(pieAnimator, "phaseY", 0f, 1f)
        // The easing object is used directly as the animator's interpolator, so it shapes how
        // phaseY moves from 0 to 1 over the duration.
        pieAnimation.interpolator = pieEasing
        // 1400 ms for the pie, against 1000 ms for each bar chart below.
        pieAnimation.duration = 1400L
        pieAnimation.addUpdateListener(pieAnimator.a)
        // Starts at once inside initView, so its timing does not depend on when the loaders
        // deliver data.
        pieAnimation.start()

        val l = pieChart.legend
        l.g = 1
        l.f = 3
        l.h = 2
        l.m = 7f
        // Zero dp converts to zero pixels on every screen density.
        l.c = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, resources.displayMetrics)

        pieChart.setEntryLabelColor(Color.WHITE)
        pieChart.setEntryLabelTextSize(12f)

        pieChart.legend.a = false

        // 3. 条形图
        val barChart = (binding as ActivityDataAnalysisBinding).barChart
        barChart.setTouchEnabled(false)
        barChart.setValueFormatter(ChartValueFormatter(8.toByte()))
        barChart.description.a = false
        // MPAndroidChart draws value labels only while fewer than 60 entries are visible; with 60
        // or more bars the labels are left out.
        barChart.setMaxVisibleValueCount(60)
        barChart.setPinchZoom(false)
        barChart.setDrawBarShadow(false)
        barChart.setDrawGridBackground(false)
        barChart.xAxis.apply {
            A = 2
            m = false
        }
        barChart.axisLeft.apply {
            a = true
            o = false
            n = false
            m = true
            // 1 dp in pixels: on a screen of density 3.0 this is 3 px, and on density 1.0 it is 1
            // px.
            g = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics)
            f = Color.parseColor("#f4f5f7")
        }
        barChart.axisRight.apply {
            a = true
            o = false
            n = false
            m = false
        }
        barChart.axisLeft.e(0f)
        barChart.axisLeft.g(5)

        val barAnimator = barChart.s
        // easeInBack is reused for barChartFansAttr below, so both bar charts grow along the same
        // curve.
        val barEasing = ChartEasing.easeInBack
        val barAnimation = ObjectAnimator.ofFloat(barAnimator, "phaseY", 0f, 1f)
        barAnimation.interpolator = barEasing
        barAnimation.duration = 1000L
        barAnimation.addUpdateListener(barAnimator.a)
        // All three animations start in this same initView call, so the pie and both bar charts
        // animate together, with the bars ending 400 ms before the pie.
        barAnimation.start()
        barChart.legend.a = false

        // 4. 粉丝属性条形图
        val barChartFansAttr = (binding as ActivityDataAnalysisBinding).barChartFansAttr
        barChartFansAttr.setTouchEnabled(false)
        barChartFansAttr.setValueFormatter(ChartValueFormatter(8.toByte()))
        barChartFansAttr.description.a = false
        barChartFansAttr.setMaxVisibleValueCount(60)
        barChartFansAttr.setPinchZoom(false)
        barChartFansAttr.setDrawBarShadow(false)
        barChartFansAttr.setDrawGridBackground(false)
        barChartFansAttr.xAxis.apply {
            A = 2
            m = false
        }
        barChartFansAttr.axisLeft.apply {
            a = true
            o = false
            n = false
            m = true
            g = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics)
            f = Color.parseColor("#f4f5f7")
        }
        barChartFansAttr.axisRight.apply {
            a = true
            o = false
            n = false
            m = false
        }
        barChartFansAttr.axisLeft.e(0f)
        barChartFansAttr.axisLeft.g(5)

        val fansAttrAnimator = barChartFansAttr.s
        val fansAttrAnimation = ObjectAnimator.ofFloat(fansAttrAnimator, "phaseY", 0f, 1f)
        fansAttrAnimation.interpolator = barEasing
        fansAttrAnimation.duration = 1000L
        fansAttrAnimation.addUpdateListener(fansAttrAnimator.a)
        fansAttrAnimation.start()
        barChartFansAttr.legend.a = false

        // Vertical list of school rows backed by the field adapter, which already exists from
        // construction.
        val rvSchool = (binding as ActivityDataAnalysisBinding).rvSchool
        rvSchool.layoutManager = LinearLayoutManager(this)
        rvSchool.adapter = adapter
    }

    /**
     * Assigns the view model before starting either loader, then launches both on the lifecycle's
     * coroutine scope, which is cancelled once the lifecycle is destroyed, so unfinished loads are
     * cancelled with the screen.
     */
    override fun initData(savedInstanceState: Bundle?) {
        // Looked up by the class's default key in this activity's viewModelStore, so the same
        // FansViewModel comes back after a configuration change.
        viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[FansViewModel::class.java]
        // The two launches are independent: neither waits for the other, and the code fixes no
        // order in which they complete.
        lifecycle.coroutineScope.launch { FansDataAnalysisLoader(1.toByte(), this@FansDataAnalysisActivity).load() }
        lifecycle.coroutineScope.launch { FansDataAnalysisLoader(0.toByte(), this@FansDataAnalysisActivity).load() }
    }

    companion object {
        /**
         * Returns part as a percent of total with one decimal; for example, total 3 and part 1
         * give 33.3%. A total of 0 or below returns 0.0%, because dividing the double by 0 would
         * give NaN% or Infinity%.
         */
        @JvmStatic
        fun formatPercent(total: Int, part: Int): String {
            return if (total > 0) {
                // Locale.getDefault picks the decimal mark, so under a comma locale the same call
                // gives 33,3%.
                String.format(Locale.getDefault(), "%.1f%%", part * 100.0 / total)
            } else {
                "0.0%"
            }
        }
    }
}
