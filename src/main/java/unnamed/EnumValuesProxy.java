/*
 * Serializes an enum array as only its element type; on deserialization, readResolve swaps in an
 * EnumBackedList built from that type's constants.
 */
package unnamed;

import java.io.Serializable;

public final class EnumValuesProxy implements Serializable {
   public final Class enumType;
   private static final long serialVersionUID = 0L;

   public EnumValuesProxy(Enum[] entries) {
      Class componentType = entries.getClass().getComponentType();
      this.enumType = componentType;
   }

   private final Object readResolve() {
      Object[] constants = this.enumType.getEnumConstants();
      return new EnumBackedList((Enum[]) constants);
   }
}
