package image.keys

import coil.request.l_2

interface KeyMapper<T : Any> {

    /**
     * The key is nullable, but every mapper here always returns one.
     */
    fun key(data: T, options: l_2): String?
}
