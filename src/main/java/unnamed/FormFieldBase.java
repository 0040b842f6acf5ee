/*
 * Node with a label, optional flag, min and max values and items, all null until assigned;
 * toString returns the tag name.
 */
package unnamed;

import java.util.ArrayList;

public abstract class FormFieldBase extends SvgNode {
   public String label = null;
   public Boolean optional = null;
   public FieldValue minValue = null;
   public FieldValue maxValue = null;
   public ArrayList items = null;

   @Override
   public final String toString() {
      return this.getTagName();
   }
}
