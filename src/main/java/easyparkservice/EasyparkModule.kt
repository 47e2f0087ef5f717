/*
 * Dagger module with one provider per EasyPark service; each provider builds its own Retrofit with
 * a Gson converter on its API version path.
 */
package easyparkservice

import com.cyrinia.app.utils.network.BackendHost
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The two EasyPark services, each on its API version of the EasyPark host.
 */
@Module
object EasyparkModule {

    @Provides
    @JvmStatic
    fun provideEasypark2Service(): Easypark2Service =
        createRetrofit("https://easypark.example/v2/").create(Easypark2Service::class.java)

    @Provides
    @JvmStatic
    fun provideEasypark3Service(): Easypark3Service =
        createRetrofit("https://easypark.example/v3/").create(Easypark3Service::class.java)

    /**
     * Each call builds a new Retrofit, so the two services share no Retrofit instance; the base
     * URL passes through BackendHost.url first.
     */
    private fun createRetrofit(apiUrl: String): Retrofit =
        Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(BackendHost.url(apiUrl))
            .build()
}
