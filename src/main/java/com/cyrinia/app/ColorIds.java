/*
 * Maps colour resource names to their integer ids, so code can look up a colour by reading a
 * field. The fields are public static but not final, so they are not compile-time constants. As a
 * result javac does not inline them, they cannot serve as switch case labels, and any assignment
 * at run time changes the id that every later reader gets. The private constructor keeps the class
 * from being instantiated.
 */
package com.cyrinia.app;

public final class ColorIds {
    /**
     * The decimal value is the hexadecimal number in the name: 0x7f06001b is 0x7f060000 + 27 =
     * 2131099648 + 27 = 2131099675.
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
     * Here the ids jump from 0x7f0600a0 to 0x7f06037e. All the numbered colour ids stay below
     * 0x7f060400, where the named run starts.
     */
    public static int color_7f06037e = 2131100542;
    public static int color_7f060382 = 2131100546;
    public static int color_7f060383 = 2131100547;
    public static int color_7f06038b = 2131100555;
    public static int color_7f06038c = 2131100556;
    public static int color_7f060394 = 2131100564;
    public static int color_7f060398 = 2131100568;

    /**
     * Named fields. Each holds the id of a resource of the type its callers use it as
     * (colour), pinned in res/values/public.xml.
     */
    public static int backgroundColor = 2131100672;
    /**
     * The named ids rise by one per line, from backgroundColor (0x7f060400 = 2131100672) to white.
     * So blue is 0x7f060401, and the 33 named fields take 33 consecutive ids.
     */
    public static int blue = 2131100673;
    public static int cancelButtonText = 2131100674;
    public static int colorC = 2131100675;
    public static int colorD = 2131100676;
    public static int colorI = 2131100677;
    public static int colorL = 2131100678;
    public static int colorR = 2131100679;
    public static int colorS = 2131100680;
    public static int cursorColor = 2131100681;
    public static int customTabToolbar = 2131100682;
    public static int dark = 2131100683;
    public static int darkGrey = 2131100684;
    public static int errorBackground = 2131100685;
    public static int grey = 2131100686;
    public static int hintText = 2131100687;
    public static int linkButtonBackground = 2131100688;
    public static int messageTextColor = 2131100689;
    /**
     * nearest_warning_divider, nearest_warning_text_alternate and nearest_warning_text_default are
     * three distinct ids, 0x7f060412 to 0x7f060414.
     */
    public static int nearest_warning_divider = 2131100690;
    public static int nearest_warning_text_alternate = 2131100691;
    public static int nearest_warning_text_default = 2131100692;
    public static int notificationBackground = 2131100693;
    public static int notificationIconTint = 2131100694;
    public static int progressSpinner = 2131100695;
    public static int rowListTitle = 2131100696;
    public static int successBackground = 2131100697;
    public static int switchThumbUnchecked = 2131100698;
    public static int switchTrackChecked = 2131100699;
    public static int switchTrackUnchecked = 2131100700;
    public static int textColor = 2131100701;
    public static int user_id_background = 2131100702;
    public static int user_id_text = 2131100703;
    /**
     * white closes the named run at 0x7f060420 = 2131099648 + 1056 = 2131100704.
     */
    public static int white = 2131100704;

    private ColorIds() {
    }
}
