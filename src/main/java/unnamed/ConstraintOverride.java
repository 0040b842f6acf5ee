/*
 * Reads one constraint variant from an XML element: an optional layout whose ConstraintLayout
 * constraints are cloned into a ConstraintSet, plus optional width and height bounds. matches then
 * tells whether a given width and height fall inside those bounds. Any bound left as NaN is
 * ignored.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.renvenia.tac.R;

public final class ConstraintOverride {
    /**
     * NaN means the bound was not given, and matches skips it.
     */
    public float maxWidth;
    public float maxHeight;
    public float minWidth;
    public float minHeight;
    public int layoutId;
    public ConstraintSet constraintSet;

    /**
     * The parser must be positioned on the variant element, since its attributes are read through
     * Xml.asAttributeSet.
     */
    public ConstraintOverride(final Context context, final XmlResourceParser xmlResourceParser) {
        int layoutId;
        this.minWidth = Float.NaN;
        this.minHeight = Float.NaN;
        this.maxWidth = Float.NaN;
        this.maxHeight = Float.NaN;
        // -1 marks that no constraints resource was read; constraintSet stays null in that case.
        this.layoutId = -1;
        // The indices below are positions in ConstraintAttrs.ATTRS (R.styleable.Variant).
        final TypedArray obtainAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlResourceParser), ConstraintAttrs.ATTRS);
        // Only attributes actually present on the element are visited, in the order the TypedArray
        // reports them.
        for (int indexCount = obtainAttributes.getIndexCount(), i = 0; i < indexCount; ++i) {
            final int index = obtainAttributes.getIndex(i);
            if (index == R.styleable.Variant_constraints) {
                // Falls back to the current layoutId if the attribute holds no resource id.
                layoutId = obtainAttributes.getResourceId(index, this.layoutId);
                this.layoutId = layoutId;
                final String resourceTypeName = context.getResources().getResourceTypeName(layoutId);
                context.getResources().getResourceName(this.layoutId);
                // Only a layout resource is inflated. Its root, inflated with no parent, must be a
                // ConstraintLayout for the cast, and its constraints are copied into a new
                // ConstraintSet. Any other resource type leaves constraintSet null.
                if ("layout".equals(resourceTypeName)) {
                    final ConstraintSet constraintSet = new ConstraintSet();
                    (this.constraintSet = constraintSet).clone((ConstraintLayout)LayoutInflater.from(context).inflate(this.layoutId, null));
                }
            }
            else if (index == R.styleable.Variant_region_heightLessThan) {
                // heightLessThan sets the upper height bound and heightMoreThan the lower one; the
                // width attributes work the same way.
                this.maxHeight = obtainAttributes.getDimension(index, this.maxHeight);
            }
            else if (index == R.styleable.Variant_region_heightMoreThan) {
                this.minHeight = obtainAttributes.getDimension(index, this.minHeight);
            }
            else if (index == R.styleable.Variant_region_widthLessThan) {
                this.maxWidth = obtainAttributes.getDimension(index, this.maxWidth);
            }
            else if (index == R.styleable.Variant_region_widthMoreThan) {
                this.minWidth = obtainAttributes.getDimension(index, this.minWidth);
            }
        }
        // Recycled once all attributes are read, so the TypedArray must not be used afterwards.
        obtainAttributes.recycle();
    }

    /**
     * n is the width and n2 the height, and the bounds are inclusive: with minWidth 600, a width
     * of 600 matches and 599 does not. A NaN argument fails no comparison, so it passes every
     * bound.
     */
    public final boolean matches(final float n, final float n2) {
        final float minWidth = this.minWidth;
        return (Float.isNaN(minWidth) || !(n < minWidth)) && (Float.isNaN(this.minHeight) || !(n2 < this.minHeight)) && (Float.isNaN(this.maxWidth) || !(n > this.maxWidth)) && (Float.isNaN(this.maxHeight) || !(n2 > this.maxHeight));
    }
}
