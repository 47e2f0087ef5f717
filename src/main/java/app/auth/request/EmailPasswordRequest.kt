package app.auth.request

/**
 * Body of an e-mail change request: the new address.
 */
data class EmailPasswordRequest(
    val email: String
)
