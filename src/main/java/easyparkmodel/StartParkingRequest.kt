package easyparkmodel

/**
 * Body of Easypark3Service.startParking: the stored number plates and the parking area, by its
 * country and number, and the link EasyPark leads back to the app with.
 */
data class StartParkingRequest(
    val numberPlates: String,
    val paCountry: String,
    val paNumber: String,
    val deepLink: String
)
