package app.image

import android.graphics.drawable.Drawable
import drawable.listener.DrawableListener

/**
 * A target that receives the drawables of request results.
 */
internal interface RequestTarget : DrawableListener {
    /**
     * The drawable currently held by the target.
     */
    val drawable: Drawable
}
