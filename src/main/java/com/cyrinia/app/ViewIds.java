package com.cyrinia.app;

/**
 * Names carry the value in hex: 0x7f090000 is 2131296256.
 */
public final class ViewIds {
    public static int view_7f090000 = 2131296256;
    public static int view_7f090001 = 2131296257;
    public static int view_7f090002 = 2131296258;

    private ViewIds() {
    }
}
