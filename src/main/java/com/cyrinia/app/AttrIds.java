/*
 * Holds attribute resource ids as mutable static ints. Each value is the hexadecimal number in its
 * field name, e.g. 0x7f01000c = 2130771980.
 */
package com.cyrinia.app;

public final class AttrIds {
    public static int attr_7f01000c = 2130771980;
    public static int attr_7f01000d = 2130771981;
    public static int attr_7f01000e = 2130771982;
    public static int attr_7f01000f = 2130771983;

    private AttrIds() {
    }
}
