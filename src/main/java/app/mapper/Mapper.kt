/*
 * Shared contract: converts input T to V using Coil request Options.
 */
package app.mapper

import coil.request.Options

interface Mapper<in T, out V> {
    fun map(data: T, options: Options): V
}
