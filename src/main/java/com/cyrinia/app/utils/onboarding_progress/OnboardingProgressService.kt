/*
 * Retrofit API that sends a SessionInfo as the body of a PATCH to user/onboarding, completing with
 * no value.
 */
package com.cyrinia.app.utils.onboarding_progress

import app.session.SessionInfo
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.PATCH

interface OnboardingProgressService {

    @PATCH("user/onboarding")
    fun patchOnboardingProgress(@Body requestBody: SessionInfo): Completable

}
