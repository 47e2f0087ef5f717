/*
 * Parses any string into a Uri without checking its form.
 */
package app.mapper

import android.net.Uri
import coil.request.Options

class StringUriMapper : Mapper<String, Uri> {

    override fun map(data: String, options: Options): Uri {
        return Uri.parse(data)
    }
}
