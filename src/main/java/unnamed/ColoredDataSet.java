/*
 * Abstract chart DataSet base that adds a color field, which the constructor sets to RGB 255, 187,
 * 115.
 */
package unnamed;

import android.graphics.Color;

import com.github.mikephil.charting.data.DataSet;

import java.util.ArrayList;

public abstract class ColoredDataSet extends DataSet {
    public int color;

    public ColoredDataSet(ArrayList arrayList, String str) {
        super(arrayList, str);
        this.color = Color.rgb(255, 187, 115);
    }
}
