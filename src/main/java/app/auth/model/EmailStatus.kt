/*
 * Carries a single non-null flag, emailExists, used as EmailExistResponse data.
 */
package app.auth.model

data class EmailStatus(
    val emailExists: Boolean
)
