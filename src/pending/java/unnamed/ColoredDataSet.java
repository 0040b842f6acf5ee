package unnamed;

import android.graphics.Color;

import java.util.ArrayList;

public abstract class ColoredDataSet extends PieDataSetBase implements ChartDataSet {
    public int color;

    public ColoredDataSet(ArrayList arrayList, String str) {
        super(str, arrayList);
        // Default colour is rgb(255, 187, 115) until a caller overwrites color.
        this.color = Color.rgb(255, 187, 115);
    }
}
