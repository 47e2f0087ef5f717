package app.tracking

/**
 * Class to get the stubborn Void NULL type
 */
object VoidHolder {
    /**
     * Void cannot be instantiated, so null is its only value.
     */
    val nothing: Void? = null
}
