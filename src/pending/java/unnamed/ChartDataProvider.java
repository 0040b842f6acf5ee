package unnamed;

/**
 * Supplies the chart data, the y-axis range and the limits that renderers read.
 */
public interface ChartDataProvider {
    ChartDataBase getData();

    float getMaxHighlightDistance();

    int getMaxVisibleCount();

    float getYChartMax();

    float getYChartMin();
}
