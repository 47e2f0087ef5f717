/*
 * Dagger module exposing RemoteConfig through a static companion provider that constructs a new
 * RemoteConfigImpl on each injection.
 */
package com.cyrinia.app.utils.remoteconfig

import android.content.Context
import dagger.Module
import dagger.Provides

@Module
abstract class RemoteConfigModule private constructor() {

    @Module
    companion object {

        @JvmStatic
        @Provides
        fun provideRemoteConfig(context: Context): RemoteConfig =
            RemoteConfigImpl()
    }
}
