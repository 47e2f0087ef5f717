package com.cyrinia.app.utils.view

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.cyrinia.app.ColorIds

/**
 * Updates view padding with [contentPaddingProvider] values and updates them on every global
 * layout pass.
 */
fun View.applyObservablePaddingFrom(contentPaddingProvider: ContentPaddingProvider) {
    applyPadding(contentPaddingProvider.contentPadding)

    // Each call adds another listener that stays registered, and padding is re-read on every
    // layout pass.
    viewTreeObserver.addOnGlobalLayoutListener {
        applyPadding(contentPaddingProvider.contentPadding)
    }
}

/**
 * Adds a line break after every closing paragraph tag of the HTML text.
 */
fun String.addLineBreaksAfterParagraphs(): String {
    // Example: "<p>a</p><p>b</p>" becomes "<p>a</p><br /><p>b</p><br />". Only the exact lowercase
    // tag matches.
    return replace(oldValue = "</p>", newValue = "</p><br />")
}

/**
 * Only ActivityNotFoundException leads to the fallback; any other failure reaches the caller.
 */
fun Activity.openUrl(uriString: String) {
    try {
        CustomTabsIntent.Builder()
            .setToolbarColor(this.resolveColor(ColorIds.customTabToolbar))
            .setShowTitle(true)
            .build()
            .launchUrl(this, Uri.parse(uriString))
    } catch (e: ActivityNotFoundException) {
        // Opened in app, if no browser is available.
        startActivity(WebActivity.createIntent(this, uriString))
    }
}

/**
 * Returns the resolved ARGB value, not the resource id passed in.
 */
@ColorInt
fun Context.resolveColor(@ColorRes colorRes: Int): Int {
    return ContextCompat.getColor(this, colorRes)
}

/**
 * Copies all four sides, replacing any padding set earlier.
 */
fun View.applyPadding(padding: Rect) {
    setPadding(
        padding.left,
        padding.top,
        padding.right,
        padding.bottom,
    )
}

fun TextView.applyTextAppearance(context: Context, @StyleRes styleRes: Int) {
    setTextAppearance(styleRes)
}

fun Context.showToast(@StringRes textRes: Int) {
    Toast.makeText(this, textRes, Toast.LENGTH_SHORT).show()
}
