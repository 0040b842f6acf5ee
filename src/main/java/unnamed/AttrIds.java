/*
 * Publishes a fixed table of 23 int ids through ATTRS, filled once when the class initializes.
 */
package unnamed;

public abstract class AttrIds {
    public static final int[] ATTRS;

    static {
        // The table is built in a local array and assigned to ATTRS only after all 23 slots are
        // set, so ATTRS is never seen half-filled.
        final int[] attrs = new int[23];
        attrs[0] = 2130970175;
        attrs[1] = 2130970176;
        attrs[2] = 2130970177;
        attrs[3] = 2130970178;
        attrs[4] = 2130970179;
        attrs[5] = 2130970180;
        attrs[6] = 2130970181;
        attrs[7] = 2130970182;
        attrs[8] = 2130970183;
        attrs[9] = 2130970184;
        attrs[10] = 2130970185;
        attrs[11] = 2130970187;
        attrs[12] = 2130970188;
        attrs[13] = 2130970189;
        attrs[14] = 2130970191;
        attrs[15] = 2130970194;
        attrs[16] = 2130970195;
        attrs[17] = 2130970198;
        attrs[18] = 2130970200;
        attrs[19] = 2130970202;
        attrs[20] = 2130970203;
        attrs[21] = 2130970204;
        attrs[22] = 2130970205;
        ATTRS = attrs;
    }
}
