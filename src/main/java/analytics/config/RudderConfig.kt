/*
 * Immutable data class holding the URL, write key and debug flag, exposed through the
 * RudderConfigSource getters.
 */
package analytics.config

data class RudderConfig(
    private val url: String,
    private val writeKey: String,
    private val isDebug: Boolean
) : RudderConfigSource {

    override fun getUrl(): String = url
    override fun isDebug(): Boolean = isDebug
    override fun getWriteKey(): String = writeKey
}
