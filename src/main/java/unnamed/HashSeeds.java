/*
 * Holds a two-element static seed array and constructs a SeedTable when the class loads.
 */
package unnamed;

public abstract class HashSeeds {
  public static final long[] HASH_SEED;

  static {
    HASH_SEED = new long[]{-9187201950435737345L, -1L};
    new androidx.collection.MutableScatterMap(0);
  }
}
