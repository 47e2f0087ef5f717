/*
 * Carries one pin confirmation: location, creation time and confirmation type are required, other
 * details nullable.
 */
package pin

data class ConfirmPinData(
  val pinDirection: Int?,
  val pinDirectionType: Int?,
  val pinLocationLongitude: Double,
  val pinLocationLatitude: Double,
  val pinAddress: String?,
  val pinZipCode: String?,
  val pinAllowedSpeed: Double?,
  val pinCreatedAt: String,
  val confirmationType: Int
)
