/*
 * Builds a StyledPlayerView with no controller, bound to a caller-supplied ExoPlayer, for use
 * wherever a (Context) -> view factory is expected.
 */
package com.cyrinia.app.main.stories.story

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView

internal class IntroVideoViewFactory(
    private val exoPlayer: ExoPlayer,
) : (Context) -> StyledPlayerView {
    override fun invoke(context: Context): StyledPlayerView =
        StyledPlayerView(
            context
        ).apply {
            // The player is only attached here and is never created or released by the factory.
            setUseController(false)
            setPlayer(exoPlayer)
            // 4 = zoom resize mode
            setResizeMode(4)
        }
}
