/*
 * Declares JSON conversion: serialize through a RudderTypeAdapter, and parse either by plain class
 * or by adapter.
 */
package app.json

import com.rudderstack.rudderjsonadapter.RudderTypeAdapter

interface JsonAdapter {
    fun <T> toJson(obj: T, typeAdapter: RudderTypeAdapter<T>): String

    fun <T> fromJson(json: String, resultClass: Class<T>): T

    fun <T> fromJsonWithAdapter(json: String, typeAdapter: RudderTypeAdapter<T>): T
}
