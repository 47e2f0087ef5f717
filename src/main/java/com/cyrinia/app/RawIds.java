package com.cyrinia.app;

/**
 * Names carry the value in hex: 0x7f0e0000 is 2131623936, and 0x1c (28) more gives 2131623964.
 */
public final class RawIds {
    public static int raw_7f0e001c = 2131623964;
    public static int raw_7f0e001d = 2131623965;
    public static int raw_7f0e001e = 2131623966;
    public static int raw_7f0e001f = 2131623967;
    /**
     * 0x020 is skipped between 0x01f and 0x021. Values need not be consecutive.
     */
    public static int raw_7f0e0021 = 2131623969;
    public static int raw_7f0e0022 = 2131623970;
    public static int raw_7f0e0023 = 2131623971;
    public static int raw_7f0e0024 = 2131623972;
    public static int raw_7f0e0025 = 2131623973;
    public static int raw_7f0e004e = 2131624014;
    public static int raw_7f0e004f = 2131624015;
    public static int raw_7f0e005a = 2131624026;
    public static int raw_7f0e0091 = 2131624081;

    /**
     * Named fields. Each holds the id of a resource of the type its callers use it as
     * (layout), pinned in res/values/public.xml.
     */
    public static int itemNews = 2131428096;

    private RawIds() {
    }
}
