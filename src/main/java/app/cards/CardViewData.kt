/*
 * Holds one card's type, texts, image resources, widths, x offset and two layout flags, both
 * defaulting false.
 */
package app.cards

data class CardViewData(
    val type: Int,
    val description: String,
    val action: String,
    val cardImage: Int,
    val actionImage: Int,
    val cardImageWidth: Int,
    val actionImageWidth: Int,
    val cardImageXOffset: Int,
    val rowCard: Boolean = false,
    val useAspectRatio: Boolean = false
)
