/*
 * Pie chart data set with public fields for value-line and label placement plus an icon offset.
 * addEntry appends one entry and recomputes the set's minimum and maximum.
 */
package unnamed;

import android.graphics.PointF;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public final class PieChartDataSet extends PieDataSet {
   public float valueLinePart1Length;
   public float valueLinePart2Length;
   public float lengthC;
   public float valueLinePart1OffsetPercentage;
   public float offsetB;
   public int xValuePosition;
   public int yValuePosition;
   public int valueLineColor;
   public float valueLineWidth;
   public boolean valueLineVariableLength;
   /** Offset of the icons from their slice, px. */
   public final PointF iconsOffset = new PointF();


   public PieChartDataSet(String label, List entries) {
      super(entries, label);
   }

   public final void addEntry(Entry entry) {
      PieEntry pieEntry = (PieEntry)entry;
      // A null entry is ignored and leaves values and bounds untouched. calcMinMax runs after each
      // append, so the bounds always include the new entry.
      if(pieEntry == null) {
         return;
      }

      this.values.add(pieEntry);
      this.calcMinMax();
   }
}
