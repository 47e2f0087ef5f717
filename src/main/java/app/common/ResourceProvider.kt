/*
 * Loads strings and drawables by resource id through an injected Android Context.
 * Context.getDrawable can return null, so the result of loadDrawable is nullable.
 */
package app.common

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import javax.inject.Inject

class ResourceProvider @Inject constructor(private val context: Context) {
    fun loadString(@StringRes stringResId: Int) =
        context.getString(stringResId)

    fun loadDrawable(@DrawableRes id: Int) =
        context.getDrawable(id)
}
