/*
 * Dagger module binding SoundPlayerImpl wherever a SoundPlayer is injected.
 */
package app.sound

import dagger.Binds
import dagger.Module

@Module
abstract class SoundPlayerModule {

    @Binds
    abstract fun bindSoundPlayer(impl: SoundPlayerImpl): SoundPlayer
}
