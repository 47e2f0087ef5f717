package app.mapper

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import androidx.annotation.DrawableRes
import coil.request.Options

class DrawableResourceMapper : Mapper<Int, Uri?> {

    override fun map(data: Int, options: Options): Uri? {
        return toUri(data, options)
    }

    fun toUri(@DrawableRes data: Int, options: Options): Uri? {
        // An id these resources don't know gives null rather than a URI that fails later.
        if (!isValidResource(data, options.context)) return null

        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${options.context.packageName}/$data")
    }

    private fun isValidResource(@DrawableRes data: Int, context: Context): Boolean {
        return try {
            context.resources.getResourceEntryName(data) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
    }
}
