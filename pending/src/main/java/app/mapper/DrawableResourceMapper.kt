package app.mapper

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import androidx.annotation.DrawableRes
import coil.request.l_2

class DrawableResourceMapper : Mapper<Int, Uri?> {

    override fun map(data: Int, options: l_2): Uri? {
        return toUri(data, options)
    }

    fun toUri(@DrawableRes data: Int, options: l_2): Uri? {
        // An id these resources don't know gives null rather than a URI that fails later.
        if (!isValidResource(data, options.g())) return null

        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${options.g().packageName}/$data")
    }

    private fun isValidResource(@DrawableRes data: Int, context: Context): Boolean {
        return try {
            context.resources.getResourceEntryName(data) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
    }
}
