package com.cyrinia.app;

/**
 * The field name is the value in hex: 0x7f070000 plus 0x345 (837) is 2131166021.
 */
public final class DimenIds {
    public static int dimen_7f070345 = 2131166021;

    /**
     * Named fields. Each holds the id of a resource of the type its callers use it as
     * (dimension), pinned in res/values/public.xml.
     */
    public static int singleNewsItemWidth = 2131166208;

    private DimenIds() {
    }
}
