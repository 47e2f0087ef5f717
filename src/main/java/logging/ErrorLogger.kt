package logging

import timber.log.Timber

/**
 * Logs a failed request; the caller handles the error itself.
 */
object ErrorLogger {
    fun logError(throwable: Throwable) {
        Timber.e(throwable)
    }
}
