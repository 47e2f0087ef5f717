@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.mapper

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options
import coil.util.firstPathSegment
import coil.util.isAssetUri
import java.io.File

class FileUriMapper : Mapper<Uri, File?> {

    /**
     * Non-local URIs give null; path is non-null here because isLocalFile required it to start
     * with '/'.
     */
    override fun map(data: Uri, options: Options): File? {
        if (!isLocalFile(data)) return null
        return File(data.path!!)
    }

    private fun isLocalFile(data: Uri): Boolean {
        if (isAssetUri(data)) return false
        val scheme = data.scheme
        // A missing scheme counts as a file, so a bare path like /sdcard/a.png can match.
        return (scheme == null || scheme == ContentResolver.SCHEME_FILE) &&
                data.path.orEmpty().startsWith('/') &&
                data.firstPathSegment != null
    }
}
