/*
 * Formats log text for a lost connection with its status and new state, and for a failed search
 * with its error code.
 */
package app.common

object DebugMessages {
    fun connectionLostMessage(status: Int, newState: Int) =
        "connectionLost - status = $status , newState = $newState"

    fun failedSearchMessage(errorCode: Int) =
        "failedSearch - errorCode = $errorCode"
}
