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
}
