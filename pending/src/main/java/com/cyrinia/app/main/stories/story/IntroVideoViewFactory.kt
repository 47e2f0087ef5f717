package com.cyrinia.app.main.stories.story

import android.content.Context
import com.google.android.exoplayer2.r_2
import com.google.android.exoplayer2.ui.a0_2

/**
 * Each invoke builds a new view instance, and every one of them is attached to the same exoPlayer.
 */
internal class IntroVideoViewFactory(
    private val exoPlayer: r_2,
) : (Context) -> a0_2 {
    override fun invoke(context: Context): a0_2 =
        a0_2(
            context
        ).apply {
            setUseController(false)
            setPlayer(exoPlayer)
            // 4 = zoom resize mode
            setResizeMode(4)
        }
}
