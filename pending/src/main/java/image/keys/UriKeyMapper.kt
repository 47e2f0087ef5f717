package image.keys

import android.content.ContentResolver
import android.net.Uri
import coil.request.l_2
import coil.util.k_2

class UriKeyMapper : KeyMapper<Uri> {

    override fun key(data: Uri, options: l_2): String? {
        // Other schemes use the URI text alone, so configuration changes leave their keys
        // unchanged.
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // Resource URIs get a suffix derived from the current resources configuration.
            data.toString() + '-' + k_2.j(options.g().resources.configuration)
        } else {
            data.toString()
        }
    }
}
