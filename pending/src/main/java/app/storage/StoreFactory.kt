/*
 * Builds the LocationProvider as an AuthenticationRepository over an AuthService on the
 * application context.
 */
package app.storage

import android.content.Context

object StoreFactory {
    fun create(context: Context): LocationProvider {
        val authService = AuthService(context.applicationContext)
        return AuthenticationRepository(authService)
    }
}
