@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

import java.lang.reflect.Method
import kotlin.random.Random

open class ExceptionUtils {

    // Throwable methods looked up reflectively; null when not available.
    private object ThrowableMethods {
        /**
         * Matches by name and Throwable first parameter. Stays null if no such method exists,
         * which makes addSuppressedSafely a no-op.
         */
        val addSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
            "addSuppressed" == it.name
                && Throwable::class.java == it.parameterTypes.first()
        }

        val getSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
            "getSuppressed" == it.name
        }
    }

    /**
     * Adds exception to cause's suppressed list through reflection.
     */
    open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        // We expect to always be able to find this method, but if we can't, we ignore it.
        ThrowableMethods.addSuppressedMethod
            ?.invoke(cause, exception)
    }

    open fun createRandom(): Random = kotlin.random.FallbackThreadLocalRandom()
}
