/*
 * Holds an immutable title, description and image resource id.
 */
package dialog2

data class DialogTermsContent (
    val title: String,
    val description: String,
    val imageRes: Int,
)
