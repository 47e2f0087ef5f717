package app.mapper

import android.net.Uri
import coil.request.l_2

class StringUriMapper : Mapper<String, Uri> {

    override fun map(data: String, options: l_2): Uri {
        // Parsing does not validate, so every string yields a Uri.
        return Uri.parse(data)
    }
}
