package dismiss

/**
 * The pin the dismiss-confirm sheet asks about: its type and subtype, address and id.
 */
data class DismissConfirmData(
    val pinType: Int,
    val subType: Int? = null,
    val address: String = "",
    val pinId: String = ""
) {
    companion object {
        fun empty() = DismissConfirmData(0)
    }
}
