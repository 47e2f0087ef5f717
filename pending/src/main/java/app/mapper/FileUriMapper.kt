package app.mapper

import android.content.ContentResolver
import android.net.Uri
import coil.request.l_2
import coil.util.k_2
import java.io.File

class FileUriMapper : Mapper<Uri, File?> {

    /**
     * Non-local URIs give null; path is non-null here because isLocalFile required it to start
     * with '/'.
     */
    override fun map(data: Uri, options: l_2): File? {
        if (!isLocalFile(data)) return null
        return File(data.path!!)
    }

    private fun isLocalFile(data: Uri): Boolean {
        if (k_2.p(data)) return false
        val scheme = data.scheme
        // A missing scheme counts as a file, so a bare path like /sdcard/a.png can match.
        return (scheme == null || scheme == ContentResolver.SCHEME_FILE) &&
                data.path.orEmpty().startsWith('/') &&
                k_2.g(data) != null
    }
}
