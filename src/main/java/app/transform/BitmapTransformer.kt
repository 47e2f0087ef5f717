/*
 * Declares a suspending Bitmap transform to a Size, which may return null, plus a cache key.
 */
package app.transform

import android.graphics.Bitmap
import coil.size.Size

interface BitmapTransformer {
    suspend fun transform(input: Bitmap, size: Size): Bitmap?
    fun getCacheKey(): String
}
