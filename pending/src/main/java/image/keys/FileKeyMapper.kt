package image.keys

import coil.request.l_2
import java.io.File

class FileKeyMapper(private val addLastModifiedToFileCacheKey: Boolean)
    : KeyMapper<File> {

    /**
     * With the flag set, changing a file alters its key, for example "/a.png:1234".
     */
    override fun key(data: File, options: l_2) = if (addLastModifiedToFileCacheKey) {
        "${data.path}:${data.lastModified()}"
    } else {
        data.path
    }
}
