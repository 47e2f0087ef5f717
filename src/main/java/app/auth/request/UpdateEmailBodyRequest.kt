package app.auth.request

/**
 * Body that confirms an e-mail change with the code sent to the new address.
 */
data class UpdateEmailBodyRequest(
    val token: String
)
