/*
 * Mutable holder for a pin's display fields, with EMPTY as a blank default instance.
 */
package app.pin

data class PinData  (
    var title: String,
    var description: String,
    var imageRes: Int,
    var ignoreCam: Boolean,
    var confirmText: String,
    var pinId: String
) {
    companion object {
        val EMPTY = PinData("", "", 0, false, "", "")
    }
}
