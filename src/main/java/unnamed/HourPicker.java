/*
 * Wheel picker fixed to the hours 0 to 23, whose item list is built once and kept in a static
 * SparseArray under key 24 for all instances. The constructor reads the starting hour from styled
 * attribute index 0 (default 0). It fills the wheel through super.setItemData because this class's
 * setItemData always throws, and then selects that hour.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;

import com.wiser.pickerview.WheelPicker;

import java.util.ArrayList;
import java.util.List;

public final class HourPicker extends WheelPicker<Integer> {
   public static final SparseArray<List<Integer>> HOUR_CACHE = new SparseArray<>(1);

   public HourPicker(Context context, AttributeSet attrs) {
      super(context, attrs);
      TypedArray array = context.obtainStyledAttributes(attrs, Attrs.styleable);
      int selectedHour = array.getInt(0, 0);
      array.recycle();
      List cached = (List)HOUR_CACHE.get(24);
      List hours = cached;
      if (cached == null) {
         ArrayList created = new ArrayList(24);

         for(int hour = 0; hour < 24; ++hour) {
            created.add(hour);
         }

         HOUR_CACHE.put(24, created);
         hours = created;
      }

      super.setItemData(hours);
      this.setSelectedHour(selectedHour);
   }

   public final int getSelectedHour() {
      return (Integer)this.getSelectedItemData();
   }

   @Override
   public final void setItemData(List<Integer> list) {
      throw new UnsupportedOperationException("You can not invoke setData method in " + HourPicker.class.getSimpleName() + ".");
   }

   /**
    * Because item i holds hour i, the hour is also the wheel position; values outside 0-23 are
    * ignored.
    */
   public final void setSelectedHour(int hour) {
      if (hour >= 0 && hour <= 23) {
         this.setCurrentPosition(hour);
      }

   }
}
