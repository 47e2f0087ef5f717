package com.cyrinia.app;

/** Raw resource ids. */
public final class AppResourceIdsGroupTwo {

    private AppResourceIdsGroupTwo() {
    }

    /**
     * Mutable like AppResourceIds, and the values skip numbers after resIdGroupTwoB.
     */
    public static int resIdGroupTwoA = 2132017192;
    public static int resIdGroupTwoB = 2132017193;
    public static int resIdGroupTwoC = 2132017209;
    public static int resIdGroupTwoD = 2132017211;

    /**
     * Named fields. Each holds the id of a resource of the type its callers use it as
     * (style), pinned in res/values/public.xml.
     */
    public static int resIdLowerB = 2132017408;
    public static int selectedLabelStyle = 2132017409;
    public static int textFontStyle = 2132017411;
    public static int unselectedLabelStyle = 2132017410;
}
