/*
 * Keys URIs by their string form. Android resource URIs also get the night mode of the current
 * configuration appended. The file-level suppression covers the `coil.util.nightMode` import.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package image.keys

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options
import coil.util.nightMode

class UriKeyMapper : KeyMapper<Uri> {

    override fun key(data: Uri, options: Options): String? {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // Resource URIs get a suffix derived from the current resources configuration.
            data.toString() + '-' + options.context.resources.configuration.nightMode
        } else {
            // Every other scheme uses the plain URI string, so the key does not depend on the
            // configuration.
            data.toString()
        }
    }
}
