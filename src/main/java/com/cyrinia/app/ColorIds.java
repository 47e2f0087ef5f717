package com.cyrinia.app;

/**
 * Each name's hex suffix is its value: 0x7f060000 is 2131099648, and adding 0x1b (27) gives
 * 2131099675.
 */
public final class ColorIds {
    /**
     * Every value here starts with 0x7f06, and the gaps between them, such as 0x1b to 0x27, are
     * fine.
     */
    public static int color_7f06001b = 2131099675;
    public static int color_7f060027 = 2131099687;
    public static int color_7f060028 = 2131099688;
    public static int color_7f06002a = 2131099690;
    public static int color_7f060035 = 2131099701;
    public static int color_7f060038 = 2131099704;
    public static int color_7f060044 = 2131099716;
    public static int color_7f060045 = 2131099717;
    public static int color_7f06004a = 2131099722;
    public static int color_7f060059 = 2131099737;
    public static int color_7f06005a = 2131099738;
    public static int color_7f06005b = 2131099739;
    public static int color_7f060082 = 2131099778;
    public static int color_7f060083 = 2131099779;
    public static int color_7f060098 = 2131099800;
    public static int color_7f06009f = 2131099807;
    public static int color_7f0600a0 = 2131099808;
    /**
     * The jump from 0x0a0 to 0x37e is just 0x2de, 734, and stays within the 0x7f06 range.
     */
    public static int color_7f06037e = 2131100542;
    public static int color_7f060382 = 2131100546;
    public static int color_7f060383 = 2131100547;
    public static int color_7f06038b = 2131100555;
    public static int color_7f06038c = 2131100556;
    public static int color_7f060394 = 2131100564;
    public static int color_7f060398 = 2131100568;

    private ColorIds() {
    }
}
