/*
 * Retrofit interface for deleting the current user with a DELETE request.
 */
package com.cyrinia.app.utils.network.settings

import io.reactivex.Completable
import retrofit2.http.DELETE

interface UserDeleteApi{
    @DELETE("user/delete")
    fun deleteUser(): Completable
}
