package com.cyrinia.app;

/**
 * The field name is its value in hex: 0x7f100000 is 2131755008.
 */
public final class MiscIds {
    public static int misc_7f100000 = 2131755008;

    /**
     * Named fields. Each holds the id of a resource of the type its callers use it as
     * (drawable or view id), pinned in res/values/public.xml.
     */
    public static int largeIcon = 2131231823;
    public static int largeNotificationIcon = 2131231824;
    public static int misc_logo_notification = 2131231838;
    public static int notificationId = 2131362829;

    private MiscIds() {
    }
}
