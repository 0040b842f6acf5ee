package unnamed;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Value labels in the pattern of decimalFormat, which callers may replace; the default shows one
 * decimal with thousands grouping.
 */
public final class DecimalValueFormatter extends ValueFormatter {
    public final byte kind;
    public DecimalFormat decimalFormat = new DecimalFormat("###,###,##0.0");

    public DecimalValueFormatter(byte kind) {
        this.kind = kind;
    }

    @Override
    public String getFormattedValue(float value) {
        return decimalFormat.format(value);
    }
}
