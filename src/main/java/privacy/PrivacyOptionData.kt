/*
 * Describes one privacy option; id is fixed while title, description and image stay reassignable.
 */
package privacy

data class PrivacyOptionData(
  var title: String,
  var description: String,
  var image: Int,
  val id: Int
)
