package easyparkmodel

/**
 * One parking area of Easypark2Service.getParkingAreas: its number and its country's code.
 */
data class ParkingAreaDto(
    val areaNumber: String,
    val countryCode: String
)
