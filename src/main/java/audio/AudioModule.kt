package audio

import android.content.Context
import android.media.AudioManager
import dagger.Module
import dagger.Provides

/**
 * The system audio service, for the players that duck or pause other sound.
 */
@Module
class AudioModule {

    @Provides
    fun provideAudioManager(context: Context): AudioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
}
