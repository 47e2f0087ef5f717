package com.cyrinia.app;

/**
 * Each name ends in its value in hex. 0x7f120000 is 2131886080, so string_7f120002 is 2131886082.
 * Values start at 0x7f12 and skip 0x001, 0x005, 0x008 and 0x00a.
 */
public final class StringIds {
    public static int string_7f120000 = 2131886080;
    public static int string_7f120002 = 2131886082;
    public static int string_7f120003 = 2131886083;
    public static int string_7f120004 = 2131886084;
    public static int string_7f120006 = 2131886086;
    public static int string_7f120007 = 2131886087;
    public static int string_7f120009 = 2131886089;
    public static int string_7f12000b = 2131886091;
    public static int string_7f12000c = 2131886092;
    public static int string_7f12000d = 2131886093;
    public static int string_7f12000e = 2131886094;
    public static int string_7f12000f = 2131886095;
    public static int string_7f120010 = 2131886096;
    public static int string_7f120011 = 2131886097;
    public static int string_7f120012 = 2131886098;
    public static int string_7f120013 = 2131886099;

    private StringIds() {
    }
}
