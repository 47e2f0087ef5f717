/*
 * Maps font and view resource names to integer ids, held as mutable static ints that javac does
 * not treat as constants. The font fields, viewA and viewB use the 0x7f09 block, like the view_
 * fields named in hexadecimal. The other named fields use the 0x7f0a block.
 */
package com.cyrinia.app;

public final class ViewIds {
    /**
     * 0x7f090000 = 2130706432 + 589824 = 2131296256.
     */
    public static int view_7f090000 = 2131296256;
    public static int view_7f090001 = 2131296257;
    public static int view_7f090002 = 2131296258;

    /**
     * Named fields. Each holds the id of a resource of the type its callers use it as
     * (font or view id), pinned in res/values/public.xml.
     */
    public static int blackFont = 2131296272;
    public static int bodyFont = 2131296273;
    public static int boldFont = 2131296274;
    /**
     * closeButton to connectionTitle are 0x7f0a0400 to 0x7f0a0408, and the parking fields are
     * 0x7f0a040e to 0x7f0a0414. The ids between them belong to LayoutIds' container and itemNews
     * fields and to MiscIds.notificationId.
     */
    public static int closeButton = 2131362816;
    public static int connectionDescription = 2131362817;
    public static int connectionDoneButton = 2131362818;
    public static int connectionImageButton = 2131362819;
    public static int connectionLayout = 2131362820;
    public static int connectionProgressBar = 2131362821;
    public static int connectionSuccessIcon = 2131362822;
    public static int connectionSuccessImage = 2131362823;
    public static int connectionTitle = 2131362824;
    /**
     * mediumFont is 0x7f090015. It sits among the view ids in the source, but by id it belongs
     * with the other fonts.
     */
    public static int mediumFont = 2131296277;
    public static int parkingAreaName = 2131362830;
    public static int parkingAreaSearchButton = 2131362831;
    public static int parkingAreaSearchHeadline = 2131362832;
    public static int parkingAreaSearchText = 2131362833;
    public static int parkingNotificationClose = 2131362834;
    public static int parkingPrice = 2131362835;
    public static int parkingTime = 2131362836;
    public static int primary_font = 2131296278;
    public static int secondary_font = 2131296279;
    public static int settingsFont = 2131296280;
    public static int textFont = 2131296281;
    public static int titleFont = 2131296282;
    public static int viewA = 2131296283;
    public static int viewB = 2131296284;

    private ViewIds() {
    }
}
