/*
 * Collects flow emissions for the fans analysis screen and draws them into the activity's bound
 * views. The byte type fixed at construction decides how each emitted value is read. Type 0 takes
 * a distribution response and fills, in this order, the exam-system counts and percentages, the
 * pie chart, the region bar chart, the gender bar chart and the school list adapter. Any other
 * type takes a list of daily increases and plots them on the line chart. All work runs inside
 * emit, which returns Unit.INSTANCE without suspending, so nothing but the activity and type is
 * kept between emissions.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.PointF;
import android.util.TypedValue;

import com.renvenia.base_library.widget.loadinglayout.LoadingLayout;
import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.fans.FansDailyIncrease;
import com.renvenia.tac.model.bean.fans.FansDistributionData;
import com.renvenia.tac.model.bean.fans.FansGender;
import com.renvenia.tac.model.bean.fans.FansRegion;
import com.renvenia.tac.model.bean.fans.FansSchool;
import com.renvenia.tac.model.bean.fans.FansSystem;
import com.renvenia.tac.ui.user_center.activity.FansDataAnalysisActivity;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public final class FansDataCollector implements FlowCollector {
    public final FansDataAnalysisActivity activity;
    /**
     * Selects the branch in emit: FANS_DISTRIBUTION (0) reads a distribution response, and any
     * other value reads a daily-increase list.
     */
    public final byte type;


    public FansDataCollector(FansDataAnalysisActivity activity, byte type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        byte t = this.type;
        FansDataAnalysisActivity activity = this.activity;

        // Every view update in this branch goes through activity.getBinding(), so the activity's
        // binding must already exist when a value is emitted.
        if (t == FANS_DISTRIBUTION) {
            FansDistributionData fansResponse = (FansDistributionData) value;

            // 隐藏加载提示
            LoadingLayout.showContent(((ActivityDataAnalysisBinding) activity.getBinding()).loadingLayout);

            FansSystem fansSystem = fansResponse.getSystem();

            // 获取各个考试体系人数，负数时默认设置为0
            int igcse = fansSystem.getIGCSE();
            // Clamping each count keeps the total and the percentages free of negative parts, e.g.
            // IGCSE -3, A Level 7 and the rest 0 give a total of 7 with IGCSE shown as 0.
            if (igcse < 0) {
                igcse = 0;
            }

            int aLevel = fansSystem.getALEVEL();
            if (aLevel < 0) {
                aLevel = 0;
            }
            int ib = fansSystem.getIB();
            if (ib < 0) {
                ib = 0;
            }
            int ap = fansSystem.getAP();
            if (ap < 0) {
                ap = 0;
            }
            int asLevel = fansSystem.getAS();
            if (asLevel < 0) {
                asLevel = 0;
            }
            int sqa = fansSystem.getSQA();
            if (sqa < 0) {
                sqa = 0;
            }
            int oLevel = fansSystem.getOLevel();
            if (oLevel < 0) {
                oLevel = 0;
            }
            int parent = fansSystem.getParent();
            if (parent < 0) {
                parent = 0;
            }
            int institution = fansSystem.getInstitution();
            if (institution < 0) {
                institution = 0;
            }

            // 总粉丝数
            int total = igcse + aLevel + ib + ap + asLevel + sqa + oLevel + parent + institution;

            // 更新视图显示
            ((ActivityDataAnalysisBinding) activity.getBinding()).tvIgcseCount.setText(String.valueOf(igcse));
            ((ActivityDataAnalysisBinding) activity.getBinding()).tvIgcsePercent.setText(FansDataAnalysisActivity.formatPercent(total, igcse));

            ((ActivityDataAnalysisBinding) activity.getBinding()).tvALevelCount.setText(String.valueOf(aLevel));
            ((ActivityDataAnalysisBinding) activity.getBinding()).tvALevelPercent.setText(FansDataAnalysisActivity.formatPercent(total, aLevel));

            ((ActivityDataAnalysisBinding) activity.getBinding()).tvIbCount.setText(String.valueOf(ib));
            ((ActivityDataAnalysisBinding) activity.getBinding()).tvIbPercent.setText(FansDataAnalysisActivity.formatPercent(total, ib));

            ((ActivityDataAnalysisBinding) activity.getBinding()).tvApCount.setText(String.valueOf(ap));
            ((ActivityDataAnalysisBinding) activity.getBinding()).tvApPercent.setText(FansDataAnalysisActivity.formatPercent(total, ap));

            ((ActivityDataAnalysisBinding) activity.getBinding()).tvAsCount.setText(String.valueOf(asLevel));
            ((ActivityDataAnalysisBinding) activity.getBinding()).tvAsPercent.setText(FansDataAnalysisActivity.formatPercent(total, asLevel));

            ((ActivityDataAnalysisBinding) activity.getBinding()).tvSqaCount.setText(String.valueOf(sqa));
            ((ActivityDataAnalysisBinding) activity.getBinding()).tvSqaPercent.setText(FansDataAnalysisActivity.formatPercent(total, sqa));

            ((ActivityDataAnalysisBinding) activity.getBinding()).tvOLevelCount.setText(String.valueOf(oLevel));
            ((ActivityDataAnalysisBinding) activity.getBinding()).tvOLevelPercent.setText(FansDataAnalysisActivity.formatPercent(total, oLevel));

            ((ActivityDataAnalysisBinding) activity.getBinding()).tvParentCount.setText(String.valueOf(parent));
            ((ActivityDataAnalysisBinding) activity.getBinding()).tvParentPercent.setText(FansDataAnalysisActivity.formatPercent(total, parent));

            ((ActivityDataAnalysisBinding) activity.getBinding()).tvOrgCount.setText(String.valueOf(institution));
            ((ActivityDataAnalysisBinding) activity.getBinding()).tvOrgPercent.setText(FansDataAnalysisActivity.formatPercent(total, institution));

            // 构建饼图单个扇形数据
            List<PieEntry> entries = CollectionUtils.listOf(new PieEntry[]{
                    new PieEntry(igcse),
                    new PieEntry(aLevel),
                    new PieEntry(ib),
                    new PieEntry(ap),
                    new PieEntry(asLevel),
                    new PieEntry(sqa),
                    new PieEntry(oLevel),
                    new PieEntry(parent),
                    new PieEntry(institution)});

            //构建每个扇形不同的颜色
            List<Integer> colors = CollectionUtils.listOf(new Integer[]{
                    Color.parseColor("#CE4126"),
                    Color.parseColor("#FF9000"),
                    Color.parseColor("#00376B"),
                    Color.parseColor("#4F3629"),
                    Color.parseColor("#9B59B6"),
                    Color.parseColor("#16A085"),
                    Color.parseColor("#E67E22"),
                    Color.parseColor("#00673E"),
                    Color.parseColor("#6586A6")
            });

            // 创建饼图数据集
            PieChartDataSet set = new PieChartDataSet("Color Distribution", entries);
            // The nine pie entries and the nine colors are listed in the same order, so slice i
            // takes color i. The sliceSpace and selectionShift set here are replaced further down
            // by dp-based values.
            set.sliceSpace = 0;
            set.selectionShift = 18f;
            set.xValuePosition = 1;
            set.yValuePosition = 1;
            set.valueLineColor = Color.BLACK;
            set.valueLineWidth = 1f;
            set.valueLinePart1OffsetPercentage = 75;
            set.valueLinePart1Length = 0.3f;
            set.valueLinePart2Length = 0.4f;
            set.valueLineVariableLength = true;
            set.setColors(colors);
            set.drawIcons = false;
            // TypedValue unit 1 is dip, so this is 1 dp in pixels from the system display metrics,
            // e.g. 2.75 px at density 2.75; this later assignment is the value the set keeps.
            set.sliceSpace = TypedValue.applyDimension(1, 1f, Resources.getSystem().getDisplayMetrics());

            // iconsOffset is the set's own PointF and is changed in place rather than replaced.
            PointF iconsOffset = set.iconsOffset;
            iconsOffset.x = 0f;
            iconsOffset.y = 40f;

            // 5 dp in pixels; this replaces the 18f assigned above.
            set.selectionShift = TypedValue.applyDimension(1, 5f, Resources.getSystem().getDisplayMetrics());

            // 构建饼图数据
            PieData data = new PieData(set);

            DecimalValueFormatter formatter = new DecimalValueFormatter((byte) 7);
            // Gives one decimal with thousands grouping, e.g. 1234.56 formats as 1,234.6.
            formatter.decimalFormat = new DecimalFormat("###,###,##0.0");

            PieData pieDataSet = data;
            // The four loops each walk every data set in the PieData, which here holds only the
            // one set built above, so each body runs once. They apply the formatter, text size 11
            // and white text (-1 is 0xFFFFFFFF), and last turn value drawing off. The formatter
            // and text settings therefore show only if values are drawn again later.
            int i1 = 0;
            int i = pieDataSet.dataSets.size();
            for (; i1 < i; i1++) {
                DataSet chartDataSet = (DataSet) pieDataSet.dataSets.get(i1);
                DataSet pieBase = chartDataSet;
                pieBase.valueFormatter = formatter;
            }

            int i2 = 0;
            int i3 = pieDataSet.dataSets.size();
            for (; i2 < i3; i2++) {
                DataSet chartDataSet = (DataSet) pieDataSet.dataSets.get(i2);
                DataSet pieBase = chartDataSet;
                pieBase.setValueTextSize(11f);
            }

            int i4 = 0;
            int i5 = pieDataSet.dataSets.size();
            for (; i4 < i5; i4++) {
                DataSet chartDataSet = (DataSet) pieDataSet.dataSets.get(i4);
                DataSet pieBase = chartDataSet;
                pieBase.setValueTextColor(-1);
            }

            int i6 = 0;
            int i7 = pieDataSet.dataSets.size();
            for (; i6 < i7; i6++) {
                DataSet chartDataSet = (DataSet) pieDataSet.dataSets.get(i6);
                DataSet pieBase = chartDataSet;
                pieBase.setDrawValues(false);
            }

            // 饼图数据创建完成

            // 同时更新饼图
            ((ActivityDataAnalysisBinding) activity.getBinding()).pieChart.setData(pieDataSet);
            PieChart pieChart = ((ActivityDataAnalysisBinding) activity.getBinding()).pieChart;
            // The chart keeps no highlight from earlier data, so nothing points at the new slices.
            pieChart.invalidate();
            ((ActivityDataAnalysisBinding) activity.getBinding()).pieChart.invalidate();

            // 地区数据
            List<FansRegion> regionList = fansResponse.getRegion();
            // 图表显示数据
            ArrayList<BarEntry> mBarData = new ArrayList<>();
            // 横坐标显示的数据
            ArrayList<String> xList = new ArrayList<>();

            // Sum of all region counts, used as the denominator for each region bar's percentage.
            int fanTotalCount = 0;
            Iterator<FansRegion> it = regionList.iterator();
            while (it.hasNext()) {
                fanTotalCount += it.next().getCount();
            }

            int index = 0;
            Iterator<FansRegion> it2 = regionList.iterator();
            while (it2.hasNext()) {
                int count = index + 1;
                // The index can only go negative through int overflow after Integer.MAX_VALUE
                // regions, and that case is handed to CollectionUtils.throwIndexOverflow.
                if (index < 0) {
                    CollectionUtils.throwIndexOverflow();
                    throw null;
                }
                FansRegion fansRegion = it2.next();
                // A zero total gives every bar the value 0 instead of dividing by zero. Otherwise
                // a bar is count*100/total before roundPercent, e.g. counts 3 and 1 give 75 and
                // 25.
                if (fanTotalCount == 0) {
                    mBarData.add(new BarEntry(index, 0f));
                } else {
                    float f = fansRegion.getCount();
                    float f2 = fanTotalCount;
                    mBarData.add(new BarEntry(index, AppCommonUtils.roundPercent((f * 100.0f) / f2)));
                }
                String cn = fansRegion.getCn_name();
                String en = fansRegion.getEn_name();
                // Outside Chinese the English name wins. The assignment cn = en runs only when en
                // is non-blank, so cn then holds en and the fallback block is skipped. A null or
                // blank en keeps cn, and a null or blank cn becomes the unknown-location string.
                if (!LogUtils.isLanguage("zh")) {
                    if ((en == null || StringsKt.isBlank(en)) || (cn = en) == null) {
                        if (cn == null || StringsKt.isBlank(cn)) {
                            cn = null;
                        }
                        if (cn == null) {
                            cn = activity.getString(R.string.debug_ip_unknown);
                        }
                    }
                    xList.add(cn);
                } else {
                    // Mirrors the branch above with the Chinese name first and the English name as
                    // fallback.
                    if ((cn == null || StringsKt.isBlank(cn)) || (en = cn) == null) {
                        if (en == null || StringsKt.isBlank(en)) {
                            en = null;
                        }
                        if (en == null) {
                            en = activity.getString(R.string.debug_ip_unknown);
                        }
                    }
                    xList.add(en);
                }
                index = count;
            }

            // 地区条形不足6个时，使用占位条形将其填充为6个
            if (mBarData.size() < 6) {
                // Each placeholder bar takes the next x value after the current size and adds an
                // empty label, so xList stays the same length as mBarData; e.g. 4 regions add bars
                // at x 4 and 5. The data value "placeholder" sets these bars apart from region
                // bars.
                int missing = 6 - mBarData.size();
                for (int k = 0; k < missing; k++) {
                    BarEntry barEntry = new BarEntry(0f);
                    barEntry.mData = "placeholder";
                    barEntry.x = mBarData.size();
                    mBarData.add(barEntry);
                    xList.add("");
                }
            }

            // 重新设置地区条形xVal list
            AxisBase xAxis = ((ActivityDataAnalysisBinding) activity.getBinding()).barChart.getXAxis();
            xAxis.getClass();
            // IndexAxisValueFormatter labels x value i with xList[i], which is why labels are
            // added in the same order as the bars; the label count asks for one label per bar.
            xAxis.setValueFormatter(new IndexAxisValueFormatter(xList));
            xAxis.setLabelCount(xList.size());

            // 条形图样式
            BarDataSet newBars = new BarDataSet(mBarData, "Data Set");
            newBars.setDrawValues(true);
            newBars.setValueTextSize(12f);
            newBars.setGradientColor(Color.parseColor("#ff00376b"), Color.parseColor("#ff0068a4"));
            ArrayList sets = new ArrayList<>();
            sets.add(newBars);

            // 条形图 数据
            BarData data2 = new BarData(sets);
            // Width is in x units, so with bars one unit apart this leaves a gap of 0.4 between
            // them.
            data2.barWidth = 0.6f;
            ((ActivityDataAnalysisBinding) activity.getBinding()).barChart.setData(data2);
            ((ActivityDataAnalysisBinding) activity.getBinding()).barChart.setFitBars(true);
            ((ActivityDataAnalysisBinding) activity.getBinding()).barChart.invalidate();

            // 设置性别分布
            FansGender gender = fansResponse.getGender();
            // Total over both student counts and both parent counts, held as a float so the ratios
            // below use float division.
            int students = gender.getStudent_1() + gender.getStudent_2();
            float genderTotal = (float) (gender.getParent_1() + students) + gender.getParent_2();

            ArrayList<BarEntry> genderBarData;
            // A zero total yields four zero bars instead of dividing by zero. Otherwise each bar
            // is its share in percent, e.g. counts 2, 2, 4, 2 give 20, 20, 40, 20 before
            // roundPercent.
            if (genderTotal == 0f) {
                genderBarData = CollectionUtils.arrayListOf(new BarEntry[]{
                        new BarEntry(0f, 0f),
                        new BarEntry(1f, 0f),
                        new BarEntry(2f, 0f),
                        new BarEntry(3f, 0f)});
            } else {
                BarEntry[] items = new BarEntry[4];
                // Bar x values 0 to 3 index into genderXList, so student_1, student_2, parent_1
                // and parent_2 take the first to fourth labels.
                items[0] = new BarEntry(0f, AppCommonUtils.roundPercent((gender.getStudent_1() / genderTotal) * 100f));
                items[1] = new BarEntry(1f, AppCommonUtils.roundPercent((gender.getStudent_2() / genderTotal) * 100f));
                items[2] = new BarEntry(2f, AppCommonUtils.roundPercent((gender.getParent_1() / genderTotal) * 100f));
                items[3] = new BarEntry(3f, AppCommonUtils.roundPercent((gender.getParent_2() / genderTotal) * 100f));
                genderBarData = CollectionUtils.arrayListOf(items);
            }

            // X标签
            List<String> genderXList = CollectionUtils.listOf(new String[]{"男学生", "女学生", "男家长", "女家长"});
            // 设置性别条形图X轴定制显示文本
            AxisBase xAxis2 = ((ActivityDataAnalysisBinding) activity.getBinding()).barChartFansAttr.getXAxis();
            xAxis2.getClass();
            xAxis2.setValueFormatter(new IndexAxisValueFormatter(genderXList));
            xAxis2.setLabelCount(genderXList.size());

            // 性别条形图样式
            BarDataSet barSet = new BarDataSet(genderBarData, "");
            barSet.setDrawValues(true);
            barSet.setValueTextSize(12f);
            barSet.setGradientColor(Color.parseColor("#ff00673e"), Color.parseColor("#ff00a072"));
            BarData barData = new BarData(barSet);
            // Narrower than the region bars' 0.6. setFitBars comes before setData here, so the x
            // range computed when the data is set already includes half a bar of padding at each
            // end.
            barData.barWidth = 0.4f;
            ((ActivityDataAnalysisBinding) activity.getBinding()).barChartFansAttr.setFitBars(true);
            ((ActivityDataAnalysisBinding) activity.getBinding()).barChartFansAttr.setData(barData);
            ((ActivityDataAnalysisBinding) activity.getBinding()).barChartFansAttr.invalidate();

            List<FansSchool> schoolList = fansResponse.getSchool();
            // Sum of all school counts, assigned to columnCount before setItems so the adapter
            // already holds it when the new list arrives.
            int totalSchool = 0;
            Iterator<FansSchool> it4 = schoolList.iterator();
            while (it4.hasNext()) {
                totalSchool += it4.next().getCount();
            }
            FansSchoolDistributionAdapter adapter = activity.getAdapter();
            adapter.columnCount = totalSchool;
            adapter.setItems(schoolList);

            // Every view update above runs synchronously inside emit, which then returns without
            // suspending; the line-chart branch ends the same way.
            return Unit.INSTANCE;
        } else {
            // For any type other than 0, the emitted value is a list of daily increases, logged
            // before it is plotted.
            List<FansDailyIncrease> increaseList = (List) value;
            ArrayList tags = LogTags.tags;
            Logger3.i("DataAnalysisActivity", "getLineChartData: " + increaseList);

            // 图表显示数据
            ArrayList<Entry> values = new ArrayList<>();

            // Running maximum of fans_count that starts at 0, so the axis top is never negative.
            // For example, counts 5, 12 and 8 give entries at x 0, 1 and 2 and an axis top of 12.
            float lineMaxValue = 0f;
            int i1 = 0;
            Iterator<FansDailyIncrease> it5 = increaseList.iterator();
            while (it5.hasNext()) {
                int count = i1 + 1;
                if (i1 < 0) {
                    CollectionUtils.throwIndexOverflow();
                    throw null;
                }
                FansDailyIncrease increase = it5.next();
                if (increase.getFans_count() > lineMaxValue) {
                    lineMaxValue = increase.getFans_count();
                }
                values.add(new Entry(i1, increase.getFans_count()));
                i1 = count;
            }

            // 左Y轴
            AxisBase leftAxis = ((ActivityDataAnalysisBinding) activity.getBinding()).chart.getAxisLeft();
            leftAxis.getClass();
            // Clears earlier limit lines, pins the range from 0 up to the peak and requests six
            // labels.
            leftAxis.removeAllLimitLines();
            leftAxis.drawLimitLinesBehindData = true;
            leftAxis.setAxisMaximum(lineMaxValue);
            leftAxis.setAxisMinimum(0f);
            leftAxis.setLabelCount(6);

            LineDataSet set = new LineDataSet(values);
            set.setDrawValues(false);
            set.drawIcons = false;
            set.setColor(Color.parseColor("#ff9000"));
            set.setCircleColor(Color.BLACK);
            // 1 dp in pixels, rounded to the nearest whole number by adding 0.5 and truncating,
            // e.g. 2.75 becomes 3.
            set.setLineWidth((int) (TypedValue.applyDimension(1, 1f, Resources.getSystem().getDisplayMetrics()) + 0.5f));
            set.drawCircles = false;
            set.setDrawCircleHole(false);
            set.setFormLineWidth(1f);
            // The legend form line and the highlight line both use a dash of 10 on and 5 off.
            set.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set.setFormSize(15f);
            set.setValueTextSize(9f);
            set.highlightDashPathEffect = new DashPathEffect(new float[]{10f, 5f}, 0f);
            set.setDrawFilled(true);
            // The filled area under the line uses the fade_red drawable, with fillFormatter set to
            // a TaggedDispatcher bound to the activity.
            set.fillFormatter = new TaggedDispatcher(activity, (byte) 23);
            set.setFillDrawable(activity.getDrawable(R.drawable.fade_red));

            // 创建折线图数据集合
            ArrayList dataSets = new ArrayList<>();
            dataSets.add(set);

            // 创建折线图data
            LineData lineData = new LineData(dataSets);
            ((ActivityDataAnalysisBinding) activity.getBinding()).chart.setData(lineData);
            ((ActivityDataAnalysisBinding) activity.getBinding()).chart.invalidate();

            return Unit.INSTANCE;
        }
    }

    /**
     * Type value that selects the distribution branch in emit.
     */
    private static final byte FANS_DISTRIBUTION = 0;
}
