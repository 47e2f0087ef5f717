package com.cyrinia.app;

/**
 * Font resource ids, pinned in res/values/public.xml like the other *Ids classes.
 */
public final class FontIds {
    public static int buttonFont = 2131296275;
    public static int labelFont = 2131296276;

    private FontIds() {
    }
}
