package com.cyrinia.app;

/**
 * Attribute arrays for obtainStyledAttributes, in ascending id order as aapt sorts a styleable. The
 * attr ids are pinned in res/values/public.xml and declared in res/values/attrs.xml.
 */
public final class Styleables {
    /**
     * barWidth, innerBarColor, markColor, markCount, markRadius, outerBarColor, thumbColor,
     * thumbRadius: indices 0 to 7.
     */
    public static int[] MarkedSeekBar = {
        2130772995,
        2130772996,
        2130772997,
        2130772998,
        2130772999,
        2130773000,
        2130773001,
        2130773002
    };

    private Styleables() {
    }
}
