/*
 * Holds typed references to the data-analysis screen: the root LinearLayout, two bar charts, a
 * line chart and a pie chart, a loading layout, a school list, the header, and a count TextView
 * plus a percent TextView for each of nine categories named by the field prefixes ALevel through
 * Sqa. The public constructor only stores the twenty-five child views and the root it is handed,
 * so filling charts and figures is left entirely to the caller.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.renvenia.base_library.widget.head.TacHeader;
import com.renvenia.base_library.widget.loadinglayout.LoadingLayout;
import com.renvenia.base_library.widget.noscroll.NoScrollRecyclerView;

/**
 * Views of activity_data_analysis, built by FansDataAnalysisActivity.
 */
public final class ActivityDataAnalysisBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * One of two BarChart fields; barChartFansAttr is the other. Because they share a type, the
     * compiler cannot catch them being swapped at construction, and data meant for one chart would
     * land in the other.
     */
    @NonNull
    public final BarChart barChart;

    @NonNull
    public final BarChart barChartFansAttr;

    @NonNull
    public final LineChart chart;

    @NonNull
    public final LoadingLayout loadingLayout;

    @NonNull
    public final PieChart pieChart;

    @NonNull
    public final NoScrollRecyclerView rvSchool;

    @NonNull
    public final TacHeader tacHeader;

    /**
     * First of nine Count and Percent TextView pairs. The constructor takes them in the same order
     * as the fields are declared, count before percent, ALevel through Sqa.
     */
    @NonNull
    public final TextView tvALevelCount;

    @NonNull
    public final TextView tvALevelPercent;

    @NonNull
    public final TextView tvApCount;

    @NonNull
    public final TextView tvApPercent;

    @NonNull
    public final TextView tvAsCount;

    @NonNull
    public final TextView tvAsPercent;

    @NonNull
    public final TextView tvIbCount;

    @NonNull
    public final TextView tvIbPercent;

    @NonNull
    public final TextView tvIgcseCount;

    @NonNull
    public final TextView tvIgcsePercent;

    @NonNull
    public final TextView tvOLevelCount;

    @NonNull
    public final TextView tvOLevelPercent;

    @NonNull
    public final TextView tvOrgCount;

    @NonNull
    public final TextView tvOrgPercent;

    @NonNull
    public final TextView tvParentCount;

    @NonNull
    public final TextView tvParentPercent;

    @NonNull
    public final TextView tvSqaCount;

    @NonNull
    public final TextView tvSqaPercent;

    /**
     * Twenty-six parameters, eighteen of them TextViews in a row. A single shifted argument still
     * compiles and puts each following figure in its neighbour's view, so callers must keep the
     * declared order exactly.
     */
    public ActivityDataAnalysisBinding(@NonNull LinearLayout rootView, @NonNull BarChart barChart,
            @NonNull BarChart barChartFansAttr, @NonNull LineChart chart,
            @NonNull LoadingLayout loadingLayout, @NonNull PieChart pieChart,
            @NonNull NoScrollRecyclerView rvSchool, @NonNull TacHeader tacHeader,
            @NonNull TextView tvALevelCount, @NonNull TextView tvALevelPercent,
            @NonNull TextView tvApCount, @NonNull TextView tvApPercent,
            @NonNull TextView tvAsCount, @NonNull TextView tvAsPercent,
            @NonNull TextView tvIbCount, @NonNull TextView tvIbPercent,
            @NonNull TextView tvIgcseCount, @NonNull TextView tvIgcsePercent,
            @NonNull TextView tvOLevelCount, @NonNull TextView tvOLevelPercent,
            @NonNull TextView tvOrgCount, @NonNull TextView tvOrgPercent,
            @NonNull TextView tvParentCount, @NonNull TextView tvParentPercent,
            @NonNull TextView tvSqaCount, @NonNull TextView tvSqaPercent) {
        // Only assignments follow; no view is looked up or verified, so the binding is exactly as
        // correct as the arguments passed in.
        this.rootView = rootView;
        this.barChart = barChart;
        this.barChartFansAttr = barChartFansAttr;
        this.chart = chart;
        this.loadingLayout = loadingLayout;
        this.pieChart = pieChart;
        this.rvSchool = rvSchool;
        this.tacHeader = tacHeader;
        this.tvALevelCount = tvALevelCount;
        this.tvALevelPercent = tvALevelPercent;
        this.tvApCount = tvApCount;
        this.tvApPercent = tvApPercent;
        this.tvAsCount = tvAsCount;
        this.tvAsPercent = tvAsPercent;
        this.tvIbCount = tvIbCount;
        this.tvIbPercent = tvIbPercent;
        this.tvIgcseCount = tvIgcseCount;
        this.tvIgcsePercent = tvIgcsePercent;
        this.tvOLevelCount = tvOLevelCount;
        this.tvOLevelPercent = tvOLevelPercent;
        this.tvOrgCount = tvOrgCount;
        this.tvOrgPercent = tvOrgPercent;
        this.tvParentCount = tvParentCount;
        this.tvParentPercent = tvParentPercent;
        this.tvSqaCount = tvSqaCount;
        this.tvSqaPercent = tvSqaPercent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
