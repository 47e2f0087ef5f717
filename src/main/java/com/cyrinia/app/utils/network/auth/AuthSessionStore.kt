/*
 * Contract for storing the auth token and user id and for reading a settings token.
 */
package com.cyrinia.app.utils.network.auth

interface AuthSessionStore {
    val authToken: String?
    fun setAuthToken(token: String)
    var userId: String?
    fun getSettingsToken(): String?
}
