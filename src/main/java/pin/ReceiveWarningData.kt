/*
 * Immutable record that nests one OptionalData and carries pin identity, type codes, coordinates,
 * speed and source fields; the generated equality, hashing and copy cover every constructor
 * property, including the nested OptionalData by its own content.
 */
package pin

/**
 * Only pinId, optionalData, pinType, pinCountry, pinZipCode, pinSourceId and pinSource are
 * non-null; all other properties accept null, so readers must check before using coordinates,
 * subtype, direction, speed, creation time, coDriverVersion or address.
 */
data class ReceiveWarningData(val pinId: String,
                              val userLocationLongitude: Double?,
                              val userLocationLatitude: Double?,
                              val optionalData: OptionalData,
                              val pinType: Int,
                              val pinSubtype: Int?,
                              val pinDirection: Int?,
                              val pinDirectionType: Int?,
                              val pinLocationLongitude: Double?,
                              val pinLocationLatitude: Double?,
                              val pinAllowedSpeed: Float?,
                              val pinCountry: String,
                              val pinZipCode: String,
                              val pinCreatedAt: String?,
                              val coDriverVersion: Double?,
                              val pinSourceId: String,
                              val pinSource: String,
                              val pinAddress: String?
                              )
