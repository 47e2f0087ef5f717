/*
 * Bundles a pin's identity, reporter position, type, source and backend sync flags into one
 * immutable value.
 */
package pin

data class GenericPinData(
  val pinId: String?,
  val userLocationLongitude: Double?,
  val userLocationLatitude: Double?,
  val optionalData: OptionalData,
  val pinType: Int,
  val pinSubtype: Int?,
  val coDriverVersion: Double?,
  val inputSource: String?,
  val isSentToBackend: Boolean,
  val isApprovedByBackend: Boolean,
  val pinCountry: String?
)
