package com.cyrinia.app.utils.view

import android.graphics.Rect

/**
 * Read again on every global layout pass, so the getter should stay cheap.
 */
interface ContentPaddingProvider {

    /**
     * Padding to be applied to content.
     */
    val contentPadding: Rect
}
