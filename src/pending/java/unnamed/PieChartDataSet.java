package unnamed;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * Pie data set with extra settings.
 */
public final class PieChartDataSet extends PieDataSetBase {
   public float lengthA;
   public float lengthB;
   public float lengthC;
   public float offsetA;
   public float offsetB;
   public int modeA;
   public int modeB;
   public int modeC;
   public float widthValue;
   public boolean useFlag;


   public PieChartDataSet(String label, List entries) {
      super(label, entries);
   }

   /**
    * Null entries are ignored. Other entries are cast to PieEntry, so entries of other types
    * throw.
    */
   @Override
   public final void addEntry(Entry entry) {
      PieEntry pieEntry = (PieEntry)entry;
      if(pieEntry == null) {
         return;
      }

      this.addPieEntry(pieEntry);
   }
}
