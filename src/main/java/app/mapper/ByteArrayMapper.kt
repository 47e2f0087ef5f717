/*
 * Wraps bytes in a ByteBuffer that shares, not copies, the array.
 */
package app.mapper

import coil.request.Options
import java.nio.ByteBuffer

class ByteArrayMapper : Mapper<ByteArray, ByteBuffer> {

    override fun map(data: ByteArray, options: Options): ByteBuffer =
        ByteBuffer.wrap(data)
}
