package app.device

/**
 * Which Android release the phone runs, for the checks that differ between releases.
 */
interface AndroidVersionProvider {
    fun isAtLeastAndroid12(): Boolean

    fun isAtLeastAndroid10(): Boolean
}
