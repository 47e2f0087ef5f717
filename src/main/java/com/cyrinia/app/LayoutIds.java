/*
 * Maps layout and view resource names to integer ids, held as mutable static ints that are not
 * compile-time constants. The numbered fields hold 0x7f0b ids written in hexadecimal in their
 * names. The named fields are mostly view ids from the 0x7f0a block, plus one 0x7f0b id.
 */
package com.cyrinia.app;

public final class LayoutIds {
    /**
     * The first three lines hold the largest numbered ids, 0x7f0b02bd to 0x7f0b02bf. From the
     * fourth line the ids ascend from 0x7f0b0080 to 0x7f0b02b1.
     */
    public static int layout_7f0b02bd = 2131428029;
    public static int layout_7f0b02be = 2131428030;
    public static int layout_7f0b02bf = 2131428031;
    public static int layout_7f0b0080 = 2131427456;
    public static int layout_7f0b0089 = 2131427465;
    public static int layout_7f0b008e = 2131427470;
    public static int layout_7f0b008f = 2131427471;
    public static int layout_7f0b0091 = 2131427473;
    public static int layout_7f0b00a1 = 2131427489;
    public static int layout_7f0b0117 = 2131427607;
    public static int layout_7f0b0124 = 2131427620;
    public static int layout_7f0b013d = 2131427645;
    public static int layout_7f0b013e = 2131427646;
    public static int layout_7f0b015d = 2131427677;
    public static int layout_7f0b0169 = 2131427689;
    public static int layout_7f0b016a = 2131427690;
    public static int layout_7f0b016b = 2131427691;
    public static int layout_7f0b0173 = 2131427699;
    public static int layout_7f0b017d = 2131427709;
    public static int layout_7f0b0180 = 2131427712;
    public static int layout_7f0b0182 = 2131427714;
    public static int layout_7f0b0183 = 2131427715;
    public static int layout_7f0b0184 = 2131427716;
    public static int layout_7f0b01db = 2131427803;
    public static int layout_7f0b01dc = 2131427804;
    public static int layout_7f0b01dd = 2131427805;
    public static int layout_7f0b029d = 2131427997;
    public static int layout_7f0b029e = 2131427998;
    public static int layout_7f0b02b1 = 2131428017;

    /**
     * Named fields. Each holds the id of a resource of the type its callers use it as
     * (view id or layout), pinned in res/values/public.xml.
     */
    public static int fragment_container = 2131362825;
    /**
     * fragment_container, fragmentContainer, FragmentContainerId and layoutLowerH all hold
     * 2131362825 (0x7f0a0409), so they name the same resource and can be used interchangeably.
     * Reassigning only one of them at run time would make them differ.
     */
    public static int fragmentContainer = 2131362825;
    public static int FragmentContainerId = 2131362825;
    /**
     * The itemNews ids, 0x7f0a040a to 0x7f0a040c, follow the shared container id directly.
     */
    public static int itemNewsDesc = 2131362826;
    public static int itemNewsImage = 2131362827;
    public static int itemNewsTitle = 2131362828;
    public static int layoutLowerH = 2131362825;
    /**
     * navigationNotification is 0x7f0b0301, next to RawIds.itemNews (0x7f0b0300) rather than in
     * the 0x7f0a block used above.
     */
    public static int navigationNotification = 2131428097;

    private LayoutIds() {
    }
}
