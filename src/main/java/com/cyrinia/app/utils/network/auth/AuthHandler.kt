/*
 * Declares the auth operations: email signup with optional name and pronouns, token login, and
 * logout.
 */
package com.cyrinia.app.utils.network.auth

import io.reactivex.Completable

interface AuthHandler {
    fun signup(email: String, firstname: String? = null , lastname: String?=null, pronouns: Int?=null ): Completable

    fun logout()
    fun loginWithToken(email: String, token: String): Completable
}
