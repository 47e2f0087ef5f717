/*
 * Main-thread callbacks for drawable load start, success and failure; each defaults to a no-op, so
 * implementers override only what they need.
 */
package drawable.listener

import android.graphics.drawable.Drawable
import androidx.annotation.MainThread

interface DrawableListener {
    @MainThread
    fun onLoadStart(drawable: Drawable?) = Unit

    @MainThread
    fun onLoadSuccess(drawable: Drawable?) = Unit

    @MainThread
    fun onLoadFailed(drawable: Drawable?) = Unit
}
