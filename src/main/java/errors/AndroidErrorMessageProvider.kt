/*
 * Turns failed requests into user-facing text drawn from Android string resources. getErrorMessage
 * gives a specific message only for a Retrofit HttpException, chosen by its status code. It passes
 * 400 and 409 to private helpers that branch again on the caller's type. Any other throwable or
 * status gets the default error string.
 */
package errors

import android.content.Context
import com.cyrinia.app.R
import javax.inject.Inject
import retrofit2.HttpException

class AndroidErrorMessageProvider @Inject constructor(
    private val context: Context
) : ErrorMessageProvider {

    override fun getLoginEmailNotFoundMessage(): String = context.getString(R.string.error_email_does_not_exist_login)

    override fun getUserAlreadyExistsMessage(): String = context.getString(R.string.error_user_already_exist_signup)

    /**
     * Only type 1 gets the invalid-email text. Any other type, 5 for example, falls back to the
     * default.
     */
    private fun getEmailErrorMessage(
        type: Int,
    ): String = if (type == 1) {
        context.getString(R.string.user_invalid_email)
    } else {
        context.getString(R.string.error_default)
    }

    /**
     * Only type 5 gets the email-already-exists text, so type 1 on a 409 returns the default.
     */
    private fun getExistingEmailErrorMessage(
        type: Int,
    ): String = if (type == 5) {
        context.getString(R.string.error_email_already_exist)
    } else {
        context.getString(R.string.error_default)
    }

    override fun getErrorMessage(
        type: Int,
        throwable: Throwable,
        email: String?
    ): String {
        val message: String
        // A non-HTTP failure, such as an IOException, never reaches the status switch and gets the
        // default text.
        if (throwable is HttpException) {
            val exceptionResponse: HttpException = throwable
            when (exceptionResponse.code()) {
                HTTP_BAD_REQUEST -> {
                    message = getEmailErrorMessage(type)
                }
                HTTP_CONFLICT -> message = getExistingEmailErrorMessage(type)
                // The resource's %string placeholder is replaced with email. For a 498 response
                // email must be non-null, or the !! throws NullPointerException.
                HTTP_EXPIRED_TOKEN -> message = context.getString(R.string.error_invalid_token_android)
                    .replace("%string", email!!)
                HTTP_TOO_MANY_REQUESTS -> message = context.getString(R.string.error_too_many_requests)
                else -> message = context.getString(R.string.error_default)
            }
        } else {
            message = context.getString(R.string.error_default)
        }
        return message
    }

    companion object {
        private const val HTTP_BAD_REQUEST = 400
        private const val HTTP_CONFLICT = 409
        private const val HTTP_TOO_MANY_REQUESTS = 429
        private const val HTTP_EXPIRED_TOKEN = 498
    }
}
