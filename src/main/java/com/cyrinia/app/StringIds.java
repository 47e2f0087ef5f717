/*
 * Maps string and raw resource names to integer ids, held as mutable static ints that are not
 * compile-time constants. The numbered fields use the 0x7f12 block, named in hexadecimal. The
 * named fields come from two other blocks: 0x7f13 for the firmware and battery texts, and 0x7f0e
 * for the sounds and videos.
 */
package com.cyrinia.app;

public final class StringIds {
    /**
     * 0x7f120000 = 2130706432 + 0x120000 = 2130706432 + 1179648 = 2131886080.
     */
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

    /**
     * Named fields. Each holds the id of a resource of the type its callers use it as
     * (raw or string), pinned in res/values/public.xml.
     */
    public static int defaultSound = 2131624192;
    /**
     * firmwareUpdateDescription is 0x7f13063d (2131951616 + 1597). The firmware fields rise by one
     * per line, up to firmwareUpdatingTitle at 0x7f13064a.
     */
    public static int firmwareUpdateDescription = 2131953213;
    public static int firmwareUpdateErrorButton = 2131953214;
    public static int firmwareUpdateErrorDescription = 2131953215;
    public static int firmwareUpdateErrorTitle = 2131953216;
    public static int firmwareUpdateFailedDescription = 2131953217;
    public static int firmwareUpdateFailedTitle = 2131953218;
    public static int firmwareUpdateFailedWatchDescription = 2131953219;
    public static int firmwareUpdateLater = 2131953220;
    public static int firmwareUpdateNotificationErrorTitle = 2131953221;
    public static int firmwareUpdatePendingTitle = 2131953222;
    public static int firmwareUpdatePreparingTitle = 2131953223;
    public static int firmwareUpdateStartButton = 2131953224;
    public static int firmwareUpdateTitle = 2131953225;
    public static int firmwareUpdatingTitle = 2131953226;
    /**
     * intro_video_one (0x7f0e0102) and intro_video_pro (0x7f0e0103) share the 0x7f0e block with
     * defaultSound (0x7f0e0100) and with RawIds' raw_ fields.
     */
    public static int intro_video_one = 2131624194;
    public static int intro_video_pro = 2131624195;
    /**
     * lowBatteryDescription and lowBatteryTitle are 0x7f130654 and 0x7f130655, which come after
     * the firmware run.
     */
    public static int lowBatteryDescription = 2131953236;
    public static int lowBatteryTitle = 2131953237;
    /**
     * soundForId3, soundForId4 and soundForId5 are 0x7f0e0106, 0x7f0e0107 and 0x7f0e0108.
     */
    public static int soundForId3 = 2131624198;
    public static int soundForId4 = 2131624199;
    public static int soundForId5 = 2131624200;

    private StringIds() {
    }
}
