// Stand-in for the analytics (CDP) SDK behind com.cyrinia.cdp, which no registry serves: only the members the
// app calls.
package com.cyrinia.cdp;

public final class CDPHelper {
    private CDPHelper() {
    }

    /** How a property value meets one already set on the same event. */
    public enum AdditionalAction {
        ADD_TO_EXISTING, OVERWRITE
    }
}
