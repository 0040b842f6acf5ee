/*
 * Turns a touch point into the nearest chart highlight. The touch is converted to an x value, and
 * each data set adds its entries at that x, or at the closest x when there are none. Each entry is
 * mapped back to pixels. Among the highlights on the axis with the smaller vertical gap, the
 * pixel-closest one within the chart's maximum highlight distance is returned. highlightBuffer is
 * reused and cleared on every call, so its contents hold only until the next call.
 */
package unnamed;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

/**
 * Finds the highlight closest to a touch position on a chart.
 */
public class HighlightFinder implements HighlightProvider {

    public final BarLineChartView chart;
    public final ArrayList<HighlightPoint> highlightBuffer = new ArrayList<>();

    public HighlightFinder(BarLineChartView chart) {
        this.chart = chart;
    }

    /**
     * Returns a Highlight object corresponding to the given x- and y-touch positions in pixels.
     */
    @Override
    public HighlightPoint getHighlight(float x, float y) {

        BarLineChartView chart = this.chart;
        ValueTransformer transformer = chart.transformer;
        // Pooled point, recycled right after its x is read, so only xVal survives.
        MutablePoint pos = MutablePoint.obtain(0.0, 0.0);
        transformer.getValuesByTouchPoint(x, y, pos);
        float xVal = (float) pos.x;
        MutablePoint.recycle(pos);

        // Drops the results of the previous call.
        highlightBuffer.clear();

        DataSetContainer data = getChartData();

        if (data != null) {

            int dataSetCount = data.getDataSetCount();

            for (int i = 0; i < dataSetCount; i++) {

                ChartDataSet dataSet = data.getDataSetByIndex(i);

                ArrayList<HighlightPoint> allHighLights = new ArrayList<>();

                // Every data set is cast to PieDataSetBase, so a data set of another type throws
                // ClassCastException.
                PieDataSetBase pieSet = (PieDataSetBase) dataSet;
                ArrayList<Entry> entries = pieSet.getEntriesForXValue(xVal);

                if (entries.size() == 0) {
                    // Try to find closest x-value and take all entries for that x-value
                    final Entry closest = pieSet.getEntryForXValue(xVal, Float.NaN, 3);
                    if (closest != null) {
                        entries = pieSet.getEntriesForXValue(closest.getX());
                    }
                }

                if (entries.size() != 0) {
                    for (Entry e : entries) {
                        ValueTransformer entryTransformer = chart.transformer;
                        // The transformer's shared buffer is overwritten for each entry, so the
                        // pixel values are read into a point before the next entry.
                        float[] pts = (float[]) entryTransformer.valuePointBuffer;
                        pts[0] = e.getX();
                        pts[1] = e.getY();
                        entryTransformer.pointValuesToPixel(pts);
                        MutablePoint pixels = MutablePoint.obtain(pts[0], pts[1]);

                        allHighLights.add(
                                new HighlightPoint(e.getX(), e.getY(), (float) pixels.x, (float) pixels.y,
                                i, 1));
                    }
                }

                // Each highlight carries the index i of its data set.
                highlightBuffer.addAll(allHighLights);
            }
        }

        if (highlightBuffer.isEmpty()) {
            // No data, or no entries in any data set, means no highlight.
            return null;
        }

        float leftAxisMinDist = minDistance(highlightBuffer, y, 1);
        float rightAxisMinDist = minDistance(highlightBuffer, y, 2);

        // Ties go to axis 2, and when no highlight has axis 1 its distance stays Float.MAX_VALUE,
        // so axis 2 is chosen.
        int axis = leftAxisMinDist < rightAxisMinDist
                ? 1
                : 2;

        // Starting at the chart's maximum distance means a farther highlight is never returned;
        // null comes back when none is strictly closer.
        float minDistance = chart.getMaxHighlightDistance();

        HighlightPoint closest = null;

        for (int i = 0; i < highlightBuffer.size(); i++) {

            HighlightPoint highlight = highlightBuffer.get(i);

            if (highlight.axis == axis) {

                // Pixel distance, so a touch at (0,0) and a highlight at (3,4) give 5.
                float distInVals = distance(x, y, highlight.xPx, highlight.yPx);

                if (distInVals < minDistance) {
                    minDistance = distInVals;
                    closest = highlight;
                }
            }
        }

        return closest;
    }

    /**
     * Calculates the distance between the two given points.
     */
    public float distance(float x1, float y1, float x2, float y2) {
        float x = x1 - x2;
        float y = y1 - y2;

        // hypot computes the root of the summed squares without overflow in the squares.
        return (float) Math.hypot(x, y);
    }

    public SelectableListBase getChartData() {
        return this.chart.getDataModel();
    }

    /**
     * The (shortest) vertical distance to the closest highlight of the given axis inside of the buffer.
     */
    public static float minDistance(ArrayList<HighlightPoint> closestHighlights, float y, int axis) {

        // Stays Float.MAX_VALUE when no highlight has the given axis.
        float distance = Float.MAX_VALUE;

        for (int i = 0; i < closestHighlights.size(); i++) {

            HighlightPoint high = closestHighlights.get(i);

            if (high.axis == axis) {

                float tempDistance = Math.abs(high.yPx - y);

                if (tempDistance < distance) {
                    distance = tempDistance;
                }
            }
        }

        return distance;
    }
}
