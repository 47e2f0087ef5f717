/*
 * Declares the error-text lookups that AndroidErrorMessageProvider fills from string resources.
 */
package errors

interface ErrorMessageProvider {
    fun getLoginEmailNotFoundMessage(): String
    fun getUserAlreadyExistsMessage(): String
    fun getErrorMessage(type: Int, throwable: Throwable, email: String?): String
}
