package com.cyrinia.app;

/**
 * Values for androidx.compose.ui.text.font.FontStyle(int): 0 is FontStyle.Normal.
 */
public final class FontStyleValues {
    public static int standard = 0;

    private FontStyleValues() {
    }
}
