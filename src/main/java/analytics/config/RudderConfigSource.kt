/*
 * Read-only contract for the URL, write key and debug flag that RudderConfig implements.
 */
package analytics.config

interface RudderConfigSource {
    fun getUrl(): String
    fun isDebug(): Boolean
    fun getWriteKey(): String
}
