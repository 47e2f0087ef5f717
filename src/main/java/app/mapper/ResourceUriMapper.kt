package app.mapper

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options

class ResourceUriMapper : Mapper<Uri, Uri?> {

    override fun map(data: Uri, options: Options): Uri? {
        // Only android.resource URIs with exactly two path segments, type then name, are
        // rewritten.
        if (!isAndroidResourceUri(data)) return null

        val authority = data.authority.orEmpty()
        // Throws if no installed package matches the authority.
        val res = options.context.packageManager.getResourcesForApplication(authority)

        val id = res.getIdentifier(data.pathSegments[1], data.pathSegments[0], authority)
        // An unknown name gives 0, which throws here rather than returning null.
        return if (id == 0) error("Invalid android.resource URI: $data")
        else Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$authority/$id")
    }

    private fun isAndroidResourceUri(data: Uri): Boolean {
        return data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
                !data.authority.isNullOrBlank() &&
                data.pathSegments.size == 2
    }
}
