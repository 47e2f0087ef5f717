/*
 * Retrofit endpoint that fetches the feature manifest for a platform, app version and OS version
 * as a single RxJava result.
 */
package app.feature

import manifest.AppFeatureManifestData
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface FeatureManifestApi {
    @GET("app/featureManifest")
    fun getAppFeatureManifest(
        @Query("platform") platform: String = "android",
        @Query("appVersion") appVersion: String,
        @Query("osVersion") osVersion: String
    ): Single<AppFeatureManifestData>
}
