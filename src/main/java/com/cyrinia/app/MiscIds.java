package com.cyrinia.app;

/**
 * The field name is its value in hex: 0x7f100000 is 2131755008.
 */
public final class MiscIds {
    public static int misc_7f100000 = 2131755008;

    private MiscIds() {
    }
}
