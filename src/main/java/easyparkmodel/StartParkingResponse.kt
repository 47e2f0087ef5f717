package easyparkmodel

/**
 * Answer of Easypark3Service.startParking: the link that opens the started parking.
 */
data class StartParkingResponse(
    val url: String?
)
