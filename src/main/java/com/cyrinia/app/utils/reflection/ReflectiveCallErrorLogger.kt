/*
 * Exception handler callable as a function; it logs the cause with its stack trace through Timber.
 */
package com.cyrinia.app.utils.reflection

import timber.log.Timber

internal object ReflectiveCallErrorLogger : (Exception) -> Unit {

    override fun invoke(cause: Exception) {
        Timber.e(cause, "qqq An exception occurred while calling method")
    }
}
