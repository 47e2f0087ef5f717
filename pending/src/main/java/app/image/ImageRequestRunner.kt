package app.image

import coil.request.d_2
import coil.request.i_2
import coil.request.o_2
import drawable.CrossfadeDrawable

internal class ImageRequestRunner : RequestCallback {
    private lateinit var target: RequestTarget
    private lateinit var result: i_2
    var attempt: Int = 0
        private set
    var isCrossfade: Boolean = false
        private set

    override fun execute() {
        // The fifth argument is false only when result is an o_2 whose d() returns true.
        val dataSource = CrossfadeDrawable(
            target.drawable,
            result.a(),
            result.b().J(),
            attempt,
            result !is o_2 || !(result as o_2).d(),
            isCrossfade,
        )
        // Results of any other type build the drawable but notify nothing.
        when (result) {
            is o_2 -> target.onLoadSuccess(dataSource)
            is d_2 -> target.onLoadFailed(dataSource)
        }
    }
}
