/*
 * Builds cache keys for files from the path, optionally adding the modification time.
 */
package image.keys

import coil.request.Options
import java.io.File

class FileKeyMapper(private val addLastModifiedToFileCacheKey: Boolean)
    : KeyMapper<File> {

    /**
     * With the flag set, `/a/b.png` modified at 1000 gives the key "/a/b.png:1000". A file that
     * changes on disk then gets a new key.
     */
    override fun key(data: File, options: Options) = if (addLastModifiedToFileCacheKey) {
        "${data.path}:${data.lastModified()}"
    } else {
        data.path
    }
}
