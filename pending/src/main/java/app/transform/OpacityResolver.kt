/*
 * Declares one method that maps a Canvas to Coil's PixelOpacity value.
 */
package app.transform

import android.graphics.Canvas
import coil.transform.PixelOpacity

interface OpacityResolver {
    fun toPixelOpacity(canvas: Canvas): PixelOpacity
}
