package app.sound

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.cyrinia.app.StringIds
import com.cyrinia.app.service.warnings.WarningSoundSettings
import javax.inject.Inject
import timber.log.Timber

/**
 * Implementation of [SoundPlayer] responsible for managing audio playback and system volume ducking.
 *
 * When [playSound] is called, the implementation:
 * 1. Requests audio focus.
 * 2. Sets the music stream to the configured level and plays the requested media resource.
 * 3. Posts a handler that restores the music volume after the sound completion.
 *
 * The class tracks active players to ensure volume is only restored when all sounds have finished.
 *
 * @property context Application context.
 * @property soundLevelRepository Repository for obtaining the configured volume level.
 */
class SoundPlayerImpl
    @Inject
    constructor(
        private val context: Context,
        private val soundLevelRepository: WarningSoundSettings,
    ) : SoundPlayer {
        // Selects the lower scale for sound level 1; never set, so always false.
        private var useLowScale = false

        // Volume saved by duck() for the alarm stream and by preparePlayback() for the music stream.
        private var savedVolume = 0
        private var savedMusicVolume = 0

        // Number of players started and not yet finished. The music volume is restored only when
        // this falls back to zero.
        private var activePlayers = 0

        private val audioManager = context.getSystemService(AudioManager::class.java)

        /**
         * Allows [duck] to save and lower the alarm volume once until [restoreVolume] is called.
         */
        private var canDuck = true

        /**
         * Save the alarm and music volumes and lower the alarm stream volume
         */
        override fun duck() {
            // While canDuck is false, further duck() calls change nothing, so the alarm volume
            // saved by the first call is kept until restoreVolume() enables ducking again.
            if (canDuck) {
                savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM)
                audioManager.setStreamVolume(
                    AudioManager.STREAM_ALARM,
                    computeDuckedVolume(audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM)),
                    0,
                )

                if (activePlayers == 0) {
                    savedMusicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                }
            }
            canDuck = false
        }

        /**
         * Reset internal flag and restore the alarm stream volume
         */
        override fun restoreVolume() {
            canDuck = true

            audioManager.setStreamVolume(AudioManager.STREAM_ALARM, savedVolume, 0)
        }

        /**
         * Play selected sound: request audio focus from OS and,
         * if focus is granted, prepare media player for playback
         * @param soundId The sound ID value
         */
        override fun playSound(soundId: Int) {
            // Any id other than 3, 4 or 5 plays the default sound.
            val soundResId =
                when (soundId) {
                    3 -> StringIds.soundForId3
                    4 -> StringIds.soundForId4
                    5 -> StringIds.soundForId5
                    else -> StringIds.defaultSound
                }
            // An android.resource URI built from the package name and resource id lets MediaPlayer
            // read the bundled sound.
            val realPath = Uri.parse("android.resource://" + context.packageName + "/" + soundResId)
            val mediaPlayer = MediaPlayer()
            mediaPlayer.setDataSource(context.applicationContext, realPath)

            requestFocusAndPlay(mediaPlayer)
        }

        private fun requestFocusAndPlay(mediaPlayer: MediaPlayer) {
            // Sound level 0: release the player without playing
            if (soundLevelRepository.getPhoneSoundLevel() == 0) {
                releasePlayer(mediaPlayer)

                return
            }

            val playbackAttributes =
                AudioAttributes
                    .Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            // Transient may-duck focus lets other audio keep playing at a lower level. Only
            // AUDIOFOCUS_REQUEST_GRANTED leads to playback. A delayed or failed response releases
            // the player, and no later callback starts it.
            val focusRequest =
                AudioFocusRequest
                    .Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
                    .setFocusGain(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
                    .setAudioAttributes(playbackAttributes)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(::onFocusChange)
                    .build()
            // Audio attributes take effect only when set before prepareAsync() is called.
            mediaPlayer.setAudioAttributes(playbackAttributes)

            val focusRequestResponse = audioManager.requestAudioFocus(focusRequest)

            Timber.d("qqq sound focus request. Response: $focusRequestResponse")

            if (focusRequestResponse == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                preparePlayback(mediaPlayer, focusRequest)
            } else {
                // Abandon focus request and release the player
                audioManager.abandonAudioFocusRequest(focusRequest)
                releasePlayer(mediaPlayer)
            }
        }

        private fun preparePlayback(
            mediaPlayer: MediaPlayer,
            focusRequest: AudioFocusRequest,
        ) {
            // Save original volume only for the first player of the batch
            if (activePlayers == 0) {
                savedMusicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            }

            mediaPlayer.setOnPreparedListener { player -> onPlayerPrepared(mediaPlayer, focusRequest, player) }
            // Preparation is asynchronous, so the volume change, start and release timer all
            // happen in the prepared listener.
            mediaPlayer.prepareAsync()
        }

        private fun onPlayerPrepared(
            mediaPlayer: MediaPlayer,
            focusRequest: AudioFocusRequest,
            player: MediaPlayer,
        ) {
            // Set stream duck volume
            val audioManager = audioManager

            // This is applied again for every player started, even while others are still playing.
            audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                computeDuckedVolume(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)),
                0,
            )

            mediaPlayer.isLooping = false
            mediaPlayer.start()

            // For every started playback, increase the active players count
            activePlayers++

            val duration = mediaPlayer.duration.toLong()

            // Cleanup is timed by the reported duration, not by a completion listener. If the
            // duration is unknown, MediaPlayer reports -1 and the callback runs right away.
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    onPlaybackFinished(mediaPlayer, focusRequest)
                },
                duration,
            )
        }

        // Level 1 gives about a third, level 2 gives 60%, and any other level, including 0 reached
        // through duck(), gives 80%, each truncated. With a maximum of 15 that is 4, 9 and 12.
        private fun computeDuckedVolume(maxVolume: Int): Int =
            when (soundLevelRepository.getPhoneSoundLevel()) {
                1 -> ((if (useLowScale) 0.3 else 0.33) * maxVolume).toInt()
                2 -> (maxVolume * 0.6).toInt()
                else -> (maxVolume * 0.8).toInt()
            }

        private fun onPlaybackFinished(
            mediaPlayer: MediaPlayer,
            focusRequest: AudioFocusRequest,
        ) {
            Timber.d("qqq sound finished")
            abandonFocusAndRelease(mediaPlayer, focusRequest)

            // Count down active players and restore volume if this was the last one
            if (--activePlayers == 0) {
                // Returns the music stream to the level saved when the first player of the batch
                // started.
                audioManager.setStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    savedMusicVolume,
                    0,
                )
            }
        }

        private fun abandonFocusAndRelease(
            mediaPlayer: MediaPlayer,
            focusRequest: AudioFocusRequest,
        ) {
            audioManager.abandonAudioFocusRequest(focusRequest)

            // Release player resource
            mediaPlayer.stop()
            mediaPlayer.release()
        }

        private fun releasePlayer(mediaPlayer: MediaPlayer) {
            mediaPlayer.reset()
            mediaPlayer.release()
        }

        // The focus request builder needs this listener. Losing focus neither pauses nor stops a
        // sound that is playing.
        @Suppress("EmptyFunctionBlock", "UnusedPrivateMember")
        private fun onFocusChange(focusChange: Int) {
            // Focus changes are ignored
        }
    }
