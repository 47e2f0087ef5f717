/*
 * Turns data plus request options into a cache key, or null.
 */
package image.keys

import coil.request.Options

interface KeyMapper<T : Any> {

    fun key(data: T, options: Options): String?
}
