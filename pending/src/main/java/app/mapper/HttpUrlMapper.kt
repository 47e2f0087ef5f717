package app.mapper

import coil.request.l_2
import okhttp3.HttpUrl

class HttpUrlMapper : Mapper<HttpUrl, String> {

    /**
     * Returns the whole URL as text, scheme and query included.
     */
    override fun map(data: HttpUrl, options: l_2): String {
        return data.toString()
    }
}
